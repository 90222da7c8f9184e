/*
 * Hosts a tree editor: a split pane with the tree and its add, edit and delete buttons on the
 * left, and one or more display panels for the selected element on the right. The panel registers
 * itself as the tree's controller, so selection and expansion events come back here. Each
 * selection change updates the buttons and pushes the selected object to every display panel. The
 * buttons pass the selected object to the edit controller and then refresh the affected tree node.
 * setModel, setPanellsVisualitzacio and setControlador must all be called before the user selects
 * anything or presses a button.
 */
package MELREZO.panellarbre;

import Excepcions.AplicationException;
import Excepcions.ExcepcioMultiple;
import Excepcions.SystemException;

import MELREZO.Models.ModelArbreSIPAN;
import MELREZO.Panell;
import MELREZO.PanellRepresentant;

import DalriDor.SessioSIPAN;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Panell que conté un arbre per editar la informació del model, amb una o més vistes alternatives de l'element seleccionat.
 * 
 */
public class PanellEdicioEnArbre extends Panell implements ControladorPanellArbre{
    /**
     * Receives the insert, edit and delete requests from the three buttons; no button handler
     * checks it for null.
     */
    private ControladorEdicio controlador;
    private PanellArbre arbre;
    /**
     * Display panels fed on each selection change; every element is cast to JPanel when laid out
     * and to PanellRepresentant when fed.
     */
    private List panellsInteriors;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JSplitPane jSplitPane1;
    private JButton jbAfegir;
    private JButton jbEditar;
    private JButton jbEliminar;
    private JPanel jpArbre;
    private JPanel jpPrincipal;

    public PanellEdicioEnArbre() {
        initComponents();
        // Buttons stay disabled until canviSeleccioArbre sees a selection.
        jbAfegir.setEnabled(false);
        jbEditar.setEnabled(false);
        jbEliminar.setEnabled(false);
        arbre = new PanellArbre();
        // Tree events are routed to this panel's canviSeleccioArbre, nodeExpandit and
        // nodeExpanditTotalment.
        arbre.setControlador(this);
        jpArbre.add(arbre, BorderLayout.CENTER);
    }
    
    public void setRootVisible(boolean valor) {
      arbre.setRootVisible(valor);
    }
    

    // GENERATED CODE
    private void initComponents() {
      jSplitPane1 = new JSplitPane();
      jPanel1 = new JPanel();
      jPanel4 = new JPanel();
      jbAfegir = new JButton();
      jbEditar = new JButton();
      jbEliminar = new JButton();
      jpArbre = new JPanel();
      jpPrincipal = new JPanel();

      setLayout(new BorderLayout());

      jPanel1.setLayout(new BorderLayout());

      jbAfegir.setIcon(new ImageIcon(getClass().getResource("/Icones/add.png")));
      jbAfegir.setToolTipText("Afegir un element com a fill de l\'element seleccionat a l\'arbre");
      jbAfegir.setMaximumSize(new Dimension(25, 25));
      jbAfegir.setMinimumSize(new Dimension(25, 25));
      jbAfegir.setPreferredSize(new Dimension(25, 25));
      jbAfegir.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jbAfegirActionPerformed(evt);
        }
      });

      jPanel4.add(jbAfegir);

      jbEditar.setIcon(new ImageIcon(getClass().getResource("/Icones/pencil.png")));
      jbEditar.setToolTipText("Editar l\'element seleccionat a l\'arbre");
      jbEditar.setMaximumSize(new Dimension(25, 25));
      jbEditar.setMinimumSize(new Dimension(25, 25));
      jbEditar.setPreferredSize(new Dimension(25, 25));
      jbEditar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jbEditarActionPerformed(evt);
        }
      });

      jPanel4.add(jbEditar);

      jbEliminar.setIcon(new ImageIcon(getClass().getResource("/Icones/cross.png")));
      jbEliminar.setToolTipText("Esborrar l\'element seleccionat a l\'arbre");
      jbEliminar.setMaximumSize(new Dimension(25, 25));
      jbEliminar.setMinimumSize(new Dimension(25, 25));
      jbEliminar.setPreferredSize(new Dimension(25, 25));
      jbEliminar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jbEliminarActionPerformed(evt);
        }
      });

      jPanel4.add(jbEliminar);

      jPanel1.add(jPanel4, BorderLayout.PAGE_END);

      // Only the width is requested; the zero height is left for the layout to stretch.
      jpArbre.setPreferredSize(new Dimension(300, 0));
      jpArbre.setLayout(new BorderLayout());

      jPanel1.add(jpArbre, BorderLayout.CENTER);

      jSplitPane1.setLeftComponent(jPanel1);

      jpPrincipal.setLayout(new BorderLayout());

      jSplitPane1.setRightComponent(jpPrincipal);

      add(jSplitPane1, BorderLayout.CENTER);
    }

    private void jbAfegirActionPerformed(ActionEvent evt) {
      Object objecte = arbre.getElementSeleccionat();
      try {
        controlador.inserir(objecte);
        // The selected element's node is looked up again after the insert, then expanded and
        // reloaded so its children are read again from the model.
        arbre.getModel().nodeExpandit(this.arbre.searchUserObject(objecte));
        arbre.getModel().reload(this.arbre.searchUserObject(objecte));
      }
      catch (SystemException ex) {
        ExcepcioMultiple exMult = new ExcepcioMultiple();
        exMult.addExcepcio(objecte,ex);
        exMult.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
      }
      catch (Exception exGeneric) {
        ExcepcioMultiple exMult = new ExcepcioMultiple();
        // Failures that are not SystemException are wrapped in one, so the dialog always receives
        // a SystemException.
        exMult.addExcepcio(objecte,new SystemException(exGeneric));
        exMult.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
      }    
    }

    private void jbEditarActionPerformed(ActionEvent evt) {
      Object objecte = arbre.getElementSeleccionat();
      try {
        // Unlike delete, edit has no null check here; a null selection reaches the controller as
        // is.
        controlador.editar(objecte);
      }
      catch (AplicationException ex) {
        ExcepcioMultiple exMult = new ExcepcioMultiple();
        exMult.addExcepcio(objecte,ex);
        exMult.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
      }
      catch (SystemException ex) {
        ExcepcioMultiple exMult = new ExcepcioMultiple();
        exMult.addExcepcio(objecte,new SystemException(ex));
        exMult.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
      }
      catch (Exception exGeneric) {
        ExcepcioMultiple exMult = new ExcepcioMultiple();
        exMult.addExcepcio(objecte,new SystemException(exGeneric));
        exMult.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
      }    
    }

    private void jbEliminarActionPerformed(ActionEvent evt) {
      Object objecte = arbre.getElementSeleccionat();
      // With nothing selected, the method returns without calling the controller or showing a
      // dialog.
      if (objecte==null) {
        return;
      }
      try {
        controlador.esborrar(objecte);
        // The parent is taken from the deleted object's node, which must still be found in the
        // tree after esborrar returns; if it is not found, the resulting exception lands in the
        // generic catch.
        DefaultMutableTreeNode pare = (DefaultMutableTreeNode)this.arbre.searchUserObject(objecte).getParent();
        this.arbre.getModel().nodeExpandit(pare);
        this.arbre.getModel().reload(pare);
      }
      catch (AplicationException ex) {
        ExcepcioMultiple exMult = new ExcepcioMultiple();
        exMult.addExcepcio(objecte,ex);
        exMult.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
      }
      catch (SystemException ex) {
        ExcepcioMultiple exMult = new ExcepcioMultiple();
        exMult.addExcepcio(objecte,ex);
        exMult.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
      }    
      catch (Exception exGeneric) {
        ExcepcioMultiple exMult = new ExcepcioMultiple();
        exMult.addExcepcio(objecte,new SystemException(exGeneric));
        exMult.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
      }    
    }

    
    public void canviSeleccioArbre(DefaultMutableTreeNode nodeSeleccionat) {
      // The wait cursor is restored only when the method finishes normally; there is no finally
      // block.
      this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

      // The model is told about the new node before getElementSeleccionat is read.
      arbre.getModel().canviSeleccioArbre(nodeSeleccionat);

      Object objecteSeleccionat = arbre.getElementSeleccionat();
      jbAfegir.setEnabled((objecteSeleccionat!=null));
      // Edit and delete also need a non-root node; add needs only a selection, so children can be
      // added under the root.
      jbEditar.setEnabled(
          ((objecteSeleccionat!=null)&&(arbre.getRoot()!=nodeSeleccionat)));
      jbEliminar.setEnabled(
          ((objecteSeleccionat!=null)&&(arbre.getRoot()!=nodeSeleccionat)));
      // Mirem si esta seleccionat el root
      if (arbre.getRoot()==nodeSeleccionat) {
        // Display panels receive the string "Root" instead of the root's element, so they can tell
        // a root selection apart.
        objecteSeleccionat = "Root";
      }
      // panellsInteriors is null until setPanellsVisualitzacio runs, so a selection before that
      // call throws here.
      for(int i=0;i<this.panellsInteriors.size();i++) {
        ((PanellRepresentant)panellsInteriors.get(i)).putDades(objecteSeleccionat);
      }
      this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void setModel(ModelArbreSIPAN model) {
      arbre.setModel(model);
      // The link goes both ways: the tree holds the model and the model holds the tree.
      model.setArbre(arbre);
    }

   
    public List getPanellsInteriors() {
      return panellsInteriors;
    }

    
    public void setPanellsVisualitzacio(List panellsVisualitzacio) {
      this.panellsInteriors = panellsVisualitzacio;
      // One panel is placed directly; two or more go into tabs titled with each panel's getName().
      // An empty list is stored but adds nothing to the view.
      if (panellsVisualitzacio.size()==1) {
        jpPrincipal.add(((JPanel)panellsVisualitzacio.get(0)),BorderLayout.CENTER);
      } else if (panellsVisualitzacio.size()>1) {
        JTabbedPane tabs = new JTabbedPane();
        for(int i=0;i<panellsVisualitzacio.size();i++) {
          JPanel jPanel = (JPanel)panellsVisualitzacio.get(i);
          tabs.addTab(jPanel.getName(),jPanel);
        }
        jpPrincipal.add(tabs,BorderLayout.CENTER);
      }
    }

    
    public ControladorEdicio getControlador() {
      return controlador;
    }

    public void setControlador(ControladorEdicio controladorEditar) {
      this.controlador=controladorEditar;
    }

    public JButton getBotoInsercio() {
      return jbAfegir;
    }

    public Object getElementSeleccionat() {
      return arbre.getElementSeleccionat();
    }

    public void setControladorPanellArbre(ControladorPanellArbre controladorPanell) {
      // Gives the tree a controller other than this panel, so events from the tree are sent there
      // instead of to the handlers here.
      this.arbre.setControlador(controladorPanell);
    }

    // Barra d'eines
    public JButton getBotoEdicio() {
      return jbEditar;
    }

    public JButton getBotoEliminar() {
      return jbEliminar;
    }
    
    public void expandir() {
      arbre.expandir();
    }
    
    public void plegar() {
      arbre.plegar();
    }
    
    public void nodeExpandit(DefaultMutableTreeNode nodePare) {
      // Same wait-cursor wrapping as canviSeleccioArbre, with loading left to the model.
      this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      arbre.getModel().nodeExpandit(nodePare);
      this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void nodeExpanditTotalment(DefaultMutableTreeNode nodePare) {
      this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      arbre.getModel().nodeExpanditTotalment(nodePare);
      this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
