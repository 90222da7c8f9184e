/*
 * Returns a new EditaSIPANPersonesFisiques over the same stored data list each time construeix is
 * called.
 */
package MELSANEX;

import MivaLix.IFactoria;

import java.util.ArrayList;

public class FactoriaEditaSIPANPersonesFisiques implements IFactoria {
    
    private ArrayList dades;
    
    public FactoriaEditaSIPANPersonesFisiques(ArrayList dades) {
        this.dades = dades;
    }
    
    public Object construeix() {
        return new EditaSIPANPersonesFisiques(dades);
    }
    
}
