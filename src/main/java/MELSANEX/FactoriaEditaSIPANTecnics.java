/*
 * Returns a new EditaSIPANTecnics over the stored list on each call; that list must hold a Tesaure
 * first.
 */
package MELSANEX;

import MivaLix.IFactoria;

import java.util.ArrayList;

public class FactoriaEditaSIPANTecnics implements IFactoria {
    
    ArrayList dades;
    
    public FactoriaEditaSIPANTecnics(ArrayList dades) {
        this.dades = dades;
    }
    
    public Object construeix() {
        return new EditaSIPANTecnics(dades);
    }
    
}
