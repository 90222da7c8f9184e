/*
 * Builds the technician filter window: a form with an organization combo and a name field, plus an
 * apply button, both added into the superclass's first component. Applying stores a FiltreTecnics
 * under the "TECNICS" key of the module's multiple filter and runs the shared filtrar on that
 * filter.
 */
package MISANIA;

import DalriDor.FiltreSIPAN;
import DalriDor.Organitzacio;
import DalriDor.SessioSIPAN;

import MELREZO.PanellFiltreSIPAN;
import MELREZO.PanellGUIFiltre;

import TalvaNor.FiltreMultiple;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Finestra del filtre dels tècnics per organització i part del nom.
 */
public class PanellFiltreTecnics extends PanellFiltreSIPAN {

    private PanellGUIFiltreTecnics panellGUI = new PanellGUIFiltreTecnics();

    // els textos, en l'idioma que hi ha quan s'obre la finestra
    public PanellFiltreTecnics() {
        ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
        JButton jbAplicar = new JButton(bundleMISANIA.getString("aplicarFiltre"));
        // The listener reads the form only when clicked, so the filter reflects the fields at that
        // moment.
        jbAplicar.addActionListener(e -> aplicar());
        // el contenidor de la superclasse (privat) és el seu primer component
        JPanel contenidor = (JPanel) getComponent(0);
        contenidor.add(panellGUI, BorderLayout.CENTER);
        contenidor.add(jbAplicar, BorderLayout.SOUTH);
    }

    private void aplicar() {
        FiltreMultiple filtre = SessioSIPAN.getInstance().getModulSIPAN().getFiltre();
        filtre.putFiltre("TECNICS", panellGUI.getFiltreAPartirGUI());
        PanellFiltreSIPAN.filtrar(filtre);
    }

    static class PanellGUIFiltreTecnics extends PanellGUIFiltre {

        private JComboBox jcbOrganitzacio = new JComboBox();
        private JTextField txtNom = new JTextField(20);

        PanellGUIFiltreTecnics() {
            ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
            // The blank first item means any organization; getFiltreAPartirGUI turns it into a
            // null organization.
            jcbOrganitzacio.addItem("");
            for (Object org : SessioSIPAN.getInstance().getModulSIPAN().getObjectesTesaure("TESAURUS_ORGANITZACIONS"))
                jcbOrganitzacio.addItem(org);
            add(new JLabel(bundleMISANIA.getString("organitzacio")));
            add(jcbOrganitzacio);
            add(new JLabel(bundleMISANIA.getString("nom")));
            add(txtNom);
        }

        public FiltreSIPAN getFiltreAPartirGUI() {
            Object org = jcbOrganitzacio.getSelectedItem();
            // The name is trimmed, so a name of spaces alone acts as an empty name.
            return new FiltreTecnics(org instanceof Organitzacio ? (Organitzacio) org : null, txtNom.getText().trim());
        }
    }

    /** Tècnics de l'organització (cap: totes) amb el text dins del nom, sense majúscules. */
    static class FiltreTecnics extends FiltreSIPAN {

        private Organitzacio organitzacio;
        private String nom;

        FiltreTecnics(Organitzacio organitzacio, String nom) {
            super("TECNICS", ResourceBundle.getBundle("Literals/MISANIA").getString("tecnics"));
            this.organitzacio = organitzacio;
            this.nom = nom;
        }

        /**
         * The criteri argument is ignored. An empty name matches every technician because every
         * string contains "". With name "ARC" and no organization, a technician whose toString is
         * "Marc" is kept, since both sides are lowercased.
         */
        public boolean compleixCriteriFiltre(Object objecte, String criteri) {
            return (organitzacio == null || organitzacio.getTecnics().contains(objecte))
                && objecte.toString().toLowerCase().contains(nom.toLowerCase());
        }

        /**
         * Shows the organization as empty quotes when the filter covers all organizations.
         */
        public String toString() {
            return bundleMISANIA.getString("tecnics") + ": " + bundleMISANIA.getString("organitzacio") + " '"
                + (organitzacio == null ? "" : organitzacio) + "', " + bundleMISANIA.getString("nom") + " '" + nom + "'";
        }
    }
}
