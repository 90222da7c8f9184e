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
        BloqueigSIPAN bloqueig = null;
         try{
            BloqueigSIPAN obert = new BloqueigSIPAN(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
            // obre connexio per poder interactuar amb la base de dades
            obert.initConnexio();
            // Set only once the connection is open, so the finally block closes only that one.
            bloqueig = obert;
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
            addExcepcio(null, new SystemException(e));
        }
        finally {
            // A failure above leaves the connection open; it is rolled back and closed here.
            try {
                if (bloqueig != null && !bloqueig.isConnexioTancada()) {
                    bloqueig.tancaConnexioOracle(false);
                }
            } catch (Exception ex) {
                addExcepcio(null, ex);
            }
        }
        return timestamp;
    }
    
    protected void finalitzaFeina() {
    }
}
