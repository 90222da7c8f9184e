package Excepcions;

/**
 * Error tècnic (base de dades, fitxers, xarxa...) que embolcalla la causa original.
 */
public class SystemException extends Exception {

    public SystemException(Exception causa) {
        super(causa);
    }

    /**
     * Torna el missatge per defecte d'aquesta excepció: el de la causa.
     */
    public String getMissatgePredeterminat() {
        return (getCause() != null) ? ExcepcioMultiple.missatge(getCause()) : getMessage();
    }

}
