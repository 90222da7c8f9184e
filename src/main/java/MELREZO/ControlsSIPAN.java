package MELREZO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Classe que implementa els controls al format de la nostra aplicació
 */
public class ControlsSIPAN {

  private JComponent control;
  private Color colorOriginal; //color original del component

  //Color d'error
  private static Color COLOR_ERROR_DEFECTE = Color.red;
  private static Color COLOR_OK_DEFECTE = Color.white;


  private static Color COLOR_LLETRA_ACTIVAT = Color.black;
  private static Color COLOR_LLETRA_DESACTIVAT = Color.blue;

  private static Color COLOR_FONS_ACTIVAT = Color.white;
  private static Color COLOR_FONS_DESACTIVAT =Color.LIGHT_GRAY;

  private static Color COLOR_FONS_GRIS_MES_CLAR = new Color(225,225,225);

     
  public JComponent getControl() {
    return control;
  }

  public void setControl(JComponent j) {
    control=j;
  }

  /**
   * colorOriginal keeps the background the component had when this object was built.
   */
  public ControlsSIPAN(JComponent j) {
    setControl(j);
    colorOriginal=j.getBackground();
  }

  /**
   * Leaves control and colorOriginal null, and a later setControl does not capture the colour.
   */
  public ControlsSIPAN() {  
  }

  public static void posaColorErrorAControl(JComponent j) {
    j.setBackground(COLOR_ERROR_DEFECTE);
  }

  public static void posaColorOKAControl(JComponent j) {
    j.setBackground(COLOR_OK_DEFECTE);
  }  

  /**
   * Type checks here compare the exact class name, so subclasses such as JPasswordField are not
   * treated as their parent type. setEnabled applies to every component, including check boxes,
   * buttons and labels; only their colours are left alone. Enabling always sets a white background
   * and black text, not the previous colours.
   */
  public static void activaControl(JComponent j,boolean activaONo) {
    //Si activaONo=false desactivo el component i amb colors adequats

   j.setEnabled(activaONo);
      
   //Hi ha controls que no s'han de tractar: la casella d'opció, el botó i l'etiqueta
    if (j.getClass().getName().equalsIgnoreCase("javax.swing.JCheckBox")==false
        && j.getClass().getName().equalsIgnoreCase("javax.swing.JButton")==false
        && j.getClass().getName().equalsIgnoreCase("javax.swing.JLabel")==false) {
      if (activaONo) {
        j.setBackground(COLOR_FONS_ACTIVAT);
        j.setForeground(COLOR_LLETRA_ACTIVAT);
      }
      else {

        //els controls de text fan servir el color de text desactivat, la resta els colors normals
        if (j.getClass().getName().equalsIgnoreCase("javax.swing.JTextField")) {
          JTextField text = (JTextField) j;
          text.setDisabledTextColor(COLOR_LLETRA_DESACTIVAT);
          text.setBackground(COLOR_FONS_GRIS_MES_CLAR);
        }
        else if (j.getClass().getName().equalsIgnoreCase("javax.swing.JTextArea")) {
          JTextArea textA = (JTextArea) j;
          textA.setDisabledTextColor(COLOR_LLETRA_DESACTIVAT);
          textA.setBackground(COLOR_FONS_GRIS_MES_CLAR);

        }
        else if (j.getClass().getName().equalsIgnoreCase("javax.swing.JFormattedTextField")) {
          JFormattedTextField textF = (JFormattedTextField) j;
          textF.setDisabledTextColor(COLOR_LLETRA_DESACTIVAT);
          textF.setBackground(COLOR_FONS_GRIS_MES_CLAR);
        }
        else {
          j.setBackground(COLOR_FONS_DESACTIVAT);
          j.setForeground(COLOR_LLETRA_DESACTIVAT);
        }
      }
    }
  }
  /**
   * Deixar un component en blanc
   *
   * @param j JComponent - Component a buidar
   */  
  public static void buidaControl(JComponent j) {
    // An empty combo is left alone. Otherwise index -1 clears the selection but keeps the items.
    // Types not listed below are left unchanged.
    if (j.getClass().getName().equalsIgnoreCase("javax.swing.JComboBox")) {
      JComboBox combo = (JComboBox) j;
      if (combo.getItemCount()>0) {
        combo.setSelectedIndex(-1);
      }
    }
    else if (j.getClass().getName().equalsIgnoreCase("javax.swing.JTextField")) {
      JTextField t = (JTextField) j;
      t.setText("");
    }
    else if (j.getClass().getName().equalsIgnoreCase("javax.swing.JTextArea")) {
      JTextArea t = (JTextArea) j;
      t.setText("");
    }
    else if (j.getClass().getName().equalsIgnoreCase("javax.swing.JFormattedTextField")) {
      JFormattedTextField t = (JFormattedTextField) j;
      t.setText("");
    }
    else if (j.getClass().getName().equalsIgnoreCase("javax.swing.JCheckBox")) {
      JCheckBox c = (JCheckBox) j;
      c.setSelected(false);
    }
    else if (j.getClass().getName().equalsIgnoreCase("javax.swing.JList")) {
      JList jl = (JList) j;
      jl.setListData(new Object[]{});
    }
  }

  /**
   * Busca en un combo el text indicat
   *
   * @param combo JComboBox - combo on buscarem
   * @param textABuscar String - text ha cercar
   *
   * @return el ordinal dins del combo on ha trobat el valor
   *         si retorna -1 és que no l'ha trobat
   */
  public static int findByTextInCombo(JComboBox combo,String textABuscar) {
    // Matches each item's toString() ignoring case, and the first match wins. A null textABuscar
    // never matches, so the result is -1.
    for (int i = 0;i < combo.getItemCount();i++) {
      String textCombo=combo.getItemAt(i).toString();
      if (textCombo!=null) {
        if (combo.getItemAt(i).toString().equalsIgnoreCase(textABuscar)) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * Selecciona un element en un combo
   *
   * @param combo JComboBox - combo a on hem de seleccionar el valor adequat
   * @param element Object - element a seleccionar per saber com s'ha de seleccionar
   */
  public static void seleccionaElementACombo(JComboBox combo,
                                             Object element) {
    // Items are compared with equals(), not by text. A null element, or one equal to no item,
    // clears the selection, and with duplicates the first is chosen.
    if (element==null) {
      combo.setSelectedIndex(-1);
      return;
    }
    for (int i = 0;i < combo.getItemCount();i++) {
      if (combo.getItemAt(i).equals(element)) {
        combo.setSelectedIndex(i);
        return;
      }
    }
    //si no l'ha trobat, seleccioni res
    combo.setSelectedIndex(-1);
  }

  /**
   *  Caminar l'arbre de components per trobar un component demanat
   *
   * @param  inici El component des d'on hem de trobar el component
   * @param nomComponent El nom del component buscat
   * @return El component buscat
   */

  public static Component caminaArbreComponents(Component inici,String nomComponent) {
    // Depth-first search in getComponents() order that returns the first component whose name
    // matches ignoring case, or null. inici itself is never compared, and it and every descendant
    // must be a Container or the cast throws ClassCastException.
    Component c;
    Component[] components = ((Container)inici).getComponents();
    c=null;
    for (int i = 0;i < components.length;i++) {
      if (components[i]!=null) {
        if (components[i].getName()!=null) {
          if (components[i].getName().equalsIgnoreCase(nomComponent)==true) {
            c=components[i];
            return c;
          }
          else {
            c=caminaArbreComponents(components[i],nomComponent);
          }
        }
        else {
          c=caminaArbreComponents(components[i],nomComponent);
        }
        if (c!=null) {
          return c;
        }
      }
    }
    return c;
  }



}
