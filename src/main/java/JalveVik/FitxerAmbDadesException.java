/*
 * Wraps a caught exception as a system-level error whose default message joins two texts from the
 * Literals/Errors resource bundle.
 */
package JalveVik;

import Excepcions.SystemException;

import java.util.ResourceBundle;

public class FitxerAmbDadesException extends SystemException{

    public FitxerAmbDadesException(Exception ex){
        super(ex);
    }
    
    /**
     * Torna el missatge per defecte d'aquesta excepció
     */
    public String getMissatgePredeterminat(){
        ResourceBundle bundleErrors=ResourceBundle.getBundle("Literals/Errors");
        String textInter=bundleErrors.getString("errorCarregarDadesHD");
        String textInter2=bundleErrors.getString("calRecarregar");
        // The two texts are joined with no separator, so any spacing between them must come from
        // the bundle entries themselves.
        return textInter+textInter2;   
    }
    
}
