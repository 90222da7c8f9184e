/*
 * Swing form for editing one technician's name, NIF and the organisations it belongs to, stacked
 * as rows in a GridBag layout. The constructor builds the fields, then a one-column editable table
 * whose cells are chosen from the organisations list given by the caller; that same list object is
 * kept and later changed. setDades stores the Tecnic, and showDades fills the fields and lists the
 * organisations whose technician list contains it. valida checks the NIF, the name and the table,
 * and on success it rewrites each organisation's technician list. getDades copies the field text
 * into the Tecnic.
 */
package MELREZO;

import Cadenes.Cadenes;

import GUI.ValidacionsComunsControls;

import MELREZO.TaulaEditable.Combo;
import MELREZO.TaulaEditable.Fila;
import MELREZO.TaulaEditable.TaulaEditable;
import MELREZO.TaulaEditable.Tipus;

import DalriDor.Organitzacio;
import DalriDor.Tecnic;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanellTesaureTecnics 
        extends PanellRepresentant{

    /**
     * Holds the technician set by setDades, or the one getDades creates when none was given;
     * valida adds and removes this object in the organisations' technician lists.
     */
    Tecnic tecnic;
    /**
     * Raw list expected to hold Organitzacio objects. It is both the combo's choices and the lists
     * that valida edits, so changes show up wherever the caller shares it.
     */
    ArrayList organitzacions;
    private TaulaEditable taulaOrgs;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel pnlOrgs;
    private javax.swing.JTextField txtNIF;
    private javax.swing.JTextField txtNom;

    /**
     * initComponents must run first because initTaulaOrgs adds the table to pnlOrgs. The list is
     * assigned before initTaulaOrgs because the combo column is built from it.
     */
    public PanellTesaureTecnics(ArrayList organitzacions) {
        initComponents();
        this.organitzacions = organitzacions;
        initTaulaOrgs();
    }
    
    /**
     * Inicialitza la taula que conté la relació amb les organitzacions
     * del tècnic.
     */
    private void initTaulaOrgs(){
        ArrayList<Tipus> tipusColumnes = new ArrayList<Tipus>();

        //La primera columna és la desplegable amb les organitzacions.
        Tipus tipusOrg = new Combo("",organitzacions);
        tipusColumnes.add(tipusOrg);

        taulaOrgs = new TaulaEditable();
        taulaOrgs.setTipusColumnes(tipusColumnes);

        taulaOrgs.mostrarBotonera(true);
        pnlOrgs.add(taulaOrgs, BorderLayout.CENTER);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents(){//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtNom = new javax.swing.JTextField();
        txtNIF = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        pnlOrgs = new javax.swing.JPanel();

        // Rows: 0 is the name, 1 is the NIF, 2 is the organisations table. Column 0 holds
        // right-aligned labels. Only pnlOrgs has weighty, so it takes all extra height.
        setLayout(new java.awt.GridBagLayout());

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("NIF Tècnic");
        jLabel1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel1.setMaximumSize(new java.awt.Dimension(100, 20));
        jLabel1.setMinimumSize(new java.awt.Dimension(100, 20));
        jLabel1.setPreferredSize(new java.awt.Dimension(100, 20));
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 5);
        add(jLabel1, gridBagConstraints1);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Nom tècnic");
        jLabel2.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel2.setMaximumSize(new java.awt.Dimension(100, 20));
        jLabel2.setMinimumSize(new java.awt.Dimension(100, 20));
        jLabel2.setPreferredSize(new java.awt.Dimension(100, 20));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints2.insets = new java.awt.Insets(0, 0, 5, 5);
        add(jLabel2, gridBagConstraints2);

        txtNom.setMaximumSize(new java.awt.Dimension(300, 20));
        txtNom.setMinimumSize(new java.awt.Dimension(300, 20));
        txtNom.setPreferredSize(new java.awt.Dimension(300, 20));
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new java.awt.Insets(0, 0, 5, 0);
        add(txtNom, gridBagConstraints3);

        txtNIF.setMaximumSize(new java.awt.Dimension(100, 20));
        txtNIF.setMinimumSize(new java.awt.Dimension(100, 20));
        txtNIF.setPreferredSize(new java.awt.Dimension(100, 20));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new java.awt.Insets(0, 0, 5, 0);
        add(txtNIF, gridBagConstraints4);

        jLabel3.setText("Organitzacions");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints6.insets = new java.awt.Insets(0, 0, 5, 5);
        add(jLabel3, gridBagConstraints6);

        pnlOrgs.setLayout(new java.awt.BorderLayout());

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.weighty = 1.0;
        add(pnlOrgs, gridBagConstraints5);

    }//GEN-END:initComponents

    /**
     * Writes only when every control is enabled; otherwise it returns tecnic unchanged, which can
     * be null. A new technician gets the id "-1". The NIF is trimmed but the name is not.
     * Organisation membership is not written here; only valida changes it.
     */
    public Object getDades() {
        if(isEscrivible()){

            if (tecnic==null)
                tecnic = new Tecnic("-1");

            tecnic.setNom(txtNom.getText());
            tecnic.setDNI(txtNIF.getText().trim());
        }
        return tecnic;
    }

    
    /**
     * Retorna un ArrayList amb totes les organitzacions que ha triat
     * en una taula editable.
     * @return ArrayList amb les organitzacions 
     */
    private ArrayList getOrgsTaula(){
        // Takes the single cell of each row and casts it to Organitzacio, so a blank row gives a
        // null entry. valida calls this only after rejecting blank cells.
        ArrayList<Fila> files = taulaOrgs.getElements();
        ArrayList resultat = new ArrayList();
        for (int i=0; i < files.size(); i++){
            Fila f = files.get(i);
            Object[] elements = f.getElements();
            Organitzacio org = (Organitzacio) elements[0];
            resultat.add(org);
        }
        return resultat;
    }

    
    /**
     * Carrega el conjunt d'organitzacions a la taula editable de 
     * organitzacions.
     * @param orgs Un ArrayList amb les organitzacions a afegir.
     */
    private void setOrgsTaula(ArrayList orgs){
        // Wraps each organisation in a one-cell row and replaces the whole table content, so an
        // empty list clears the table.
        ArrayList<Fila> files = new ArrayList<Fila>();
        for (int i=0; i < orgs.size(); i++ ){
            Organitzacio org = (Organitzacio) orgs.get(i);
            ArrayList elementsFila = new ArrayList();
            elementsFila.add(org);
            Fila fila = new Fila(elementsFila);
            files.add(fila);
        }
        taulaOrgs.setElements(files);
    }

    /**
     * Needs a non-null tecnic. The table shows the organisations that have it among their
     * technicians.
     */
    protected void showDades() {
        txtNom.setText(tecnic.getNom());
        txtNIF.setText(tecnic.getDNI());
        ArrayList orgs = new ArrayList();
        // Membership is found with contains, so it depends on how Tecnic defines equals.
        for (Object org : organitzacions)
            if (((Organitzacio) org).getTecnics().contains(tecnic)) orgs.add(org);
        setOrgsTaula(orgs);
    }

    protected void removeDades() {
        txtNom.setText("");
        txtNIF.setText("");
        setOrgsTaula(new ArrayList());
    }

    protected void setDades(Object o) {
        tecnic = (Tecnic) o;
    }
    
    public boolean valida() {
        // Every check runs even after an error, so the dialog lists all problems at once and every
        // field gets its colour.
        String missatgeError = "";
        String lletraNIFCalculada = null;
        boolean hiHaError=false;

        //Valida els camps de text
        if(!ValidacionsComunsControls.caixaDeTextEstaEnBlanc(txtNIF)){
            // The trimmed text must be exactly 10 characters: eight digits, a hyphen and a letter,
            // for example "12345678-A".
            if (txtNIF.getText().trim().length()!=10){
                missatgeError=missatgeError +  
                    "- Error de format al NIF(longitud incorrecta). " +
                    "Cal que sigui de la forma 12345678-A.\n";
                ControlsSIPAN.posaColorErrorAControl(txtNIF);
                hiHaError = true;
            }else if(!txtNIF.getText().trim().matches("\\d{8}-.")){
                missatgeError=missatgeError +  
                    "- Error de format al NIF(caràcter no vàlid). " +
                    "Cal que sigui de la forma 12345678-A.\n";
                ControlsSIPAN.posaColorErrorAControl(txtNIF);
                hiHaError = true;
            }else if ((lletraNIFCalculada = testlletraNIF(txtNIF.getText().trim()))!=null) {
                missatgeError=missatgeError +  
                    "- Error de format al NIF(lletra incorrecta). " +
                    "Cal que sigui de la forma 12345678-A.\n" +
                    "La lletra corresponent a aquest nombre és '"+lletraNIFCalculada+"'";
                ControlsSIPAN.posaColorErrorAControl(txtNIF);
                hiHaError = true;
            }else{
                ControlsSIPAN.posaColorOKAControl(txtNIF);
            }
        }else{
            missatgeError=missatgeError + 
                "- Cal omplir la casella de NIF, amb un número de la forma 12345678-A.\n";
            ControlsSIPAN.posaColorErrorAControl(txtNIF);
            hiHaError = true;
        }


        //NOM
        if(ValidacionsComunsControls.caixaDeTextEstaEnBlanc(txtNom)){
            missatgeError=missatgeError + "- Cal omplir el nom del tècnic.\n";
            ControlsSIPAN.posaColorErrorAControl(txtNom);
            hiHaError = true;
        }else{
            ControlsSIPAN.posaColorOKAControl(txtNom);
        }

        // The table has no error colour; only the message reports an empty or blank selection.
        if(taulaOrgs.getElements().size()==0){
            missatgeError=missatgeError + "- Cal triar com a mínim una de les " +
                    "organitzacions a les que pertany el tècnic.\n";
            hiHaError = true;
        }else{
            for (int i = 0; i < taulaOrgs.getElements().size(); i++) {
                Fila f = taulaOrgs.getElements().get(i);
                for (int j = 0; j < f.getElements().length; j++) {
                    // The message is added once per blank cell, so two blank rows add it twice.
                    if(f.getElements()[j]==null || f.getElements()[j].toString()==null){
                        missatgeError=missatgeError +
                        "- No es permet afegir una organització en blanc a " +
                        "la taula.\n";
                        hiHaError = true;
                    }
                }
            }
        }

        // The dialog has no title and shows the combined messages, one per line.
        if(hiHaError){
            JOptionPane.showMessageDialog(this,missatgeError,null
                    , JOptionPane.ERROR_MESSAGE);
        }else{
            // Dades vàlides: el tècnic queda just a les organitzacions triades
            ArrayList triades = getOrgsTaula();
            for (Object org : organitzacions) {
                ((Organitzacio) org).getTecnics().remove(tecnic);
                if (triades.contains(org)) ((Organitzacio) org).getTecnics().add(tecnic);
            }
        }
        return !hiHaError;

    }

    /**
     * True only when all three controls are enabled; getDades writes only in that case.
     */
    public boolean isEscrivible() {
         return txtNom.isEnabled()
                 &&  txtNIF.isEnabled()
                 &&  taulaOrgs.isEnabled();
     }

    public void setEscrivible(boolean b) {
        txtNom.setEnabled(b);
        txtNIF.setEnabled(b);
        taulaOrgs.setEscrivible(b);
    }
    
    /**
     * Metode que calcula la lletra del DNI i la compara amb l'entrada pel 
     * teclat.
     * 
     * @param DNI : conte el DNI introduit pel teclat.
     * @return : null si la lletra coincideix amb l'entrada pel teclat,
     * 		sino la lletra calculada.
     */
    private String testlletraNIF(String DNI){
        String caracterTest, caracterCalculat;
        // The last character is compared, ignoring case, with the letter that
        // Cadenes.tornaLletraNIF returns for the first eight digits; so a lower-case letter
        // passes.
        caracterTest = DNI.substring(DNI.length()-1);
        caracterCalculat = Cadenes.tornaLletraNIF(
                Integer.parseInt(DNI.substring(0, 8)));
        if(caracterTest.equalsIgnoreCase(caracterCalculat))
            return null;
        else
            return caracterCalculat;
    }

    /**
     * Posem per defecte el color que dsitingeix que totes les dades són degudament
     * omplertes, per tant posem a tots els controls els fons blanc i lletres negres.
     */
      public void posaFonsControlsAspecteNormal(){
          // Only the two text fields are reset; the organisations table is never coloured.
          ControlsSIPAN.posaColorOKAControl(txtNIF);
          ControlsSIPAN.posaColorOKAControl(txtNom);
      }
}
