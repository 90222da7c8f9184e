/*
 * Tests TableSorter as a sorted view over a table model. Rows are reordered by a chosen column and
 * direction, and header clicks cycle that direction. Comparators registered per column class
 * survive a model swap, and the view follows rows added, edited and removed in the model. The
 * helpers read a whole column as the view shows it and simulate one header click.
 */
package Taules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TableSorterTest {

    /**
     * Reads through the sorter, so the values come in view order, not model order.
     */
    private static Object[] columna(TableSorter ts, int c) {
        Object[] valors = new Object[ts.getRowCount()];
        for (int i = 0; i < valors.length; i++)
            valors[i] = ts.getValueAt(i, c);
        return valors;
    }

    private static void clicaCapcalera(JTableHeader capcalera) {
        // Sends one unmodified click at point (5,5); the tests rely on it landing on column 0.
        capcalera.dispatchEvent(new MouseEvent(capcalera, MouseEvent.MOUSE_CLICKED,
                0, 0, 5, 5, 1, false));
    }

    @Test
    public void ordenaAscendentIElClicALaCapcaleraCiclaElSentit() {
        TableSorter ts = new TableSorter(new ModelTaula(
                new Object[][]{{3, "c"}, {null, "n"}, {1, "a"}, {2, "b"}},
                new String[]{"num", "text"}));
        JTable taula = new JTable(ts);
        ts.setTableHeader(taula.getTableHeader());

        ts.setSortingStatus(0, TableSorter.ASCENDING);
        // Ascending puts null before 1, 2, 3, and the text column moves with its rows.
        assertArrayEquals(new Object[]{null, 1, 2, 3}, columna(ts, 0));
        assertArrayEquals(new Object[]{"n", "a", "b", "c"}, columna(ts, 1));

        clicaCapcalera(taula.getTableHeader());
        // From ascending, the first click gives descending with null last. The second turns
        // sorting off, which brings back the model order 3, null, 1, 2. The third returns to
        // ascending.
        assertArrayEquals(new Object[]{3, 2, 1, null}, columna(ts, 0));
        clicaCapcalera(taula.getTableHeader());
        assertArrayEquals(new Object[]{3, null, 1, 2}, columna(ts, 0));
        clicaCapcalera(taula.getTableHeader());
        assertArrayEquals(new Object[]{null, 1, 2, 3}, columna(ts, 0));
    }

    @Test
    public void elComparadorDeLaClasseDeColumnaEsManteAmbUnModelNou() {
        TableSorter ts = new TableSorter(new ModelTaula(new Object[][]{}, new String[]{""}));
        // Registered by column class before there is any data. reverseOrder makes an ascending
        // sort of String columns come out as c, b, a.
        ts.setColumnComparator(String.class, Collections.reverseOrder());

        // The new model must keep the String comparator registered above.
        ts.setTableModel(new ModelTaula(new Object[][]{{"a", 2}, {"c", 1}, {"b", 3}},
                new String[]{"text", "num"}));
        ts.setSortingStatus(0, TableSorter.ASCENDING);
        assertArrayEquals(new Object[]{"c", "b", "a"}, columna(ts, 0));

        // les columnes d'altres classes segueixen l'ordre natural
        ts.setSortingStatus(1, TableSorter.ASCENDING);
        assertArrayEquals(new Object[]{1, 2, 3}, columna(ts, 1));
    }

    @Test
    public void laVistaSegueixElsCanvisDelModel() {
        DefaultTableModel model = new DefaultTableModel(new Object[][]{{"b"}, {"c"}}, new Object[]{"t"});
        TableSorter ts = new TableSorter(model);
        ts.setSortingStatus(0, TableSorter.ASCENDING);
        assertArrayEquals(new Object[]{"b", "c"}, columna(ts, 0));

        model.addRow(new Object[]{"a"});
        // Adding "a" to the model re-sorts the view at once, with no new setSortingStatus call.
        assertArrayEquals(new Object[]{"a", "b", "c"}, columna(ts, 0));

        // la fila 0 de la vista és la fila 2 del model
        ts.setValueAt("d", 0, 0);
        // The write goes through the view-to-model mapping, and the view then re-sorts, so "d"
        // moves to the end.
        assertEquals("d", model.getValueAt(2, 0));
        assertArrayEquals(new Object[]{"b", "c", "d"}, columna(ts, 0));

        model.removeRow(0);
        // Removing model row 0 ("b") leaves c, d in the view.
        assertArrayEquals(new Object[]{"c", "d"}, columna(ts, 0));
    }
}
