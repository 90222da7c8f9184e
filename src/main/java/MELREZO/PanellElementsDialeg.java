/*
 * Lays out a dialog panel from three parts: the given representant panel, a table-based selector
 * built from the column names, and a vertical five-function button bar. Each constructor fills the
 * three holder panels and then hands the parts to initPanells, which links them and shows the
 * selector's current item. Two constructors also set which of insert, edit and delete the button
 * bar allows, and one attaches a search panel to the table. The remaining methods pass straight
 * through to the button bar.
 */
package MELREZO;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PanellElementsDialeg extends PanellElements
{

    private JPanel jpBotons;
    private JPanel jpLlista;
    private JPanel jpSuperior;

    public PanellElementsDialeg(PanellRepresentant pR, String[] noms_camps)
    {
        super();
        // initComponents must run first, because the holder panels it creates are still null
        // before it.
        initComponents();
        PanellTriarDeTaula pTd = new PanellTriarDeTaula(noms_camps);
        BotoneraVertical5Funcions b = new BotoneraVertical5Funcions();
        jpSuperior.add(pR, BorderLayout.CENTER);
        jpLlista.add(pTd, BorderLayout.CENTER);
        jpBotons.add(b, BorderLayout.CENTER);
        // This comes after the parts are placed, so the representant is filled from the selector's
        // current selection once everything is in its holder.
        initPanells(pR, pTd, b);
    }

    /**
     *
     * @param pR
     * @param habilitats - [0]=Editable, [1]=Esborrable, [2]=Inserible
     * @param noms_camps 
     */
    public PanellElementsDialeg(PanellRepresentant pR, boolean[] habilitats, String[] noms_camps)
    {
        super();
        initComponents();
        PanellTriarDeTaula pTd = new PanellTriarDeTaula(noms_camps);
        BotoneraVertical5Funcions b = new BotoneraVertical5Funcions();
        jpSuperior.add(pR, BorderLayout.CENTER);
        jpLlista.add(pTd, BorderLayout.CENTER);
        jpBotons.add(b, BorderLayout.CENTER);
        initPanells(pR, pTd, b);
        // The array is read by fixed position, so it needs at least three entries: [2] for insert,
        // [0] for edit and [1] for delete.
        b.setInserible(habilitats[2]);
        b.setEditable(habilitats[0]);
        b.setEsborrable(habilitats[1]);
    }

    public PanellElementsDialeg(PanellRepresentant pR, PanellCercarATaula pc, boolean[] habilitats, String[] noms_camps)
    {
        super();
        initComponents();
        PanellTriarDeTaula pTd = new PanellTriarDeTaula(noms_camps);
        // The search panel is attached before initPanells wires the table to this panel.
        pTd.setpCercar(pc);
        BotoneraVertical5Funcions b = new BotoneraVertical5Funcions();
        jpSuperior.add(pR, BorderLayout.CENTER);
        jpLlista.add(pTd, BorderLayout.CENTER);
        jpBotons.add(b, BorderLayout.CENTER);
        initPanells(pR, pTd, b);
        b.setInserible(habilitats[2]);
        b.setEditable(habilitats[0]);
        b.setEsborrable(habilitats[1]);
    }

    /**
     * Posa la botonera en estat d'inserció
     */
    public void setEnInsercio()
    {
        // The insert action is run by the button bar, which holds the insert and edit state that
        // the inherited methods read.
        botonera.accioBotoInsertar();
    }

    public boolean wasEditat()
    {
        // The edited flag is kept in the button bar, not in this panel.
        return botonera.wasEditat();
    }

    public void setEditat(boolean b)
    {
        botonera.setEditat(b);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        java.awt.GridBagConstraints gridBagConstraints;

        jpLlista = new JPanel();
        jpSuperior = new JPanel();
        jpBotons = new JPanel();

        setLayout(new java.awt.GridBagLayout());

        jpLlista.setLayout(new java.awt.BorderLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(jpLlista, gridBagConstraints);

        jpSuperior.setLayout(new java.awt.BorderLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        // A grid width of 2 lets the representant holder span both the list column and the button
        // column.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(jpSuperior, gridBagConstraints);

        jpBotons.setLayout(new java.awt.BorderLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // With weightx left at 0, the button column keeps its preferred width, and the list takes
        // all the extra horizontal space.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(jpBotons, gridBagConstraints);

    }

}
