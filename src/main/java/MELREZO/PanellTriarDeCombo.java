/*
 * A Swing panel for choosing one record from an editable combo box, with first/previous/next/last
 * buttons and search by typed text. The combo is backed by a SIPANComboBoxModel ordered by a key
 * comparator, and the same model instance is passed to the superclass through setModelDades. The
 * field objecteSeleccionat holds the current choice. Navigation, search and the public setters
 * update it together with the combo's selection, then call actualitzaEstatComponents to refresh
 * the button states and the "record n of total" labels. Choosing an ObjecteSIPAN item shows it
 * through the inherited pElements and, when pNavegable is set, adjusts its editing buttons. Search
 * matches are case-insensitive substring tests on each element's toString().
 */
package MELREZO;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.ComparadorClauString;
import DalriDor.SIPANComboBoxModel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Panell per escollir un registre d'un combo, amb botons de navegació i de
 * cerca.
 */
public class PanellTriarDeCombo extends PanellTriarDades {

    /**
     * Optional collaborator; it is only used when non-null, to adjust its editing buttons after
     * the user picks an ObjecteSIPAN in the combo.
     */
    protected PanellNavegable pNavegable;
    /**
     * The combo's model; the search methods scan its getConjuntDades list directly, so their
     * positions are positions in that list.
     */
    protected SIPANComboBoxModel cbmModel;
    /**
     * Current record, kept alongside the combo selection; it is null after construction and after
     * removeDades, and search next/previous start from its position in the data list.
     */
    protected Object objecteSeleccionat;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton jbFirst;
    private JButton jbLast;
    private JButton jbNext;
    private JButton jbPrevious;
    private JButton jbSearchNext;
    private JButton jbSearchPrev;
    private JComboBox jcbElements;
    private JLabel jlNumReg;
    private JLabel jlTotalReg;
    /**
     * Shows the 1-based position of the current match among all matches, or nothing.
     */
    private JLabel lblContadorCercats;
    /**
     * Shows how many elements match the typed text, left blank when there are none.
     */
    private JLabel lblTotalCercats;

    /** Creates new form PanellTriarDeCombo */
    public PanellTriarDeCombo() {

        // Must run first, because the listeners below attach to the editor of the combo that
        // initComponents creates.
        initComponents();

        objecteSeleccionat = null;

        // Runs a live search after every released key, so each keystroke re-selects the first
        // element matching the whole typed text.
        jcbElements.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                jcbElementsSearch(evt);
            }
        });

        // Selecting all text on focus lets new typing replace the previous search text instead of
        // appending to it.
        jcbElements.getEditor().getEditorComponent().addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                jcbElementsFocusGained(evt);
            }

            private void jcbElementsFocusGained(FocusEvent evt) {
                // Select text when focus gained
                JTextField field = (JTextField) jcbElements.getEditor().getEditorComponent();
                field.selectAll();
            }
        });

        // The model is created after initComponents, so the combo is switched to it explicitly
        // below.
        cbmModel = new SIPANComboBoxModel(new ComparadorClauString(), false);
        setModelDades(cbmModel);

        // Giving the combo the same instance passed to setModelDades keeps the list shown and the
        // data searched identical.
        jcbElements.setModel(cbmModel);

        initMnemonicBotons();
    }

    /**
     * Inicialitza el mnemonic dels botons per anar moures pel registres amb
     * fletxes.
     */
    public void initMnemonicBotons() {
        // Binds the navigation buttons to arrow-key mnemonics: First to the down arrow, Previous
        // to left, Next to right and Last to up.
        jbFirst.setMnemonic(KeyEvent.VK_DOWN);
        jbPrevious.setMnemonic(KeyEvent.VK_LEFT);
        jbNext.setMnemonic(KeyEvent.VK_RIGHT);
        jbLast.setMnemonic(KeyEvent.VK_UP);
    }

    private void jcbElementsSearch(KeyEvent evt) {
        buscarElementPelTextDelCombo();
    }

    /**
     * Counts all matches into lblTotalCercats, then scans the data list from the start and selects
     * the first element whose lowercased toString contains the lowercased typed text. For items
     * Alba, Marc and Pau, typing "ar" gives a total of "1" and selects Marc. Empty text matches
     * every element, so the first one is chosen.
     */
    private void buscarElementPelTextDelCombo() {
        String textEscrit = ((JTextField) jcbElements.getEditor().getEditorComponent()).getText();
        String textBusqueda = textEscrit.toLowerCase();
        ArrayList conjunt = cbmModel.getConjuntDades();
        boolean trobat = false;
        int index = 0;
        Object obj = null;

        lblTotalCercats.setText(numTrobats(textBusqueda, conjunt));

        while (!trobat && (conjunt.size() > index)) {
            obj = conjunt.get(index);
            trobat = obj.toString().toLowerCase().contains(textBusqueda);
            index++;
        }

        if (trobat) {
            jcbElements.setSelectedItem(obj);
            // Selecting an item replaces the editor text with that item's text, so the text the
            // user typed is written back to let typing continue from it.
            objecteSeleccionat = obj;
            ((JTextField) jcbElements.getEditor().getEditorComponent()).setText(textEscrit);
        }
    }

    /**
     * Returns the match count as text, or an empty string for zero so the label stays blank
     * instead of showing "0".
     */
    private String numTrobats(String textBusqueda, ArrayList conjunt) {
        int retVal = 0;
        Object obj = null;
        for (int i = 0; i < conjunt.size(); i++) {
            obj = conjunt.get(i);
            if (obj.toString().toLowerCase().contains(textBusqueda)) {
                retVal++;
            }
        }
        if (retVal == 0) {
            return "";
        } else {
            return Integer.toString(retVal);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
private void initComponents() {
    // Lays the panel out as a single GridBag row: the four navigation buttons in columns 0 to 3,
    // the record counter in 4, the search controls in 6 and the combo in 7, which takes all spare
    // width.
    jbFirst = new JButton();
    jbPrevious = new JButton();
    jbNext = new JButton();
    jbLast = new JButton();
    jPanel1 = new JPanel();
    jlNumReg = new JLabel();
    jLabel2 = new JLabel();
    jlTotalReg = new JLabel();
    jPanel2 = new JPanel();
    jbSearchPrev = new JButton();
    lblContadorCercats = new JLabel();
    jbSearchNext = new JButton();
    lblTotalCercats = new JLabel();
    jcbElements = new JComboBox<>();

    setLayout(new GridBagLayout());

    jbFirst.setIcon(new ImageIcon(getClass().getResource("/Icones/resultset_first.png"))); // NOI18N
    // Tooltips and label texts come from this resource bundle, so each key used below must exist
    // in it.
    ResourceBundle bundle = ResourceBundle.getBundle("Literals/MISANIA"); // NOI18N
    jbFirst.setToolTipText(bundle.getString("PanellTriarDeCombo.jbFirst.toolTipText")); // NOI18N
    jbFirst.setMaximumSize(new Dimension(25, 25));
    jbFirst.setMinimumSize(new Dimension(25, 25));
    jbFirst.setPreferredSize(new Dimension(25, 25));
    jbFirst.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jbFirstActionPerformed(evt);
        }
    });
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    add(jbFirst, gridBagConstraints);

    jbPrevious.setIcon(new ImageIcon(getClass().getResource("/Icones/resultset_previous.png"))); // NOI18N
    jbPrevious.setToolTipText(bundle.getString("PanellTriarDeCombo.jbPrevious.toolTipText")); // NOI18N
    jbPrevious.setMaximumSize(new Dimension(25, 25));
    jbPrevious.setMinimumSize(new Dimension(25, 25));
    jbPrevious.setPreferredSize(new Dimension(25, 25));
    jbPrevious.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jbPreviousActionPerformed(evt);
        }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    add(jbPrevious, gridBagConstraints);

    jbNext.setIcon(new ImageIcon(getClass().getResource("/Icones/resultset_next.png"))); // NOI18N
    jbNext.setToolTipText(bundle.getString("PanellTriarDeCombo.jbNext.toolTipText")); // NOI18N
    jbNext.setMaximumSize(new Dimension(25, 25));
    jbNext.setMinimumSize(new Dimension(25, 25));
    jbNext.setPreferredSize(new Dimension(25, 25));
    jbNext.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jbNextActionPerformed(evt);
        }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    add(jbNext, gridBagConstraints);

    jbLast.setIcon(new ImageIcon(getClass().getResource("/Icones/resultset_last.png"))); // NOI18N
    jbLast.setToolTipText(bundle.getString("PanellTriarDeCombo.jbLast.toolTipText")); // NOI18N
    jbLast.setMaximumSize(new Dimension(25, 25));
    jbLast.setMinimumSize(new Dimension(25, 25));
    jbLast.setPreferredSize(new Dimension(25, 25));
    jbLast.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jbLastActionPerformed(evt);
        }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    add(jbLast, gridBagConstraints);

    jlNumReg.setHorizontalAlignment(SwingConstants.RIGHT);
    jlNumReg.setMaximumSize(new Dimension(25, 14));
    jlNumReg.setMinimumSize(new Dimension(25, 14));
    jlNumReg.setPreferredSize(new Dimension(25, 14));
    jPanel1.add(jlNumReg);

    jLabel2.setText(bundle.getString("PanellTriarDeCombo.jLabel2.text")); // NOI18N
    jPanel1.add(jLabel2);

    jlTotalReg.setHorizontalAlignment(SwingConstants.LEFT);
    jlTotalReg.setMaximumSize(new Dimension(25, 14));
    jlTotalReg.setMinimumSize(new Dimension(25, 14));
    jlTotalReg.setPreferredSize(new Dimension(25, 14));
    jPanel1.add(jlTotalReg);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    add(jPanel1, gridBagConstraints);

    jbSearchPrev.setIcon(new ImageIcon(getClass().getResource("/Icones/find_up.png"))); // NOI18N
    jbSearchPrev.setToolTipText(bundle.getString("PanellTriarDeCombo.jbSearchPrev.toolTipText")); // NOI18N
    jbSearchPrev.setMaximumSize(new Dimension(20, 20));
    jbSearchPrev.setMinimumSize(new Dimension(20, 20));
    jbSearchPrev.setPreferredSize(new Dimension(20, 20));
    jbSearchPrev.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jbSearchPrevActionPerformed(evt);
        }
    });
    jPanel2.add(jbSearchPrev);

    lblContadorCercats.setText(bundle.getString("PanellTriarDeCombo.lblContadorCercats.text")); // NOI18N
    jPanel2.add(lblContadorCercats);

    jbSearchNext.setIcon(new ImageIcon(getClass().getResource("/Icones/find_down.png"))); // NOI18N
    jbSearchNext.setToolTipText(bundle.getString("PanellTriarDeCombo.jbSearchNext.toolTipText")); // NOI18N
    jbSearchNext.setMaximumSize(new Dimension(20, 20));
    jbSearchNext.setMinimumSize(new Dimension(20, 20));
    jbSearchNext.setPreferredSize(new Dimension(20, 20));
    jbSearchNext.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jbSearchNextActionPerformed(evt);
        }
    });
    jPanel2.add(jbSearchNext);

    lblTotalCercats.setText(bundle.getString("PanellTriarDeCombo.lblTotalCercats.text")); // NOI18N
    jPanel2.add(lblTotalCercats);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 0;
    add(jPanel2, gridBagConstraints);

    // The combo must be editable so that its editor is a text field, which the search code and the
    // constructor's listeners cast to JTextField.
    jcbElements.setEditable(true);
    jcbElements.setFont(new Font("Courier New", 0, 12));
    jcbElements.setAutoscrolls(true);
    jcbElements.setMaximumSize(new Dimension(400, 20));
    jcbElements.setMinimumSize(new Dimension(400, 20));
    jcbElements.setPreferredSize(new Dimension(400, 20));
    // Swing combo boxes also fire this when the selection is changed in code, so selections made
    // by navigation and search reach this handler as well.
    jcbElements.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jcbElementsActionPerformed(evt);
        }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    add(jcbElements, gridBagConstraints);
}

    /**
     * Searches forward from the element after objecteSeleccionat and does not wrap. Because
     * indexOf returns -1 when nothing is selected, the scan then starts at 0. With list A, B, C
     * and current B, the scan starts at index 2. If nothing matches, the selection and counters
     * stay as they were.
     */
    private void jbSearchNextActionPerformed(ActionEvent evt) {
        String textEscrit = ((JTextField) jcbElements.getEditor().getEditorComponent()).getText();
        String textBusqueda = textEscrit.toLowerCase();
        ArrayList conjunt = cbmModel.getConjuntDades();
        boolean trobat = false;
        int index = conjunt.indexOf(objecteSeleccionat) + 1;
        Object obj = null;

        while (!trobat && (conjunt.size() > index)) {
            obj = conjunt.get(index);
            trobat = obj.toString().toLowerCase().contains(textBusqueda);
            index++;
        }

        if (trobat) {
            jcbElements.setSelectedItem(obj);
            objecteSeleccionat = obj;
            actualitzaContadorTrobat(textBusqueda, conjunt, objecteSeleccionat);
            ((JTextField) jcbElements.getEditor().getEditorComponent()).setText(textEscrit);
        }

    }

    /**
     * Collects every matching element in list order, then shows the 1-based position of the
     * selected one among them. For matches Alba, Marc and Pau, selecting Pau shows "3".
     */
    private void actualitzaContadorTrobat(String textBusqueda, ArrayList conjunt, Object objecteSeleccionat) {
        ArrayList subConjunt = new ArrayList();
        for (int i = 0; i < conjunt.size(); i++) {
            if (conjunt.get(i).toString().toLowerCase().contains(textBusqueda)) {
                subConjunt.add(conjunt.get(i));
            }
        }

        if (subConjunt.size() == 0) {
            lblContadorCercats.setText("");
        }

        lblContadorCercats.setText(getIndexElementASubconjuntTrobats(objecteSeleccionat, subConjunt));
    }

    /**
     * Converts indexOf's 0-based result to a 1-based label, or returns an empty string when the
     * element is not among the matches.
     */
    private String getIndexElementASubconjuntTrobats(Object trobat, ArrayList subconjunt) {
        String pRetVal = "";
        int intVal = subconjunt.indexOf(trobat);
        if (intVal == -1) {
            pRetVal = "";
        } else {
            pRetVal = Integer.toString(intVal + 1);
        }
        return pRetVal;
    }

    /**
     * Mirrors the forward search, scanning toward index 0 without wrapping. When nothing is
     * selected the start index is -2, so the loop does not run and nothing changes.
     */
    private void jbSearchPrevActionPerformed(ActionEvent evt) {
        String textEscrit = ((JTextField) jcbElements.getEditor().getEditorComponent()).getText();
        String textBusqueda = textEscrit.toLowerCase();
        ArrayList conjunt = cbmModel.getConjuntDades();
        boolean trobat = false;
        int index = conjunt.indexOf(objecteSeleccionat) - 1;
        Object obj = null;

        while (!trobat && (0 <= index)) {
            obj = conjunt.get(index);
            trobat = obj.toString().toLowerCase().contains(textBusqueda);
            index--;
        }

        if (trobat) {
            jcbElements.setSelectedItem(obj);
            objecteSeleccionat = obj;
            actualitzaContadorTrobat(textBusqueda, conjunt, objecteSeleccionat);
            ((JTextField) jcbElements.getEditor().getEditorComponent()).setText(textEscrit);
        }

    }

    /**
     * Free text typed into the editable combo is not an ObjecteSIPAN, so only real list items
     * update the current record and are displayed. Nothing happens at all while pElements is null.
     */
    private void jcbElementsActionPerformed(ActionEvent evt) {
        // Només es mostren els elements seleccionats que són ObjecteSIPAN.
        if (pElements != null) {
            if (jcbElements.getSelectedItem() instanceof ObjecteSIPAN) {
                objecteSeleccionat = jcbElements.getSelectedItem();
                pElements.mostrar(objecteSeleccionat);

                actualitzaEstatComponents();
                if (pNavegable != null) {
                    pNavegable.botonsEdicioSegonsPermisos((ObjecteSIPAN) jcbElements.getSelectedItem());
                }
            }
        }
    }

    /**
     * Every navigation handler clears the search counters, because the new selection no longer
     * comes from a search. Enabling the buttons by position keeps Next and Last off at the end and
     * Previous and First off at the start.
     */
    private void jbLastActionPerformed(ActionEvent evt) {
        objecteSeleccionat = jcbElements.getItemAt(jcbElements.getItemCount() - 1);
        jcbElements.setSelectedItem(objecteSeleccionat);
        pElements.mostrar(objecteSeleccionat);

        resetContadorsCerca();
        actualitzaEstatComponents();
    }

    /**
     * Steps from the combo's selected index rather than from objecteSeleccionat, so the two must
     * agree for Next to move from the record being shown.
     */
    private void jbNextActionPerformed(ActionEvent evt) {
        objecteSeleccionat = jcbElements.getItemAt(jcbElements.getSelectedIndex() + 1);
        jcbElements.setSelectedItem(objecteSeleccionat);
        pElements.mostrar(objecteSeleccionat);

        resetContadorsCerca();
        actualitzaEstatComponents();
    }

    private void jbPreviousActionPerformed(ActionEvent evt) {
        objecteSeleccionat = jcbElements.getItemAt(jcbElements.getSelectedIndex() - 1);
        jcbElements.setSelectedItem(objecteSeleccionat);
        pElements.mostrar(objecteSeleccionat);

        resetContadorsCerca();
        actualitzaEstatComponents();
    }

    private void jbFirstActionPerformed(ActionEvent evt) {
        objecteSeleccionat = jcbElements.getItemAt(0);
        jcbElements.setSelectedItem(objecteSeleccionat);
        pElements.mostrar(objecteSeleccionat);

        resetContadorsCerca();
        actualitzaEstatComponents();
    }

    private void resetContadorsCerca() {
        lblContadorCercats.setText("");
        lblTotalCercats.setText("");
    }

    public boolean anyItemSelected() {
        return objecteSeleccionat != null;
    }

    @Override
    public Object getSelectedItem() {
        return objecteSeleccionat;
    }

    /**
     * Updates the combo before the field, then refreshes the buttons and counters from the combo's
     * new selected index.
     */
    @Override
    public void setSelectedItem(Object o) {
        jcbElements.setSelectedItem(o);
        objecteSeleccionat = o;

        actualitzaEstatComponents();
    }

    /**
     * Selects and displays the first element of the model and makes it the current record.
     */
    @Override
    protected void showDades() {
        Object o = jcbElements.getItemAt(0);

        jcbElements.setSelectedItem(o);
        pElements.mostrar(o);
        objecteSeleccionat = o;

        actualitzaEstatComponents();
    }

    /**
     * Emptying the combo leaves no selected index, so the state update falls through to the branch
     * driven by the editor text.
     */
    @Override
    protected void removeDades() {
        jcbElements.removeAllItems();
        objecteSeleccionat = null;

        actualitzaEstatComponents();
    }

    /**
     * Enabling does not switch all four navigation buttons on; it recomputes them from the current
     * position, while disabling switches every control off.
     */
    @Override
    public void setEscrivible(boolean b) {
        super.setEscrivible(b);

        if (b) {
            jcbElements.setEnabled(true);
            jbSearchNext.setEnabled(true);
            jbSearchPrev.setEnabled(true);
            actualitzaEstatComponents();
        } else {
            jcbElements.setEnabled(false);
            jbSearchNext.setEnabled(false);
            jbSearchPrev.setEnabled(false);
            jbFirst.setEnabled(false);
            jbPrevious.setEnabled(false);
            jbNext.setEnabled(false);
            jbLast.setEnabled(false);
        }
    }

    // Actualitza els botons i els comptadors
    private void actualitzaEstatComponents() {
        int index, lastIndex;
        if (jcbElements.getSelectedIndex() != -1) {
            index = jcbElements.getSelectedIndex();
            lastIndex = jcbElements.getItemCount() - 1;

            actualitzaBotonsNavegacio(index, lastIndex);
            actualitzaComptadorsRegistre(index + 1, lastIndex + 1);
        } else {
            // Sense cap element seleccionat, es busca pel text escrit al combo.

            String textBusqueda = ((JTextField) jcbElements.getEditor().getEditorComponent()).getText().toLowerCase();

            if (textBusqueda.length() > 0) {
                buscarElementPelTextDelCombo();
            } else {
                actualitzaBotonsNavegacio(0, 0);
                actualitzaComptadorsRegistre(0, 0);
            }
        }
    }

    private void actualitzaComptadorsRegistre(int regActual, int regTotals) {
        jlNumReg.setText(Integer.toString(regActual));
        jlTotalReg.setText(Integer.toString(regTotals));
    }

    /**
     * Both arguments are 0-based, the current index and the last index. A single item, or no items
     * at all, arrives as (0, 0) and disables all four buttons.
     */
    private void actualitzaBotonsNavegacio(int regActual, int regTotals) {

        if (regActual == regTotals) {
            jbNext.setEnabled(false);
            jbLast.setEnabled(false);
        } else {
            jbNext.setEnabled(true);
            jbLast.setEnabled(true);
        }

        if (regActual == 0) {
            jbPrevious.setEnabled(false);
            jbFirst.setEnabled(false);
        } else {
            jbPrevious.setEnabled(true);
            jbFirst.setEnabled(true);
        }

        jcbElements.setEnabled(true);

    }

    @Override
    public int getSelectedIndex() {
        return jcbElements.getSelectedIndex();
    }

    /**
     * Any index outside -1 to size-1 becomes -1, which clears the selection, so the returned item
     * is then null.
     */
    @Override
    public Object setSelectedIndex(int index) {
        if (index < -1 || index > cbmModel.getSize() - 1) {
            index = -1;
        }

        jcbElements.setSelectedIndex(index);
        return jcbElements.getSelectedItem();
    }

    public ListCellRenderer getRenderer() {
        return jcbElements.getRenderer();
    }

    public void setRenderer(ListCellRenderer renderer) {
        jcbElements.setRenderer(renderer);
    }

    public Comparator getComparador() {
        return cbmModel.getComparador();
    }

    /**
     * Records the current item before the model's comparator is replaced and selects it again
     * afterwards, so the combo, the counters and objecteSeleccionat follow that item if its
     * position changes.
     */
    public void setComparador(Comparator comparador) {
        Object o = getSelectedItem();
        cbmModel.setComparador(comparador);
        if (o != null) {
            setSelectedItem(o);
        }
    }

    public void setPanellNavegable(PanellNavegable pNavegable) {
        this.pNavegable = pNavegable;
    }

    /**
     * Returns the same model instance used by the combo and passed to the superclass.
     */
    public SIPANComboBoxModel getModelDades() {
        return cbmModel;
    }
}
