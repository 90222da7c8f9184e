package MELSANEX;

import MISANIABasicObj.ObjecteSIPAN;

import java.util.Date;

/**
 * LogObjectesBD és una classe que representa un registre de log que
 * conté l'identificador del mòdul, el tipus i l'identificador de l'objecte,
 * l'identificador de l'usuari, la adreça ip de la connexió, el tipus de 
 * operació que s'ha fet amb aquest objecte i una marca de temps amb el moment 
 * en que es va fer aquesta operació.
 */
public class LogObjectesBD extends ObjecteSIPAN{
    
    /**
     * Every field starts null, and the setters accept any value, null included.
     */
    private String idModul;
    private String tipusObjecte;
    private String idObjecte;
    private String idUsuari;
    private String IP;
    /**
     * operacio is free text, and no set of allowed values is enforced here.
     */
    private String operacio;
    private Date timestamp;

    /**
     * Retorna l'identificador del mòdul al que pertany l'objecte del registre de log.
     * @return String amb l'identificador del mòdul.
     */
    public String getIdModul() {
        return idModul;
    }

    /**
     * Modifica l'identificador del mòdul al que pertany l'objecte de aquest registre
     * de log.
     * @param idModul identificador del mòdul
     */
    public void setIdModul(String idModul) {
        this.idModul = idModul;
    }

    /**
     * Retorna el tipus de l'objecte al que pertany aquest registre de log.
     * @return String amb el tipus de l'objecte.
     */
    public String getTipusObjecte() {
        return tipusObjecte;
    }

    /**
     * Modifica el tipus del objecte al que pertany aquest objecte del registre
     * de log.
     * @param tipusObjecte tipus de l'objecte
     */
    public void setTipusObjecte(String tipusObjecte) {
        this.tipusObjecte = tipusObjecte;
    }

    /**
     * Retorna l'identificador del objecte al que pertany aquest registre de log.
     * @return String amb l'identificador del objecte.
     */
    public String getIdObjecte() {
        return idObjecte;
    }

    /**
     * Modifica l'identificador de l'objecte al que pertany aquest registre de log.
     * @param idObjecte identificador de l'objecte
     */
    public void setIdObjecte(String idObjecte) {
        this.idObjecte = idObjecte;
    }

    /**
     * Retorna l'identificador de l'usuari que va fer l'operació registrada. 
     * @return String amb l'identificador de l'usuari.
     */
    public String getIdUsuari() {
        return idUsuari;
    }

    /**
     * Modifica l'identificador de l'usuari que va fer l'operació.
     * @param idUsuari identificador de l'usuari
     */
    public void setIdUsuari(String idUsuari) {
        this.idUsuari = idUsuari;
    }

    /**
     * Retorna la adreça IP de la màquina des de la que es va fer l'operació.
     * @return String amb l'adreça IP de la màquina.
     */
    public String getIP() {
        return IP;
    }

    /**
     * Modifica l'adreça IP de la màquina des de la que es va fer l'operació.
     * @param IP adreça IP de la màquina
     */
    public void setIP(String IP) {
        this.IP = IP;
    }

    /**
     * Retorna el tipus d'operació fet.
     * @return String amb el tipus d'operació.
     */
    public String getOperacio() {
        return operacio;
    }

    /**
     * Modifica el tipus d'operació fet.
     * @param operacio tipus d'operació
     */
    public void setOperacio(String operacio) {
        this.operacio = operacio;
    }

    /**
     * Retorna la marca de temps de el moment en que es va fer la operació.
     * @return Date amb el moment de la operació.
     */
    public Date getTimestamp() {
        // The same Date instance is returned, so changing it changes this record.
        return timestamp;
    }

    /**
     * Modifica la marca de temps de el moment en que es va fer l'operació.
     * @param timestamp Date
     */
    public void setTimestamp(Date timestamp) {
        // The Date is stored as given, with no copy, so later changes by the caller show up here.
        this.timestamp = timestamp;
    }
    
}
