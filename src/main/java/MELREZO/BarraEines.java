/*
 * Builds the application's top panel: a main toolbar of nine fixed-size icon buttons in the centre
 * and a right-aligned strip of logos on the east side. Each button's listener forwards to a
 * private handler that calls one method on the FrameDesktop given to the constructor, so the real
 * work lives in that frame. After construction, callers can append more toolbars with addToolBar
 * and more logos with addLogo, and can reach each button through its getter to change its state.
 * Icons come from the classpath and tooltips from the Literals/MISANIA resource bundle.
 */
package MELREZO;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 *
 *
 * Classe que controla la barra principal d'opcions de l'aplicacio
 * MISANIA.
 */
public class BarraEines extends javax.swing.JPanel {

    /**
     *
     * Frame Desktop
     */
    private FrameDesktop frame;
    /**
     * The button fields are created in initComponents and added to jpFitxer in a fixed order,
     * which is the order they appear on screen; the getters below hand out these same instances.
     */
    private JButton jbActualitzarBD;
    private JButton jbCarregarDades;
    private JButton jbCartografiaGlobal;
    private JButton jbFiltre;
    private JButton jbFullCalcul;
    private JButton jbGrafiques;
    private JButton jbMiraMon;
    private JButton jbRefresh;
    private JButton jbTree;
    /**
     * jpBarres holds the main toolbar first and then every toolbar added later by addToolBar,
     * while jpLogos holds the labels added by addLogo.
     */
    private JPanel jpBarres;
    private JPanel jpFitxer;
    private JPanel jpLogos;
    private JToolBar toolBarPrincipal;

    /**
     * Constructor a partir del frame
     *
     * @param frame Frame Desktop
     */
    public BarraEines(FrameDesktop frame) {
        // initComponents runs before frame is set, which works because the listeners read frame
        // only when a button is pressed, never during construction.
        initComponents();
        this.frame = frame;
        //El boto de MiraMon queda amagat
        jbMiraMon.setVisible(false);

    }

    private void initComponents() {
        jpLogos = new JPanel();
        jpBarres = new JPanel();
        toolBarPrincipal = new JToolBar();
        jpFitxer = new JPanel();
        jbCarregarDades = new JButton();
        jbActualitzarBD = new JButton();
        jbRefresh = new JButton();
        jbMiraMon = new JButton();
        jbCartografiaGlobal = new JButton();
        jbFullCalcul = new JButton();
        jbTree = new JButton();
        jbGrafiques = new JButton();
        jbFiltre = new JButton();

        // BorderLayout gives the toolbar area the CENTER and the logos the EAST side, so the logos
        // stay pinned to the right however wide the panel grows.
        setLayout(new BorderLayout());

        jpLogos.setLayout(new FlowLayout(FlowLayout.RIGHT));

        add(jpLogos, BorderLayout.EAST);

        // A left-aligned FlowLayout keeps the main toolbar at the left edge and places toolbars
        // added by addToolBar after it, wrapping to a new row when the width runs out.
        jpBarres.setLayout(new FlowLayout(FlowLayout.LEFT));

        // getResource returns null when an icon is not on the classpath, and the ImageIcon
        // constructor then throws a NullPointerException, so every icon path here must exist for
        // the panel to be built at all.
        jbCarregarDades.setIcon(new ImageIcon(getClass().getResource("/Icones/database_go.png"))); // NOI18N
        // The bundle is looked up once and reused for all nine tooltips; a missing key makes
        // getString throw MissingResourceException and aborts construction.
        ResourceBundle bundle = ResourceBundle.getBundle("Literals/MISANIA");
        jbCarregarDades.setToolTipText(bundle.getString("BarraEines.jbCarregarDades.toolTipText")); // NOI18N
        // Giving maximum, minimum and preferred size the same 25 by 25 pixels keeps every button
        // square and the same size whatever the layout does.
        jbCarregarDades.setMaximumSize(new java.awt.Dimension(25, 25));
        jbCarregarDades.setMinimumSize(new java.awt.Dimension(25, 25));
        jbCarregarDades.setPreferredSize(new java.awt.Dimension(25, 25));
        // Each listener only forwards the event to its private handler, so changing what a button
        // does means editing the handler, not this wiring.
        jbCarregarDades.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbCarregarDadesActionPerformed(evt);
            }
        });
        // jpFitxer keeps JPanel's default FlowLayout, so the buttons appear in the order they are
        // added here.
        jpFitxer.add(jbCarregarDades);

        jbActualitzarBD.setIcon(new ImageIcon(getClass().getResource("/Icones/database_refresh.png"))); // NOI18N
        jbActualitzarBD.setToolTipText(bundle.getString("BarraEines.jbActualitzarBD.toolTipText")); // NOI18N
        jbActualitzarBD.setMaximumSize(new java.awt.Dimension(25, 25));
        jbActualitzarBD.setMinimumSize(new java.awt.Dimension(25, 25));
        jbActualitzarBD.setPreferredSize(new java.awt.Dimension(25, 25));
        jbActualitzarBD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbActualitzarBDActionPerformed(evt);
            }
        });
        jpFitxer.add(jbActualitzarBD);

        jbRefresh.setIcon(new ImageIcon(getClass().getResource("/Icones/arrow_refresh.png"))); // NOI18N
        jbRefresh.setToolTipText(bundle.getString("BarraEines.jbRefresh.toolTipText")); // NOI18N
        jbRefresh.setMaximumSize(new java.awt.Dimension(25, 25));
        jbRefresh.setMinimumSize(new java.awt.Dimension(25, 25));
        jbRefresh.setPreferredSize(new java.awt.Dimension(25, 25));
        jbRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbRefreshActionPerformed(evt);
            }
        });
        jpFitxer.add(jbRefresh);

        // The MiraMon button is built and added like the others; it starts hidden only because the
        // constructor calls setVisible(false) afterwards, so getJbMiraMon can show it again
        // without rebuilding the panel.
        jbMiraMon.setIcon(new ImageIcon(getClass().getResource("/Icones/ExportarAMiraMon.jpg"))); // NOI18N
        jbMiraMon.setToolTipText(bundle.getString("BarraEines.jbMiraMon.toolTipText")); // NOI18N
        jbMiraMon.setMaximumSize(new java.awt.Dimension(25, 25));
        jbMiraMon.setMinimumSize(new java.awt.Dimension(25, 25));
        jbMiraMon.setPreferredSize(new java.awt.Dimension(25, 25));
        jbMiraMon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbMiraMonActionPerformed(evt);
            }
        });
        jpFitxer.add(jbMiraMon);

        jbCartografiaGlobal.setIcon(new ImageIcon(getClass().getResource("/Icones/map_magnify.png"))); // NOI18N
        jbCartografiaGlobal.setToolTipText(bundle.getString("BarraEines.jbCartografiaGlobal.toolTipText")); // NOI18N
        jbCartografiaGlobal.setMaximumSize(new java.awt.Dimension(25, 25));
        jbCartografiaGlobal.setMinimumSize(new java.awt.Dimension(25, 25));
        jbCartografiaGlobal.setPreferredSize(new java.awt.Dimension(25, 25));
        jbCartografiaGlobal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbCartografiaGlobalActionPerformed(evt);
            }
        });
        jpFitxer.add(jbCartografiaGlobal);

        jbFullCalcul.setIcon(new ImageIcon(getClass().getResource("/Icones/page_excel.png"))); // NOI18N
        jbFullCalcul.setToolTipText(bundle.getString("BarraEines.jbFullCalcul.toolTipText")); // NOI18N
        jbFullCalcul.setMaximumSize(new java.awt.Dimension(25, 25));
        jbFullCalcul.setMinimumSize(new java.awt.Dimension(25, 25));
        jbFullCalcul.setPreferredSize(new java.awt.Dimension(25, 25));
        jbFullCalcul.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbFullCalculActionPerformed(evt);
            }
        });
        jpFitxer.add(jbFullCalcul);

        jbTree.setIcon(new ImageIcon(getClass().getResource("/Icones/application_side_tree.png"))); // NOI18N
        jbTree.setToolTipText(bundle.getString("BarraEines.jbTree.toolTipText")); // NOI18N
        jbTree.setMaximumSize(new java.awt.Dimension(25, 25));
        jbTree.setMinimumSize(new java.awt.Dimension(25, 25));
        jbTree.setPreferredSize(new java.awt.Dimension(25, 25));
        jbTree.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbTreeActionPerformed(evt);
            }
        });
        jpFitxer.add(jbTree);

        jbGrafiques.setIcon(new ImageIcon(getClass().getResource("/Icones/chart_bar.png"))); // NOI18N
        jbGrafiques.setToolTipText(bundle.getString("BarraEines.jbGrafiques.toolTipText")); // NOI18N
        jbGrafiques.setMaximumSize(new java.awt.Dimension(25, 25));
        jbGrafiques.setMinimumSize(new java.awt.Dimension(25, 25));
        jbGrafiques.setPreferredSize(new java.awt.Dimension(25, 25));
        jbGrafiques.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbGrafiquesActionPerformed(evt);
            }
        });
        jpFitxer.add(jbGrafiques);

        jbFiltre.setIcon(new ImageIcon(getClass().getResource("/Icones/filterOn.png"))); // NOI18N
        jbFiltre.setToolTipText(bundle.getString("BarraEines.jbFiltre.toolTipText")); // NOI18N
        jbFiltre.setMaximumSize(new java.awt.Dimension(25, 25));
        jbFiltre.setMinimumSize(new java.awt.Dimension(25, 25));
        jbFiltre.setPreferredSize(new java.awt.Dimension(25, 25));
        jbFiltre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbFiltreActionPerformed(evt);
            }
        });
        jpFitxer.add(jbFiltre);

        // The buttons are grouped on jpFitxer, and that one panel is put into the toolbar, so the
        // toolbar holds a single component rather than nine.
        toolBarPrincipal.add(jpFitxer);

        jpBarres.add(toolBarPrincipal);

        add(jpBarres, BorderLayout.CENTER);
    }

    /**
     * Like every handler below, this ignores the event object and calls a single FrameDesktop
     * method.
     */
    private void jbGrafiquesActionPerformed(ActionEvent evt) {
        frame.grafiques();

    }

    private void jbFiltreActionPerformed(ActionEvent evt) {
        frame.obrePantallaFiltre();

    }

    private void jbMiraMonActionPerformed(ActionEvent evt) {
        frame.exportarMiramon();

    }

    private void jbActualitzarBDActionPerformed(ActionEvent evt) {
        frame.actualitzarDadesCarregades();

    }

    private void jbTreeActionPerformed(ActionEvent evt) {
        frame.mostrarArbre();

    }

    private void jbFullCalculActionPerformed(ActionEvent evt) {
        //Obrim pantalla per exportar csv/excel
        frame.obrirExportarCVS();
    }

    /**
     * Loading from the database happens only when the frame's confirmation question returns true;
     * a false answer does nothing.
     */
    private void jbCarregarDadesActionPerformed(ActionEvent evt) {
        //Primer demanem una confirmacio
        if (frame.preguntaCarregarDades()) {
            frame.carregaDadesBD();
        }
    }

    private void jbRefreshActionPerformed(ActionEvent evt) {
        //Refrescem frames interiors
        frame.refreshFramesInteriors();

    }

    private void jbCartografiaGlobalActionPerformed(ActionEvent evt) {
        //Obrim la visualitzacio de la cartografia
        frame.visualitzacioCartografia();

    }

    /**
     * Afegim una barra d'eines nova.
     */
    public void addToolBar(JPanel toolbar) {
        // Each panel passed in gets its own new JToolBar, separate from the main one and from each
        // other; the panel itself is added, not copied, so later changes to it show in the bar.
        JToolBar jtb = new JToolBar();
        jtb.add(toolbar);
        jpBarres.add(jtb);
    }

    /**
     * Afegim un nou logo si es necessari.
     */
    public void addLogo(ImageIcon logo) {
        // Logos are appended to the right-aligned jpLogos, so with several logos the first one
        // added ends up leftmost within the group.
        JLabel nouLogo = new JLabel(logo);
        jpLogos.add(nouLogo);
    }

    /**
     * @return the jbActualitzarBD
     */
    public JButton getJbActualitzarBD() {
        // The getters return the live buttons, so a caller that enables, disables or shows one
        // changes this bar directly.
        return jbActualitzarBD;
    }

    /**
     * @return the jbCarregarDades
     */
    public JButton getJbCarregarDades() {
        return jbCarregarDades;
    }

    /**
     * @return the jbFiltre
     */
    public JButton getJbFiltre() {
        return jbFiltre;
    }

    /**
     * @return the jbFullCalcul
     */
    public JButton getJbFullCalcul() {
        return jbFullCalcul;
    }

    /**
     * @return the jbMiraMon
     */
    public JButton getJbMiraMon() {
        return jbMiraMon;
    }

    /**
     * @return the jbRefresh
     */
    public JButton getJbRefresh() {
        return jbRefresh;
    }

    /**
     * @return the jbTree
     */
    public JButton getJbTree() {
        return jbTree;
    }

    /**
     * @return the jbGrafiques
     */
    public JButton getJbGrafiques() {
        return jbGrafiques;
    }

    /**
     * @return the jbCartografiaGlobal
     */
    public JButton getJbCartografiaGlobal() {
        return jbCartografiaGlobal;
    }

    /**
     * @return the toolBarPrincipal
     */
    public JToolBar getToolBarPrincipal() {
        return toolBarPrincipal;
    }

    /**
     * @param toolBarPrincipal the toolBarPrincipal to set
     */
    public void setToolBarPrincipal(JToolBar toolBarPrincipal) {
        // Only the field changes here; the toolbar added to jpBarres in initComponents stays in
        // the panel, so getToolBarPrincipal may afterwards return a bar other than the one
        // displayed.
        this.toolBarPrincipal = toolBarPrincipal;
    }
}
