/*
 * Application-level exception that carries no state; its default message is the
 * errorCarregantDadesBD text, read from the Literals/Errors bundle on each call.
 */
package JalveVik;

import Excepcions.AplicationException;

import java.util.ResourceBundle;

public class MalaCarregaDadesException extends AplicationException{

    public MalaCarregaDadesException(){}

    /**
     * Torna el missatge per defecte d'aquesta excepció
     */
    public String getMissatgePredeterminat(){
        ResourceBundle bundleErrors=ResourceBundle.getBundle("Literals/Errors");
        return bundleErrors.getString("errorCarregantDadesBD");
    }
    
}
