/*
 * Common contract for loading, reading back, adding and removing the objects of a data model as
 * lists.
 */
package MELREZO;

import java.util.ArrayList;

public interface IModelConjuntDades {
    
    public void setConjuntDades( ArrayList dades);
    
    public ArrayList getConjuntDades();
    
    public void afegeixElement( Object o);
    
    public void eliminaElement( Object o);
    
    public int getSize();
    
} //IModelConjuntDades
