package EntradaSortida;

import AutoInspeccio.LiniaComandaStart;

import Dates.AritmeticaDates;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Utilitats de fitxers.
 */
public class Fitxers {

    /**
     * Desa la taula en CSV (UTF-8, separat per ';'): les capçaleres i les files en l'ordre en què
     * es veuen. Els Double amb numDecimals decimals, les dates dd/MM/yyyy i la resta amb el text
     * que en mostra la taula.
     */
    public static void desaTaulaCsv(JTable taula, File fitxer, int numDecimals, String[] capcaleres) throws IOException {
        try (PrintWriter sortida = new PrintWriter(fitxer, StandardCharsets.UTF_8)) {
            // La marca BOM fa que el full de càlcul llegeixi el fitxer com UTF-8
            sortida.print('\uFEFF');
            for (int c = 0; c < capcaleres.length; c++)
                sortida.print((c > 0 ? ";" : "") + campCsv(capcaleres[c]));
            sortida.print("\r\n");
            for (int f = 0; f < taula.getRowCount(); f++) {
                for (int c = 0; c < capcaleres.length; c++)
                    sortida.print((c > 0 ? ";" : "") + campCsv(textCella(taula, f, c, numDecimals)));
                sortida.print("\r\n");
            }
            if (sortida.checkError())
                throw new IOException(fitxer.getPath());
        }
    }

    private static String textCella(JTable taula, int fila, int columna, int numDecimals) {
        Object valor = taula.getValueAt(fila, columna);
        if (valor == null)
            return "";
        if (valor instanceof Double)
            return String.format("%." + numDecimals + "f", valor);
        if (valor instanceof Date)
            return AritmeticaDates.transformar((Date) valor);
        Component c = taula.getCellRenderer(fila, columna).getTableCellRendererComponent(taula, valor, false, false, fila, columna);
        return (c instanceof JLabel) ? ((JLabel) c).getText() : valor.toString();
    }

    // Entre cometes si el camp conté el separador, cometes o salts de línia
    private static String campCsv(String text) {
        if (text.indexOf(';') < 0 && text.indexOf('"') < 0 && text.indexOf('\n') < 0)
            return text;
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }

    /**
     * Obre el fitxer amb el programa que el sistema operatiu hi té associat.
     */
    public static void obreFitxerConsola(String path) throws IOException {
        ArrayList<String> comanda = new ArrayList<String>(Arrays.asList(LiniaComandaStart.cadenaComandaOS().split(" ")));
        // "start" pren el primer argument entre cometes com a títol de la finestra
        if (comanda.get(comanda.size() - 1).equals("start"))
            comanda.add("\"\"");
        comanda.add(path);
        new ProcessBuilder(comanda).start();
    }

    /**
     * Elimina del nom els caràcters no permesos als noms de fitxer.
     */
    public static String processarNomFitxer(String nom) {
        return nom.replaceAll("[\\\\/:*?\"<>|]", "");
    }

}
