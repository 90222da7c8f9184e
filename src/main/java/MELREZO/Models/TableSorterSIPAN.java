package MELREZO.Models;

import MELREZO.IModelConjuntDades;

import Taules.TableSorter;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Ordenador d'un ModelTaulaSIPAN que també fa de conjunt de dades: les operacions
 * de dades van al model embolcallat, que avisa l'ordenador dels canvis.
 */
public class TableSorterSIPAN extends TableSorter implements IModelConjuntDades {

    // Comparador dels ObjecteSIPAN de la columna 0
    private Comparator comparador;
    private boolean ordenable = true;

    public TableSorterSIPAN() {
        super();
    }

    public void setComparator(Comparator comparador) {
        this.comparador = comparador;
        reordena();
    }

    // Mentre no és ordenable l'ordre actual es manté.
    public void setOrdenable(boolean ordenable) {
        this.ordenable = ordenable;
    }

    @Override
    public void setSortingStatus(int columna, int estat) {
        if (ordenable)
            super.setSortingStatus(columna, estat);
    }

    @Override
    protected Comparator getComparator(int columna) {
        if (columna == 0 && comparador != null)
            return comparador;
        return super.getComparator(columna);
    }

    private IModelConjuntDades getModelDades() {
        return (IModelConjuntDades) getTableModel();
    }

    public void setConjuntDades(ArrayList dades) {
        getModelDades().setConjuntDades(dades);
    }

    public ArrayList getConjuntDades() {
        return getModelDades().getConjuntDades();
    }

    public void afegeixElement(Object o) {
        getModelDades().afegeixElement(o);
    }

    public void eliminaElement(Object o) {
        getModelDades().eliminaElement(o);
    }

    public int getSize() {
        return getModelDades().getSize();
    }

}
