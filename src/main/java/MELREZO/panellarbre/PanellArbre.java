package MELREZO.panellarbre;

import GUI.EinesJTree;

import MELREZO.Models.ModelArbreSIPAN;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Panell amb l'arbre d'un ModelArbreSIPAN. Avisa el controlador quan canvia la
 * selecció i abans de desplegar un node, perquè en carregui els fills.
 */
public class PanellArbre extends JPanel {
  private ControladorPanellArbre controlador;
  private ModelArbreSIPAN model;
  private JScrollPane jScrollPane1;
  private JTree jtArbre;

  public PanellArbre() {
    initComponents();
    jtArbre.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) jtArbre.getLastSelectedPathComponent();
        // Una selecció buidada no s'avisa.
        if (node != null)
          controlador.canviSeleccioArbre(node);
      }
    });
    jtArbre.addTreeWillExpandListener(new TreeWillExpandListener() {
      public void treeWillExpand(TreeExpansionEvent e) {
        controlador.nodeExpandit((DefaultMutableTreeNode) e.getPath().getLastPathComponent());
      }

      public void treeWillCollapse(TreeExpansionEvent e) {
      }
    });
  }

  private void initComponents() {
    jScrollPane1 = new JScrollPane();
    jtArbre = new JTree(new DefaultMutableTreeNode());
    setLayout(new BorderLayout());
    jScrollPane1.setViewportView(jtArbre);
    add(jScrollPane1, BorderLayout.CENTER);
  }

  public void setControlador(ControladorPanellArbre controlador) {
    this.controlador = controlador;
  }

  public void setRootVisible(boolean valor) {
    jtArbre.setRootVisible(valor);
  }

  public ModelArbreSIPAN getModel() {
    return model;
  }

  // El model necessita l'arbre per saber com pintar els elements.
  public void setModel(ModelArbreSIPAN model) {
    this.model = model;
    jtArbre.setModel(model);
    model.setJTree(jtArbre);
  }

  public Object getRoot() {
    return model.getRoot();
  }

  // L'objecte del node seleccionat, o null.
  public Object getElementSeleccionat() {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) jtArbre.getLastSelectedPathComponent();
    return (node == null) ? null : node.getUserObject();
  }

  // Primer node, en preordre, amb l'objecte igual (equals) al donat, o null.
  public DefaultMutableTreeNode searchUserObject(Object objecte) {
    Enumeration nodes = ((DefaultMutableTreeNode) model.getRoot()).preorderEnumeration();
    while (nodes.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
      if (objecte.equals(node.getUserObject()))
        return node;
    }
    return null;
  }

  // Carrega tot l'arbre i el desplega.
  public void expandir() {
    controlador.nodeExpanditTotalment((DefaultMutableTreeNode) getRoot());
    for (int i = 0; i < jtArbre.getRowCount(); i++)
      jtArbre.expandRow(i);
  }

  public void plegar() {
    EinesJTree.colapsaArbre(jtArbre);
  }
}
