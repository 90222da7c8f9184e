package Excepcions;

/**
 * L'usuari ha cancel·lat una feina llarga.
 */
public class FeinaLLargaCanceladaException extends Exception {

    public FeinaLLargaCanceladaException() {
        super("Feina cancel·lada per l'usuari");
    }

}
