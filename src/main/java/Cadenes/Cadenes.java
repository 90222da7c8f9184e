package Cadenes;

/**
 * Utilitats de cadenes.
 */
public class Cadenes {

    private static final String LLETRES_NIF = "TRWAGMYFPDXBNJZSQVHLCKE";

    /**
     * Torna la lletra de control del DNI corresponent al número.
     */
    public static String tornaLletraNIF(int numero) {
        return String.valueOf(LLETRES_NIF.charAt(numero % 23));
    }

}
