/*
 * Builds an "about" panel with a fixed two-row layout: a title block with a bold heading and the
 * application label, then two bordered boxes that each pair a logo with four lines of credits.
 * Each visible text comes from the Literals/MISANIA resource bundle, and each icon is loaded from
 * the classpath. Both constructors first run initComponents and then replace the title label's
 * text and icon with the values they are given. No other state stays in use after construction.
 */
package MELREZO;

import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;

/**
 * Panell que mostra informació sobre el programa.
 */
public class PanellAbout extends Panell {

  /**
   * Crea una instancia de
   * <code>PanellAbout</code>
   * .
   *
   * @param nomAplicacio
   *            nom de l'aplicació.
   * @param pathImatge
   *            path on es troba la imatge de l'aplicació.
   */
public PanellAbout(String nomAplicacio,String pathImatge)
{
    // initComponents must run first because it creates jlLogoTitol; it also sets a default icon
    // and bundle text that the next two lines then overwrite.
    initComponents();
    jlLogoTitol.setText(nomAplicacio);
    // The path is resolved through Class.getResource, so a value starting with '/' is looked up
    // from the classpath root rather than relative to the MELREZO package.
    jlLogoTitol.setIcon(new ImageIcon(getClass().getResource(pathImatge)));

}

/**
 * Variant for callers that already hold a loaded Image rather than a resource path; the title text
 * and icon are otherwise set exactly as in the other constructor.
 */
public PanellAbout(String nomAplicacio,Image imatge)
{
    initComponents();
    jlLogoTitol.setText(nomAplicacio);
    // The ImageIcon is built empty and then given the image, so no resource lookup takes place
    // here.
    ImageIcon ic=new ImageIcon();
    ic.setImage(imatge);
    jlLogoTitol.setIcon(ic);



}
/**
 * Creates every child component, then nests them: this panel holds jpTitol in row 0 and
 * jpOrganitzacions in row 1, and jpOrganitzacions stacks jpCREAF above jpOrganitzacio.
 */
private void initComponents()
{
    jpTitol = new javax.swing.JPanel();
    jlSI = new javax.swing.JLabel();
    jlLogoTitol = new javax.swing.JLabel();
    jpOrganitzacions = new javax.swing.JPanel();
    jpCREAF = new javax.swing.JPanel();
    jpLogo = new javax.swing.JPanel();
    jlLogo = new javax.swing.JLabel();
    jpCreditsCREAF = new javax.swing.JPanel();
    jlDireccio = new javax.swing.JLabel();
    jlAutorsDireccio = new javax.swing.JLabel();
    jlDesenvolupament = new javax.swing.JLabel();
    jlAutorsDesenvolupament = new javax.swing.JLabel();
    jpOrganitzacio = new javax.swing.JPanel();
    jpLogo1 = new javax.swing.JPanel();
    jlLogo1 = new javax.swing.JLabel();
    jpCreditsOrganitzacio1 = new javax.swing.JPanel();
    jlDireccio1 = new javax.swing.JLabel();
    jlAutorsDireccio1 = new javax.swing.JLabel();
    jlCoordinacio1 = new javax.swing.JLabel();
    jlAutorsDireccio2 = new javax.swing.JLabel();

    // Every container here gets the same white background (255, 255, 255), so the nested panels
    // blend into one surface.
    setBackground(new java.awt.Color(255, 255, 255));
    setLayout(new java.awt.GridBagLayout());

    jpTitol.setBackground(new java.awt.Color(255, 255, 255));
    // GridBagLayout reads preferred and minimum sizes, so giving all three the same value keeps
    // the title block at 500x50 whether space is short or plentiful.
    jpTitol.setMaximumSize(new java.awt.Dimension(500, 50));
    jpTitol.setMinimumSize(new java.awt.Dimension(500, 50));
    jpTitol.setPreferredSize(new java.awt.Dimension(500, 50));
    jpTitol.setLayout(new java.awt.GridBagLayout());

    // Font style 1 is Font.BOLD; if Tahoma is not installed, Java substitutes a default logical
    // font.
    jlSI.setFont(new java.awt.Font("Tahoma", 1, 14));
    // The bundle is loaded once and reused for every label text below.
    java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Literals/MISANIA");
    jlSI.setText(bundle.getString("PanellAbout.jlSI.text"));
    // With gridx and gridy left at RELATIVE, this first component lands in cell (0,0) of jpTitol,
    // above jlLogoTitol in row 1.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    jpTitol.add(jlSI, gridBagConstraints);

    jlLogoTitol.setFont(new java.awt.Font("Tahoma", 1, 12));
    // Default icon and text for the title; both constructors replace them right after this method
    // returns.
    jlLogoTitol.setIcon(new ImageIcon(getClass().getResource("/Icones/IcMActuacions.png")));
    jlLogoTitol.setText(bundle.getString("PanellAbout.jlLogoTitol.text"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    jpTitol.add(jlLogoTitol, gridBagConstraints);

    // Default constraints place jpTitol in the first cell of this panel; jpOrganitzacions is then
    // put explicitly at gridy 1 below it.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(jpTitol, gridBagConstraints);

    jpOrganitzacions.setBackground(new java.awt.Color(255, 255, 255));
    jpOrganitzacions.setLayout(new java.awt.GridBagLayout());

    // First bordered box, 500x125: the logo panel sits at column 0 and the credits panel to its
    // right.
    jpCREAF.setBackground(new java.awt.Color(255, 255, 255));
    jpCREAF.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    jpCREAF.setMaximumSize(new java.awt.Dimension(500, 125));
    jpCREAF.setMinimumSize(new java.awt.Dimension(500, 125));
    jpCREAF.setPreferredSize(new java.awt.Dimension(500, 125));
    jpCREAF.setLayout(new java.awt.GridBagLayout());

    jpLogo.setBackground(new java.awt.Color(255, 255, 255));
    jpLogo.setMaximumSize(new java.awt.Dimension(200, 100));
    jpLogo.setMinimumSize(new java.awt.Dimension(200, 100));
    jpLogo.setPreferredSize(new java.awt.Dimension(200, 100));
    jpLogo.setLayout(new java.awt.GridBagLayout());

    jlLogo.setBackground(new java.awt.Color(255, 255, 255));
    // Loaded from the classpath root; the label sits alone in a GridBagLayout with default
    // constraints, which centres it in the 200x100 logo panel.
    jlLogo.setIcon(new ImageIcon(getClass().getResource("/Icones/creaf.gif")));
    jpLogo.add(jlLogo, new java.awt.GridBagConstraints());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jpCREAF.add(jpLogo, gridBagConstraints);

    // The 200-wide logo plus this 250-wide credits panel leave part of the 500-wide box as slack.
    jpCreditsCREAF.setBackground(new java.awt.Color(255, 255, 255));
    jpCreditsCREAF.setMaximumSize(new java.awt.Dimension(250, 120));
    jpCreditsCREAF.setMinimumSize(new java.awt.Dimension(250, 120));
    jpCreditsCREAF.setPreferredSize(new java.awt.Dimension(250, 120));
    jpCreditsCREAF.setLayout(new java.awt.GridBagLayout());

    // Credits are four rows: bold heading (row 0), names (row 1, 5 px top inset), bold heading
    // (row 2, 10 px inset), names (row 3, 5 px inset).
    jlDireccio.setFont(new java.awt.Font("Tahoma", 1, 11));
    jlDireccio.setText(bundle.getString("PanellAbout.jlDireccio.text"));
    jpCreditsCREAF.add(jlDireccio, new java.awt.GridBagConstraints());

    jlAutorsDireccio.setText(bundle.getString("PanellAbout.jlAutorsDireccio.text"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    jpCreditsCREAF.add(jlAutorsDireccio, gridBagConstraints);

    jlDesenvolupament.setFont(new java.awt.Font("Tahoma", 1, 11));
    jlDesenvolupament.setText(bundle.getString("PanellAbout.jlDesenvolupament.text"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    jpCreditsCREAF.add(jlDesenvolupament, gridBagConstraints);

    jlAutorsDesenvolupament.setText(bundle.getString("PanellAbout.jlAutorsDesenvolupament.text"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    jpCreditsCREAF.add(jlAutorsDesenvolupament, gridBagConstraints);

    // RELATIVE gridx/gridy put the credits panel in the next column of row 0, to the right of
    // jpLogo.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jpCREAF.add(jpCreditsCREAF, gridBagConstraints);

    // The first box takes row 0 of jpOrganitzacions; the second box is placed at gridy 1 with a 10
    // px gap above it.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jpOrganitzacions.add(jpCREAF, gridBagConstraints);

    // Second bordered box, built the same way as jpCREAF: a 200x100 logo at column 0 and 250x120
    // credits to its right.
    jpOrganitzacio.setBackground(new java.awt.Color(255, 255, 255));
    jpOrganitzacio.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    jpOrganitzacio.setMaximumSize(new java.awt.Dimension(500, 125));
    jpOrganitzacio.setMinimumSize(new java.awt.Dimension(500, 125));
    jpOrganitzacio.setPreferredSize(new java.awt.Dimension(500, 125));
    jpOrganitzacio.setLayout(new java.awt.GridBagLayout());

    jpLogo1.setBackground(new java.awt.Color(255, 255, 255));
    jpLogo1.setMaximumSize(new java.awt.Dimension(200, 100));
    jpLogo1.setMinimumSize(new java.awt.Dimension(200, 100));
    jpLogo1.setPreferredSize(new java.awt.Dimension(200, 100));
    // Unlike jpLogo, this logo panel uses BorderLayout, and the label fills its CENTER area.
    jpLogo1.setLayout(new java.awt.BorderLayout());

    jlLogo1.setIcon(new ImageIcon(getClass().getResource("/Icones/dmah.gif")));
    jpLogo1.add(jlLogo1, java.awt.BorderLayout.CENTER);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jpOrganitzacio.add(jpLogo1, gridBagConstraints);

    jpCreditsOrganitzacio1.setBackground(new java.awt.Color(255, 255, 255));
    jpCreditsOrganitzacio1.setMaximumSize(new java.awt.Dimension(250, 120));
    jpCreditsOrganitzacio1.setMinimumSize(new java.awt.Dimension(250, 120));
    jpCreditsOrganitzacio1.setPreferredSize(new java.awt.Dimension(250, 120));
    jpCreditsOrganitzacio1.setLayout(new java.awt.GridBagLayout());

    jlDireccio1.setFont(new java.awt.Font("Tahoma", 1, 11));
    jlDireccio1.setText(bundle.getString("PanellAbout.jlDireccio1.text"));
    gridBagConstraints = new GridBagConstraints();
    // These credit labels also set fill VERTICAL; the row positions and insets match the first
    // box's credits.
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    jpCreditsOrganitzacio1.add(jlDireccio1, gridBagConstraints);

    jlAutorsDireccio1.setText(bundle.getString("PanellAbout.jlAutorsDireccio1.text"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    jpCreditsOrganitzacio1.add(jlAutorsDireccio1, gridBagConstraints);

    jlCoordinacio1.setFont(new java.awt.Font("Tahoma", 1, 11));
    jlCoordinacio1.setText(bundle.getString("PanellAbout.jlCoordinacio1.text"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    jpCreditsOrganitzacio1.add(jlCoordinacio1, gridBagConstraints);

    jlAutorsDireccio2.setText(bundle.getString("PanellAbout.jlAutorsDireccio2.text"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    jpCreditsOrganitzacio1.add(jlAutorsDireccio2, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jpOrganitzacio.add(jpCreditsOrganitzacio1, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    jpOrganitzacions.add(jpOrganitzacio, gridBagConstraints);

    // Row 1 of this panel fills in both directions, with a 10 px gap below the title block.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    add(jpOrganitzacions, gridBagConstraints);

}

// Variables declaration - do not modify
    private javax.swing.JLabel jlAutorsDesenvolupament;
    private javax.swing.JLabel jlAutorsDireccio;
    private javax.swing.JLabel jlAutorsDireccio1;
    private javax.swing.JLabel jlAutorsDireccio2;
    private javax.swing.JLabel jlCoordinacio1;
    private javax.swing.JLabel jlDesenvolupament;
    private javax.swing.JLabel jlDireccio;
    private javax.swing.JLabel jlDireccio1;
    private javax.swing.JLabel jlLogo;
    private javax.swing.JLabel jlLogo1;
    /**
     * The only child referenced outside initComponents: the constructors set its text and icon
     * after creation.
     */
    private javax.swing.JLabel jlLogoTitol;
    private javax.swing.JLabel jlSI;
    private javax.swing.JPanel jpCREAF;
    private javax.swing.JPanel jpCreditsCREAF;
    private javax.swing.JPanel jpCreditsOrganitzacio1;
    private javax.swing.JPanel jpLogo;
    private javax.swing.JPanel jpLogo1;
    private javax.swing.JPanel jpOrganitzacio;
    private javax.swing.JPanel jpOrganitzacions;
    private javax.swing.JPanel jpTitol;
// End of variables declaration

}
