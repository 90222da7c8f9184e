/*
 * Edits the data of a representative who is a natural person: identity fields, address, a province
 * combo whose choice refills a municipality combo, and contact fields. The constructor builds the
 * grid, then fills the province combo from the session's "PROVINCIES" list. The field
 * personaFisica is the shared state: setDades stores it, showDades copies it into the controls,
 * and getDades writes the controls back into that same object, creating one only when none was
 * stored. valida checks only the name and first surname, colours those two fields, and reports
 * blanks in a dialog.
 */
package SyneLia.GUI;

import GLimAdmComparadors.ComparadorMunicipiNom;
import GLimAdmComparadors.ComparadorProvinciaNom;

import GLimAdmObjOO.Municipi;
import GLimAdmObjOO.Provincia;

import GUI.ValidacionsComunsControls;

import MISANIABasicObj.PersonaFisica;

import MELREZO.ControlsSIPAN;
import MELREZO.PanellRepresentant;

import DalriDor.SessioSIPAN;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Mostra les dades d'un representant que és una persona física. Encarregat d'extreure i mostrar
 * qualsevol dada del representant.
 *
 */
@SuppressWarnings("serial")
public class PanellRepresentantPersonaFisica extends PanellRepresentant {

    /** Representant a mostrar. */
    private PersonaFisica personaFisica;
    
    /** Creix una nova instància de la classe. */
    public PanellRepresentantPersonaFisica() {
        // initComponents must run first: initCombo adds items to jcbProvincia, which is created
        // there, and the province listener is also registered there.
        initComponents();
        initCombo();
    }

    /** Omple l'ComboBox de provincies. */
    private void initCombo() {
         // The session list is copied so that sorting reorders only this copy, not the list the
         // session returned.
         ArrayList provincies = new ArrayList();
         ArrayList provs = SessioSIPAN.getInstance().getModulSIPAN().getObjectesTesaure("PROVINCIES");
         // When the session gives no list, the province combo stays empty, so getDades never sets
         // a province or locality.
         if(provs != null){
             for(int i = 0; i<provs.size(); i++){
                 provincies.add(provs.get(i));
             }
             Collections.sort(provincies, new ComparadorProvinciaNom());
             for(int i = 0; i<provincies.size(); i++){
                // Adding to an empty Swing combo auto-selects the first item and fires an action
                // event, so the listener registered in initComponents already loads that
                // province's municipalities here.
                jcbProvincia.addItem(provincies.get(i));
             }
         }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
  @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="desc" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new JLabel();
        txtDNI = new JTextField();
        jLabel2 = new JLabel();
        txtNom = new JTextField();
        jLabel3 = new JLabel();
        txt1Cognom = new JTextField();
        jLabel4 = new JLabel();
        txt2Cognom = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        txtAdreca = new JTextField();
        jcbProvincia = new JComboBox<>();
        jcbMunicipi = new JComboBox<>();
        txtTelefonFix = new JTextField();
        txtTelefonMobil = new JTextField();
        txtFax = new JTextField();
        txtEMail = new JTextField();
        txtCodiPostal = new JTextField();

        // Four-column grid: column 0 holds the labels, columns 1 and 3 hold fields, and column 2
        // holds labels for the second field of a paired row; gridwidth 3 makes a field span
        // columns 1 to 3.
        setLayout(new GridBagLayout());

        jLabel1.setText("DNI");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel1, gridBagConstraints);

        // With no gridx or gridy, GridBagLayout places the DNI field right after the previous
        // component, next to its label on row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtDNI, gridBagConstraints);

        jLabel2.setText("Nom");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtNom, gridBagConstraints);

        jLabel3.setText("1er Cognom");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // A bottom inset of 10 instead of 2 leaves a gap after the surname row; the locality row
        // uses the same gap further down.
        gridBagConstraints.insets = new Insets(2, 2, 10, 2);
        add(jLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 10, 2);
        add(txt1Cognom, gridBagConstraints);

        jLabel4.setText("2on Cognom");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(2, 2, 10, 2);
        add(jLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 10, 2);
        add(txt2Cognom, gridBagConstraints);

        jLabel5.setText("Adreça");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel5, gridBagConstraints);

        jLabel6.setText("Provincia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel6, gridBagConstraints);

        jLabel7.setText("Localitat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 10, 2);
        add(jLabel7, gridBagConstraints);

        jLabel8.setText("Codi postal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel8, gridBagConstraints);

        jLabel9.setText("Telèfon fix");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel9, gridBagConstraints);

        jLabel10.setText("Telèfon mòbil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel10, gridBagConstraints);

        jLabel11.setText("Fax");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel11, gridBagConstraints);

        jLabel12.setText("eMail");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtAdreca, gridBagConstraints);

        // Because this listener exists before initCombo runs, every later change of province
        // selection, including a selection of -1, reloads the municipality combo.
        jcbProvincia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jcbProvinciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jcbProvincia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 10, 2);
        add(jcbMunicipi, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtTelefonFix, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtTelefonMobil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtFax, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtEMail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtCodiPostal, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Donat el esdeveniment. Quan s'ha seleccionat una provincia, posa al control
     * corresponent les localitats (municipis) associats a la provincia.
     * @param evt esdeveniment que ha provocat la crida al mètode.
     */
    private void jcbProvinciaActionPerformed(ActionEvent evt) {
        // Clearing first keeps municipalities of the previous province out of the list; when the
        // selection is cleared, the municipality combo stays empty.
        jcbMunicipi.removeAllItems();    
        if(jcbProvincia.getSelectedItem() != null){
            Provincia p = (Provincia)jcbProvincia.getSelectedItem();
            ArrayList municipis  = new ArrayList();
            // The province's municipalities are copied so the sort below does not reorder the
            // province's own list.
            for(int i = 0; i<p.getMunicipisAmbit().size(); i++){
                municipis.add(p.getMunicipisAmbit().get(i));
            }
            Collections.sort(municipis, new ComparadorMunicipiNom());
             for(int i = 0; i<municipis.size(); i++){
                // As with provinces, the first item added is auto-selected, so after a province
                // change the first municipality in sorted order is preselected.
                jcbMunicipi.addItem(municipis.get(i));
            }            
        }
    }

    /**
     * Retorna el representant escrit als controls i amb valors omplers.
     * @return el representant tal i com ha estat escrit i les dades emmagatzemades.
     */
    @Override
    public Object getDades() {
        // The same instance is reused and mutated on every call, so a caller holding an earlier
        // result sees later edits too.
        if(personaFisica == null) personaFisica = new PersonaFisica("-1");
        // An empty field is stored as null, so clearing a field clears the data. An unselected
        // combo skips its setter, so a stored name that is not in the list is kept. Province and
        // locality are stored by name, not as objects.
        personaFisica.setDNI(textONull(txtDNI));
        personaFisica.setNom(textONull(txtNom));
        personaFisica.set1rCognom(textONull(txt1Cognom));
        personaFisica.set2nCognom(textONull(txt2Cognom));
        personaFisica.setAdreca(textONull(txtAdreca));
        // Selected items are Provincia and Municipi objects, so only their names are copied into
        // the representative.
        if(jcbProvincia.getSelectedIndex() != -1) personaFisica.setProvincia(((Provincia)jcbProvincia.getSelectedItem()).getNom());
        if(jcbMunicipi.getSelectedIndex() != -1) personaFisica.setLocalitat(((Municipi)jcbMunicipi.getSelectedItem()).getNom());
        personaFisica.setCodiPostal(textONull(txtCodiPostal));
        personaFisica.setTelefon(textONull(txtTelefonFix));
        personaFisica.setTelefonMobil(textONull(txtTelefonMobil));
        personaFisica.setFax(textONull(txtFax));
        personaFisica.setEmail(textONull(txtEMail));
        return personaFisica;
    }

    /**
     * Mostra el representant als controls pertinents.
     */
    @Override
    protected void showDades() {
        // Reads the stored representative directly, so setDades must have received a non-null
        // object before this is called.
        txtDNI.setText(personaFisica.getDNI());
        txtNom.setText(personaFisica.getNom());
        txt1Cognom.setText(personaFisica.get1rCognom());
        txt2Cognom.setText(personaFisica.get2nCognom());
        txtAdreca.setText(personaFisica.getAdreca());
        // La província omple el combo de municipis, per això va abans de la localitat
        seleccionaProvinciaPerNom(personaFisica.getProvincia());        
        // This can only match a municipality of the province just selected; if the province name
        // was not found, the municipality list is empty and nothing is selected.
        seleccionaLocalitatPerNom(personaFisica.getLocalitat());
        txtCodiPostal.setText(personaFisica.getCodiPostal());
        txtTelefonFix.setText(personaFisica.getTelefon());
        txtTelefonMobil.setText(personaFisica.getTelefonMobil());
        txtFax.setText(personaFisica.getFax());
        txtEMail.setText(personaFisica.getEmail());
    }

    /**
     * Editability is read from the DNI field alone; it matches the other controls because
     * setEscrivible switches all of them together.
     */
    @Override
    public boolean isEscrivible() {
        return txtDNI.isEnabled();
    }

    /**
     * Donat un boolean posa aquest panell en mode compacte o no.
     * @param siONo true si es vol mode compacte, false en cas contrari.
     */
    public void setModeCompacte(boolean siONo) {
        // Compact mode hides everything but DNI, name and the two surnames; hidden controls keep
        // their values, and getDades still reads them.
        jLabel5.setVisible(!siONo);
        txtAdreca.setVisible(!siONo);
        jLabel6.setVisible(!siONo);
        jcbProvincia.setVisible(!siONo);
        jLabel7.setVisible(!siONo);
        jcbMunicipi.setVisible(!siONo);
        jLabel8.setVisible(!siONo);
        txtCodiPostal.setVisible(!siONo);
        jLabel9.setVisible(!siONo);
        txtTelefonFix.setVisible(!siONo);
        jLabel10.setVisible(!siONo);
        txtTelefonMobil.setVisible(!siONo);
        jLabel11.setVisible(!siONo);
        txtFax.setVisible(!siONo);
        jLabel12.setVisible(!siONo);
        txtEMail.setVisible(!siONo);
    }

    /**
     * Posa el panell en mode modificable o no modificable en fuctió del boolean.
     * @param b true per modificable, false en cas contrari.
     */
    @Override
    public void setEscrivible(boolean b) {
        // Disabling only blocks input; values stay in the controls and are still read by getDades.
        txtDNI.setEnabled(b);
        txtNom.setEnabled(b);
        txt1Cognom.setEnabled(b);
        txt2Cognom.setEnabled(b);
        txtAdreca.setEnabled(b);
        jcbMunicipi.setEnabled(b);
        jcbProvincia.setEnabled(b);
        txtCodiPostal.setEnabled(b);
        txtTelefonFix.setEnabled(b);
        txtTelefonMobil.setEnabled(b);
        txtFax.setEnabled(b);
        txtEMail.setEnabled(b);
    }

    /**
     * Donat el nom d'un municipi (localitat) selecciona aquest a l'ComboBox de municipis.
     * Si no hi és, deixa l'ComboBox sense cap selecció.
     * @param nom nom del municipi (localitat) a seleccionar.
     */
    private void seleccionaLocalitatPerNom(String nom) {
        // Comparison ignores case and the first match wins; a null name matches nothing, so the
        // combo ends up unselected.
        for(int i = 0; i<jcbMunicipi.getItemCount(); i++){
            Municipi p = (Municipi)jcbMunicipi.getItemAt(i);
            if(p.getNom().equalsIgnoreCase(nom)){
                jcbMunicipi.setSelectedIndex(i);
                return;
            }
        }
        // No match leaves the combo unselected, and getDades then skips the locality setter.
        jcbMunicipi.setSelectedIndex(-1);
    }

    /**
     * Donat el nom d'una província la selecciona a l'ComboBox de provincies.
     * Si no hi és, deixa l'ComboBox sense cap selecció.
     * @param nom nom de la província a seleccionar.
     */
    private void seleccionaProvinciaPerNom(String nom) {
         // The matching index is selected even if it is already the selection, and Swing still
         // fires an action event, so the municipality list is always rebuilt.
         for(int i = 0; i<jcbProvincia.getItemCount(); i++){
            Provincia p = (Provincia)jcbProvincia.getItemAt(i);
            if(p.getNom().equalsIgnoreCase(nom)){
                jcbProvincia.setSelectedIndex(i);
                return;
            }
        }
         // Clearing the province fires the listener too, which empties the municipality combo.
         jcbProvincia.setSelectedIndex(-1);
    }

    /**
     * Esborra les dades del panell (omple els controls actuals en blanc).
     */
    @Override
    protected void removeDades() {
        // Only the controls are cleared. The stored representative keeps its values until
        // getDades, which empties every text field's value but keeps province and locality.
        txtDNI.setText("");
        txtNom.setText("");
        txt1Cognom.setText("");
        txt2Cognom.setText("");
        txtAdreca.setText("");
        // Clearing the province right after also fires the listener, which empties the
        // municipality list altogether, not just its selection.
        jcbMunicipi.setSelectedIndex(-1);
        jcbProvincia.setSelectedIndex(-1);
        txtCodiPostal.setText("");
        txtTelefonFix.setText("");
        txtTelefonMobil.setText("");
        txtFax.setText("");
        txtEMail.setText("");
    }

    /**
     * Donat un representant (persona física) el guarda en el panell.
     * @param o el representant que s'ha d'emmagatzemar.
     */
    @Override
    protected void setDades(Object o) {
        // A non-PersonaFisica argument throws ClassCastException; a null is stored, and getDades
        // would then create a fresh representative.
        personaFisica = (PersonaFisica)o;
    }

    /**
     * Valida les dades mostrades en el panell.
     * @return un true si les dades són correctes i un false en cas contrari. Si
     * no són correctes modifica el control corresponent per avisar de l'error.
     */
    public boolean valida() {
        // The bundle is looked up on every call for the default locale; a missing bundle or key
        // throws MissingResourceException.
        ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
        boolean validades = true;
        String textInter = bundleErrors.getString("faltenDades");
        // The message starts with the header line, and each blank field adds a line "- " plus its
        // text; with both fields blank it has three lines.
        String missatgeError = textInter + "\n";
        // Both checks run regardless of the first result, so every blank field is coloured at
        // once, and the else branches reset colours left by an earlier failed check.
        if(ValidacionsComunsControls.caixaDeTextEstaEnBlanc(txtNom)){
            ControlsSIPAN.posaColorErrorAControl(txtNom);
            validades = false;
            textInter = bundleErrors.getString("calNom");
            missatgeError = missatgeError + "- " + textInter + "\n";
        }
        else{
            ControlsSIPAN.posaColorOKAControl(txtNom);
        }
         if(ValidacionsComunsControls.caixaDeTextEstaEnBlanc(txt1Cognom)){
            ControlsSIPAN.posaColorErrorAControl(txt1Cognom);
            validades = false;
            textInter = bundleErrors.getString("calCognom");
            missatgeError = missatgeError + "- " + textInter + "\n";
        }
        else{
            ControlsSIPAN.posaColorOKAControl(txt1Cognom);
        }
        // The error dialog appears only on failure; it is modal and centred on this panel.
        if(!validades){
            textInter = bundleErrors.getString("error");
            JOptionPane.showMessageDialog(this, missatgeError, textInter, JOptionPane.ERROR_MESSAGE);
        }
        return validades;
    }

    /**
     * Posa l'aspecte normal als controls validats del panell.
     */
    public void posaFonsControlsAspecteNormal() {
        // Only these two fields are reset, since valida colours no other control.
        ControlsSIPAN.posaColorOKAControl(txtNom);
        ControlsSIPAN.posaColorOKAControl(txt1Cognom);
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * The casts in getDades and in the selection helpers rely on this combo holding only Municipi
     * objects and jcbProvincia holding only Provincia objects.
     */
    private JComboBox jcbMunicipi;
    private JComboBox jcbProvincia;
    private JTextField txt1Cognom;
    private JTextField txt2Cognom;
    private JTextField txtAdreca;
    private JTextField txtCodiPostal;
    private JTextField txtDNI;
    private JTextField txtEMail;
    private JTextField txtFax;
    private JTextField txtNom;
    private JTextField txtTelefonFix;
    private JTextField txtTelefonMobil;
    // End of variables declaration//GEN-END:variables

}
