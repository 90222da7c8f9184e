package MELREZO;

import MELREZO.Models.ModelLlistaSIPAN;

import DalriDor.ComparadorToString;
import DalriDor.DialegTriarLlista;
import DalriDor.SessioSIPAN;

import Utilitats.Llistes;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

/**
 * Panell que mostra una llista ArrayList, es el panell que cal utilitzar per
 * mostrar relacions de molts amb molts a partir d'un ArrayList
 */
public class PanellArrayList extends PanellRepresentant {

    private ModelLlistaSIPAN modelLlista;
    /**
     * Pool of elements the user can pick from; it must be set with setLlistaCompleta before the
     * add button or a double click is used.
     */
    private ArrayList llistaCompleta;

    /** ArrayList que conté les dades visualitzades. */
    private ArrayList llistaActiva;

    /**
     * Comparator utilitzat per comparar elements dins la nostra llista, per
     * exemple, si tenim un ArrayList de objectes CaptacioBean, comparator
     * ens explica com comparar doss objectes CaptacioBean.
     */
    private Comparator comparator;

    /**
     * També podriem voler tenir un altre ListCellRenderer altre que el
     * habitual
     */
    private ListCellRenderer renderer;

    /** Creates new form PanellArrayList */
    public PanellArrayList() {
        initComponents();
        // Starts with an empty list ordered by ComparadorToString until setComparador replaces the
        // ordering.
        modelLlista = new ModelLlistaSIPAN(new ArrayList(),
                new ComparadorToString());
        jList.setModel(modelLlista);

        // Els cellrenderers es personalitzen amb mètode nou
        renderer = null;

    }

    private void initComponents() {
        jScrollPane4 = new JScrollPane();
        jList = new JList();
        jbAdd = new JButton();

        setLayout(new GridBagLayout());

        jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList.setEnabled(false);
        jList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jListMouseClicked(evt);
            }
        });

        jScrollPane4.setViewportView(jList);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jScrollPane4, gridBagConstraints);

        jbAdd.setIcon(new ImageIcon(getClass().getResource("/Icones/basket_put.png")));
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Literals/MISANIA");
        jbAdd.setToolTipText(bundle.getString("PanellArrayList.jbAdd.toolTipText"));
        jbAdd.setMaximumSize(new Dimension(25, 25));
        jbAdd.setMinimumSize(new Dimension(25, 25));
        jbAdd.setPreferredSize(new Dimension(25, 25));
        jbAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jbAddActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jbAdd, gridBagConstraints);

    }

    private void jbAddActionPerformed(ActionEvent evt) {
        transferir();

    }

    private void jListMouseClicked(MouseEvent evt) {
        // A double click adds elements only while the panel is writable, which matches the add
        // button's enabled state.
        if (evt.getClickCount() > 1 && isEscrivible()) {
            // Quan es fa doble click es poden triar elements
            transferir();
        }
    }

    // Implementació de mètodes abstractes de la superclasse
    // ----------------------------------------------------
    /**
     * Retorna la llista que es mostra al pannell en forma d'ArrayList.
     *
     * In: cap
     * Pre: cap
     * Post: es retorna l'ArrayList que conté les dades visibles al pannell,
     * si aquest encara no ha estat assignat retorna llista buida.
     *
     * @return el contenidor d'objectes que es visualitza al pannell.
     */
    public Object getDades() {
        return modelLlista.getConjuntDades();
    }

    /** S'encarrega de mostrar el llistat. */
    protected void showDades() {
        // El modellista estableix les dades
        modelLlista.setConjuntDades(llistaActiva);
    }

    /**
     * A new empty list is handed to the model instead of clearing the current one, so a list shown
     * earlier is left intact.
     */
    protected void removeDades() {
        modelLlista.setConjuntDades(new ArrayList());
    }

    /** INterceptem el set dades i fem la conversió. */
    protected void setDades(Object dades) {
        // Any non-null value that is not an ArrayList throws ClassCastException; null passes
        // through.
        llistaActiva = (ArrayList) dades;
    }

    /**
     * A més de l'estat del panell, habilita o deshabilita el botó
     * d'afegir elements.
     */
    public void setEscrivible(boolean b) {
        super.setEscrivible(b);

        // The add button follows the writable state; the list itself stays disabled from
        // initComponents.
        jbAdd.setEnabled(b);

    }

    public boolean valida() {
        return true;
    }

    public void posaFonsControlsAspecteNormal() {
    }

    public void setLlistaCompleta(ArrayList llistaCompleta) {
        this.llistaCompleta = llistaCompleta;
    }

    /**
     * Kept here as well as in the model because transferir sorts the choices with it and passes it
     * to the dialog. While it is null, Collections.sort uses natural ordering, so the elements
     * must be Comparable.
     */
    public void setComparador(Comparator comparator) {
        this.comparator = comparator;
        modelLlista.setComparador(comparator);
    }

    /**
     * Offers the elements of llistaCompleta that are not yet shown. remove() drops the first equal
     * element for each shown item, so it depends on equals, and a value present twice in the full
     * list is still offered once. For example, full [a, b, c] and shown [b] offer [a, c]. After
     * the dialog returns, the model is reset with the same list object, so the result appears only
     * if the dialog changed that list in place.
     */
    private void transferir() {
        // ArrayList on guardem una copia de la llista actual del model
        ArrayList llistaVisualitzada = modelLlista.getConjuntDades();

        // ArrayList a visualitzar, 1¬™ fem copia de llitaCompleta
        ArrayList llistaCopia = Llistes.copiaContenidorArrayList(llistaCompleta);

        // Elements que conté aquesta llista que no s'han de visualitzar
        for (int i = 0; i < llistaVisualitzada.size(); i++) {
            // Si llistaVisualitzada conté un element de llistaCompleta;
            // s'elimina de llistaCopia
            llistaCopia.remove(llistaVisualitzada.get(i));
        }

        // Ara s'ha de refer l'ordre
        Collections.sort(llistaCopia, comparator);

        java.util.ResourceBundle bundleMISANIA = java.util.ResourceBundle.getBundle("Literals/MISANIA");
        String textInter = bundleMISANIA.getString("triarElements");

        // Finalment s'activa el diàleg que permetrà triar els elements de
        // la nova llista a partir dels que hi ha en la llistaCopia i de
        // la distribució d'elements que hi havia en llistaVisualitzada
        new DialegTriarLlista(
                SessioSIPAN.getInstance().getFrameDesktop(),
                textInter, llistaCopia, llistaVisualitzada, comparator,
                renderer);

        // Rebem directament la resposta, al modificació de la llista de fora
        modelLlista.setConjuntDades(llistaVisualitzada);

    }

    /**
     * Renders que volguem utilitzar per visualitzar la llista en el jList.
     */
    public void setRenderer(ListCellRenderer renderer) {
        this.renderer = renderer;
    }
    // Variables declaration - do not modify
    private javax.swing.JList jList;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JButton jbAdd;
    // End of variables declaration
}
