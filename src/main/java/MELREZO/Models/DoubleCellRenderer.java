package MELREZO.Models;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a value with exactly two decimals, truncated and not rounded, right aligned: "3.14159" ->
 * "3.14", "5" -> "5.00", null -> "0.00".
 */
public class DoubleCellRenderer implements TableCellRenderer{

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
        //Obtain valor
        String valor = "0";

        if(value!=null){
            valor = value.toString();
            // Large and small numbers print in scientific notation ("1.23E7"), written out here.
            if(value instanceof Number && valor.contains("E")) valor = new java.math.BigDecimal(valor).toPlainString();
        }

        //Obtain parts deimals i enteres
        String enters = "";
        String decimals = "";

        //s'obtenen primer els enters
        int indexPunt = valor.indexOf(".");
        // The decimals part keeps the dot, so length 3 means the dot plus two digits.
        if(indexPunt>=0){
            //part enters
            enters = valor.substring(0, indexPunt);
            //part decimals
            decimals = valor.substring(indexPunt);
        }else{
            //tot és enter
            enters = valor;
            //només el punt; els decimals s'omplen després
            decimals = ".";
        }

        //formategen amb dos decimals
        if(decimals.length()>3){
            // Extra digits are cut off, so 2.999 shows as 2.99.
            decimals = decimals.substring(0,3);
        }
        while(decimals.length()<3){
            decimals = decimals + "0";
        }

        valor = enters + decimals;

        JLabel etiqueta = new JLabel(valor);
        etiqueta.setHorizontalAlignment(SwingConstants.RIGHT);

        return etiqueta;
    }

}
