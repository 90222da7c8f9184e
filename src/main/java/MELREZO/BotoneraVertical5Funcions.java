/*
 * Lays out five 25x25 buttons in one GridBag column, in the order insert, edit, delete, save and
 * cancel. Each button's listener calls the matching accioBoto method of the parent class; the save
 * button calls accioBotoAcceptar. The buttons are built before they are handed to the parent, and
 * the state starts at ESTAT_ESPERAR.
 */
package MELREZO;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JButton;

/**
 * Botonera vertical de cinc botons, de dalt a baix: inserir, editar, esborrar, validar i
 * cancel·lar. No té botó de desar i sortir.
 */
public class BotoneraVertical5Funcions extends Botonera5Funcions {
  private JButton jbCancelar;
  private JButton jbEditar;
  private JButton jbEsborrar;
  private JButton jbGuardar;
  private JButton jbInsertar;

  public BotoneraVertical5Funcions() {
    initComponents();
    // The buttons are null until initComponents runs. They are passed here in an order different
    // from the one they are created and laid out in, so keep this argument order when editing.
    initBotons(jbGuardar,jbCancelar,jbInsertar,jbEsborrar,jbEditar);
    estat = ESTAT_ESPERAR;
  }

  // Botons de 25x25, un per fila (gridy 0 a 4).
  private void initComponents() {
    jbInsertar = new JButton();
    jbEditar = new JButton();
    jbEsborrar = new JButton();
    jbGuardar = new JButton();
    jbCancelar = new JButton();

    setLayout(new java.awt.GridBagLayout());

    // The array order sets the row (gridy = index), so reordering it moves the buttons on screen.
    JButton[] botons = {jbInsertar, jbEditar, jbEsborrar, jbGuardar, jbCancelar};
    for (int i = 0; i < botons.length; i++) {
      // Minimum, maximum and preferred sizes are all fixed, so the layout cannot stretch or shrink
      // the buttons.
      botons[i].setMaximumSize(new java.awt.Dimension(25, 25));
      botons[i].setMinimumSize(new java.awt.Dimension(25, 25));
      botons[i].setPreferredSize(new java.awt.Dimension(25, 25));
      GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = i;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(botons[i], gridBagConstraints);
    }

    jbInsertar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        accioBotoInsertar();
      }
    });
    jbEditar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        accioBotoEditar();
      }
    });
    jbEsborrar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        accioBotoEsborrar();
      }
    });
    jbGuardar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        accioBotoAcceptar();
      }
    });
    jbCancelar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        accioBotoCancelar();
      }
    });
  }
}
