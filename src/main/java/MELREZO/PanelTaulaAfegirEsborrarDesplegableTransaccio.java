package MELREZO;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Shows objectesTaula as a single column. List changes reach the table only through
 * setModelDadesTaula or lligaTaula.
 */
public class PanelTaulaAfegirEsborrarDesplegableTransaccio extends PanelTaulaAfegirEsborrarDesplegable {
    
    private ArrayList objectesTaula;
    
    /** Aquesta classe conté un JTable per mostrar una llista d'objectes.
     *  També té un desplegable amb els possibles objectes que es poden afegir a la taula.
     */
    public PanelTaulaAfegirEsborrarDesplegableTransaccio( ArrayList unsObjectesDesplegable, Comparator unOrdreElementsDesplegable, Object[][] unModelTaula, String[] unesCapcaleresTaula) {
        
        super( unsObjectesDesplegable, unOrdreElementsDesplegable, unModelTaula, unesCapcaleresTaula);

        // Still null while the parent constructor runs lligaTaula through the overridden
        // getModelDadesTaula. That is why the null case returns an empty array.
        objectesTaula = new ArrayList();
    } //PanelTaulaAfegirEsborrarDesplegableTransaccio()

    public void setObjectesTaula( ArrayList unsObjectesTaula) {
        // Kept by reference, not copied.
        objectesTaula = unsObjectesTaula;
    }
    
    public void afegeixATaula( Object o) {
        
        Object aTaula;
        
        // Skips o if an equal element is already present, so the list holds no duplicates by
        // equals.
        for ( int i = 0; i < objectesTaula.size(); i++) {
            aTaula = objectesTaula.get( i);
            if ( aTaula.equals( o)) {
                // L'objecte ja existeix.
                return;
            }
        }
        
        objectesTaula.add( o);
    } //afegeixATaula()
    
    public void eliminaDeTaula( Object o) {
        // Removes only the first equal element.
        objectesTaula.remove( o);
    }
    
    public Object[][] getModelDadesTaula() {
        
        Object[][] retVal = null;
        
        if ( objectesTaula == null) {
            
            // Crea un array buit, per evitar problemes de referencies no inicialitzades.
            retVal = new Object[0][0];
        
        } else {
            
            // Crea una nova taula amb els elements de la llista.
            retVal = new Object[objectesTaula.size()][1];
            
            // One row per object, all in column 0. For example, three objects give a 3x1 array.
            for ( int i = 0; i < objectesTaula.size(); i++) {
                retVal[i][0] = objectesTaula.get( i);
            }
            
        }
        
        return retVal;
    } //getModelDadesTaula()
        
    public ArrayList getObjectesTaula() {
        return objectesTaula;
    }
    
} //PanelTaulaAfegirEsborrarDesplegableTransaccio
