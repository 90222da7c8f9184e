package SyneLia.GUI;

import MELREZO.Panell;

import DalriDor.SessioSIPAN;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Panell de configuració de l'aplicació: tria de l'idioma.
 */
public class PanellConfiguracio extends Panell {

    // Noms dels idiomes i codis que accepta FrameDesktop.canviarIdioma; el castellà, l'últim.
    private static final String[] NOMS_IDIOMES = {"Català", "English", "Castellano"};
    private static final String[] CODIS_IDIOMES = {"ca_ES", "en_GB", "es_ES"};

    private ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");

    public PanellConfiguracio() {
        initComponents();
        mostrarIdioma(false);
    }

    /**
     * Omple el desplegable d'idiomes, amb el castellà només si es pot triar,
     * i hi deixa seleccionat l'idioma dels textos en ús: el català, el del paquet base, si no n'és
     * cap altre.
     */
    public void mostrarIdioma(boolean castella) {
        jcbIdioma.removeAllItems();
        for (int i = 0; i < (castella ? 3 : 2); i++) {
            jcbIdioma.addItem(NOMS_IDIOMES[i]);
            if (CODIS_IDIOMES[i].equals(bundleMISANIA.getLocale().toString()))
                jcbIdioma.setSelectedIndex(i);
        }
    }

    // Les finestres que s'obrin després ja llegeixen els textos en l'idioma nou.
    private void jbAplicarActionPerformed(ActionEvent evt) {
        SessioSIPAN.getInstance().getFrameDesktop().canviarIdioma(CODIS_IDIOMES[jcbIdioma.getSelectedIndex()]);
        JOptionPane.showMessageDialog(this, bundleMISANIA.getString("PanellConfiguracio.idiomaCanviat"));
    }

    private void initComponents() {
        jlIdioma = new JLabel(bundleMISANIA.getString("PanellConfiguracio.jlIdioma.text"));
        jcbIdioma = new JComboBox();
        jbAplicar = new JButton(bundleMISANIA.getString("PanellConfiguracio.jbAplicar.text"));

        setLayout(new GridBagLayout());

        jbAplicar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbAplicarActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jlIdioma, gridBagConstraints);
        add(jcbIdioma, gridBagConstraints);
        add(jbAplicar, gridBagConstraints);
    }

    private JButton jbAplicar;
    private JComboBox jcbIdioma;
    private JLabel jlIdioma;

}
