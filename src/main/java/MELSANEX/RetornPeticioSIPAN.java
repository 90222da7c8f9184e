package MELSANEX;

import java.io.Serializable;

/**
 * class RetornPeticioSIPAN
 * implementa l’informe de retorn de operacions llançades per la capa de dades.
 * Servirà per comprovar el resultat de l’execució de la query.
 */
public class RetornPeticioSIPAN implements Serializable {

    /**
     * objecte obtingut de fer la consulta
     */
    private Object modul = null;
    /**
     * Nombre de registres modificats despres la operació
     */
    private int registresModificats = -1;
    /**
     * Indica si la consulta o modificació es va realitzar amb exit
     */
    private boolean exitTransaccio = false;
    /**
     * si no es null indica que s’ha produit un error en la operació
     */
    private String error = null;

    /**
     * @return el objecte retornat en la operació
     */
    public Object getModul() {
        // The caller must cast the result. Serializing this object works only if modul is
        // serializable too.
        return modul;
    }

    /**
     * @param modul fixa el objecte que es retornar en la operació
     */
    public void setModul(Object modul) {
        this.modul = modul;
    }

    /**
     * @return nombre de registres modificats a la BD
     */
    public int getRegistresModificats() {
        // -1 until it is set, so "no count reported" is told apart from zero rows.
        return registresModificats;
    }

    /**
     * @param registresModificats fixa el nombre de registres modificats
     *
     */
    public void setRegistresModificats(int registresModificats) {
        this.registresModificats = registresModificats;
    }

    /**
     * indica si la transacció s’ha realitzat amb èxit
     * @return èxit de la transacció
     */
    public boolean isExitTransaccio() {
        // false until it is set, so a result never marked counts as failed.
        return exitTransaccio;
    }

    /**
     * indica si la transacció s’ha realitzat amb èxit
     * @param exitTransaccio fixa el exit de la transacció
     */
    public void setExitTransaccio(boolean exitTransaccio) {
        this.exitTransaccio = exitTransaccio;
    }

    /**
     * informació sobre l’error produït
     * @return error
     */
    public String getError() {
        // null is the default and means no error was reported.
        return error;
    }

    /**
     * informació sobre l’error produït
     * @param error fixa la informació sobre l’error
     */
    public void setError(String error) {
        this.error = error;
    }
}
