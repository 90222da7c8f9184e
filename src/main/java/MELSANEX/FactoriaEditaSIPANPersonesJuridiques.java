/*
 * Returns a new EditaSIPANPersonesJuridiques over the same stored data list each time construeix
 * is called.
 */
package MELSANEX;

import MivaLix.IFactoria;

import java.util.ArrayList;

public class FactoriaEditaSIPANPersonesJuridiques implements IFactoria {
    
    private ArrayList dades;
    
    public  FactoriaEditaSIPANPersonesJuridiques(ArrayList dades) {
        this.dades = dades;
    }
    
    public Object construeix() {
        return new EditaSIPANPersonesJuridiques(dades);
    }
    
}
