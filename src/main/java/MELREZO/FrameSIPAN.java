package MELREZO;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FrameSIPAN extends JFrame {

  /** Creates new form FrameSIPAN */
  public FrameSIPAN() {
    // Not resizable because the content pane uses absolute bounds that do not follow the window
    // size.
    this.setResizable(false);
    initComponents();
  }

  public JPanel getPanelContingut() {
    return pnlContingut;
  }

  public JPanel getPanelBarraVertical() {
    return panelBarraVerticalTitol;
  }

  public void setIconaBarraVertical(URL urlImatge) {
    if (urlImatge != null) {
      ImageIcon imatge = new ImageIcon(urlImatge);
      lblBarraVerticalTitol.setIcon(imatge);
    }
    else {
      // A null URL only clears the text. Any icon set earlier stays.
      lblBarraVerticalTitol.setText("");
    }
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents.
    panelBarraVerticalTitol = new javax.swing.JPanel();
    lblBarraVerticalTitol = new javax.swing.JLabel();
    pnlContingut = new javax.swing.JPanel();

    // With a null layout, setBounds places each child. The bar is 15 px wide from x=-1 and the
    // content starts at x=15 with 785 px width, about 800x570 in all, the size pack is given.
    getContentPane().setLayout(null);
    getContentPane().setPreferredSize(new java.awt.Dimension(800, 570));

    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    panelBarraVerticalTitol.setLayout(new java.awt.BorderLayout());

    lblBarraVerticalTitol.setText("jLabel1");
    panelBarraVerticalTitol.add(lblBarraVerticalTitol, java.awt.BorderLayout.CENTER);

    getContentPane().add(panelBarraVerticalTitol);
    panelBarraVerticalTitol.setBounds(-1, 0, 15, 570);

    pnlContingut.setLayout(new java.awt.BorderLayout());

    getContentPane().add(pnlContingut);
    pnlContingut.setBounds(15, 0, 785, 570);

    pack();
  }//GEN-END:initComponents


  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JLabel lblBarraVerticalTitol;
  private javax.swing.JPanel panelBarraVerticalTitol;
  private javax.swing.JPanel pnlContingut;
  // End of variables declaration//GEN-END:variables

}
