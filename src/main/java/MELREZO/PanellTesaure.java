/*
 * Shows the objects of a Tesaure in an inner list-and-detail panel (PanellElementsDialeg), with
 * Save and Close buttons, on behalf of a DialegTesaure. setDades stores the tesaure together with
 * a clone of it, and showDades then loads the tesaure's objects into the inner panel. Save calls
 * the dialog's desar and clears the inner edited flag when that succeeds. Close asks whether to
 * save when edits are pending, passes the clone to save on No, and closes the dialog. While the
 * inner panel is the child being edited, both buttons are disabled.
 */
package MELREZO;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.Tesaure;

import MivaLix.IJerarquitzable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panell que mostra els elements d'un tesaure, amb botons per desar i tancar.
 */
public class PanellTesaure extends PanellRepresentant {

    /**
     * Dialeg asociat al control.
     * 
     */
    protected DialegTesaure dialeg;
    /**
     * Controls que contenen les dades generals.
     * 
     */
    protected PanellRepresentant pDadesBasiques;
    /**
     * Controls que contenen les dades especifiques.
     * 
     */
    protected PanellElementsDialeg pElements;
    /**
     * Tesaure que te el control.
     * 
     */
    protected Tesaure tesaure;
    /**
     * Copia del tesaure, per restaurar-lo si no es desen els canvis.
     * 
     */
    protected Tesaure copiaTesaure;
    /**
     * Layout holders built in initComponents: jPanel1 carries Close in the centre of the bottom
     * bar jpInferior, jPanel2 carries Save at its west side, and jpPrincipal is the centre area
     * that receives pElements.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton jbDesar;
    private JButton jbTancar;
    private JPanel jpInferior;
    private JPanel jpPrincipal;

    /**
     * Constructor on els parametres d'entrada son el dialeg, 
     * pDadesBasiques i un array de strings amb els titols.
     * 
     * @param dialeg asociat al panell
     * @param pDadesBasiques
     * @param titols array de strings que contenen els titols del panell
     * 
     */
    public PanellTesaure(DialegTesaure dialeg, PanellRepresentant pDadesBasiques, String[] titols) {
        // initComponents must run first, because it creates jpPrincipal, which receives pElements,
        // and the buttons that later calls use.
        initComponents();
        this.dialeg = dialeg;
        this.pDadesBasiques = pDadesBasiques;
        this.pElements = new PanellElementsDialeg(pDadesBasiques, titols);
        this.pElements.setPare(this);
        this.jpPrincipal.add(pElements, BorderLayout.CENTER);
    }

    /**
     * Like the first constructor, but the inner panel also gets a search panel and permission
     * flags. permisos needs at least three entries, and when the first three are all false only
     * the Save button is hidden; Close stays.
     */
    public PanellTesaure(DialegTesaure dialeg, PanellRepresentant pDadesBasiques, PanellCercarATaula pc, boolean[] permisos, String[] titols) {
        initComponents();
        this.dialeg = dialeg;
        this.pDadesBasiques = pDadesBasiques;
        this.pElements = new PanellElementsDialeg(pDadesBasiques, pc, permisos, titols);
        this.pElements.setPare(this);
        this.jpPrincipal.add(pElements, BorderLayout.CENTER);
        if (!permisos[0] && !permisos[1] && !permisos[2]) {
            this.jbDesar.setVisible(false);
        }

    }

    /**
     * Same as the constructor above, without a search panel; the same three-flag rule hides Save.
     */
    public PanellTesaure(DialegTesaure dialeg, PanellRepresentant pDadesBasiques, boolean[] permisos, String[] titols) {
        initComponents();
        this.dialeg = dialeg;
        this.pDadesBasiques = pDadesBasiques;
        this.pElements = new PanellElementsDialeg(pDadesBasiques, permisos, titols);
        this.pElements.setPare(this);
        this.jpPrincipal.add(pElements, BorderLayout.CENTER);
        if (!permisos[0] && !permisos[1] && !permisos[2]) {
            this.jbDesar.setVisible(false);
        }

    }

    /**
     * Uses an inner panel built by the caller instead of creating one; setPare makes this panel
     * its parent before it is added to the centre area.
     */
    public PanellTesaure(DialegTesaure dialeg, PanellRepresentant pDadesBasiques, boolean[] permisos, String[] titols, PanellElementsDialeg pElementsD) {
        initComponents();
        this.dialeg = dialeg;
        this.pDadesBasiques = pDadesBasiques;
        this.pElements = pElementsD;
        this.pElements.setPare(this);
        this.jpPrincipal.add(pElements, BorderLayout.CENTER);
        if (!permisos[0] && !permisos[1] && !permisos[2]) {
            this.jbDesar.setVisible(false);
        }

    }

    /**
     * Besides the inherited handling, both Save and Close follow the flag, so neither can be used
     * while setEscrivible(false) is in force (see setFillEditable).
     */
    @Override
    public void setEscrivible(boolean b) {
        super.setEscrivible(b);
        this.jbTancar.setEnabled(b);
        this.jbDesar.setEnabled(b);
    }

    /**
     * Only forwards to the inner panel; this panel's buttons are left as they are.
     */
    public void setEnInsercio() {
        this.pElements.setEnInsercio();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {//GEN-BEGIN:initComponents
        this.jpInferior = new JPanel();
        this.jPanel1 = new JPanel();
        this.jbTancar = new JButton();
        this.jPanel2 = new JPanel();
        this.jbDesar = new JButton();
        this.jpPrincipal = new JPanel();

        setLayout(new BorderLayout());

        this.jpInferior.setLayout(new BorderLayout());

        // Right-aligned, so Close sits at the right edge of the bottom bar.
        this.jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        this.jbTancar.setIcon(new ImageIcon(getClass().getResource("/Icones/cancel.png")));
        // Button labels come from the Literals/MISANIA bundle; a missing bundle or key throws
        // MissingResourceException while the panel is being built.
        ResourceBundle bundle = ResourceBundle.getBundle("Literals/MISANIA");
        this.jbTancar.setText(bundle.getString("PanellTesaure.jbTancar.text"));
        // Both buttons are fixed at 103x23, so they match whatever their label length.
        this.jbTancar.setMaximumSize(new Dimension(103, 23));
        this.jbTancar.setMinimumSize(new Dimension(103, 23));
        this.jbTancar.setPreferredSize(new Dimension(103, 23));
        this.jbTancar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jbTancarActionPerformed(evt);
            }
        });

        this.jPanel1.add(this.jbTancar);

        this.jpInferior.add(this.jPanel1, BorderLayout.CENTER);

        this.jbDesar.setIcon(new ImageIcon(getClass().getResource("/Icones/database_save.png")));
        this.jbDesar.setText(bundle.getString("PanellTesaure.jbDesar.text"));
        this.jbDesar.setMaximumSize(new Dimension(103, 23));
        this.jbDesar.setMinimumSize(new Dimension(103, 23));
        this.jbDesar.setPreferredSize(new Dimension(103, 23));
        this.jbDesar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jbDesarActionPerformed(evt);
            }
        });

        this.jPanel2.add(this.jbDesar);

        this.jpInferior.add(this.jPanel2, BorderLayout.WEST);

        add(this.jpInferior, BorderLayout.SOUTH);

        this.jpPrincipal.setLayout(new java.awt.BorderLayout());

        add(this.jpPrincipal, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void jbTancarActionPerformed(ActionEvent evt) {
        tancar();
    }

    /**
     * The edited flag is cleared only when desar reports success, so after a failed save tancar
     * still asks before closing.
     */
    private void jbDesarActionPerformed(ActionEvent evt) {
        if (this.dialeg.desar()) {
            pElements.setEditat(false);
        }
    }

    /**
     * Sempre retorna null.
     * 
     */
    @Override
    public Object getDades() {
        return null;
    }

    @Override
    protected void showDades() {
        // Needs a non-null tesaure from setDades. With at least one object, the first is selected
        // and the inner panel is put to wait; an empty tesaure instead makes the inner panel
        // writable right away.
        pElements.putDades(this.tesaure.getObjectes());
        if (this.tesaure.size() > 0) {
            pElements.setSelectedElement(0);
            pElements.esperant();
        } else {
            pElements.setEscrivible(true);
        }
    }

    @Override
    protected void removeDades() {
        // Passing null empties the inner list.
        pElements.putDades(null);
    }

    @Override
    protected void setDades(Object o) {
        // The clone is taken when the data is set, so copiaTesaure holds the state from before any
        // edit made through this panel; a null argument clears both fields.
        tesaure = (Tesaure) o;
        if (tesaure != null) {
            this.copiaTesaure = (Tesaure) this.tesaure.clone();
        } else {
            this.copiaTesaure = null;
        }
    }

    /**
     * Retorna sempre fals.
     */
    public boolean valida() {
        return false;
    }

    public void posaFonsControlsAspecteNormal() {
    }

    /**
     * When the inner panel becomes the editing child, this panel's buttons are disabled, and when
     * editing ends (null) they are enabled again; any other child leaves them unchanged.
     */
    @Override
    public void setFillEditable(IJerarquitzable fill) {
        super.setFillEditable(fill);
        if (fill == pElements) {
            setEscrivible(false);
        } else if (fill == null) {
            setEscrivible(true);
        }
    }

    public void setSelectedItem(ObjecteSIPAN oSelected) {
        pElements.setSelectedElement(oSelected);
    }

    public Object getSelectedItem() {
        return pElements.getSelectedItem();
    }

    /**
     * With no pending edits the dialog closes at once. Otherwise the user is asked: on No, save is
     * called with the copy taken in setDades and the dialog closes; on Cancel, or if the prompt is
     * dismissed, nothing happens and the panel stays open.
     */
    public void tancar() {
        if (pElements.wasEditat()) {
            ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
            String textInter = bundleErrors.getString("preguntaDesarTesaure");
            String textInter2 = bundleErrors.getString("atencio");
            int opcio = JOptionPane.showConfirmDialog(this, textInter, textInter2, JOptionPane.YES_NO_CANCEL_OPTION);
            // The Yes button takes this branch.
            // The dialog closes only if the save succeeds.
            if (opcio == JOptionPane.YES_OPTION) {
                if (this.dialeg.desar()) {
                    this.dialeg.tancar();
                }
            } else if (opcio == JOptionPane.NO_OPTION) {
                this.tesaure.save(copiaTesaure);
                this.dialeg.tancar();
            }
        } else {
            this.dialeg.tancar();
        }
    }
}
