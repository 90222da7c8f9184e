/*
 * Builds a horizontal bar of six buttons and sends each click to an action method inherited from
 * Botonera5Funcions. Each constructor first creates and lays out the buttons with initComponents.
 * It then hands them to the inherited initBotons and sets the inherited estat to ESTAT_ESPERAR.
 * jbGuardar and jbGuardarSortir both run the same accept action; jbGuardarSortir also calls
 * accioSortir afterwards.
 */
package MELREZO;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JButton;

public class BotoneraHoritzontal5Funcions extends Botonera5Funcions {
  private JButton jbCancelar;
  private JButton jbEditar;
  private JButton jbEsborrar;
  private JButton jbGuardar;
  private JButton jbGuardarSortir;
  private JButton jbInsertar;
    
  /**
   * initComponents must run before initBotons, because every button field is still null until
   * initComponents creates it.
   */
  public BotoneraHoritzontal5Funcions() {
    initComponents();
    initBotons(jbGuardar,jbGuardarSortir,jbCancelar,jbInsertar,jbEsborrar,jbEditar);
    estat = ESTAT_ESPERAR;
  }

  /**
   * Same sequence as the no-argument constructor, except that the flag goes to setBaseDades before
   * the buttons are passed to initBotons.
   */
  public BotoneraHoritzontal5Funcions(boolean baseDades) {
    initComponents();
    setBaseDades(baseDades);
    initBotons(jbGuardar,jbGuardarSortir,jbCancelar,jbInsertar,jbEsborrar,jbEditar);
    estat = ESTAT_ESPERAR;
  }

  /**
   * The getters return the button instances created in initComponents unless a setter has since
   * replaced the field.
   */
  public JButton getJbCancelar() {
    return jbCancelar;
  }

  /**
   * The setters only replace the field. The button already added to the panel, and its listener,
   * stay as initComponents created them, so a button passed here is not shown or wired to an
   * action.
   */
  public void setJbCancelar(JButton jbCancelar) {
    this.jbCancelar = jbCancelar;
  }

  public JButton getJbEditar() {
    return jbEditar;
  }

  public void setJbEditar(JButton jbEditar) {
    this.jbEditar = jbEditar;
  }

  public JButton getJbEsborrar() {
    return jbEsborrar;
  }

  public void setJbEsborrar(JButton jbEsborrar) {
    this.jbEsborrar = jbEsborrar;
  }

  public JButton getJbGuardar() {
    return jbGuardar;
  }

  public void setJbGuardar(JButton jbGuardar) {
    this.jbGuardar = jbGuardar;
  }

  public JButton getJbInsertar() {
    return jbInsertar;
  }

  public void setJbInsertar(JButton jbInsertar) {
    this.jbInsertar = jbInsertar;
  }

  public JButton getJbGuardarSortir() {
    return jbGuardarSortir;
  }

  public void setJbGuardarSortir(JButton jbGuardarSortir) {
    this.jbGuardarSortir = jbGuardarSortir;
  }

  /**
   * Creates the six buttons, fixes each at 25 by 25 pixels and links its listener to the matching
   * private handler. It places them in row 0 of a GridBagLayout, from jbInsertar at column 0 to
   * jbCancelar at column 5, with a 2-pixel inset on every side.
   */
  private void initComponents() {
    GridBagConstraints gridBagConstraints;

    jbInsertar = new JButton();
    jbEditar = new JButton();
    jbEsborrar = new JButton();
    jbGuardarSortir = new JButton();
    jbGuardar = new JButton();
    jbCancelar = new JButton();

    // The layout is set before any add call so that the GridBagConstraints passed to add are used
    // for placement.
    setLayout(new java.awt.GridBagLayout());

    jbInsertar.setMaximumSize(new java.awt.Dimension(25, 25));
    jbInsertar.setMinimumSize(new java.awt.Dimension(25, 25));
    jbInsertar.setPreferredSize(new java.awt.Dimension(25, 25));
    jbInsertar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jbInsertarActionPerformed(evt);
      }
    });
    // A new GridBagConstraints for each button means no setting from the previous button carries
    // over.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    add(jbInsertar, gridBagConstraints);

    jbEditar.setMaximumSize(new java.awt.Dimension(25, 25));
    jbEditar.setMinimumSize(new java.awt.Dimension(25, 25));
    jbEditar.setPreferredSize(new java.awt.Dimension(25, 25));
    jbEditar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jbEditarActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    add(jbEditar, gridBagConstraints);

    jbEsborrar.setMaximumSize(new java.awt.Dimension(25, 25));
    jbEsborrar.setMinimumSize(new java.awt.Dimension(25, 25));
    jbEsborrar.setPreferredSize(new java.awt.Dimension(25, 25));
    jbEsborrar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jbEsborrarActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    add(jbEsborrar, gridBagConstraints);

    jbGuardarSortir.setMaximumSize(new java.awt.Dimension(25, 25));
    jbGuardarSortir.setMinimumSize(new java.awt.Dimension(25, 25));
    jbGuardarSortir.setPreferredSize(new java.awt.Dimension(25, 25));
    jbGuardarSortir.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jbGuardarSortirActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    add(jbGuardarSortir, gridBagConstraints);

    jbGuardar.setMaximumSize(new java.awt.Dimension(25, 25));
    jbGuardar.setMinimumSize(new java.awt.Dimension(25, 25));
    jbGuardar.setPreferredSize(new java.awt.Dimension(25, 25));
    jbGuardar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jbGuardarActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    add(jbGuardar, gridBagConstraints);

    jbCancelar.setMaximumSize(new java.awt.Dimension(25, 25));
    jbCancelar.setMinimumSize(new java.awt.Dimension(25, 25));
    jbCancelar.setPreferredSize(new java.awt.Dimension(25, 25));
    jbCancelar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jbCancelarActionPerformed(evt);
      }
    });
    // Unlike the other five, this constraint sets no fill. jbCancelar therefore keeps the default
    // NONE and is not stretched horizontally in its cell.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    add(jbCancelar, gridBagConstraints);

  }  

  /**
   * Each handler ignores the event and calls exactly one inherited action, except
   * jbGuardarSortirActionPerformed, which calls two.
   */
  private void jbCancelarActionPerformed(ActionEvent evt) {  
    accioBotoCancelar();
  }  

  private void jbGuardarActionPerformed(ActionEvent evt) {  
    accioBotoAcceptar();
  }  

  private void jbEsborrarActionPerformed(ActionEvent evt) {  
    accioBotoEsborrar();
  }  

  private void jbEditarActionPerformed(ActionEvent evt) {  
   accioBotoEditar();
  }  

  private void jbInsertarActionPerformed(ActionEvent evt) {  
    accioBotoInsertar();
  }  

  /**
   * The accept action runs first and accioSortir second, and both are called whatever the accept
   * action did.
   */
  private void jbGuardarSortirActionPerformed(ActionEvent evt) {  
    accioBotoAcceptar();    
    accioSortir();
  }  
}
