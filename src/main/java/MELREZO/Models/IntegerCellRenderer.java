/*
 * Renders any cell value as a right-aligned label of its toString text, so numbers line up on the
 * right.
 */
package MELREZO.Models;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class IntegerCellRenderer implements TableCellRenderer{

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
        
        // A null value leaves the label empty instead of throwing on toString.
        String valor = "";

        if(value!=null){
            valor = value.toString();
        }

        JLabel etiqueta = new JLabel(valor);
        etiqueta.setHorizontalAlignment(SwingConstants.RIGHT);

        return etiqueta;
    }

}
