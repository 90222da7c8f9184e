package UtilitatsBD;

import BasesDades.PeticioConsultaBD;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Lectura dels resultats d'una PeticioConsultaBD executada. Les columnes es cerquen sense
 * distingir majúscules: Oracle les torna en majúscules i PostgreSQL en minúscules.
 */
public class Utilitats {

    /**
     * Taula de resultats de la comanda, amb els noms de les columnes a la fila 0; null si la
     * comanda no hi és o no ha donat resultat.
     */
    public static Object[][] retornaDades(String nomComanda, PeticioConsultaBD peticio) {
        for (Object[] comanda : peticio.getComandes()) {
            if (nomComanda.equals(comanda[PeticioConsultaBD.NOM])) {
                return (Object[][]) comanda[PeticioConsultaBD.RESULTAT];
            }
        }
        return null;
    }

    public static String retornaValorString(Object[][] dades, int fila, String columna) {
        Object valor = valor(dades, fila, columna);
        return valor == null ? null : valor.toString();
    }

    public static Timestamp retornaValorTimestamp(Object[][] dades, int fila, String columna) {
        Object valor = valor(dades, fila, columna);
        return valor == null ? null : new Timestamp(((Date) valor).getTime());
    }

    private static Object valor(Object[][] dades, int fila, String columna) {
        for (int i = 0; i < dades[0].length; i++) {
            if (columna.equalsIgnoreCase(dades[0][i].toString())) {
                return dades[fila][i];
            }
        }
        return null;
    }
}
