/*
 * Holds a thesaurus together with a table name, an id-field name and a name-field name. On each
 * construeix call it wraps the thesaurus in a new one-element list, so the built
 * EditaSIPANObjecteSIPANAmbNom finds it at index 0.
 */
package MELSANEX;

import DalriDor.Tesaure;

import MivaLix.IFactoria;

import java.util.ArrayList;

public class FactoriaEditaSIPANObjecteSIPANAmbNom implements IFactoria {
    
    private Tesaure dades;
    
    protected String nomTaulaObjecteNom;
    protected String nomCampId;
    protected String nomCampNom;
    
    public FactoriaEditaSIPANObjecteSIPANAmbNom(Tesaure dades,
        String nomTaulaObjecteNom,
        String nomCampId,
        String nomCampNom) {
        
        this.dades = dades;
        this.nomTaulaObjecteNom = nomTaulaObjecteNom;
        this.nomCampId = nomCampId;
        this.nomCampNom = nomCampNom;
    }
    
    public Object construeix() {
        ArrayList dadesIn = new ArrayList();
        dadesIn.add(dades);
        return new EditaSIPANObjecteSIPANAmbNom(dadesIn,nomTaulaObjecteNom,
            nomCampId, nomCampNom);
    }
    
}
