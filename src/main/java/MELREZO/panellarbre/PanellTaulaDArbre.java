/*
 * Shows, as table rows, what ArbreTaulaTransformador derives from a tree root, the selected object
 * and a class. setDades only stores the selection; showDades rebuilds the rows from the three
 * values, and removeDades clears the table. setArbre and setClass must be called before the first
 * showDades.
 */
package MELREZO.panellarbre;

import MELREZO.PanellRepresentant;
import MELREZO.PanellTaula;

import DalriDor.ArbreTaulaTransformador;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 *  El panell de taula és utilitzat per veure objectes de l'arbre sense valors jeràrquics, etc, simplement una continguda d'objectes(files) amb diverses propietats (columnes).
 *
 */
public class PanellTaulaDArbre extends PanellRepresentant {
  private PanellTaula pTaula;
  private DefaultMutableTreeNode arrel;
  /**
   * Last value passed to setDades, returned unchanged by getDades.
   */
  private Object objecteSeleccionat;
  private ArbreTaulaTransformador arbreTaulaTransformador;
  private Class classe;
  private JPanel jpPrincipal;

  /** Creates new form PanellTaulaDArbre */
  public PanellTaulaDArbre() {
    initComponents();
    arbreTaulaTransformador = new ArbreTaulaTransformador();
    pTaula = new PanellTaula();
    jpPrincipal.add(pTaula,BorderLayout.CENTER);
  }

  private void initComponents() {
    jpPrincipal = new JPanel();
    setLayout(new BorderLayout());
    jpPrincipal.setLayout(new BorderLayout());
    add(jpPrincipal, BorderLayout.CENTER);
  }
  
  public void setArbre(DefaultMutableTreeNode arrel) {
    this.arrel = arrel;
  }
    
  public void setClass(Class classe) {
    this.classe = classe;
  }
  
  
  @Override
  public Object getDades() {
    return objecteSeleccionat;
  }

  
  @Override
  protected void showDades() {
    ArrayList dades =arbreTaulaTransformador.crearTableModelDeSubnivells(
        arrel, objecteSeleccionat,classe);
    pTaula.setDades(dades);
  }
  
  @Override
  protected void removeDades() {
    // A new empty list clears the table without touching the stored selection.
    pTaula.setDades(new ArrayList());
  }
  
  @Override
  protected void setDades(Object dades) {
    this.objecteSeleccionat = dades;
  }

  public boolean valida() {
    // No input to check, so validation always passes.
    return true;
  }

  public void posaFonsControlsAspecteNormal() {
  }

  public ArbreTaulaTransformador getArbreTaulaTransformador() {
    return arbreTaulaTransformador;
  }

  public void setArbreTaulaTransformador(
                            ArbreTaulaTransformador arbreTaulaTransformador) {
    // A replaced transformer is used only from the next showDades; rows already shown stay as they
    // are.
    this.arbreTaulaTransformador = arbreTaulaTransformador;
  }  
}
