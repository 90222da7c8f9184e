package DalriDor;

import java.io.Serializable;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Implementa el comportament que han de tenir els filtres de la
 * superaplicació.
 *
 */
public abstract class FiltreSIPAN
        implements Serializable {

    protected ResourceBundle bundleMISANIA;

    private String tipusObjecte;

    private String nomEtiqueta;

    /**
     * This is 0 until setCategoriaOrdenacio is called.
     */
    protected int categoriaOrdenacio;

    /**
     * Variable per saber si el filtre esta actiu o no.
     *
     */
    private boolean actiu;

    /**
     * Each subclass implements this criterion test. isActivat tells whether the filter should be
     * applied.
     */
    public abstract boolean compleixCriteriFiltre(Object objecte, String criteri);

    public FiltreSIPAN(String tipusObjecte,
            String nomEtiqueta) {
        this.bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
        this.tipusObjecte = tipusObjecte;
        this.nomEtiqueta = nomEtiqueta;
    }

    /**
     * Genera l'etiqueta de recompte de la feina filtrada
     *
     * @return
     */
    public String getEtiquetaRecompteFiltre() {
        // For example, 12 working elements out of 40 give nomEtiqueta + "[" + the filtrats label +
        // "12," + the totals label + "40]".
        String etiquetaFiltrats = this.bundleMISANIA.getString("BarraEstat.EtiquetadorFiltre.filtrats");
        String etiquetaTotals = this.bundleMISANIA.getString("BarraEstat.EtiquetadorFiltre.totals");
        if (SessioSIPAN.getInstance().getModulSIPAN() != null) {
            int numElemsFiltrats = SessioSIPAN.getInstance().getModulSIPAN().getElementsTreball(this.tipusObjecte).size();
            int numElemsTotals = SessioSIPAN.getInstance().getModulSIPAN().getElements(this.tipusObjecte).size();
            return this.nomEtiqueta + "[" + etiquetaFiltrats
                    + numElemsFiltrats + "," + etiquetaTotals
                    + numElemsTotals + "]";
        } else {
            // With no module in the session, both counts are written as 0 and nomEtiqueta is left
            // out.
            return "[" + etiquetaFiltrats + "0," + etiquetaTotals
                    + "0]";
        }
    }

    /**
     * Permet activar o desactivar el filtre.
     *
     * @param b
     */
    public void setActivat(boolean b) {
        this.actiu = b;
    }

    /**
     * Indica si el filtre s'ha d'aplicar o no en compleixCriteriFiltre.
     *
     * @return Si el filtre esta actiu o no.
     */
    public boolean isActivat() {
        return this.actiu;
    }

    /**
     * Retorna la clausula WHERE de la consulta Hibernate propia del filtre.
     * Per defecte retorna una cadena buida; les subclasses la poden reescriure.
     *
     * @return el String amb el WHERE propi del filtre.
     */
    public String getWhereQueryHibernate() {
        // An empty string means the filter adds no condition to the query.
        return "";
    }

    /**
     * Dona forma a la clausula WHERE a la qual s'aniran afegint parelles condicionals i operadors logics AND si escau. Escriu la paraula WHERE abans de les condicions. Si no s'han introduit condicions retorna una cadena buida.
     *
     * @param condicions
     * @return
     */
    protected String construirConsultaWhere(List<String> condicions) {
        if (condicions == null || condicions.size() == 0) {
            return "";
        }
        // Conditions are inserted verbatim. For example, ["a = 1", "b = 2"] gives "WHERE a = 1 AND
        // b = 2", with no trailing separator.
        String where = "WHERE ";
        for (int i = 0; i < condicions.size(); i++) {
            where += condicions.get(i);
            if (i + 1 < condicions.size()) {
                where += " AND ";
            }
        }
        return where;
    }

    public int getCategoriaOrdenacio() {
        return categoriaOrdenacio;
    }

    public void setCategoriaOrdenacio(int categoria) {
        this.categoriaOrdenacio = categoria;
    }
}
