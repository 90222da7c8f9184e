package Excepcions;

/**
 * Error en desar o carregar dades serialitzades a disc.
 */
public class SerializeException extends SystemException {

    public SerializeException(Exception causa) {
        super(causa);
    }

}
