/*
 * Builds the application's status bar: a filter indicator on the left, a description text with a
 * progress bar in the middle, and a connection icon on the right. setFiltre and setUsuari switch
 * icons, texts and tooltips, using the filter held in the SessioSIPAN session and the user passed
 * in. Double-clicks on the three labels call back into the FrameDesktop given to the constructor
 * to open or remove the filter, show filter details, or connect and disconnect. The constructor
 * must create the labels and load the bundle and icons before its first setFiltre call, since that
 * call uses all three.
 */
package MELREZO;

import DalriDor.SessioSIPAN;

import MSeguretatObj.Usuari;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * Classe que genera la barra d'estat de l'aplicacio.
 */
public class BarraEstat extends javax.swing.JPanel {

    /**
     * Icones que visualitzen l'estat de l'aplicacio.
     */
    private ImageIcon filtre;
    /**
     * noFiltre, connectat and desconnectat complete the pairs that setFiltre and setUsuari switch
     * between; all four icons are loaded from the classpath by inicialitzaIcones.
     */
    private ImageIcon noFiltre;
    private ImageIcon connectat;
    private ImageIcon desconnectat;

    /**
     * Frame Desktop principal
     */
    private FrameDesktop frameDesktop;
    /**
     * Desactivem desconnexio
     */
    private boolean desactivarDesconnexio;

    /**
     * Resourcebundle.
     */
    private ResourceBundle bundleMISANIA;

    /**
     * Barra de progres
     */
    private JProgressBar barraProgres;
    /**
     * jPanel1 holds the filter labels, jPanel3 wraps jPanel4 with the description and progress
     * bar, and jPanel2 holds the user label; the grid weights in initComponents decide how they
     * share width.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JLabel jlDescripcio;
    private JLabel jlFiltre;
    private JLabel jlInfoFiltre;
    private JLabel jlUsuari;

    /**
     * Constructor
     *
     * @param frameDesktop frame principal
     */
    public BarraEstat(FrameDesktop frameDesktop) {
        // initComponents comes first because setFiltre at the end of the constructor writes to
        // jlFiltre and jlInfoFiltre, which would otherwise still be null.
        this.initComponents();
        bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
        // The icons must be loaded before setFiltre(false); otherwise that call would set a null
        // icon on jlFiltre.
        this.inicialitzaIcones();
        this.frameDesktop = frameDesktop;
        desactivarDesconnexio = false;
        // Starting with setFiltre(false) replaces the filterOn icon set in initComponents, so the
        // bar opens showing no filter, with the info label hidden.
        setFiltre(false);
    }

    private void inicialitzaIcones() {
        // As in the toolbar, a missing resource makes getResource return null and the ImageIcon
        // constructor fail, so these four paths must be on the classpath.
        filtre = new ImageIcon(getClass().getResource("/Icones/filterOn.png"));
        noFiltre = new ImageIcon(getClass().getResource("/Icones/filterOff.png"));
        connectat = new ImageIcon(getClass().getResource("/Icones/world_link.png"));
        desconnectat = new ImageIcon(getClass().getResource("/Icones/world_delete.png"));
    }

    /**
     * Gestionem informacio de l'usuari connectat i la cadena de connexio amb la
     * BD.
     *
     * @param usuari usuari
     * @param cadenaConnexio cadena de connexio
     *
     */
    public void setUsuari(Usuari usuari, String cadenaConnexio) {
        // A null user and a name that is blank after trimming both count as disconnected: a name
        // of three spaces, for example, gets the disconnected icon and the localized desconnectat
        // tooltip, and cadenaConnexio is ignored.
        if (usuari == null || "".equals(usuari.getNomUsuari().trim())) {
            //Actualitzem el text.
            String textInter = bundleMISANIA.getString("desconnectat");
            jlUsuari.setToolTipText(textInter);
            jlUsuari.setIcon(desconnectat);
        } else {
            jlUsuari.setIcon(connectat);
            String nomUser = usuari.getNomUsuari();
            // The HTML tooltip puts the user name and the connection string on two lines; both are
            // inserted as given, with no escaping.
            jlUsuari.setToolTipText("<html><body>" + nomUser + "<br>" + cadenaConnexio + "</body></html>");
        }

    }

    /**
     * Marquem l'estat del filtre
     *
     * @param b boolea si hi ha filtre o no.
     */
    public void setFiltre(boolean b) {
        // The counter text stays empty when the session has no module or no filter, and the label
        // then shows only its icon.
        String text = "";
        if (SessioSIPAN.getInstance().getModulSIPAN() != null && SessioSIPAN.getInstance().getModulSIPAN().getFiltre() != null) {
            text = SessioSIPAN.getInstance().getModulSIPAN().getFiltre().getEtiquetaRecompteFiltre();
        }
        jlFiltre.setText(text);
        // With a filter active the info label becomes visible and enabled; otherwise it is hidden,
        // disabled and its tooltip cleared, and a hidden label gets no mouse events, so
        // jlInfoFiltreMouseClicked can only fire after a call with true.
        if (b) {
            jlFiltre.setIcon(filtre);
            String textInter = bundleMISANIA.getString("filtreActivat");
            jlFiltre.setToolTipText(textInter);
            jlInfoFiltre.setEnabled(true);
            jlInfoFiltre.setVisible(true);
            textInter = bundleMISANIA.getString("veureInfoFiltre");
            jlInfoFiltre.setToolTipText(textInter);
        } else {
            jlFiltre.setIcon(noFiltre);
            String textInter = bundleMISANIA.getString("filtreDesactivat");
            jlFiltre.setToolTipText(textInter);
            jlInfoFiltre.setEnabled(false);
            jlInfoFiltre.setVisible(false);
            jlInfoFiltre.setToolTipText("");
        }
    }

    private void initComponents() {

        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jlDescripcio = new JLabel();
        barraProgres = new JProgressBar();
        jPanel1 = new JPanel();
        jlFiltre = new JLabel();
        jlInfoFiltre = new JLabel();
        jPanel2 = new JPanel();
        jlUsuari = new JLabel();

        // In the top-level grid, jPanel1 is at column 0, jPanel3 at column 1 and jPanel2 at column
        // 2.
        setLayout(new GridBagLayout());

        jPanel3.setLayout(new GridBagLayout());

        jPanel4.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jPanel4.setMaximumSize(new java.awt.Dimension(73, 20));
        jPanel4.setMinimumSize(new java.awt.Dimension(73, 20));
        jPanel4.setPreferredSize(new java.awt.Dimension(73, 20));
        jPanel4.setLayout(new GridBagLayout());

        jlDescripcio.setHorizontalAlignment(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Inside jPanel4 the progress bar sits at column 1 and the description at column 2, so the
        // text lies to the right of the bar and, with weight 0.8, takes most of the extra width.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.8;
        jPanel4.add(jlDescripcio, gridBagConstraints);

        // A fixed 75 by 18 pixel size keeps the progress bar from growing or shrinking with the
        // window.
        barraProgres.setMaximumSize(new java.awt.Dimension(75, 18));
        barraProgres.setMinimumSize(new java.awt.Dimension(75, 18));
        barraProgres.setPreferredSize(new java.awt.Dimension(75, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel4.add(barraProgres, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.2;
        jPanel3.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Only jPanel3 has weighty, so any extra height goes to the middle block.
        add(jPanel3, gridBagConstraints);

        jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jPanel1.setMaximumSize(new java.awt.Dimension(120, 20));
        jPanel1.setMinimumSize(new java.awt.Dimension(120, 20));
        jPanel1.setPreferredSize(new java.awt.Dimension(120, 20));
        jPanel1.setLayout(new GridBagLayout());

        // This filterOn icon is only an initial value; the constructor's setFiltre(false) replaces
        // it.
        jlFiltre.setIcon(new ImageIcon(getClass().getResource("/Icones/filterOn.png"))); // NOI18N
        jlFiltre.setMaximumSize(new java.awt.Dimension(100, 16));
        jlFiltre.setMinimumSize(new java.awt.Dimension(100, 16));
        jlFiltre.setPreferredSize(new java.awt.Dimension(100, 16));
        // A mouse listener is used because labels fire no action events; the handler reacts only
        // to double-clicks.
        jlFiltre.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jlFiltreMouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(jlFiltre, gridBagConstraints);

        jlInfoFiltre.setIcon(new ImageIcon(getClass().getResource("/Icones/information.png"))); // NOI18N
        // A local bundle is needed because bundleMISANIA is assigned only after initComponents
        // returns.
        ResourceBundle bundle = ResourceBundle.getBundle("Literals/MISANIA");
        jlInfoFiltre.setToolTipText(bundle.getString("BarraEstat.jlInfoFiltre.toolTipText")); // NOI18N
        jlInfoFiltre.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jlInfoFiltreMouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jlInfoFiltre, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // jPanel1 and jPanel3 both have weightx 1.0 and share extra width equally, while jPanel2
        // has no weight and keeps its 20 pixel width.
        add(jPanel1, gridBagConstraints);

        jPanel2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jPanel2.setAlignmentY(0.3F);
        jPanel2.setMaximumSize(new java.awt.Dimension(20, 20));
        jPanel2.setMinimumSize(new java.awt.Dimension(20, 20));
        jPanel2.setPreferredSize(new java.awt.Dimension(20, 20));
        jPanel2.setLayout(new GridBagLayout());

        jlUsuari.setForeground(new Color(255, 51, 0));
        // The user label starts with the same image as desconnectat, so it reads as disconnected
        // until setUsuari is called.
        jlUsuari.setIcon(new ImageIcon(getClass().getResource("/Icones/world_delete.png"))); // NOI18N
        jlUsuari.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jlUsuariMouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jlUsuari, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jPanel2, gridBagConstraints);

    }

    /**
     * While desactivarDesconnexio is true, double-clicks on the user label do nothing, which lets
     * other code lock the connection state.
     */
    private void jlUsuariMouseClicked(java.awt.event.MouseEvent evt) {
        //Connectar o desconnectar amb doble click.
        if (!desactivarDesconnexio) {
            // Only a click count of exactly 2 acts: the first click of a double-click arrives with
            // count 1 and the third click of a triple-click with count 3, so both are ignored.
            if (evt.getClickCount() == 2) {
                //Desconnectar.
                if (SessioSIPAN.getInstance().isUsuariConnectat()) {
                    frameDesktop.desconnectar();
                } else {
                    //mostrar el dialeg d'autentificacio.
                    frameDesktop.mostrarDialegAutentificacio();
                    // carregaDadesInicial is called as soon as mostrarDialegAutentificacio
                    // returns; this handler does not check whether the login succeeded.
                    frameDesktop.carregaDadesInicial();
                }
            }

        }
    }

    private void jlInfoFiltreMouseClicked(MouseEvent evt) {
        //Doble click, mostrem la informacio del filtre
        if (evt.getClickCount() == 2) {
            String textInter = bundleMISANIA.getString("infoFiltre");
            // The filter's toString becomes the body of the info screen and the localized
            // infoFiltre text its second argument; with no filter set, nothing opens.
            if (SessioSIPAN.getInstance().getModulSIPAN().getFiltre() != null) {
                frameDesktop.obrePantallaInfo(SessioSIPAN.getInstance().getModulSIPAN().getFiltre().toString(), textInter);
            }
        }
    }

    private void jlFiltreMouseClicked(java.awt.event.MouseEvent evt) {

        //Doble click, eliminem o obrim el filtre
        if (evt.getClickCount() == 2) {
            //si tenim filtre, l'eliminem
            boolean teFiltre = frameDesktop.teFiltre();
            // The choice follows frameDesktop.teFiltre(), not the icon shown on the label, so
            // removing or opening the filter depends on the frame's state.
            if (teFiltre) {
                frameDesktop.eliminaFiltreAmbDialegUsuari();
            } else {
                //Filtre.
                frameDesktop.obrePantallaFiltre();
            }
        }
    }

    /**
     * @return the descripcio
     */
    public String getDescripcio() {
        // Returns the label's own text, so it reflects the last setDescripcio.
        return jlDescripcio.getText();
    }

    /**
     * @param descripcio the descripcio to set
     */
    public void setDescripcio(String descripcio) {
        this.jlDescripcio.setText(descripcio);
    }

    /**
     * @return the desactivarDesconnexio
     */
    public boolean isDesactivarDesconnexio() {
        return desactivarDesconnexio;
    }

    /**
     * @param desactivarDesconnexio the desactivarDesconnexio to set
     */
    public void setDesactivarDesconnexio(boolean desactivarDesconnexio) {
        // The flag is read on every double-click of the user label, so a change takes effect from
        // the next click.
        this.desactivarDesconnexio = desactivarDesconnexio;
    }

    /**
     * @return the barraProgres
     */
    public JProgressBar getBarraProgres() {
        // Returns the live progress bar so callers can set its value or mode; nothing in this
        // class updates it.
        return barraProgres;
    }
}
