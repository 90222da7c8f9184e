package MELREZO.Models;

import MISANIABasicObj.ObjecteSIPAN;

import MELREZO.IModelConjuntDades;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Model genèric per al visualització dels elements.
 * En este cas, com els elements poden ser heterogenis, no es pot fer una classe
 * tipus Java Beans. Els elements hauran d'implementar objecte SIPAN i aixina
 * tindran mètodes dels quals treure informació per a visualitzar-la a la taula.
 *
 */
public class ModelTaulaSIPAN extends AbstractTableModel implements IModelConjuntDades{


    /**
     * Column count and names come from the first element's getTitolsPerTaula, so every row is
     * expected to give the same columns. titolsColumnes is used only while the model is empty.
     */
    private ArrayList<ObjecteSIPAN> dades;
    private String[] titolsColumnes;
    


    //---------------------------------------------------------
    // C O N S T R U C T O R S
    //---------------------------------------------------------

    public ModelTaulaSIPAN() {
        dades = new ArrayList<ObjecteSIPAN>();
        //Com no s'han facilitat dades Objectes, no es pot saber el nombre
        //de columnes quan el model és buid
        titolsColumnes = new String[1];
        // With no data there is a single column with an empty title.
        titolsColumnes[0] = "";
    }

    public ModelTaulaSIPAN(ArrayList<ObjecteSIPAN> dades, 
                                String[] titolsColumnes) {
        this.dades = dades;
        this.titolsColumnes = titolsColumnes;

    }


    public int getRowCount() {
        return dades.size();
    }

    public int getColumnCount() {
        //Si no hi ha dades el nombre de columnes és el de la quantitat
        //de títols que hi haja
        if(dades.size()==0){
            return titolsColumnes.length;
        }else{
       //Si hi ha dades el nombre de columnes és el que indique
       //l'objecte
            return dades.get(0).getTitolsPerTaula().length;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each value comes from the row object's own list of basic data, indexed by column.
        return (dades.get(rowIndex)).getDadesBasiquesPerTaula().get(columnIndex);
    }

    public void setConjuntDades(ArrayList dades) {
        // Fires a structure change, not a data change, because the new elements can bring a
        // different column count.
        this.dades = dades;
        //el número de columnes pot cambiar amb les noves dades
        fireTableStructureChanged();
    }

    public ArrayList getConjuntDades() {
        return dades;
    }

    public void afegeixElement(Object o) {
        int row = dades.size();
        dades.add((ObjecteSIPAN)o);
        // Rows are always appended, so the new row index is the old size. The first element brings
        // its own columns in place of titolsColumnes, so a different count is a structure change.
        if(row==0 && getColumnCount()!=titolsColumnes.length) fireTableStructureChanged();
        else fireTableRowsInserted(row,row);
    }

    public void eliminaElement(Object o) {
        // The index is read before removal so the deleted-row event reports the old position.
        int row = dades.indexOf(o);
        dades.remove(o);
        fireTableRowsDeleted(row,row);
    }

    /**
     * El nom es mostrarà o bé del títol de l'array, donat per l'usuari
     * o bé per l'expliciat per l'objecte SIPAN
     * @param col
     * @return 
     */
    @Override
    public String getColumnName(int col) {
        //Si no hi ha dades el nom és el del títol que hi haja
        if(dades.size()==0){
            return titolsColumnes[col];
        }else{
       //Si hi ha dades el nom és el que indique
       //l'objecte
            return dades.get(0).getTitolsPerTaula()[col];
        }
    }

    public int getSize() {
        return dades.size();
    }



}
