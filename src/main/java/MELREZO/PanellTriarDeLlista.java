/*
 * Shows the items of a ModelLlistaSIPAN in a single-selection JList that wraps horizontally, and
 * passes the item the user selects to pElements.mostrar. The model starts empty, is ordered by
 * ComparadorClauString, and is registered both with setModelDades and as the JList's model, so the
 * parent class and the list work on one data source. RendererLlista paints each cell with a
 * background picked from the item's getEstat value, using colours read from the SessioSIPAN
 * configuration every time a cell is painted. showDades, removeDades and setComparador keep the
 * selection and the shown item in step when the data or its order changes.
 */
package MELREZO;

import MISANIABasicObj.ObjecteSIPAN;

import MELREZO.Models.ModelLlistaSIPAN;

import DalriDor.ComparadorClauString;
import DalriDor.SessioSIPAN;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PanellTriarDeLlista extends PanellTriarDades
{

  /**
   * Titols per a les diferents columnes de dades. Serveix per anomenar els camps
   * del formulari
   */
  protected String[] titolsColumnes;

  /**
   * Background for items with estat 1; setColors fills it, but RendererLlista overwrites it from
   * configuration on every cell it paints.
   */
  protected Color COLOR_MODIFICAT;

  /**
   * Background for estat 0, refilled the same way as COLOR_MODIFICAT.
   */
  protected Color COLOR_NO_MODIFICAT;

  /**
   * Background for estat 2, refilled the same way as COLOR_MODIFICAT.
   */
  protected Color COLOR_NOU;

  /**
   * Background for estat 3, refilled the same way as COLOR_MODIFICAT.
   */
  protected Color COLOR_ELIMINAT;
  
  /**
   * Model amb totes les dades del panell (els elements que hi ha a la llista)
   */
  protected ModelLlistaSIPAN model = new ModelLlistaSIPAN(new ArrayList(), new ComparadorClauString());

  /**
   * Crea un nou PanellTriarDeLlista
   */
  public PanellTriarDeLlista()
    {
    super();

    this.setModelDades(this.model);
    this.setTitolsColumnes(null);

    // Must run before the calls below, because it is what creates jlElements; calling setModel or
    // setCellRenderer first would hit a null field.
    this.initComponents();

    this.jlElements.setModel(model);
    // The hook runs only after the list has its model, so a subclass that overrides it can attach
    // listeners to a list that already holds the data.
    this.initEvents();

    jlElements.setCellRenderer(new RendererLlista());
    }

  /**
   * The renderer reloads all four colours from configuration whenever it paints a cell, so values
   * passed here last only until the next repaint.
   */
  public void setColors(Color cModificat, Color cNo_Modificat, Color cNou, Color cEliminat)
    {
    COLOR_MODIFICAT = cModificat;
    COLOR_NO_MODIFICAT = cNo_Modificat;
    COLOR_NOU = cNou;
    COLOR_ELIMINAT = cEliminat;
    }

  /**
   * Les subclasses hi poden afegir els seus events.
   */
  protected void initEvents()
    {
    }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {
    jScrollPane2 = new JScrollPane();
    jlElements = new JList<>();

    setLayout(new GridBagLayout());

    jlElements.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // HORIZONTAL_WRAP with a visible row count of -1 lays items out left to right and wraps them
    // into as many rows as the viewport width needs.
    jlElements.setLayoutOrientation(JList.HORIZONTAL_WRAP);
    jlElements.setVisibleRowCount(-1);
    jlElements.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent evt) {
        jlElementsValueChanged(evt);
      }
    });

    jScrollPane2.setViewportView(jlElements);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    add(jScrollPane2, gridBagConstraints);

  }

  private void jlElementsValueChanged(ListSelectionEvent evt)
    {
    // Skips intermediate events while a selection is still being dragged, so mostrar runs once per
    // settled selection; a cleared selection gives getSelectedValue null, which mostrar receives.
    if (!evt.getValueIsAdjusting())
      {
      JList jlAux = (JList) evt.getSource();
      pElements.mostrar(jlAux.getSelectedValue());
      }
    }

  private javax.swing.JScrollPane jScrollPane2;
  protected javax.swing.JList jlElements;

  /**
   * Builds a new opaque JLabel for every cell instead of reusing the default renderer component,
   * so no setting carries over from one cell to the next.
   */
  private final class RendererLlista extends DefaultListCellRenderer
    {

    public Component getListCellRendererComponent(
        JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {

      // Each configuration value is decimal "r,g,b" text, for example "200,30,40" becomes
      // Color(200, 30, 40); it is re-read for every cell painted, so configuration changes show on
      // the next repaint.
      String color = SessioSIPAN.getInstance().getConfiguracio("SIPAN.COLOR_MODIFICAT"); //fondo de color
      String[] rgb = color.split(",");
      COLOR_MODIFICAT = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
  
      color = SessioSIPAN.getInstance().getConfiguracio("SIPAN.COLOR_NO_MODIFICAT"); //fondo de color
      rgb = color.split(",");
      COLOR_NO_MODIFICAT = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
  
      color = SessioSIPAN.getInstance().getConfiguracio("SIPAN.COLOR_NOU"); //fondo de color
      rgb = color.split(",");
      COLOR_NOU = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
  
      color = SessioSIPAN.getInstance().getConfiguracio("SIPAN.COLOR_ELIMINAT"); //fondo de color
      rgb = color.split(",");
      COLOR_ELIMINAT = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));

      JLabel retVal = new JLabel();
      retVal.setOpaque(true); //cal perque pinti el fons

      if (value != null && value.toString() != null)
        {
        retVal.setText(value.toString());
        } else
        {
        retVal.setText("");
        }
      // estats: 3 eliminat, 1 modificat, 2 nou, 0 no modificat
      int estatObjecteSIPAN = ((ObjecteSIPAN) value).getEstat();
      // A selected cell gets the darker() shade of its state colour, so the state stays visible
      // under selection; an estat outside 0 to 3 leaves the JLabel's default background.
      if (estatObjecteSIPAN == 3)
        {
        retVal.setBackground(isSelected ? COLOR_ELIMINAT.darker() : COLOR_ELIMINAT);
        } else if (estatObjecteSIPAN == 1)
        {
        retVal.setBackground(isSelected ? COLOR_MODIFICAT.darker() : COLOR_MODIFICAT);
        } else if (estatObjecteSIPAN == 2)
        {
        retVal.setBackground(isSelected ? COLOR_NOU.darker() : COLOR_NOU);
        } else if (estatObjecteSIPAN == 0)
        {
        retVal.setBackground(isSelected ? COLOR_NO_MODIFICAT.darker() : COLOR_NO_MODIFICAT);
        }
      retVal.setForeground(Color.BLACK);

      return retVal;
      }
    }

  /**
   * @return the titolsColumnes
   */
  public String[] getTitolsColumnes()
    {
    return titolsColumnes;
    }

  /**
   * @param titolsColumnes the titolsColumnes to set
   */
  public void setTitolsColumnes(String[] titolsColumnes)
    {
    this.titolsColumnes = titolsColumnes;
    }

  public boolean anyItemSelected()
    {
    // JList reports -1 when nothing is selected.
    return ((jlElements.getSelectedIndex() != -1));
    }

  public Object getSelectedItem()
    {
    return jlElements.getSelectedValue();
    }

  public void setSelectedItem(Object o)
    {
    jlElements.setSelectedValue(o, true);
    }

  protected void showDades()
    {
    // With nothing to show, mostrar receives null so the item display is cleared.
    if (model == null || model.getSize() == 0)
      {
      this.pElements.mostrar(null);
      } else
      {
      // Selects the last item, e.g. with 3 items index 2 is selected.
      int index = this.model.getSize();
      this.jlElements.setSelectedIndex(index - 1);
      pElements.mostrar(jlElements.getSelectedValue());  //si ja hi ha algo seleccionat no torna a llançar l'event de seleccio i s'ha de fer a ma
      }
    }
  
  /**
   * esborra els elements de la llista
   */
  protected void removeDades()
    {
    model.setConjuntDades(new ArrayList());
    jlElements.setSelectedValue(null, false);
    }

  @Override
  public void setEscrivible(boolean b)
    {
    // Disabling blocks selection by the user; selection set from code still works.
    jlElements.setEnabled(b);
    }

  public boolean isEscrivible()
    {
    return jlElements.isEnabled();
    }

  /**
   * Re-runs the initEvents hook, which does nothing here unless a subclass overrides it.
   */
  public void seleccio()
    {
    this.initEvents();
    }

  public int getSelectedIndex()
    {
    return this.jlElements.getSelectedIndex();
    }

  /**
   * JList ignores an index outside the model, so the selection then stays as it was and its value
   * is returned.
   */
  public Object setSelectedIndex(int index)
    {
    this.jlElements.setSelectedIndex(index);
    return this.jlElements.getSelectedValue();
    }

  public Comparator getComparador()
    {
    return model.getComparador();
    }

  public void setComparador(Comparator comparador)
    {
    // The selected item is captured before re-sorting because it may move to another index;
    // setSelectedItem then finds it by value and scrolls to it.
    Object o = getSelectedItem();
    model.setComparador(comparador);

    if (o != null)
      {
      setSelectedItem(o);
      }

    }
}
