package Excepcions;

import java.util.ResourceBundle;

/**
 * El registre ja és a la llista.
 */
public class RegistreRepetitException extends AplicationException {

    public RegistreRepetitException() {
    }

    /**
     * Torna el missatge per defecte d'aquesta excepció
     */
    public String getMissatgePredeterminat() {
        ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
        return bundleErrors.getString("elementsRepetits");
    }

}
