package SyneLia.GUI;

import GUI.ValidacionsComunsControls;

import MISANIABasicObj.ObjecteSIPAN;
import MISANIABasicObj.PersonaJuridica;
import MISANIABasicObj.TipusOrganisme;

import MELREZO.ControlsSIPAN;
import MELREZO.PanellRepresentant;

import DalriDor.SessioSIPAN;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 *
 * Panell que permet introduir els representants com a persona jurídica.
 */
public class PanellRepresentantPersonaJuridica extends PanellRepresentant{
    
    /**
     * Set by setDades or created on the first getDades call; showDades dereferences it with no
     * null check, so setDades must run before showDades.
     */
    private PersonaJuridica personaJuridica;
    
    /** Creates new form PanellRepresentantPersonaJuridica */
    public PanellRepresentantPersonaJuridica() {
        
        initComponents();
        // Must follow initComponents, because jcbTipus only exists once initComponents has created
        // it.
        initCombo();

    }
    
    private void initCombo(){
		// The combo holds the thesaurus objects themselves, so getDades can cast the selection
		// straight back to TipusOrganisme.
		ArrayList tipusOrganisme= SessioSIPAN.getInstance().getModulSIPAN().getObjectesTesaure("TES_TIPUSPERSONESJURIDIQUES");
		//El tipus TipusOrganisme_3 no s'afegeix a la combo
		for (int i=0;i<tipusOrganisme.size();i++)
			if (!((ObjecteSIPAN)tipusOrganisme.get(i)).getIdString().equalsIgnoreCase("TipusOrganisme_3"))
				jcbTipus.addItem(tipusOrganisme.get(i));
	}
    
	/* METODE: private void initComponents()
	 * DESCRIPCIO: Metode que s'encarrega d'omplir el panell amb els diferents components*/
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtNom = new javax.swing.JTextField();
        txtCIF = new javax.swing.JTextField();
        jcbTipus = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        // jLabel1 and txtCIF keep the default RELATIVE gridx/gridy, so they fall in row 0 only
        // because they are the first two components added.
        jLabel1.setText("CIF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(jLabel1, gridBagConstraints);

        jLabel2.setText("Nom");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(jLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(txtNom, gridBagConstraints);

        // Takes the cell right after jLabel1 only because it is added directly after it; inserting
        // another add between them moves the CIF field.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(txtCIF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(jcbTipus, gridBagConstraints);

        jLabel3.setText("Tipus organisme");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(jLabel3, gridBagConstraints);

    }//GEN-END:initComponents

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JComboBox jcbTipus;
    private javax.swing.JTextField txtCIF;
    private javax.swing.JTextField txtNom;
	
	

	/* METODE: public Object getDades()
	 * DESCRIPCIO: Metode que retorna un objecte del tipus PersonaJuridica*/
	public Object getDades(){
		// An object passed to setDades is edited in place; otherwise a new one is created with the
		// id "-1".
		if (personaJuridica==null)
			personaJuridica= new PersonaJuridica("-1");	
		// An empty field is stored as null, so clearing a field clears the data; whitespace-only
		// text is stored.
		personaJuridica.setCIF(textONull(txtCIF));
		personaJuridica.setNom(textONull(txtNom));
		// Index -1 means nothing is selected, for example after removeDades, and the previous
		// tipus is kept.
		if (jcbTipus.getSelectedIndex()!=-1)
			personaJuridica.setTipus((TipusOrganisme)jcbTipus.getSelectedItem());
		return (personaJuridica);
	 }
	
	


	/* METODE: protected void showDades()
	 * DESCRIPCIO: Metode que mostra en els controls les dades del representant jurídic 
	 * */
	protected void showDades(){
		txtCIF.setText(personaJuridica.getCIF());
		txtNom.setText(personaJuridica.getNom());
		// On this non-editable combo, a tipus that is not in the list, such as the excluded
		// TipusOrganisme_3, leaves the current selection unchanged.
		jcbTipus.setSelectedItem(personaJuridica.getTipus());
	}



	/* METODE: public void setEscrivible(boolean)
	 * DESCRIPCIO: Metode que fixa les caixes de text en l'estat de escritura o no del parametre d'entrada
	  */
	public void setEscrivible(boolean escrivible){
		txtCIF.setEnabled(escrivible);
		txtNom.setEnabled(escrivible);
		jcbTipus.setEnabled(escrivible);
		
	}

	/* METODE: public boolean isEscrivible()
	 * DESCRIPCIO: Metode que retorna cert si les caixes de text estan en d'edicio
	  */
	public boolean isEscrivible(){
		// txtCIF alone stands for all three controls, which holds only because setEscrivible
		// always enables or disables them together.
		return (txtCIF.isEnabled());
	}


	/* METODE: protected void removeDades()
	 * DESCRIPCIO: Metode que elimina les dades del representant jurídic dels controls
	  */
	protected void removeDades(){
		txtCIF.setText("");
		txtNom.setText("");
		jcbTipus.setSelectedIndex(-1);
	}


	/* METODE: protected void setDades(Object)
	 * DESCRIPCIO: Metode que assigna el representant jurídic a mostrar en el panell
	  */
	protected void setDades(Object dades){
		// Throws ClassCastException for anything that is not a PersonaJuridica; null is accepted,
		// and getDades then creates a new object.
		this.personaJuridica=(PersonaJuridica)dades;
	}

    /*
    Aquest metode valida el panell.
     */
    public boolean valida() {
        
        // Only the name is required; CIF and tipus are optional. The message is the "faltenDades"
        // header followed by one "- " line for each missing field.
        ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
        boolean validades = true;

        String textInter = bundleErrors.getString("faltenDades");
        String missatgeError = textInter + "\n";

        if (ValidacionsComunsControls.caixaDeTextEstaEnBlanc(txtNom)){
            ControlsSIPAN.posaColorErrorAControl(txtNom);
            validades = false;
            textInter = bundleErrors.getString("calNom");
            missatgeError += "- " + textInter + "\n";
        } else {
            ControlsSIPAN.posaColorOKAControl(txtNom);
        }
        
        // The modal error dialog is shown only on failure, and valid input shows nothing.
        if (!validades) {
            textInter = bundleErrors.getString("error");
            JOptionPane.showMessageDialog(this, missatgeError, textInter, JOptionPane.ERROR_MESSAGE);
        }
        
        return validades;
        
    }
    
	/* METODE: public void posaFonsControlsAspecteNormal()
	 * DESCRIPCIO: Posa el fons dels controls del panell amb l'aspecte normal
     */
	public void posaFonsControlsAspecteNormal(){
        
        // Only txtNom is reset, since it is the only control valida colours.
        ControlsSIPAN.posaColorOKAControl(txtNom);
        
    }
}
