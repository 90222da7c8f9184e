/*
 * Combo box model that meets the list-based contract by delegating to the inherited combo box
 * methods to replace, copy, add and remove items.
 */
package MELREZO;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

public class ModelCombo extends DefaultComboBoxModel implements IModelConjuntDades {
    
    public void setConjuntDades( ArrayList dades) {
        // Clears first, so the model ends up holding exactly the given list in its order.
        removeAllElements();
        for ( int i = 0; i < dades.size(); i++) {
            addElement( dades.get( i));
        }
    } //setConjuntDades()
    
    public ArrayList getConjuntDades() {
        // Builds a fresh list, so changing the result leaves the model untouched.
        ArrayList resultat = new ArrayList();
        for ( int i = 0; i < getSize(); i++) {
            resultat.add( getElementAt( i));
        }
        return resultat;
    } //getConjuntDades()
    
    public void afegeixElement( Object o) {
        addElement( o);
    }
    
    public void eliminaElement( Object o) {
        removeElement( o);
    }
    
} //ModelCombo
