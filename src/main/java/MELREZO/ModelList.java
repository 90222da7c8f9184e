/*
 * List model that meets the same list-based contract, so list and combo widgets can be filled the
 * same way.
 */
package MELREZO;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.DefaultListModel;

public class ModelList extends DefaultListModel implements IModelConjuntDades {

    public void setConjuntDades( ArrayList dades) {
        removeAllElements();
        for ( int i = 0; i < dades.size(); i++) {
            addElement( dades.get( i));
        }
    } //setConjuntDades()

    public ArrayList getConjuntDades(){
        ArrayList resultat = new ArrayList();
        // Walks the model's enumeration into a new list, so later edits to the result do not reach
        // the model.
        Enumeration enumeracio = elements();
        while ( enumeracio.hasMoreElements()) {
            resultat.add( enumeracio.nextElement());
        }
        return resultat;
    } //getConjuntDades()

    public void afegeixElement( Object o){
        addElement( o);
    }

    public void eliminaElement( Object o) {
        removeElement( o);
    }
    
    
} //ModelList
