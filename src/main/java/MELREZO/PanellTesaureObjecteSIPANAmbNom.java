package MELREZO;

import GUI.ValidacionsComunsControls;

import DalriDor.ObjecteSIPANAmbNom;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Edits the name of a single ObjecteSIPANAmbNom through one text field. The field's label text
 * comes from the constructor.
 */
public class PanellTesaureObjecteSIPANAmbNom extends PanellRepresentant {

    protected ObjecteSIPANAmbNom objecteSIPANAmbNom;
    private JLabel lblEtiquetaCampNom;
    private JTextField txtNomObjecteSIPAN;

    public PanellTesaureObjecteSIPANAmbNom(String textEtiquetaCampNom) {
        initComponents();
        this.lblEtiquetaCampNom.setText(textEtiquetaCampNom);
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        this.lblEtiquetaCampNom = new JLabel();
        this.txtNomObjecteSIPAN = new JTextField();

        setLayout(new java.awt.GridBagLayout());

        this.lblEtiquetaCampNom.setText("<Nom>");
        add(this.lblEtiquetaCampNom, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(this.txtNomObjecteSIPAN, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * @return boolea indicant si es escribible
     */
    @Override
    public boolean isEscrivible() {
        // The writable state is the text field's enabled state, the same one setEscrivible sets.
        return this.txtNomObjecteSIPAN.isEnabled();
    }

    /**
     * Dona passes al metode setenabled dels controls treballables.
     * 
     */
    @Override
    public void setEscrivible(boolean b) {
        this.txtNomObjecteSIPAN.setEnabled(b);
    }

    /**
     * @return les dades de l'objecte SIPAN
     */
    @Override
    public Object getDades() {
        // When writable and no object is set, a new one with id "-1" is created to hold the typed
        // name. Otherwise the held object, if any, is updated in place and returned (null when
        // read-only with no object).
        if (this.isEscrivible() && this.objecteSIPANAmbNom == null) {
            this.objecteSIPANAmbNom = new ObjecteSIPANAmbNom("-1");
        }
        if (this.objecteSIPANAmbNom != null) {
            this.objecteSIPANAmbNom.setNom(this.txtNomObjecteSIPAN.getText());
        }
        return this.objecteSIPANAmbNom;
    }

    /**
     * Carrega les dades de l'objecte SIPAN
     * 
     */
    @Override
    protected void showDades() {
        // Requires an object set through setDades.
        this.txtNomObjecteSIPAN.setText(this.objecteSIPANAmbNom.getNom());
    }

    /**
     * Deixa les dades del objecte en blanc
     * 
     */
    @Override
    protected void removeDades() {
        this.txtNomObjecteSIPAN.setText("");
    }

    /**
     * Dona valors a l'objecte SIPAN del control
     * 
     */
    @Override
    protected void setDades(Object o) {
        this.objecteSIPANAmbNom = (ObjecteSIPANAmbNom) o;
    }

    /**
     * @return boolea indicant si la representacio es correcte
     */
    public boolean valida() {
        // A blank field gets the error colour. Otherwise the OK colour is applied, so a corrected
        // field loses an earlier error mark.
        if (ValidacionsComunsControls.caixaDeTextEstaEnBlanc(this.txtNomObjecteSIPAN)) {
            ControlsSIPAN.posaColorErrorAControl(this.txtNomObjecteSIPAN);
            return false;
        } else {
            ControlsSIPAN.posaColorOKAControl(this.txtNomObjecteSIPAN);
            return true;
        }
    }

    /**
     * Torna els controls en el mode habitual
     * 
     */
    public void posaFonsControlsAspecteNormal() {
        ControlsSIPAN.posaColorOKAControl(this.txtNomObjecteSIPAN);
    }
}
