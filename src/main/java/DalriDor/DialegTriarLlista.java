/*
 * Shows a modal Swing dialog for choosing a subset of `dades`. The left list holds the candidates
 * and the right list holds the chosen items. The arrow buttons move marked items between the two
 * lists and re-sort the receiving list with `comparador`. Each constructor builds the components,
 * stores the lists, optionally sets a renderer and `editaSIPAN`, fills both lists, then sizes,
 * centres and shows the dialog; because the dialog is modal, `setVisible` blocks until `dispose`.
 * Accept writes the right list back into the caller's `dadesSeleccionades` object and, if
 * `editaSIPAN` is set, runs it; cancel leaves that list untouched.
 */
package DalriDor;

import MELSANEX.EditaSIPAN;

import MELREZO.FrameDesktop;

import Threads.ExecutarFeinaLlarga;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.ListCellRenderer;

/**
 * Dialeg que mostra dos llistes, una d'elements triats i una d'elements per
 * triar.
 *
 */
public class DialegTriarLlista
        extends JDialog {

    /**
     * Llista de totes les dades possibles.
     */
    protected ArrayList dades;

    /**
     * Llista de dades seleccionades.
     */
    protected ArrayList dadesSeleccionades;

    /**
     * Objecte de comparació perquè els elements es mostrin ordenats en les
     * llistes.
     */
    protected Comparator comparador;

    /**
     * Referència a l'objecte i mètode, si no és null, que realitzen l'acció de
     * fer persistent la llista seleccionada a la base de dades.
     */
    protected EditaSIPAN editaSIPAN;

    /**
     * Cell renderer used by both `jlDades` and `jlSeleccio`. It stays null, and the lists keep
     * their default renderer, unless a renderer constructor or `setRenderer` supplies one.
     */
    protected ListCellRenderer renderer;

    /**
     * Creates new form DialegTriarLlista
     *
     * @param frame
     * @param titol
     * @param dades
     * @param dadesSeleccionades
     * @param comparador
     */
    public DialegTriarLlista(FrameDesktop frame,
            String titol,
            ArrayList dades,
            ArrayList dadesSeleccionades,
            Comparator comparador) {
        // The `true` argument makes the dialog modal, so the `setVisible(true)` at the end of this
        // constructor does not return until the dialog is disposed. The caller can therefore read
        // `dadesSeleccionades` as soon as the constructor returns.
        super(frame, titol, true);
        // Must run before `initLlista`, because it creates `jlDades` and `jlSeleccio`, whose
        // models `initLlista` replaces.
        initComponents();
        this.dades = dades;
        this.dadesSeleccionades = dadesSeleccionades;
        this.comparador = comparador;
        this.editaSIPAN = null;
        // Needs `dades` and `dadesSeleccionades` assigned first; a null list fails here with a
        // `NullPointerException`.
        initLlista();
        setSize(500, 400);
        // finestra centrada

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();

        // The clamps only feed the position calculation, because `setSize` is not called again and
        // the dialog stays 500x400. On a screen smaller than that, they keep the origin at 0
        // instead of going negative.
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        // Centres the dialog: on a 1280x800 screen, the 500x400 dialog goes to x=(1280-500)/2=390
        // and y=(800-400)/2=200.
        setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        // Blocks here until accept or cancel disposes the dialog.
        setVisible(true);
    }

    /**
     * Creates new form DialegTriarLlista
     *
     * @param frame
     * @param titol
     * @param dades
     * @param dadesSeleccionades
     * @param comparador
     * @param renderer
     */
    public DialegTriarLlista(FrameDesktop frame,
            String titol,
            ArrayList dades,
            ArrayList dadesSeleccionades,
            Comparator comparador,
            ListCellRenderer renderer) {
        super(frame, titol, true);
        initComponents();
        this.dades = dades;
        this.dadesSeleccionades = dadesSeleccionades;
        this.comparador = comparador;
        this.renderer = renderer;
        // Called after `initComponents` so that both lists exist when their cell renderer is set.
        setRenderer(renderer);
        this.editaSIPAN = null;
        initLlista();
        setSize(500, 400);
        // finestra centrada

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        setVisible(true);
    }

    /**
     * Creates new form DialegTriarLlista
     *
     * @param frame
     * @param titol
     * @param dades
     * @param dadesSeleccionades
     * @param comparador
     * @param editaSIPAN
     */
    public DialegTriarLlista(FrameDesktop frame,
            String titol,
            ArrayList dades,
            ArrayList dadesSeleccionades,
            Comparator comparador,
            EditaSIPAN editaSIPAN) {
        super(frame, titol, true);
        initComponents();
        // Replaces the accept icon and text set in `initComponents`, so that in the constructors
        // taking `editaSIPAN` the button reads as save-and-close. The key `desarTancar` must exist
        // in `Literals/MISANIA`, or `getString` throws `MissingResourceException`.
        jbAcceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/database.png")));
        ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
        String textInter = bundleMISANIA.getString("desarTancar");
        jbAcceptar.setText(textInter);
        this.dades = dades;
        this.dadesSeleccionades = dadesSeleccionades;
        this.comparador = comparador;
        // A non-null value makes `acceptar` run this job after the selection is written back.
        this.editaSIPAN = editaSIPAN;
        initLlista();
        setSize(500, 400);
        // finestra centrada

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        setVisible(true);
    }

    /**
     * Creates new form DialegTriarLlista
     *
     * @param frame
     * @param titol
     * @param dades
     * @param dadesSeleccionades
     * @param comparador
     * @param editaSIPAN
     * @param renderer
     */
    public DialegTriarLlista(FrameDesktop frame,
            String titol,
            ArrayList dades,
            ArrayList dadesSeleccionades,
            Comparator comparador,
            EditaSIPAN editaSIPAN,
            ListCellRenderer renderer) {
        super(frame, titol, true);
        initComponents();
        jbAcceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/database.png")));
        ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
        String textInter = bundleMISANIA.getString("desarTancar");
        jbAcceptar.setText(textInter);
        this.dades = dades;
        this.dadesSeleccionades = dadesSeleccionades;
        this.comparador = comparador;
        this.editaSIPAN = editaSIPAN;
        this.renderer = renderer;
        // As in the renderer-only constructor, this runs after `initComponents`, and `setRenderer`
        // also stores the field.
        setRenderer(renderer);
        initLlista();
        setSize(500, 400);
        // finestra centrada

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        setVisible(true);
    }

    /**
     * Omple la llista amb les dades possibles. Les dades seleccionades es
     * mostraran a la llista de dades triades. Les dades que no estiguin
     * seleccionades es mostraran a la llista de dades per seleccionar
     */
    protected void initLlista() {
        // The left list gets every element of `dades` that `contains` (`equals`) does not find in
        // `dadesSeleccionades`, kept in `dades` order; duplicates in `dades` both stay. The right
        // list copies `dadesSeleccionades` in its own order, including items absent from `dades`.
        // Neither list is sorted yet. For example, `dades` [A,B,C] with selection [B] gives left
        // [A,C] and right [B].
        DefaultListModel dlmDades = new DefaultListModel();
        jlDades.setModel(dlmDades);
        for (int i = 0; i < dades.size(); i++) {
            Object objecte = dades.get(i);
            if (!dadesSeleccionades.contains(objecte)) {
                dlmDades.addElement(objecte);
            }
        }
        DefaultListModel dlmSel = new DefaultListModel();
        jlSeleccio.setModel(dlmSel);
        for (int i = 0; i < dadesSeleccionades.size(); i++) {
            Object objecte = dadesSeleccionades.get(i);
            dlmSel.addElement(objecte);
        }
    }

    /**
     * Actualitza l'array de dades seleccionades segons els objectes que s'hagin
     * marcat en el control de dades seleccionades
     */
    protected void actualitzarElementsSeleccionats() {
        // Clears and refills the very list object the caller passed in, so the caller's reference
        // sees the new selection. The new order is that of the right list at the moment accept is
        // pressed.
        dadesSeleccionades.clear();
        DefaultListModel dlmSel = (DefaultListModel) jlSeleccio.getModel();
        Object[] seleccio = dlmSel.toArray();
        for (int i = 0; i < seleccio.length; i++) {
            dadesSeleccionades.add(seleccio[i]);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        // Lays out the dialog: the accept and cancel buttons sit in `jPanel1` to the south. The
        // centre `jPanel2` grid places candidates in column 0, the arrow panel in column 1 and
        // chosen items in column 2, with the two labels on row 0.
        jPanel1 = new javax.swing.JPanel();
        jbAcceptar = new javax.swing.JButton();
        jbCancelar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jlSeleccio = new javax.swing.JList();
        jScrollPane1 = new javax.swing.JScrollPane();
        jlDades = new javax.swing.JList();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jbAdd = new javax.swing.JButton();
        jbRemove = new javax.swing.JButton();

        // Default icon and text; the constructors taking `editaSIPAN` overwrite both afterwards.
        jbAcceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/accept.png"))); // NOI18N
        java.util.ResourceBundle bundle = ResourceBundle.getBundle("Literals/MISANIA");
        jbAcceptar.setText(bundle.getString("DialegTriarLlista.jbAcceptar.text")); // NOI18N
        jbAcceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbAcceptarActionPerformed(evt);
            }
        });

        jPanel1.add(jbAcceptar);

        jbCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/cancel.png"))); // NOI18N
        jbCancelar.setText(bundle.getString("DialegTriarLlista.jbCancelar.text")); // NOI18N
        jbCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbCancelarActionPerformed(evt);
            }
        });

        jPanel1.add(jbCancelar);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jScrollPane2.setViewportView(jlSeleccio);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        // Both list scroll panes get weight 1.0 in each direction, so they share the extra space
        // while the arrow column keeps its natural width.
        jPanel2.add(jScrollPane2, gridBagConstraints);

        jlDades.setToolTipText(bundle.getString("DialegTriarLlista.jlDades.toolTipText")); // NOI18N
        jScrollPane1.setViewportView(jlDades);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jScrollPane1, gridBagConstraints);

        jLabel1.setText(bundle.getString("DialegTriarLlista.jLabel1.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel1, gridBagConstraints);

        jLabel2.setText(bundle.getString("DialegTriarLlista.jLabel2.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel2, gridBagConstraints);

        jPanel3.setLayout(new java.awt.GridBagLayout());

        // Fixed 25x25 size keeps the arrow buttons square whatever the icon size.
        jbAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/arrow_right.png"))); // NOI18N
        jbAdd.setToolTipText(bundle.getString("DialegTriarLlista.jbAdd.toolTipText")); // NOI18N
        jbAdd.setMaximumSize(new java.awt.Dimension(25, 25));
        jbAdd.setMinimumSize(new java.awt.Dimension(25, 25));
        jbAdd.setPreferredSize(new java.awt.Dimension(25, 25));
        jbAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbAddActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel3.add(jbAdd, gridBagConstraints);

        jbRemove.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/arrow_left.png"))); // NOI18N
        jbRemove.setToolTipText(bundle.getString("DialegTriarLlista.jbRemove.toolTipText")); // NOI18N
        jbRemove.setMaximumSize(new java.awt.Dimension(25, 25));
        jbRemove.setMinimumSize(new java.awt.Dimension(25, 25));
        jbRemove.setPreferredSize(new java.awt.Dimension(25, 25));
        jbRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbRemoveActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel3.add(jbRemove, gridBagConstraints);

        // Holds the add and remove buttons between the two lists; the `NORTH` anchor keeps them at
        // the top of that cell.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        jPanel2.add(jPanel3, gridBagConstraints);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);
    }                       

    /**
     * Treu elements marcats de la llista de dades triades i els posa en la de
     * dades per triar
     *
     * @param evt
     */
    private void jbRemoveActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Merges the current left contents with the items marked on the right, sorts the union
        // with `comparador`, rebuilds the left list and removes each element from the right.
        // Example: left [A,D] with C marked on the right gives [A,D,C], sorted to [A,C,D].
        // Removing A, C and D from the right then only takes out C. With a null `comparador`,
        // `Collections.sort` uses natural ordering, so the elements must be `Comparable`.
        DefaultListModel dlmDades = (DefaultListModel) jlDades.getModel();
        DefaultListModel dlmSel = (DefaultListModel) jlSeleccio.getModel();
        // With nothing marked this is an empty array, and the press only re-sorts the left list.
        Object[] afegits = jlSeleccio.getSelectedValues();
        Object[] previs = dlmDades.toArray();
        ArrayList dDades = new ArrayList();
        for (int i = 0; i < previs.length; i++) {
            dDades.add(previs[i]);
        }
        for (int i = 0; i < afegits.length; i++) {
            dDades.add(afegits[i]);
        }
        Collections.sort(dDades, comparador);

        dlmDades.removeAllElements();
        for (int i = 0; i < dDades.size(); i++) {
            dlmDades.addElement(dDades.get(i));
            // `removeElement` removes only the first element equal to the given one and does
            // nothing when none is found.
            dlmSel.removeElement(dDades.get(i));
        }

    }                                        

    /**
     * Afegeix elements marcats de la llista de dades per triar a la llista de
     * dades triades.
     *
     * @param evt
     */
    private void jbAddActionPerformed(java.awt.event.ActionEvent evt) {                                      
        // Mirror of `jbRemoveActionPerformed`: it merges the right list with the items marked on
        // the left, sorts the union, rebuilds the right list and removes those elements from the
        // left. After the first add, the right list is in `comparador` order rather than the
        // caller's order.
        DefaultListModel dlmDades = (DefaultListModel) jlDades.getModel();
        DefaultListModel dlmSel = (DefaultListModel) jlSeleccio.getModel();
        Object[] afegits = jlDades.getSelectedValues();
        Object[] previs = dlmSel.toArray();
        ArrayList dSel = new ArrayList();
        for (int i = 0; i < previs.length; i++) {
            dSel.add(previs[i]);
        }
        for (int i = 0; i < afegits.length; i++) {
            dSel.add(afegits[i]);
        }
        Collections.sort(dSel, comparador);

        dlmSel.removeAllElements();
        for (int i = 0; i < dSel.size(); i++) {
            dlmSel.addElement(dSel.get(i));
            dlmDades.removeElement(dSel.get(i));
        }
    }                                     

    /**
     * Delegates to the protected `acceptar`, so a subclass can change what accept does without
     * touching the listener.
     */
    private void jbAcceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        acceptar();
    }                                          

    /**
     * Closes without calling `actualitzarElementsSeleccionats`, so the caller's
     * `dadesSeleccionades` keeps its original contents.
     */
    private void jbCancelarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        dispose();
    }                                          

    /**
     * Actualitza la llista de seleccionats amb els objectes marcats i intenta
     * guardar la nova llista utilitzant el mètode de la classe persistència
     * definit en el constructor
     */
    protected void acceptar() {
        // Writes the selection back before the job runs, so the caller's list already holds the
        // new selection when `editaSIPAN` executes.
        actualitzarElementsSeleccionats();
        if (editaSIPAN != null) {
            ExecutarFeinaLlarga.executar(editaSIPAN, SessioSIPAN.getInstance().getFrameDesktop());
            // The job's errors are shown against the desktop frame before the dialog closes.
            if (editaSIPAN.hihaExcepcions()) {
                editaSIPAN.getExcepcions().showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
            }
        }
        // Runs whether or not the job reported exceptions, so the dialog closes in every accept
        // path.
        dispose();
    }

    /**
     * Stores the renderer and applies it to both lists so candidates and chosen items look alike.
     * It must be called only after `initComponents` has created the lists.
     */
    public void setRenderer(ListCellRenderer renderer) {
        this.renderer = renderer;
        this.jlDades.setCellRenderer(renderer);
        this.jlSeleccio.setCellRenderer(renderer);
    }
    // Variables declaration - do not modify                     
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Protected so subclasses can reach it; the constructors taking `editaSIPAN` change its icon
     * and text.
     */
    protected javax.swing.JButton jbAcceptar;
    private javax.swing.JButton jbAdd;
    private javax.swing.JButton jbCancelar;
    private javax.swing.JButton jbRemove;
    /**
     * Candidate list. Its model is the `DefaultListModel` installed by `initLlista`, and the casts
     * in the button handlers rely on that.
     */
    private javax.swing.JList jlDades;
    /**
     * Chosen-items list, also given a `DefaultListModel` by `initLlista`;
     * `actualitzarElementsSeleccionats` reads its whole contents, not just the marked rows.
     */
    private javax.swing.JList jlSeleccio;
    // End of variables declaration                   

}
