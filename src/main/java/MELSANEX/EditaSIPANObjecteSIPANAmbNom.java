/*
 * Writes the pending changes of a Tesaure of named objects to a two-column table that holds only
 * an id and a name. The constructors take the table and column names and take the Tesaure from the
 * first element of dades. feina walks every element and, by its state, calls esborra, edita or
 * insereix. Each of these builds a parameterised statement and hands it to executaProcedure.
 * Errors are not thrown. They are collected in excepcioMultiple against the failing object, so one
 * bad row does not stop the others. After the loop the connection is closed, and the Tesaure is
 * marked unmodified only if nothing failed.
 */
package MELSANEX;

import Excepcions.SystemException;

import MISANIABasicLog.GestorLog;

import JalveVik.ObjecteSIPANNoEsborrablePerUsException;

import DalriDor.ObjecteSIPANAmbNom;
import DalriDor.Tesaure;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Edició de taules de la BD de només dos camps. L'id de l'objecte
 * i el seu nom.
 *
 */

public class EditaSIPANObjecteSIPANAmbNom extends EditaSIPAN {

    /**
     * Collection whose element states drive feina; it is cast from dades.get(0), so dades must be
     * non-empty and start with a Tesaure, or construction fails.
     */
    protected Tesaure tesaure;
  
    /**
     * Resolved once per instance during field initialisation; a missing key in the bundle throws
     * MissingResourceException from the constructor.
     */
    protected java.util.ResourceBundle bundleMISANIA = java.util.ResourceBundle.getBundle("Literals/MISANIA");

    protected String textInter1=bundleMISANIA.getString("esborrant");
  
    protected String textInter2=bundleMISANIA.getString("desant");

    protected String textInter3=bundleMISANIA.getString("aLaBD");


    /**
     * The table and column names are concatenated straight into the SQL text of all three
     * statements, so they must be plain identifiers.
     */
    protected String nomTaulaObjecteNom;
    
    protected String nomCampId;
    
    protected String nomCampNom;
    
    
    public EditaSIPANObjecteSIPANAmbNom (ArrayList dades, String nomTaulaObjecteNom,String nomCampId, String nomCampNom) {
	super (dades);
        this.nomTaulaObjecteNom = nomTaulaObjecteNom;
        this.nomCampId = nomCampId;
        this.nomCampNom = nomCampNom;
	tesaure = (Tesaure)dades.get(0);
    }

    /**
     * Same as the other constructor, but passes a connection string to the superclass.
     */
    public EditaSIPANObjecteSIPANAmbNom (ArrayList dades, String cadenaConnexio, String nomTaulaObjecteNom,String nomCampId, String nomCampNom) {
	super (dades,cadenaConnexio );
        this.nomTaulaObjecteNom = nomTaulaObjecteNom;
        this.nomCampId = nomCampId;
        this.nomCampNom = nomCampNom;
	tesaure = (Tesaure)dades.get(0);
    }



    /**
     * Mètode principal de la tasca.
     */
    @Override
    protected Object feina () {
  
	// Elements are read by index in Tesaure order; any state other than 1, 2 or 3 is skipped and
	// nothing is written for it.
	for (int i=0; i<tesaure.size(); i++) {
	    ObjecteSIPANAmbNom objecteSIPANAmbNom = (ObjecteSIPANAmbNom)tesaure.get(i);
	    // estats: 3 esborrat, 1 editat, 2 nou afegit
	    if (3 == objecteSIPANAmbNom.getEstat()) {
		esborra(objecteSIPANAmbNom);
	    } else if (1 == objecteSIPANAmbNom.getEstat()) {
		edita(objecteSIPANAmbNom);
	    } else if (2 == objecteSIPANAmbNom.getEstat()) {
		insereix(objecteSIPANAmbNom);
	    }
	}
	
	
	try {
	    // The flag passed is true only when no operation in the loop recorded an exception.
	    tancaConnexioOracle(!excepcioMultiple.hihaExcepcions());
	    if (!excepcioMultiple.hihaExcepcions()) {
	         // Marking is skipped on any failure, so the states stay pending and a later run still
	         // sees them.
	         tesaure.setEstatTotalmentNoModificat();  
	    }
	} catch (Exception exTancar) {
	    // A failure while closing is recorded against the Tesaure itself rather than a single
	    // element.
	    excepcioMultiple.addExcepcio(tesaure, exTancar);
	    GestorLog.getInstance().getLogger().log(
                java.util.logging.Level.SEVERE,
                "Error tancant connexio EditaSIPANTipusPasTramitacio", exTancar);
	}
	
	return null;
    }
    

    protected void esborra(ObjecteSIPANAmbNom objecteSIPANAmbNom) {
        
	try {
            setMissatge(textInter1+" "+objecteSIPANAmbNom.getNom()+" "+textInter3);
           
	    String instruccioSQL= "DELETE FROM "+nomTaulaObjecteNom+" WHERE "+nomCampId+"=?";
	    // A single parameter is passed as one string in the form value$Caracter$in, so id "42"
	    // becomes "42$Caracter$in".
	    executaProcedure(instruccioSQL, objecteSIPANAmbNom.getIdString()+"$Caracter$in");
	} catch(SQLException ex) {
            // Only SQLException is caught here, so other exceptions from the delete leave this
            // method and feina.
            Exception encapsulated;
            // 2292: violació de clau forana, l'objecte està en ús
            if (ex.getErrorCode()==2292) {
                encapsulated = new ObjecteSIPANNoEsborrablePerUsException(objecteSIPANAmbNom);
            } else {
                encapsulated = new SystemException(ex);
            }
            GestorLog.getInstance().getLogger().log(java.util.logging.Level.SEVERE,"Error esborra EditaSIPANObjecteSIPANAmbNom",ex);
            excepcioMultiple.addExcepcio (objecteSIPANAmbNom, encapsulated);
	}
    }
    

    protected void edita(ObjecteSIPANAmbNom objecteSIPANAmbNom) {
	// Each row holds a value, its type and its direction; the name comes first and the id second,
	// matching the order of the SET and WHERE placeholders.
	String par[][] = new String[2][3];
	par[0][0] = objecteSIPANAmbNom.getNom();
	par[0][1] = "Caracter";
	par[0][2] = "in";
	par[1][0] = objecteSIPANAmbNom.getIdString();
	par[1][1] = "Caracter";
	par[1][2] = "in";

	try {
            setMissatge(textInter2+" "+objecteSIPANAmbNom.getNom()+" "+textInter3);
           
	    String instruccioSQL= "UPDATE "+nomTaulaObjecteNom+" SET "+nomCampNom+"=? WHERE "+nomCampId+"=?";
	    executaProcedure (instruccioSQL, par);
	} catch(Exception ex) {
            excepcioMultiple.addExcepcio(objecteSIPANAmbNom, ex);
	    GestorLog.getInstance().getLogger().log(
                java.util.logging.Level.SEVERE,
                "Error edita EditaSIPANObjecteSIPANAmbNom",
                ex);
	}
    }
    
    
    protected void insereix(ObjecteSIPANAmbNom objecteSIPANAmbNom) {
	String par[][] = new String[2][3];
	// The new id is stored on the object before the parameters are built, so the object keeps the
	// id that was inserted.
	objecteSIPANAmbNom.setIdString(generadorIds.getId(objecteSIPANAmbNom));
	par[0][0] = objecteSIPANAmbNom.getIdString();
	par[0][1] = "Caracter";
	par[0][2] = "in";
	par[1][0] = objecteSIPANAmbNom.getNom();
	par[1][1] = "Caracter";
	par[1][2] = "in";
        try {
	    setMissatge(textInter2+" "+objecteSIPANAmbNom.getNom()+" "+textInter3);
            
	    // The placeholders take the id and then the name, matching rows 0 and 1 of par.
	    String instruccioSQL= "INSERT INTO "+nomTaulaObjecteNom+" ("+nomCampId+","+nomCampNom+") VALUES (?,?)";
	    executaProcedure (instruccioSQL, par);
	} catch(Exception ex) {
            excepcioMultiple.addExcepcio(objecteSIPANAmbNom, ex);
	    GestorLog.getInstance().getLogger().log(
                java.util.logging.Level.SEVERE,
                "Error insereix EditaSIPANObjecteSIPANAmbNom",
                ex);
	}
    }
    

}
