/*
 * Provides incremental search over a JTable supplied through setTaula. On each key release it
 * scans the column chosen in the combo box for rows whose text contains the typed string, ignoring
 * case. It stores the matching row indexes in matriuTrobats, then selects the first match and
 * scrolls to it. It shows the current position and the total in two labels, which the up and down
 * buttons parse back to step through matriuTrobats. The column is found by name, so the names
 * given to setNomsColumnes must match the table's column headers.
 */
package MELREZO;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;

public class PanellCercarATaula extends JPanel {

  private JTable taula;
  /**
   * Row indexes of the current matches in ascending scan order; the 1-based position shown in
   * lblElemNDe maps to element position-1.
   */
  private ArrayList<Integer> matriuTrobats;
  private javax.swing.JButton btnCercaEndavant;
  private javax.swing.JButton btnCercaEnrera;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JComboBox jcbColumna;
  /**
   * lblElemNDe holds the 1-based position of the current match and lblNumElements the total; both
   * act as state, because the buttons read them back with Integer.parseInt.
   */
  private javax.swing.JLabel lblElemNDe;
  private javax.swing.JLabel lblNumElements;
  private javax.swing.JTextField txtCerca;

  public PanellCercarATaula() {
    initComponents();

    matriuTrobats = new ArrayList<>();
  }

  /**
   * Leaves matriuTrobats untouched; the emptied labels are enough to make both buttons do nothing
   * until the next search.
   */
  public void resetPanell() {
    txtCerca.setText("");
    lblElemNDe.setText("");
    lblNumElements.setText("");
  }

  /**
   * A null or empty array leaves the combo empty, and with no selected item a key release then
   * runs no search at all.
   */
  public void setNomsColumnes(String[] noms) {
    jcbColumna.removeAllItems();
    if ((noms != null) && (noms.length > 0)) {
      for (int i = 0; i < noms.length; i++) {
        jcbColumna.addItem(noms[i]);
      }
    }
  }

  private void initComponents() {
    jLabel1 = new JLabel();
    jcbColumna = new JComboBox<>();
    txtCerca = new JTextField();
    btnCercaEnrera = new JButton();
    lblElemNDe = new JLabel();
    btnCercaEndavant = new JButton();
    lblNumElements = new JLabel();

    setBorder(BorderFactory.createTitledBorder("Cercar a taula..."));
    setLayout(new GridBagLayout());

    jLabel1.setText("Columna cerca");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    add(jLabel1, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    add(jcbColumna, gridBagConstraints);

    // Listens for key release rather than key press, so the field already holds the new character
    // when the search runs.
    txtCerca.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        txtCercaKeyReleased(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    add(txtCerca, gridBagConstraints);

    btnCercaEnrera.setIcon(new ImageIcon(getClass().getResource("/Icones/find_up.png"))); // NOI18N
    btnCercaEnrera.setMaximumSize(new Dimension(25, 25));
    btnCercaEnrera.setMinimumSize(new Dimension(25, 25));
    btnCercaEnrera.setPreferredSize(new Dimension(25, 25));
    btnCercaEnrera.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnCercaEnreraActionPerformed(evt);
      }
    });
    add(btnCercaEnrera, new GridBagConstraints());

    lblElemNDe.setText(" ");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(1, 1, 1, 1);
    add(lblElemNDe, gridBagConstraints);

    btnCercaEndavant.setIcon(new ImageIcon(getClass().getResource("/Icones/find_down.png")));
    btnCercaEndavant.setMaximumSize(new Dimension(25, 25));
    btnCercaEndavant.setMinimumSize(new Dimension(25, 25));
    btnCercaEndavant.setPreferredSize(new Dimension(25, 25));
    btnCercaEndavant.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnCercaEndavantActionPerformed(evt);
      }
    });
    add(btnCercaEndavant, new GridBagConstraints());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(1, 1, 1, 1);
    add(lblNumElements, gridBagConstraints);
  }

  private void txtCercaKeyReleased(KeyEvent evt) {
    if ((taula == null) || (!taula.isEnabled())) {
      resetPanell();
    }
    else if (jcbColumna.getSelectedItem() != null) {
      int indexCol = getIndexColumnaCerca();
      int indexPrimerATaula = -1;
      // Drops the previous matches on every key release, so the list always reflects the current
      // text and column.
      matriuTrobats.clear();
      // Blank text, or a combo name that matches no table column (-1), gives no matches; trim is
      // used only for this emptiness test, while the contains test below uses the untrimmed text.
      if ((indexCol != -1) && (!txtCerca.getText().trim().equalsIgnoreCase(""))) {
        for (int i = 0; i < taula.getRowCount(); i++) {
          if (taula.getValueAt(i, indexCol) != null) {
            String valor = taula.getValueAt(i, indexCol).toString();
            // Example: for the text "ana" and values "Joana", "ANAR", "Bo", rows 0 and 1 match,
            // indexPrimerATaula becomes 0 and matriuTrobats becomes [0, 1].
            if (((valor != null) && (valor.toLowerCase().contains(txtCerca.getText().toLowerCase())))) {
              if (indexPrimerATaula == -1) indexPrimerATaula = i;
              matriuTrobats.add(i);
            }
          }
        }
      }
      if ((indexPrimerATaula != -1) && (indexCol != -1)) {
        taula.setRowSelectionInterval(indexPrimerATaula, indexPrimerATaula);
        scrollToVisible(taula, indexPrimerATaula, indexCol);
      }
      else
        taula.clearSelection();
      // With no matches the position label gets "0", so the labels are non-empty, but the empty
      // list still stops the buttons; with matches the labels start at 1 of N.
      if (matriuTrobats.size() > 0) {
        actualitzaContadors(matriuTrobats.size(), 1);
      }
      else {
        actualitzaContadors(matriuTrobats.size(), 0);
      }
    }
  }

  /**
   * Linear scan that returns the first column whose header equals the selected combo text ignoring
   * case, or -1; it needs a non-null selected item and table.
   */
  private int getIndexColumnaCerca() {
    int retVal = -1;
    String nomColumna = jcbColumna.getSelectedItem().toString();
    for (int i = 0; i < taula.getColumnCount(); i++) {
      if (taula.getColumnName(i).equalsIgnoreCase(nomColumna)) {
        retVal = i;
        break;
      }
    }
    return retVal;
  }

  /**
   * Steps forward without wrapping: with 3 matches at position 3, elemActual becomes 4 > 3 and
   * nothing changes.
   */
  private void btnCercaEndavantActionPerformed(ActionEvent evt) {
    if (taula.isEnabled()) {
      if ((!lblNumElements.getText().equalsIgnoreCase("")) && (!lblElemNDe.getText().equalsIgnoreCase(""))) {
        if (matriuTrobats.size() > 0) {
          int numTrobats = Integer.parseInt(lblNumElements.getText());
          int elemActual = Integer.parseInt(lblElemNDe.getText());
          elemActual++;
          if (elemActual <= numTrobats) {
            scrollToVisible(taula, matriuTrobats.get(elemActual - 1), getIndexColumnaCerca());
            taula.setRowSelectionInterval(matriuTrobats.get(elemActual - 1), matriuTrobats.get(elemActual - 1));
            actualitzaContadors(matriuTrobats.size(), elemActual);
          }
        }
      }
    }
    else {
      resetPanell();
    }
  }

  /**
   * Steps back without wrapping: at position 1, elemActual becomes 0 and the step is ignored.
   */
  private void btnCercaEnreraActionPerformed(ActionEvent evt) {
    if (taula.isEnabled()) {
      if ((!lblNumElements.getText().equalsIgnoreCase("")) && (!lblElemNDe.getText().equalsIgnoreCase(""))) {
        if (matriuTrobats.size() > 0) {
          int numTrobats = Integer.parseInt(lblNumElements.getText());
          int elemActual = Integer.parseInt(lblElemNDe.getText());
          elemActual--;
          if (elemActual > 0) {
            scrollToVisible(taula, matriuTrobats.get(elemActual - 1), getIndexColumnaCerca());
            taula.setRowSelectionInterval(matriuTrobats.get(elemActual - 1), matriuTrobats.get(elemActual - 1));
            actualitzaContadors(matriuTrobats.size(), elemActual);
          }
        }
      }
    }
    else {
      resetPanell();
    }
  }

  /**
   * Writes plain decimal strings so the buttons can parse them back.
   */
  private void actualitzaContadors(int numTrobats, int actual) {
    lblNumElements.setText(Integer.toString(numTrobats));
    lblElemNDe.setText(Integer.toString(actual));
  }

  /**
   * scrolls the table to make a cell at rowIndex vColIndex visible.
   */
  public void scrollToVisible(JTable table, int rowIndex, int vColIndex) {
    // Returns without scrolling when the table is not placed directly in a JViewport, such as the
    // viewport of a JScrollPane.
    if (!(table.getParent() instanceof JViewport)) {
      return;
    }
    JViewport viewport = (JViewport) table.getParent();

    // This rectangle is relative to the table where the
    // northwest corner of cell (0,0) is always (0,0).
    Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);

    // The location of the viewport relative to the table
    Point pt = viewport.getViewPosition();

    // Translate the cell location so that it is relative
    // to the view, assuming the northwest corner of the
    // view is (0,0).
    rect.setLocation(rect.x - pt.x, rect.y - pt.y);

    // Scroll the area into view
    viewport.scrollRectToVisible(rect);
  }

  public JTable getTaula() {
    return taula;
  }

  /**
   * Replacing the table keeps the old matriuTrobats and labels until the next key release rebuilds
   * them.
   */
  public void setTaula(JTable taula) {
    this.taula = taula;
  }
}
