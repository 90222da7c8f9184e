package Dates;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utilitats de dates.
 */
public class AritmeticaDates {

    /**
     * Torna la data en format dd/MM/yyyy.
     */
    public static String transformar(Date data) {
        return new SimpleDateFormat("dd/MM/yyyy").format(data);
    }

}
