package Excepcions;

/**
 * L'usuari ha cancel·lat una operació d'edició.
 */
public class OperacioCanceladaException extends AplicationException {

    public OperacioCanceladaException() {
        super("Operació cancel·lada per l'usuari");
    }

}
