package MELREZO;

import DalriDor.FiltreSIPAN;

import javax.swing.JPanel;

/**
 * Classe base per tots els panells GUI de filtres.
 */
public abstract class PanellGUIFiltre extends JPanel{

    /** Creates a new instance of PanellGUIFiltre */
    public PanellGUIFiltre() {
        initComponents();
    }

    /**
     * Aquest mètode s'ha de sobreescriure per a cada tipus de filtre amb les seves
     * particularitats.
     */
    abstract public FiltreSIPAN getFiltreAPartirGUI();

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        // The layout is set before subclass constructors run, so subclasses add their controls
        // with GridBagConstraints.
        setLayout(new java.awt.GridBagLayout());

    }//GEN-END:initComponents


}
