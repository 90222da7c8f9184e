/*
 * Loads a previously serialised object from the given file path as a long job, returning what
 * Serialitzador.carrega yields. Any exception becomes a SerializeException in excepcioMultiple and
 * the job returns null.
 */
package MELSANEX;

import Excepcions.SerializeException;

import Threads.FeinaLlarga;

import Utilitats.Serialitzador;

import java.util.ResourceBundle;

public class CarregarDadesDisc extends FeinaLlarga{
    
    private String fitxer;
    
    public CarregarDadesDisc(String fitxer) {
        super(true);
        this.fitxer=fitxer;
    }

    
    protected Object feina() {
        ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");       
        String textInter = bundleMISANIA.getString("carregantDadesHD");
        this.setMissatge(textInter);
        try{
            return Serialitzador.carrega(fitxer);
        }
        catch(Exception ex){
            SerializeException se = new SerializeException(ex);
            excepcioMultiple.addExcepcio(null,se);
            return null;
        }
    }
    
}
