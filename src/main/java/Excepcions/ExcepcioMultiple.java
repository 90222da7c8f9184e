/*
 * Holds pairs of an exception and the object it came from, in two lists that addExcepcio fills
 * together, so index i of each list belongs to the same entry. showDialeg writes one line per
 * entry, prefixed by the origin's text when that is not null, and shows every line in a single
 * error dialog titled from the Literals/Errors bundle.
 */
package Excepcions;

import java.awt.Component;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Llista d'excepcions, cadascuna amb l'objecte que l'ha originada (o null).
 */
public class ExcepcioMultiple extends Exception {

    private ArrayList<Object> origens = new ArrayList<Object>();
    private ArrayList<Exception> excepcions = new ArrayList<Exception>();

    public void addExcepcio(Object origen, Exception ex) {
        origens.add(origen);
        excepcions.add(ex);
    }

    public boolean hihaExcepcions() {
        return !excepcions.isEmpty();
    }

    public Exception getExcepcio(int i) {
        return excepcions.get(i);
    }

    /**
     * Indica si conté alguna excepció de la classe de la mostra.
     */
    public boolean conteExcepcio(Exception mostra) {
        for (Exception ex : excepcions) {
            // The match is by the sample's class, so subclasses count too: an AplicationException
            // sample also matches an OperacioCanceladaException.
            if (mostra.getClass().isInstance(ex))
                return true;
        }
        return false;
    }

    /**
     * Mostra les excepcions a l'usuari, una línia per excepció.
     */
    public void showDialeg(Component pare) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < excepcions.size(); i++) {
            if (origens.get(i) != null)
                text.append(origens.get(i)).append(": ");
            text.append(missatge(excepcions.get(i))).append('\n');
        }
        ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
        JOptionPane.showMessageDialog(pare, text.toString(), bundleErrors.getString("error"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Text per a l'usuari d'una excepció.
     */
    static String missatge(Throwable ex) {
        if (ex instanceof SystemException)
            return ((SystemException) ex).getMissatgePredeterminat();
        if (ex instanceof AplicationException)
            return ((AplicationException) ex).getMissatgePredeterminat();
        // SystemException and AplicationException use getMissatgePredeterminat. Other exceptions
        // use their message, or toString when there is no message.
        return (ex.getMessage() != null) ? ex.getMessage() : ex.toString();
    }

}
