/*
 * Presents the rows of a wrapped TableModel in sorted order without changing it, by translating
 * each view row through an index array that is built lazily on first access. A listener on the
 * wrapped model and every setter throw that array away, so the next read rebuilds it from current
 * data. The header listener only picks a column and state and hands them to setSortingStatus.
 * Reads, writes and editability by view row are redirected to the model row, so a model must be
 * set before any cell is read.
 */
package Taules;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Model que ordena les files d'un altre model sense tocar-lo: la fila i de la vista
 * és la fila viewAModel[i] del model. Un clic a la capçalera canvia l'ordenació.
 */
public class TableSorter extends AbstractTableModel {

    /**
     * These values also serve as sign multipliers in the sort: a comparison result times
     * DESCENDING reverses the order.
     */
    public static final int DESCENDING = -1;
    public static final int NOT_SORTED = 0;
    public static final int ASCENDING = 1;

    // Compara amb compareTo si els dos valors són Comparable de la mateixa classe, si no pel text.
    private static final Comparator COMPARADOR_DEFECTE = new Comparator() {
        public int compare(Object o1, Object o2) {
            // Values of different classes fall back to text, so Integer 10 against String "9"
            // compares "10" with "9" and puts 10 first.
            if (o1 instanceof Comparable && o1.getClass() == o2.getClass())
                return ((Comparable) o1).compareTo(o2);
            return o1.toString().compareTo(o2.toString());
        }
    };

    protected TableModel tableModel;
    private JTableHeader tableHeader;
    /**
     * A value of -1 means no column is sorted, and the view keeps the model's order.
     */
    private int columnaOrdenada = -1;
    private int estatOrdenacio = NOT_SORTED;
    // null quan cal tornar a ordenar
    private Integer[] viewAModel;
    private HashMap<Class, Comparator> comparadorsColumna = new HashMap<Class, Comparator>();

    private TableModelListener escoltadorModel = new TableModelListener() {
        public void tableChanged(TableModelEvent e) {
            // A first row of HEADER_ROW signals a structure change, so columns may have been added
            // or removed.
            if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
                // canvi d'estructura: es manté l'ordenació si la columna encara hi és
                if (columnaOrdenada >= getColumnCount())
                    columnaOrdenada = -1;
                viewAModel = null;
                fireTableStructureChanged();
            } else
                reordena();
        }
    };

    private MouseAdapter escoltadorCapcalera = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
            // columnAtPoint gives -1 when the click is outside every column.
            int columnaVista = tableHeader.columnAtPoint(e.getPoint());
            if (columnaVista == -1)
                return;
            // Converts the view column to the model column, because the user may have dragged
            // columns into a different order.
            int columna = tableHeader.getColumnModel().getColumn(columnaVista).getModelIndex();
            // cicle: ascendent, descendent, sense ordenar
            int estat = ASCENDING;
            // For example, three clicks on column 2 give ascending, then descending, then
            // unsorted, while a click on another column always starts at ascending.
            if (columna == columnaOrdenada && estatOrdenacio == ASCENDING)
                estat = DESCENDING;
            else if (columna == columnaOrdenada && estatOrdenacio == DESCENDING)
                estat = NOT_SORTED;
            setSortingStatus(columna, estat);
        }
    };

    public TableSorter() {
    }

    public TableSorter(TableModel tableModel) {
        setTableModel(tableModel);
    }

    public TableModel getTableModel() {
        return tableModel;
    }

    // Canvia el model i treu l'ordenació; els comparadors per classe es mantenen.
    public void setTableModel(TableModel tableModel) {
        if (this.tableModel != null)
            this.tableModel.removeTableModelListener(escoltadorModel);
        this.tableModel = tableModel;
        tableModel.addTableModelListener(escoltadorModel);
        columnaOrdenada = -1;
        estatOrdenacio = NOT_SORTED;
        viewAModel = null;
        fireTableStructureChanged();
    }

    public void setTableHeader(JTableHeader tableHeader) {
        if (this.tableHeader != null)
            this.tableHeader.removeMouseListener(escoltadorCapcalera);
        this.tableHeader = tableHeader;
        if (tableHeader != null)
            tableHeader.addMouseListener(escoltadorCapcalera);
    }

    public void setSortingStatus(int columna, int estat) {
        // Unsorted clears the column, so modelIndex keeps the identity order.
        columnaOrdenada = (estat == NOT_SORTED) ? -1 : columna;
        estatOrdenacio = estat;
        reordena();
    }

    public void setColumnComparator(Class tipus, Comparator comparador) {
        if (comparador == null)
            comparadorsColumna.remove(tipus);
        else
            comparadorsColumna.put(tipus, comparador);
        reordena();
    }

    // Comparador dels valors de la columna: el de la seva classe o el de defecte.
    protected Comparator getComparator(int columna) {
        // The lookup uses the exact class the wrapped model reports, with no search of
        // superclasses.
        Comparator comparador = comparadorsColumna.get(tableModel.getColumnClass(columna));
        return (comparador != null) ? comparador : COMPARADOR_DEFECTE;
    }

    // Oblida l'ordre actual i avisa la vista.
    protected void reordena() {
        // The rebuild is deferred to the next modelIndex call, so several changes cost only one
        // sort.
        viewAModel = null;
        fireTableDataChanged();
    }

    private int modelIndex(int fila) {
        if (viewAModel == null) {
            // Starts from the identity mapping, where view row i is model row i.
            viewAModel = new Integer[tableModel.getRowCount()];
            for (int i = 0; i < viewAModel.length; i++)
                viewAModel[i] = i;
            if (columnaOrdenada != -1) {
                final Comparator comparador = getComparator(columnaOrdenada);
                // ordenació estable; els nuls van primer
                Arrays.sort(viewAModel, new Comparator<Integer>() {
                    public int compare(Integer f1, Integer f2) {
                        Object o1 = tableModel.getValueAt(f1, columnaOrdenada);
                        Object o2 = tableModel.getValueAt(f2, columnaOrdenada);
                        int resultat;
                        if (o1 == null || o2 == null)
                            resultat = (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
                        else
                            resultat = comparador.compare(o1, o2);
                        return resultat * estatOrdenacio;
                    }
                });
            }
        }
        return viewAModel[fila];
    }

    public int getRowCount() {
        // With no model set, the sorter reports zero rows and columns, so a table can be shown
        // before setTableModel is called.
        return (tableModel == null) ? 0 : tableModel.getRowCount();
    }

    public int getColumnCount() {
        return (tableModel == null) ? 0 : tableModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columna) {
        return tableModel.getColumnName(columna);
    }

    @Override
    public Class getColumnClass(int columna) {
        return tableModel.getColumnClass(columna);
    }

    @Override
    public boolean isCellEditable(int fila, int columna) {
        // An edit by view row reaches the matching model row, which keeps sorted edits on the
        // correct record.
        return tableModel.isCellEditable(modelIndex(fila), columna);
    }

    public Object getValueAt(int fila, int columna) {
        return tableModel.getValueAt(modelIndex(fila), columna);
    }

    @Override
    public void setValueAt(Object valor, int fila, int columna) {
        tableModel.setValueAt(valor, modelIndex(fila), columna);
    }

}
