/*
 * Holds the fields that identify a lock on a database object: module, object type, locked object
 * id, user, client IP and a timestamp, each with a getter and setter. initSegonsSessio fills the
 * module, user and IP from the current session and the local host, and leaves the timestamp for
 * the caller to set.
 */
package MELSANEX;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.SessioSIPAN;

/** Classe que actua com a objecte simulador dels bloquejadors d'objectes sobre bases
 * de dades.
 **/
public class BloquejadorObjectesBD extends ObjecteSIPAN{
    
    private String idModul;
    private String tipusObjecte;
    private String idObjecteBloquejat;
    private String idUsuari;
    private String IP;
    private java.util.Date timestamp;
    
    public BloquejadorObjectesBD() {
    }

    public String getIdModul() {
        return idModul;
    }

    public void setIdModul(String idModul) {
        this.idModul = idModul;
    }

    public String getTipusObjecte() {
        return tipusObjecte;
    }

    public void setTipusObjecte(String tipusObjecte) {
        this.tipusObjecte = tipusObjecte;
    }

    public String getIdObjecteBloquejat() {
        return idObjecteBloquejat;
    }

    public void setIdObjecteBloquejat(String idObjecteBloquejat) {
        this.idObjecteBloquejat = idObjecteBloquejat;
    }

    public String getIdUsuari() {
        return idUsuari;
    }

    public void setIdUsuari(String idUsuari) {
        this.idUsuari = idUsuari;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }
    
    public void initSegonsSessio(){
        idModul = SessioSIPAN.getInstance().getNomModul();
        idUsuari = SessioSIPAN.getInstance().getIdUsuari();
        // Cleared before the lookup so that, when the local host cannot be resolved, the IP is
        // left empty instead of keeping an earlier value; the failure is only logged.
        IP = "";
        try{
            java.net.InetAddress ipIA =java.net.InetAddress.getLocalHost();
            IP = ipIA.getHostAddress();
        }
        catch(java.net.UnknownHostException ex){
            java.util.logging.Logger.getLogger(BloquejadorObjectesBD.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            
        }
        // Always null after initialisation; a timestamp only appears through setTimestamp.
        timestamp = null;
    }
    
    
}
