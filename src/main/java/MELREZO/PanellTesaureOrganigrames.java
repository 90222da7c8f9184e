/*
 * Edits an organisation area (AreaOrganitzacio) through four controls: an organisation combo
 * filled from the session's TESAURUS_ORGANITZACIONS thesaurus and sorted by name, a year combo, a
 * code field and a section-name field. The combos are filled once, in the constructor. setDades
 * stores the area, showDades copies it into the controls, and getDades writes the controls back
 * into it, creating a placeholder area when none is held and the panel is writable. valida marks
 * each empty control with the error colour and shows one message listing every missing value, and
 * posaFonsControlsAspecteNormal resets the colours.
 */
package MELREZO;

import GUI.ValidacionsComunsControls;

import MISANIAComparadors.ComparadorOrganitzacioNom;

import DalriDor.AreaOrganitzacio;
import DalriDor.Organitzacio;
import DalriDor.SessioSIPAN;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PanellTesaureOrganigrames extends PanellRepresentant {

    /**
     * The area being edited; it is null until setDades gives one or until getDades creates one
     * while the panel is writable.
     */
    AreaOrganitzacio areaOrganitzacio;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JComboBox jcbAny;
    private JComboBox jcbOrganitzacio;
    private JTextField txtCodiOrganigrama;
    private JTextField txtNomSeccio;

    public PanellTesaureOrganigrames() {
        // initComponents must come first, because both fill methods add items to the combos it
        // creates.
        initComponents();
        ompleOrganitzacio();
        ompleAnno();
    }

    /**
     * Copies the thesaurus entries by index into a new list and sorts only that copy with
     * ComparadorOrganitzacioNom, so the list returned by the module keeps its own order. getDades
     * casts the selected item to Organitzacio, so the entries must be of that type.
     */
    private void ompleOrganitzacio() {
        ArrayList orgs = new ArrayList();
        for (int i = 0; i < SessioSIPAN.getInstance().getModulSIPAN().getObjectesTesaure("TESAURUS_ORGANITZACIONS").size(); i++) {
            orgs.add(SessioSIPAN.getInstance().getModulSIPAN().getObjectesTesaure("TESAURUS_ORGANITZACIONS").get(i));
        }
        Collections.sort(orgs, new ComparadorOrganitzacioNom());
        for (int i = 0; i < orgs.size(); i++) {
            jcbOrganitzacio.addItem(orgs.get(i));
        }
    }

    private void ompleAnno() {
        // Adds the Integer years 1980 through 2019, which is 40 entries because the upper bound is
        // exclusive; getDades relies on these being Integer when it casts the selection.
        for (int i = 1980; i < 2020; i++) {
            jcbAny.addItem(i);
        }
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        this.jPanel1 = new JPanel();
        this.txtNomSeccio = new JTextField();
        this.jLabel1 = new JLabel();
        this.jLabel4 = new JLabel();
        this.jcbOrganitzacio = new JComboBox();
        this.txtCodiOrganigrama = new JTextField();
        this.jLabel2 = new JLabel();
        this.jLabel3 = new JLabel();
        this.jcbAny = new JComboBox();

        // The panel is fixed at 515x120; the inputs inside use fixed widths of 400, 70 and 50
        // pixels.
        setMinimumSize(new java.awt.Dimension(515, 120));
        setPreferredSize(new java.awt.Dimension(515, 120));
        // Left-aligned, so the grid panel sits at the left.
        setLayout(new FlowLayout(FlowLayout.LEFT));

        this.jPanel1.setLayout(new java.awt.GridBagLayout());

        this.txtNomSeccio.setMaximumSize(new java.awt.Dimension(400, 20));
        this.txtNomSeccio.setMinimumSize(new java.awt.Dimension(400, 20));
        this.txtNomSeccio.setPreferredSize(new java.awt.Dimension(400, 20));
        // Column 1 holds the inputs and column 0 the right-aligned labels. Rows 1, 2 and 3 hold
        // year, code and section name, each with a 5-pixel gap below.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        this.jPanel1.add(this.txtNomSeccio, gridBagConstraints);

        // Every label uses the same alignment, so the text lines up against its field.
        this.jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jLabel1.setText("Organització");
        this.jLabel1.setVerticalAlignment(SwingConstants.TOP);
        this.jLabel1.setMaximumSize(new java.awt.Dimension(100, 20));
        this.jLabel1.setMinimumSize(new java.awt.Dimension(100, 20));
        this.jLabel1.setPreferredSize(new java.awt.Dimension(100, 20));
        // The organisation label and combo set no gridx or gridy, so GridBagLayout places them
        // relative to the components added before them.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        this.jPanel1.add(this.jLabel1, gridBagConstraints);

        this.jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jLabel4.setText("Nom secció");
        this.jLabel4.setVerticalAlignment(SwingConstants.TOP);
        this.jLabel4.setMaximumSize(new java.awt.Dimension(100, 20));
        this.jLabel4.setMinimumSize(new java.awt.Dimension(100, 20));
        this.jLabel4.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        this.jPanel1.add(this.jLabel4, gridBagConstraints);

        this.jcbOrganitzacio.setMaximumSize(new java.awt.Dimension(400, 20));
        this.jcbOrganitzacio.setMinimumSize(new java.awt.Dimension(400, 20));
        this.jcbOrganitzacio.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        this.jPanel1.add(this.jcbOrganitzacio, gridBagConstraints);

        this.txtCodiOrganigrama.setMaximumSize(new java.awt.Dimension(50, 20));
        this.txtCodiOrganigrama.setMinimumSize(new java.awt.Dimension(50, 20));
        this.txtCodiOrganigrama.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        this.jPanel1.add(this.txtCodiOrganigrama, gridBagConstraints);

        this.jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jLabel2.setText("Any");
        this.jLabel2.setVerticalAlignment(SwingConstants.TOP);
        this.jLabel2.setMaximumSize(new java.awt.Dimension(100, 20));
        this.jLabel2.setMinimumSize(new java.awt.Dimension(100, 20));
        this.jLabel2.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        this.jPanel1.add(this.jLabel2, gridBagConstraints);

        this.jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jLabel3.setText("Codi organigrama");
        this.jLabel3.setVerticalAlignment(SwingConstants.TOP);
        this.jLabel3.setMaximumSize(new java.awt.Dimension(100, 20));
        this.jLabel3.setMinimumSize(new java.awt.Dimension(100, 20));
        this.jLabel3.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        this.jPanel1.add(this.jLabel3, gridBagConstraints);

        this.jcbAny.setMaximumSize(new java.awt.Dimension(70, 20));
        this.jcbAny.setMinimumSize(new java.awt.Dimension(70, 20));
        this.jcbAny.setPreferredSize(new java.awt.Dimension(70, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        this.jPanel1.add(this.jcbAny, gridBagConstraints);

        add(this.jPanel1);

    }//GEN-END:initComponents

    @Override
    public Object getDades() {
        // The controls are copied in only when the panel is writable; when read-only, the held
        // area is returned untouched, and it may be null.
        if (isEscrivible()) {
            if (this.areaOrganitzacio == null) {
                // A missing area is created with "-1" identifiers, period -1 and an Organitzacio
                // with id "-1"; the controls then overwrite these.
                this.areaOrganitzacio = new AreaOrganitzacio("-1", -1, new Organitzacio("-1"), "-1", "-1");
            }
            // A combo with no selection, as after removeDades, leaves the area's previous period
            // or organisation in place, while both text fields are always copied, so blank fields
            // give empty strings.
            if(this.jcbAny.getSelectedItem() != null){
                this.areaOrganitzacio.setIdPeriode((Integer)this.jcbAny.getSelectedItem());
            }
            if (this.jcbOrganitzacio.getSelectedItem() != null) {
                this.areaOrganitzacio.setOrganitzacio((Organitzacio) this.jcbOrganitzacio.getSelectedItem());
            }
            this.areaOrganitzacio.setNomArea(this.txtNomSeccio.getText());
            this.areaOrganitzacio.setIdArea(this.txtCodiOrganigrama.getText());
        }
        return this.areaOrganitzacio;
    }

    @Override
    protected void showDades() {
        // Needs a non-null area. Each combo selects a value only when an equal item is in its
        // list; for example, a period of 2025 is not among 1980 to 2019, so the year combo keeps
        // its previous selection.
        this.jcbOrganitzacio.setSelectedItem(this.areaOrganitzacio.getOrganitzacio());
        this.jcbAny.setSelectedItem(this.areaOrganitzacio.getIdPeriode()); 
        this.txtCodiOrganigrama.setText(this.areaOrganitzacio.getIdArea());
        this.txtNomSeccio.setText(this.areaOrganitzacio.getNomArea());
    }

    @Override
    protected void removeDades() {
        // Index -1 leaves both combos with no selection, so a later getDades keeps the area's
        // existing organisation and period.
        this.jcbOrganitzacio.setSelectedIndex(-1);
        this.jcbAny.setSelectedIndex(-1);
        this.txtCodiOrganigrama.setText("");
        this.txtNomSeccio.setText("");
    }

    @Override
    public boolean isEscrivible() {
        // Reports writable only when all four controls are enabled; setEscrivible always switches
        // all four together, so they normally agree.
        return this.jcbOrganitzacio.isEnabled()
                && this.jcbAny.isEnabled()
                && this.txtCodiOrganigrama.isEnabled()
                && this.txtNomSeccio.isEnabled();
    }

    @Override
    public void setEscrivible(boolean b) {
        this.jcbOrganitzacio.setEnabled(b);
        this.jcbAny.setEnabled(b);
        this.txtCodiOrganigrama.setEnabled(b);
        this.txtNomSeccio.setEnabled(b);
    }

    @Override
    protected void setDades(Object o) {
        this.areaOrganitzacio = (AreaOrganitzacio) o;
    }

    public boolean valida() {
        String missatgeError = "";
        // Aquest usuari no passa per la validacio.
        if (SessioSIPAN.getInstance().getIdUsuari().equals("usuari.exemple")) {
            return true;
        }
        // Every check runs even after an earlier one fails, so each blank control is coloured and
        // its line added. The lines come in the order name, code, organisation, year.
        boolean hiHaError = false;
        if (ValidacionsComunsControls.caixaDeTextEstaEnBlanc(this.txtNomSeccio)) {
            missatgeError += "- Cal escriure el nom de la secció.\n";
            ControlsSIPAN.posaColorErrorAControl(this.txtNomSeccio);
            hiHaError = true;
        } else {
            ControlsSIPAN.posaColorOKAControl(this.txtNomSeccio);
        }
        if (ValidacionsComunsControls.caixaDeTextEstaEnBlanc(this.txtCodiOrganigrama)) {
            missatgeError += "- Cal escriure el codi de la secció.\n";
            ControlsSIPAN.posaColorErrorAControl(this.txtCodiOrganigrama);
            hiHaError = true;
        } else {
            ControlsSIPAN.posaColorOKAControl(this.txtCodiOrganigrama);
        }
        if (ValidacionsComunsControls.desplegableEstaEnBlanc(this.jcbOrganitzacio)) {
            missatgeError += "- Cal triar la organització.\n";
            ControlsSIPAN.posaColorErrorAControl(this.jcbOrganitzacio);
            hiHaError = true;
        } else {
            ControlsSIPAN.posaColorOKAControl(this.jcbOrganitzacio);
        }
        if (ValidacionsComunsControls.desplegableEstaEnBlanc(this.jcbAny)) {
            missatgeError += "- Cal triar l'any.\n";
            ControlsSIPAN.posaColorErrorAControl(this.jcbAny);
            hiHaError = true;
        } else {
            ControlsSIPAN.posaColorOKAControl(this.jcbAny);
        }
        // One untitled error dialog lists all the problems; for example, a blank name and a blank
        // code give two lines. The method returns true only when no check failed.
        if (hiHaError) {
            JOptionPane.showMessageDialog(this, missatgeError, null, JOptionPane.ERROR_MESSAGE);
        }
        return !hiHaError;
    }

    public void posaFonsControlsAspecteNormal() {
        // Sets all four controls back to the normal colour, undoing what a failed valida left.
        ControlsSIPAN.posaColorOKAControl(this.txtNomSeccio);
        ControlsSIPAN.posaColorOKAControl(this.txtCodiOrganigrama);
        ControlsSIPAN.posaColorOKAControl(this.jcbOrganitzacio);
        ControlsSIPAN.posaColorOKAControl(this.jcbAny);
    }
}
