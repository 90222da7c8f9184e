package Taules;

import javax.swing.table.AbstractTableModel;

/**
 * Model de taula només de lectura sobre una matriu de dades i uns títols.
 */
public class ModelTaula extends AbstractTableModel {

    private Object[][] dades;
    private String[] titols;

    public ModelTaula(Object[][] dades, String[] titols) {
        this.dades = dades;
        this.titols = titols;
    }

    public int getRowCount() {
        return dades.length;
    }

    // Les columnes surten dels títols, perquè sovint no hi ha files.
    public int getColumnCount() {
        return titols.length;
    }

    public Object getValueAt(int fila, int columna) {
        return dades[fila][columna];
    }

    @Override
    public String getColumnName(int columna) {
        return titols[columna];
    }

    // La classe del primer valor no nul de la columna tria el renderer i l'ordenació.
    @Override
    public Class getColumnClass(int columna) {
        for (int i = 0; i < dades.length; i++) {
            if (columna < dades[i].length && dades[i][columna] != null)
                return dades[i][columna].getClass();
        }
        return Object.class;
    }

}
