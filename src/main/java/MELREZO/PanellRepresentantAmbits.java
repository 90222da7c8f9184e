/*
 * A panel for picking areas: a tree on the left offers them, and a one-column table on the right
 * holds the chosen ones. The radio buttons choose which tree is built, either administrative
 * divisions or organisations. The arrow button copies the selected tree nodes into the table, and
 * the cross button removes a row. setDades stores a list, showDades loads it into the table as
 * rows, and getDades reads the first column back out. valida checks the table for repeated and
 * nested entries and shows one error dialog listing every failed check.
 */
package MELREZO;

import GLimAdmGUI.ArbreLimitsAdministratius;

import GLimAdmObjOO.IAmbit;

import MELREZO.TaulaEditable.Combo;
import MELREZO.TaulaEditable.Fila;
import MELREZO.TaulaEditable.TaulaEditable;
import MELREZO.TaulaEditable.Tipus;

import Utilitats.Llistes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * 
 * Panell que representa uns àmbits mitjançant un arbre i una taula
 * 
 */
public class PanellRepresentantAmbits extends PanellRepresentant {

    /**
     *
     * Constructor de la classe
     * @param limitsAamb Array amb tots els àmbits
     */
    public PanellRepresentantAmbits(ArrayList<IAmbit> limitsAamb) {

        // totalAmbits must be set before initTaula runs, because the table's combo column takes
        // its choices from it.
        totalAmbits = limitsAamb;
        initComponents();
        // The table is created after initComponents because initTaula adds it to panellTaula,
        // which only exists once initComponents has run.
        this.taula = new TaulaEditable();
        initTaula();

        // Calling setSelected from code fires no ActionEvent, so initArbre is called explicitly;
        // it reads this selection to decide which tree to build.
        jrbArbreLimTerrit.setSelected(true);
        initArbre();

    }

    /**
     *
     * Incialitza el contingut del panell
     * 
     */
    private void initTaula() {

        ArrayList totsElsAmbits = Llistes.copiaContenidorArrayList(totalAmbits);

        ArrayList<Tipus> tipusColumnes = new ArrayList<Tipus>();

        // The combo is the only column type, so each row has a single cell whose choices are all
        // the areas.
        Tipus tipusArea = new Combo("Àmbit", totsElsAmbits);

        tipusColumnes.add(tipusArea);

        taula.setTipusColumnes(tipusColumnes);
        // The table's own button bar is hidden, so rows are added and removed through this panel's
        // arrow and cross buttons.
        taula.mostrarBotonera(false);
        panellTaula.add(taula);

    }

    /**
     * Lays out three cells in one row: the tree panel, a column holding the two buttons, and the
     * table panel. The tree and table cells both have weight 1.0, so they share any extra width
     * and height equally, while the button column keeps its preferred size.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        pnlArbre = new JPanel();
        pnlConfiguracioArbre = new JPanel();
        jPanel1 = new JPanel();
        jrbArbreLimTerrit = new JRadioButton();
        jrbOrganitzacions = new JRadioButton();
        scrollContenidorArbre = new JScrollPane();
        pnlContenidorArbre = new JPanel();
        pnlBotons = new JPanel();
        btnPassarAmbit = new JButton();
        btnEliminaFila = new JButton();
        panellTaula = new JPanel();

        setLayout(new GridBagLayout());

        pnlArbre.setMinimumSize(new Dimension(238, 238));
        pnlArbre.setLayout(new GridBagLayout());

        pnlConfiguracioArbre.setLayout(new BorderLayout());

        jPanel1.setLayout(new GridBagLayout());

        buttonGroup1.add(jrbArbreLimTerrit);
        jrbArbreLimTerrit.setText("Divisions administratives");
        jrbArbreLimTerrit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jrbArbreLimTerritActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(jrbArbreLimTerrit, gridBagConstraints);

        buttonGroup1.add(jrbOrganitzacions);
        jrbOrganitzacions.setText("Organitzacions");
        jrbOrganitzacions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jrbOrganitzacionsActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(jrbOrganitzacions, gridBagConstraints);

        pnlConfiguracioArbre.add(jPanel1, BorderLayout.CENTER);

        pnlArbre.add(pnlConfiguracioArbre, new GridBagConstraints());

        pnlContenidorArbre.setLayout(new BorderLayout());

        scrollContenidorArbre.setViewportView(pnlContenidorArbre);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlArbre.add(scrollContenidorArbre, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlArbre, gridBagConstraints);

        pnlBotons.setLayout(new GridBagLayout());

        btnPassarAmbit.setIcon(new ImageIcon(getClass().getResource("/Icones/arrow_right.png")));
        btnPassarAmbit.setMaximumSize(new Dimension(25, 25));
        btnPassarAmbit.setMinimumSize(new Dimension(25, 25));
        btnPassarAmbit.setPreferredSize(new Dimension(25, 25));
        btnPassarAmbit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPassarAmbitActionPerformed(evt);
            }
        });

        pnlBotons.add(btnPassarAmbit, new GridBagConstraints());

        btnEliminaFila.setIcon(new ImageIcon(getClass().getResource("/Icones/cross.png")));
        btnEliminaFila.setMaximumSize(new Dimension(25, 25));
        btnEliminaFila.setMinimumSize(new Dimension(25, 25));
        btnEliminaFila.setPreferredSize(new Dimension(25, 25));
        btnEliminaFila.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminaFilaActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlBotons.add(btnEliminaFila, gridBagConstraints);

        add(pnlBotons, new GridBagConstraints());

        // The height of 0 is only a placeholder; fill BOTH stretches the panel vertically to the
        // row's height.
        panellTaula.setMinimumSize(new Dimension(150, 0));
        panellTaula.setPreferredSize(new Dimension(150, 0));
        panellTaula.setLayout(new BorderLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(panellTaula, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Builds a new tree on every call, so switching radio buttons discards the previous tree
     * together with its selection.
     */
    private void initArbre() {
        if (jrbArbreLimTerrit.isSelected()) {
            arbre = new ArbreLimitsAdministratius();
        } else {
            arbre = new ArbreOrganitzacionsMunicipis();
        }

        // Clearing first keeps the old tree from staying a child of the container next to the new
        // one.
        pnlContenidorArbre.removeAll();
        pnlContenidorArbre.add(arbre, BorderLayout.CENTER);

        arbre.setCellRenderer(new RendererArbre());

    }

    /**
     * Renders each tree cell with the default look, plus a tooltip holding the area's name.
     */
    class RendererArbre extends DefaultTreeCellRenderer {

        public RendererArbre() {
        }

        public Component getTreeCellRendererComponent(
                JTree tree, Object value, boolean sel, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
            // The tooltip is set before the superclass call, so the returned renderer already
            // carries the name of this cell (none for a cell that holds no ambit).
            Object ambit = (value instanceof DefaultMutableTreeNode) ? ((DefaultMutableTreeNode) value).getUserObject() : value;
            this.setToolTipText((ambit instanceof IAmbit) ? ((IAmbit) ambit).getNom() : null);

            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

            // DefaultTreeCellRenderer reuses the same label for every cell, so the tooltip set
            // above belongs to the most recently rendered cell.
            return this;

        }

        /**
         * JTree asks for a tooltip by first rendering the cell under the mouse, so the plain
         * getToolTipText call returns the name set for that cell.
         */
        public String getToolTipText(MouseEvent event) {
            return this.getToolTipText();
        }
    }

    private void jrbArbreLimTerritActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jrbArbreLimTerritActionPerformed
        initArbre();
    }//GEN-LAST:event_jrbArbreLimTerritActionPerformed

    private void jrbOrganitzacionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jrbOrganitzacionsActionPerformed
        initArbre();
    }//GEN-LAST:event_jrbOrganitzacionsActionPerformed

    private void btnPassarAmbitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPassarAmbitActionPerformed

        // getSelectionPaths returns null when nothing is selected, which is why the loop is
        // guarded.
        TreePath[] t = arbre.getSelectionPaths();

        DefaultMutableTreeNode dmtn = null;

        if (t != null) {
            for (int i = 0; i < t.length; i++) {
                TreePath treePath = t[i];
                
                // The cast relies on the tree's nodes being DefaultMutableTreeNode; any other node
                // type throws ClassCastException here.
                dmtn = (DefaultMutableTreeNode) treePath.getLastPathComponent();

                if (dmtn != null) {
                    // Each selected node becomes one row, in selection order, with its user object
                    // in column 0. Repeats are not rejected here; valida reports them later.
                    taula.addFila(new Object[]{dmtn.getUserObject(), ""});
                }



            }
        }


    }//GEN-LAST:event_btnPassarAmbitActionPerformed

    private void btnEliminaFilaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEliminaFilaActionPerformed
        taula.removeFila();
    }//GEN-LAST:event_btnEliminaFilaActionPerformed

    @Override
    public Object getDades() {
        // Returns a new list holding column 0 of each row, in table order, cast to IAmbit. An
        // empty table gives an empty list.
        ArrayList<Fila> files = taula.getElements();
        ArrayList resultat = new ArrayList();



        for (int i = 0; i < files.size(); i++) {
            Object[] elements = files.get(i).getElements();
            IAmbit ambit = (IAmbit) elements[0];
            resultat.add(ambit);
        }

        return resultat;

    }

    @Override
    protected void showDades() {
        // Builds one single-cell row for each entry of ambits, which setDades must have set
        // beforehand. A null ambits throws NullPointerException at size().
        ArrayList<Fila> files = new ArrayList<Fila>();

        for (int i = 0; i < ambits.size(); i++) {
            IAmbit ambit = (IAmbit) ambits.get(i);
            ArrayList elementsFila = new ArrayList();
            elementsFila.add(ambit);
            Fila fila = new Fila(elementsFila);
            files.add(fila);
        }

        taula.setElements(files);

    }

    @Override
    protected void removeDades() {
        taula.setElements(null);
    }

    @Override
    public void setDades(Object o) {
        // Only stores the list; the table is filled from it when showDades runs.
        ambits = (ArrayList) o;
    }

    @Override
    public boolean isEscrivible() {
        // Reports the table's enabled state, not the tree's.
        return taula.isEnabled();

    }

    @Override
    public void setEscrivible(boolean b) {
        // In read-only mode the tree panel and both buttons are hidden, leaving only the table
        // visible.
        arbre.setEnabled(b);

        pnlArbre.setVisible(b);
        taula.setEscrivible(b);
        mostraBotons(b);
    }

    private void mostraBotons(boolean b) {
        btnPassarAmbit.setVisible(b);
        btnEliminaFila.setVisible(b);
    }

    // <editor-fold defaultstate="collapsed" desc="Variables declaration - do not modify" >//GEN-BEGIN:variables
    private ButtonGroup buttonGroup1;
    private JButton btnEliminaFila;
    private JButton btnPassarAmbit;
    private JPanel jPanel1;
    private JRadioButton jrbArbreLimTerrit;
    private JRadioButton jrbOrganitzacions;
    private JPanel panellTaula;
    private JPanel pnlArbre;
    private JPanel pnlBotons;
    private JPanel pnlConfiguracioArbre;
    private JPanel pnlContenidorArbre;
    private JScrollPane scrollContenidorArbre;
    // End of variables declaration//GEN-END:variables
    private TaulaEditable taula;
    /**
     * All areas, offered as the choices of the table's combo column.
     */
    private ArrayList<IAmbit> totalAmbits;
    /**
     * The last list passed to setDades, which showDades reads.
     */
    private ArrayList ambits;
    /**
     * The tree currently shown; initArbre replaces it whenever a radio button fires.
     */
    private JTree arbre;

    /**
     * Returns false at the first value in column 0 that was already seen, comparing with equals
     * through contains. For example, rows A, B, A fail at the third row. An empty table passes.
     */
    private boolean elementsValids() {

        ArrayList<Fila> files = taula.getElements();


        ArrayList objectesJaVistos = new ArrayList();


        for (int i = 0; i < files.size(); i++) {
            Object[] elements = files.get(i).getElements();

            Object obj = elements[0];

            if (objectesJaVistos.contains(obj)) {
                return false;
            }


            objectesJaVistos.add(obj);
        }

        return true;
    }

    private boolean validaElementsATaulaNoEstanAnidats() {
        // Fewer than two rows cannot nest, so the tree is not consulted.
        if (taula.getElements().size() < 2) {
            return true;
        } else {
            ArrayList unsAmbits = new ArrayList();
            for (int i = 0; i < taula.getElements().size(); i++) {
                IAmbit ap = (IAmbit) taula.getElements().get(i).getElements()[0];
                unsAmbits.add(ap);
            }

            // The tree decides whether any of the listed areas contain one another; the result is
            // negated so that true means no nesting.
            return !((ArbreLimitsAdministratius) arbre).elementsSeleccionatsEstanAnidats(unsAmbits);
        }
    }

    /**
     * Runs both checks every time, so the message can list every failure at once. Returns true
     * only when both checks pass.
     */
    public boolean valida() {
        // Indica si totes les validacions són correctes
        boolean validades = true;

        ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
        String textInter = bundleErrors.getString("faltenDades");
        // The message starts with the "faltenDades" line, and each failed check appends its own
        // line. For example, repeated and nested rows together give three lines.
        String missatgeError = textInter + "\n";

        if (!elementsValids()) {
            validades = false;
            ControlsSIPAN.posaColorErrorAControl(taula);
            String textInter2 = bundleErrors.getString("elementsRepetits");
            missatgeError += textInter2 + "" + "\n";
        } else {
            ControlsSIPAN.posaColorOKAControl(taula);
        }

        if (!validaElementsATaulaNoEstanAnidats()) {
            validades = false;
            ControlsSIPAN.posaColorErrorAControl(taula);
            String textInter3 = bundleErrors.getString("elementsAnidats");
            missatgeError += textInter3 + "" + "\n";
        } else {
            ControlsSIPAN.posaColorOKAControl(taula);
        }

        // Si alguna de les validacions és incorrecta, mostrar el missatge d'error   
        if (!validades) {
            String textInter2 = bundleErrors.getString("error");
            // The dialog appears only if at least one check failed; it is modal and blocks until
            // the user closes it.
            JOptionPane.showMessageDialog(this, missatgeError, textInter2,
                    JOptionPane.ERROR_MESSAGE);
        }

        return validades;

    }

    /**
     * Deliberately empty: this panel has no controls whose background needs resetting.
     */
    public void posaFonsControlsAspecteNormal() {
    }
}
