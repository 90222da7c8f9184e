package SyneLia.Model;

import Excepcions.SystemException;

import MSeguretatBD.ConsultaLogin;

import MSeguretatObj.Sessio;

import Threads.FeinaLlarga;

import java.util.Properties;
import java.util.ResourceBundle;

/** Aquesta classe hereta de FeinaLlarga; a través d'ella es carreguen les preferències de l'organització de l'usuari des de la BBDD.
 */
public class GetPreferencies extends FeinaLlarga {
    
    /** Pel us de la BBDD */
    private Sessio sessio;
    
    /** Fitxer amb les literals del paquet MSeguretat */
    private ResourceBundle bundleSeguretat = ResourceBundle.getBundle("Literals/MSeguretat");
    
    /** Aquestes són les sentencies SQL del modul de seguretat */
    protected Properties sentenciesSeguretat;
    
    
    public GetPreferencies(Sessio sessio) {
        super(false);
        this.sessio=sessio;
    }
    
    
    protected Object feina() {

        String textInter;

        textInter=bundleSeguretat.getString("connectantBD");
        setMissatge(textInter);

        ConsultaLogin cl=new ConsultaLogin(sessio);
        try {
            // Loads the keys for the user's organisation; on SystemException the error is recorded
            // instead of thrown, and carregarConfiguracio is skipped.
            Properties defaultPreferences = cl.carregarClausBD(sessio.getUsuari().getOrganitzacio());
            sessio.carregarConfiguracio(defaultPreferences);
        } catch(SystemException ex) {
            addExcepcio(sessio.getUsuari(), ex);
        }

        // The completion message is shown even when loading failed.
        textInter=bundleSeguretat.getString("procesFinalitzat");
        setMissatge(textInter);
        // There is no result; the outcome is only the change to the session configuration.
        return null;
    }
    
    
    
    protected void finalitzaFeina() {
        //Aqui no fem res
        
    }
}
