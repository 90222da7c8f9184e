/*
 * Builds a filter panel with two multi-select lists of years and organisations, loaded from the
 * filtre list passed to the constructor. Element 0 holds the years and element 1 the
 * organisations. Both lists are registered through the inherited associarLlista under the given
 * module name, with types "ANYS" and "ORGANITZACIONS" and no null checkbox, so the inherited
 * filtrar works on them. After loading, a lone organisation and the current calendar year, if
 * present, are preselected. Two checkboxes select or clear whole lists, and callers read the
 * choice through getAnysSeleccionats and getOrgsSeleccionades.
 */
package MELREZO;

import Utilitats.Llistes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JList;

public class PanellColadorAnysOrgs extends PanellColador {

  /**
   * These are the lists shown in the JLists; their sizes give the range that the select-all
   * checkboxes cover.
   */
  private ArrayList anys;
  private ArrayList orgs;

  private javax.swing.JCheckBox checkAnys;
  private javax.swing.JCheckBox checkOrgs;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JList jListAnys;
  private javax.swing.JList jListOrgs;
  private javax.swing.JScrollPane jScrollAnys;
  private javax.swing.JScrollPane jScrollOrgs;

  /**
   * Creates new form PanellColadorAnysOrgs
   */
  public PanellColadorAnysOrgs(FrameDesktop frame, ArrayList filtre, String nomModul) {
    super(frame);
    initComponents();
    // The filter is used only when it has exactly two elements; any other size gives two empty
    // lists and empty JLists.
    if (filtre.size() == 2) {
      anys = (ArrayList) filtre.get(0);
      orgs = (ArrayList) filtre.get(1);
    }
    else {
      anys = new ArrayList();
      orgs = new ArrayList();
    }
    // Replaces the placeholder models set in initComponents.
    jListAnys.setListData(anys.toArray());
    jListOrgs.setListData(orgs.toArray());
    associarLlista(jListAnys, nomModul, "ANYS", null);
    associarLlista(jListOrgs, nomModul, "ORGANITZACIONS", null);

    // Both checkboxes start cleared even if items are preselected below.
    checkAnys.setSelected(false);
    checkOrgs.setSelected(false);

    seleccionaOrgIAnySiEscau();
  }

  private void seleccionaOrgIAnySiEscau() {
    // With two or more organisations none is preselected.
    if ((orgs != null) && (orgs.size() > 0)) {
      // Si només hi ha una organització, queda seleccionada
      if (orgs.size() == 1) {
        jListOrgs.setSelectedIndex(0);
      }
    }
    if (anys != null && anys.size() > 0) {
      seleccionaAnyEnCurs();
    }
  }

  /**
   * Takes the year from the current system time and compares it with each list element cast to
   * Integer; if the year appears more than once, each setSelectedIndex replaces the previous one,
   * so the last occurrence stays selected.
   */
  private void seleccionaAnyEnCurs() {
    Calendar calendari = new GregorianCalendar();
    calendari.setTime(new Date(System.currentTimeMillis()));
    int anyEnCurs = calendari.get(Calendar.YEAR);
    for (int i = 0; i < jListAnys.getModel().getSize(); i++) {
      if (((Integer) jListAnys.getModel().getElementAt(i)).intValue() == anyEnCurs) {
        jListAnys.setSelectedIndex(i);
        jListAnys.ensureIndexIsVisible(i);
      }
    }
  }

  public void ompleDadesBasiques(Object o) {
  }

  /**
   * Returns the selected years in list order, converted by Llistes.convertir.
   */
  public ArrayList getAnysSeleccionats() {
    return Llistes.convertir(jListAnys.getSelectedValues());
  }

  public ArrayList getOrgsSeleccionades() {
    return Llistes.convertir(jListOrgs.getSelectedValues());
  }

  @Override
  public boolean isEscrivible() {
    return true;
  }

  @Override
  public void setEscrivible(boolean b) {
  }

  private void initComponents() {
    jScrollOrgs = new javax.swing.JScrollPane();
    jListOrgs = new javax.swing.JList();
    jLabel1 = new javax.swing.JLabel();
    jScrollAnys = new javax.swing.JScrollPane();
    jListAnys = new javax.swing.JList();
    jLabel2 = new javax.swing.JLabel();
    checkAnys = new javax.swing.JCheckBox();
    checkOrgs = new javax.swing.JCheckBox();

    setLayout(new java.awt.GridBagLayout());

    // Placeholder items, replaced by setListData in the constructor.
    jListOrgs.setModel(new javax.swing.AbstractListModel() {
      String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

      public int getSize() {
        return strings.length;
      }

      public Object getElementAt(int i) {
        return strings[i];
      }
    });
    jScrollOrgs.setViewportView(jListOrgs);

    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    // Only the organisations list, its label and its checkbox get explicit cells, all in row 1;
    // the years components use default constraints.
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    add(jScrollOrgs, gridBagConstraints);

    jLabel1.setText("Anys");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
    add(jLabel1, gridBagConstraints);

    jListAnys.setModel(new javax.swing.AbstractListModel() {
      String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

      public int getSize() {
        return strings.length;
      }

      public Object getElementAt(int i) {
        return strings[i];
      }
    });
    jScrollAnys.setViewportView(jListAnys);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    add(jScrollAnys, gridBagConstraints);

    jLabel2.setText("Organitzacions");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
    add(jLabel2, gridBagConstraints);

    checkAnys.setText("seleccionar tots");
    checkAnys.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
    checkAnys.setMargin(new java.awt.Insets(0, 0, 0, 0));
    checkAnys.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        checkAnysActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    add(checkAnys, gridBagConstraints);

    checkOrgs.setText("seleccionar totes");
    checkOrgs.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
    checkOrgs.setMargin(new java.awt.Insets(0, 0, 0, 0));
    checkOrgs.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        checkOrgsActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    add(checkOrgs, gridBagConstraints);
  }

  private void checkOrgsActionPerformed(java.awt.event.ActionEvent evt) {
    if (checkOrgs.isSelected()) {
      // Selects indexes 0 to size-1, the whole list: with 3 organisations that is 0 to 2; clearing
      // the box removes the same range, including any preselection.
      jListOrgs.setSelectionInterval(0, orgs.size() - 1);
    }
    else {
      // Què fer quan desselecciona
      jListOrgs.removeSelectionInterval(0, orgs.size() - 1);
    }
  }

  private void checkAnysActionPerformed(java.awt.event.ActionEvent evt) {
    if (checkAnys.isSelected()) {
      // Same as for organisations: with 5 years, indexes 0 to 4 are selected or cleared.
      jListAnys.setSelectionInterval(0, anys.size() - 1);
    }
    else {
      // Què fer quan desselecciona
      jListAnys.removeSelectionInterval(0, anys.size() - 1);
    }
  }

  public JList getJlistAnys() {
    return jListAnys;
  }

  public JList getJlistOrgs() {
    return jListOrgs;
  }
}
