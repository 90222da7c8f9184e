/*
 * Shows ObjecteSIPAN rows of a ModelTaulaSIPAN in a JTable through a TableSorterSIPAN that starts
 * sorted ascending on column 0, and hands that sorter, not the raw model, to setModelDades. Setup
 * runs in a fixed order: initComponents creates the table, the sorter wraps the model and is
 * attached to the table and its header, then initEvents installs the selection listener and
 * RendererTaula is registered. Selecting a row passes the object in column 0 of that row to
 * pElements.mostrar, and the renderer colours every cell of a row by that same object's getEstat.
 * An optional PanellCercarATaula can be placed in pnlCerca and receives the column titles and the
 * table. The no-argument constructor builds nothing, so init must be called before the panel is
 * used.
 */
package MELREZO;

import Dates.AritmeticaDates;

import MISANIABasicObj.ObjecteSIPAN;

import MELREZO.Models.ModelTaulaSIPAN;
import MELREZO.Models.TableSorterSIPAN;

import Taules.TableSorter;

import DalriDor.SessioSIPAN;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class PanellTriarDeTaula extends PanellTriarDades
{

  /**
   * Titols per a les diferents columnes de dades. Serveix per anomenar els camps
   * del formulari
   */
  protected String[] titolsColumnes;  //nom de les columnes

  /**
   * Backgrounds for estat 1, 0, 2 and 3 in the order declared; setColors fills them and
   * RendererTaula replaces all four from configuration on every cell it paints.
   */
  protected Color COLOR_MODIFICAT;

  protected Color COLOR_NO_MODIFICAT;

  protected Color COLOR_NOU;

  protected Color COLOR_ELIMINAT;
  /**
   * Ordenador que embolcalla el model de la taula
   */
  private TableSorterSIPAN ts;
  /**
   * Model de la taula amb les dades
   */
  protected ModelTaulaSIPAN mt;
  /**
   * Dades buides.
   */
  protected Object[][] dadesEnBlanc = new Object[0][0];

  /**
   * Search panel shown in pnlCerca; null until setpCercar is called.
   */
  private PanellCercarATaula pCercar;

  /**
   * Kept so the next initEvents call can detach it before adding a new one; it is null before the
   * first call, which removeListSelectionListener accepts.
   */
  private ListSelectionListener escoltaSeleccio;

  
  /**
   * Crea un panell buit, sense inicialitzar
   */
  public PanellTriarDeTaula()
    {
    // Leaves jtElements, mt and ts null; init must run before any other method is used.
    super();
    }


 /**
  * Crea un panell per triar elements de la taula
  * @param titols títols de les columnes de la taula
  */
 public PanellTriarDeTaula(String[] titols)
    {
    super();
    // Titles are stored before the components exist and are later passed on by setpCercar.
    this.setTitolsColumnes(titols);
    this.initComponents();
    mt = new ModelTaulaSIPAN(new ArrayList<ObjecteSIPAN>(), titols);   //per mostrar el model de la llista a una taula
    ts = new TableSorterSIPAN();
    // The parent receives the sorter, so rows it reaches come in display order rather than in mt's
    // order.
    this.setModelDades(ts);
    ts.setTableModel(mt);
    // Column 0 is also the column whose ObjecteSIPAN the selection listener and the renderer read.
    ts.setSortingStatus(0, TableSorter.ASCENDING);

    jtElements.setModel(ts);
    // The header is linked after setModel so clicks on column titles act on the sorter now in use.
    ts.setTableHeader(jtElements.getTableHeader());
    this.initEvents();
    // Registered for Object.class, so it paints columns for which the table finds no more specific
    // renderer by column class.
    jtElements.setDefaultRenderer(Object.class, new RendererTaula());
    }
  
  public PanellTriarDeTaula(ModelTaulaSIPAN model)
    {
    super();
    // A null title list becomes {""}, which setpCercar would pass on as the only column name.
    this.setTitolsColumnes(null);

    this.initComponents();
    // The caller's model is used as it is, not copied into a new ModelTaulaSIPAN.
    mt = model;   //per mostrar el model de la llista a una taula
    ts = new TableSorterSIPAN();
    this.setModelDades(ts);
    ts.setTableModel(mt);
    ts.setSortingStatus(0, TableSorter.ASCENDING);

    jtElements.setModel(ts);
    ts.setTableHeader(jtElements.getTableHeader());
    this.initEvents();
    jtElements.setDefaultRenderer(Object.class, new RendererTaula());
    }



 /**
  * Repeats the setup of the titles constructor, for a panel made with the no-argument constructor.
  */
 public void init(String[] titols)
    {
    this.setTitolsColumnes(titols);
    this.initComponents();
    mt = new ModelTaulaSIPAN(new ArrayList<ObjecteSIPAN>(), titols);   //per mostrar el model de la llista a una taula
    ts = new TableSorterSIPAN();
    this.setModelDades(ts);
    ts.setTableModel(mt);
    ts.setSortingStatus(0, TableSorter.ASCENDING);


      jtElements.setModel(ts);
    ts.setTableHeader(jtElements.getTableHeader());
    this.initEvents();
    jtElements.setDefaultRenderer(Object.class, new RendererTaula());
    }

  public void setColors(Color cModificat, Color cNo_Modificat, Color cNou, Color cEliminat)
    {
    COLOR_MODIFICAT = cModificat;
    COLOR_NO_MODIFICAT = cNo_Modificat;
    COLOR_NOU = cNou;
    COLOR_ELIMINAT = cEliminat;
    }

  /**
   * Listens to the selection model. seleccio calls this again, which replaces the listener added
   * before, so pElements.mostrar runs once per selection change.
   */
  protected void initEvents()
    {
      jtElements.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      ListSelectionModel modelSeleccio = jtElements.getSelectionModel();
      modelSeleccio.removeListSelectionListener(escoltaSeleccio);
      modelSeleccio.addListSelectionListener(escoltaSeleccio =
          new ListSelectionListener()
            {
            public void valueChanged(ListSelectionEvent e)
              {
              //Ignore extra messages.
              if (e.getValueIsAdjusting())
                {
                return;
                }

              ListSelectionModel lsm =
                  (ListSelectionModel) e.getSource();
              // A cleared selection makes mostrar receive null, clearing the shown item.
              if (lsm.isSelectionEmpty())
                {
                pElements.mostrar(null);
                } else
                { 
                // In single selection mode the minimum index is the only selected row; it is a
                // view row, so getValueAt reads it through the sorter.
                int selectedRow = lsm.getMinSelectionIndex();
                // With no columns, getValueAt(row, 0) would throw, so nothing is shown in that
                // case.
                if (jtElements.getColumnCount() > 0)
                  {
                  Object o = jtElements.getValueAt(selectedRow, 0);
                  pElements.mostrar(o);
                  }
                }
              }
            });
    }


  public void setComparator(Comparator comparador)
    {
    ts.setComparator(comparador);
    }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents()
    {

      jScrollPane1 = new JScrollPane();
      jtElements = new JTable();
      pnlCerca = new JPanel();

      setLayout(new GridBagLayout());

      jScrollPane1.setViewportView(jtElements);

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      // The table sits in grid row 1 and takes all extra space with weight 1.0.
      add(jScrollPane1, gridBagConstraints);

      pnlCerca.setLayout(new BorderLayout());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      // Weights of 0.1 against the table's 1.0 give the search area only a small share of extra
      // space.
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.weighty = 0.1;
      add(pnlCerca, gridBagConstraints);

  }

  public PanellCercarATaula getpCercar() {
    return pCercar;
  }

  public void setpCercar(PanellCercarATaula pCercar) {
    this.pCercar = pCercar;
    // Removes any earlier search panel first; titles set later through setTitolsColumnes are not
    // passed to the panel added here.
    pnlCerca.removeAll();
    pCercar.setNomsColumnes(this.titolsColumnes);
    pCercar.setTaula(this.jtElements);
    pnlCerca.add(pCercar, BorderLayout.CENTER);
  }

  private JScrollPane jScrollPane1;
  protected JTable jtElements;
  private JPanel pnlCerca;

  /**
   * One instance paints every cell it is registered for and returns itself, so each call has to
   * set colours, text and alignment again or the previous cell's settings would remain.
   */
  private final class RendererTaula extends DefaultTableCellRenderer
    {
    
    public RendererTaula() {

      super();
    }

    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {
      // The super call resets text and colours first, so a row whose estat is outside 0 to 3 keeps
      // the table's default colours.
      super.getTableCellRendererComponent(table, value, isSelected,
          hasFocus, row, column);

      // Each value is decimal "r,g,b" text, e.g. "200,30,40" gives Color(200, 30, 40), read again
      // for every cell painted.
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

      // estats: 3 eliminat, 1 modificat, 2 nou, 0 no modificat
      int estatObjecteSIPAN = ((ObjecteSIPAN)table.getValueAt(row, 0)).getEstat();
      // The state comes from the object in column 0 of the painted row, so every cell of a row
      // shares one colour whatever column is painted; selected rows use the darker() shade.
      if (estatObjecteSIPAN == 3) {
        setBackground(isSelected ? COLOR_ELIMINAT.darker() : COLOR_ELIMINAT);
        setForeground(Color.BLACK);
      } else if (estatObjecteSIPAN == 1) {
        setBackground(isSelected ? COLOR_MODIFICAT.darker() : COLOR_MODIFICAT);
        setForeground(Color.BLACK);
      } else if (estatObjecteSIPAN == 2) {
        setBackground(isSelected ? COLOR_NOU.darker() : COLOR_NOU);
        // New rows (estat 2) get white text; the other states get black.
        setForeground(Color.WHITE);
      } else if (estatObjecteSIPAN == 0) {
        setBackground(isSelected ? COLOR_NO_MODIFICAT.darker() : COLOR_NO_MODIFICAT);
        setForeground(Color.BLACK);
      }
              
              
      // Dates replace the text set by super with the text AritmeticaDates.transformar returns.
      if (value instanceof java.util.Date){
           Date d = (Date)value;
            setText( AritmeticaDates.transformar(d));
      }
              
            // Double values align right, Integer values centre and the rest left; every branch
            // sets alignment because the component is shared between cells.
            if (value instanceof Double){
            setHorizontalAlignment(SwingConstants.RIGHT );
        } else if (value instanceof Integer) {
         setHorizontalAlignment( SwingConstants.CENTER );
         }
        else{
            setHorizontalAlignment( SwingConstants.LEFT );
        }



      return this;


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
    // A null title list is stored as {""}, never as null.
    if (titolsColumnes == null){
      this.titolsColumnes = new String[]{""};
    }else{
      this.titolsColumnes = titolsColumnes;
    }
    }
    
  public boolean anyItemSelected() {
    // getSelectedRow returns -1 when no row is selected.
    return -1 != jtElements.getSelectedRow();
  }

  @Override
  public Object getSelectedItem() {
     int fila = this.jtElements.getSelectedRow();
    //una comprovacio de limits
    if (fila != -1 && fila < this.jtElements.getRowCount()) {
      return this.jtElements.getValueAt(fila, 0);
    } else {
      return null;
    }
  }

  @Override
  public void setSelectedItem(Object o)
    {
       // Linear search by identity (==) on column 0 through the table's model, the sorter, so fila
       // is a view row; an equal but distinct object is not matched, and with no match the
       // selection stays unchanged.
       int fila = 0;
        boolean trobat = false;
        int length = this.jtElements.getModel().getRowCount();
        while (!trobat && fila < length)
        {
            Object oAux = this.jtElements.getModel().getValueAt(fila, 0);
            if (oAux == o)
            {
                trobat = true;
            }
            else
            {
                fila++;
            }
        }
        if (trobat)
        {
            this.jtElements.setRowSelectionInterval(fila, fila);
        }   
    }

  @Override
  protected void showDades() {
    //selecciona l'ultima fila de la taula
      int i = this.jtElements.getRowCount();
      // With 0 rows nothing is selected; with 5 rows row 4 is selected and the selection listener
      // shows its object.
      if (i>0){
      this.jtElements.setRowSelectionInterval(i - 1,i - 1);
    }
  }

  @Override
  protected void removeDades() {
    
    
    // Empties the unsorted source model that ts wraps.
    mt.setConjuntDades(new ArrayList<ObjecteSIPAN>());
  }

  @Override
  public void setEscrivible(boolean b)
    {
    // Disabling also switches off sorting; the cast relies on the table's model still being the
    // TableSorterSIPAN set during setup.
    this.jtElements.setEnabled(b);
    ((TableSorterSIPAN)this.jtElements.getModel()).setOrdenable(b);
    }

  @Override
  public boolean isEscrivible()
    {
    return this.jtElements.isEnabled();
    }

  public void seleccio()
    {
    this.initEvents();
    }

  @Override
  public int getSelectedIndex()
    {
    return this.jtElements.getSelectedRow();
    }

  @Override
  public Object setSelectedIndex(int index) {
     // JTable throws IllegalArgumentException for an index outside 0 to getRowCount() - 1;
     // otherwise the column-0 object of the new row is returned.
     this.jtElements.setRowSelectionInterval(index,index);
    return this.getSelectedItem();
  }

  /**
   * No fa res.
   */
  public void removeItem(Object o) {
  }

  /**
   *
   * @return el TableSorterSIPAN que conté el model de la taula de dades.
   */
  public TableSorterSIPAN getTableModel()
  {
      return ts;
  }
  
  
     /**
     * Assigna una alçada a tots els rows
     * @param alt alçada en píxels
     */
   public void setAltFilaTaula(int alt){
       this.jtElements.setRowHeight(alt);
   }

}
