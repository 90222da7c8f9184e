package Excepcions;

/**
 * Condició d'error a nivell d'usuari (objecte bloquejat, encara usat, sense dades...).
 */
public class AplicationException extends Exception {

    public AplicationException() {
    }

    public AplicationException(String missatge) {
        super(missatge);
    }

    /**
     * Torna el missatge per defecte d'aquesta excepció; les subclasses el sobreescriuen.
     */
    public String getMissatgePredeterminat() {
        return getMessage();
    }

}
