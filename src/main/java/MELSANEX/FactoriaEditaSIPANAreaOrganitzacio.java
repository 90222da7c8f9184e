/*
 * Returns a new EditaSIPANAreaOrganitzacio over the same stored data list on each construeix call.
 */
package MELSANEX;

import MivaLix.IFactoria;

import java.util.ArrayList;

public class FactoriaEditaSIPANAreaOrganitzacio implements IFactoria {
    
    ArrayList dades;
    
    public FactoriaEditaSIPANAreaOrganitzacio(ArrayList dades) {
        this.dades = dades;
    }
    
    public Object construeix() {
        return new EditaSIPANAreaOrganitzacio(dades);
    }
    
}
