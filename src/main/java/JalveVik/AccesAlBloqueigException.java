/*
 * Wraps a caught exception as a system-level error whose default message is the errorBloqueig text
 * from the Literals/Errors resource bundle.
 */
package JalveVik;

import Excepcions.SystemException;

import java.util.ResourceBundle;

public class AccesAlBloqueigException extends SystemException{

    public AccesAlBloqueigException(Exception ex){
        super(ex);
    }
    
    /**
     * Torna el missatge per defecte d'aquesta excepció
     */
    public String getMissatgePredeterminat(){
        ResourceBundle bundleErrors=ResourceBundle.getBundle("Literals/Errors");
        return bundleErrors.getString("errorBloqueig");
    }
    
}
