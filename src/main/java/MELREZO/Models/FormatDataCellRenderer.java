/*
 * Renders a table cell holding a FormatDataTaula as a right-aligned label whose text comes from
 * AritmeticaDates.transformar.
 */
package MELREZO.Models;

import Dates.AritmeticaDates;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class FormatDataCellRenderer implements TableCellRenderer{

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
        
        FormatDataTaula data = (FormatDataTaula)value;
        String valor = "";

        // A null cell value or an unset date shows an empty label, so no null date reaches
        // transformar.
        if(data!=null&&data.getData()!=null){
            valor = AritmeticaDates.transformar(data.getData());
        }

        JLabel etiqueta = new JLabel(valor);
        etiqueta.setHorizontalAlignment(SwingConstants.RIGHT);

        return etiqueta;
    }

}
