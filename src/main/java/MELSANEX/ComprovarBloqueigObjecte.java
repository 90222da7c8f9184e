package MELSANEX;

import Excepcions.SystemException;

import MISANIABasicObj.ObjecteSIPAN;

import JalveVik.ObjecteSIPANBloquejatException;

import DalriDor.SessioSIPAN;

import Threads.FeinaLlarga;

import java.sql.Timestamp;

public class ComprovarBloqueigObjecte extends FeinaLlarga{
    
    private String modul;
    private String objecteBasic;
    // objecte que hauria d'estar bloquejat
    private ObjecteSIPAN objSIPAN;
    
    public ComprovarBloqueigObjecte(String modul, String objecteBasic, ObjecteSIPAN objSIPAN) {
        super(true);
        this.modul=modul;
        this.objecteBasic=objecteBasic;
        this.objSIPAN=objSIPAN;
    }

    
    /**
     * Reads the object's timestamp before locking it for the current user. The read uses the
     * session's module and the lock uses modul. Returns the timestamp, or null if the read failed.
     */
    protected Object feina() {
        Timestamp timestamp=null;
         try{
            BloqueigSIPAN bloqueig = new BloqueigSIPAN(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
            // obre connexio per poder interactuar amb la base de dades
            bloqueig.initConnexio();
            timestamp= bloqueig.getTimestampObjecteSIPAN(SessioSIPAN.getInstance().getNomModul(),objecteBasic, objSIPAN.getIdString());
            bloqueig.bloquejaObjecteSIPAN(modul,objecteBasic, objSIPAN.getIdString(),SessioSIPAN.getInstance().getIdUsuari());
            bloqueig.tancaConnexioOracle(true);
                    
        }
        catch(ObjecteSIPANBloquejatException ex){
            // If the object is already locked, this is recorded. The timestamp read just before
            // the lock attempt is still returned.
            addExcepcio(null,ex);
        }
        catch(SystemException ex){
            addExcepcio(null,ex);
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return timestamp;
    }
    
    protected void finalitzaFeina() {
    }
}
