package Excepcions;

/**
 * Una clau del fitxer de configuració falta o té un valor no vàlid.
 */
public class FitxerConfiguracioMalFormatException extends Exception {

    public FitxerConfiguracioMalFormatException(String clau) {
        super("Fitxer de configuració mal format: " + clau);
    }

}
