/*
 * Abstract base that writes the pending changes of a Tesaure of persons to the database. feina
 * dispatches each element by its state to the abstract esborra, edita and insereix, which
 * subclasses implement. Subclasses can use insereixPersona to write the row common to both kinds
 * of person. The SQL text comes from SessioSIPAN under a key built from the database name. Errors
 * are collected, the connection is then closed, and the Tesaure is marked unmodified only when
 * nothing failed.
 */
package MELSANEX;

import Excepcions.SystemException;

import MISANIABasicInterficies.IPersona;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.SessioSIPAN;
import DalriDor.Tesaure;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Classe abstracta per a l'edició de les persones físiques i persones
 * jurídiques d'SIPAN amb la BD.
 *
 */

public abstract class EditaSIPANPersona extends EditaSIPAN {

    /**
     * Taken from dades.get(0); every element must implement IPersona and extend ObjecteSIPAN,
     * because feina casts to both.
     */
    protected Tesaure tesaure;

    protected java.util.ResourceBundle bundleMISANIA;

    protected String textInter1;
  
    protected String textInter2;

    protected String textInter3;
    
    
    /**
     * The bundle and the three message texts are loaded in each constructor, so a missing key
     * makes construction fail.
     */
    public EditaSIPANPersona (ArrayList dades) {
	super (dades);
	tesaure = (Tesaure)dades.get(0);
	
	bundleMISANIA = java.util.ResourceBundle.getBundle("Literals/MISANIA");
	
	textInter1=bundleMISANIA.getString("esborrant");
  
	textInter2=bundleMISANIA.getString("desant");

	textInter3=bundleMISANIA.getString("aLaBD");

    }

    public EditaSIPANPersona (ArrayList dades, String cadenaConnexio) {
	super (dades, cadenaConnexio);
	tesaure = (Tesaure)dades.get(0);
	
	bundleMISANIA = java.util.ResourceBundle.getBundle("Literals/MISANIA");
	
	textInter1=bundleMISANIA.getString("esborrant");
  
	textInter2=bundleMISANIA.getString("desant");

	textInter3=bundleMISANIA.getString("aLaBD");

    }
    

    
    protected abstract void esborra (IPersona persona);

    protected abstract void edita (IPersona persona);
    
    protected abstract void insereix (IPersona persona);
    
	
    /**
     * Insereix la part comuna de la persona física o jurídica a la BD.
     */
    protected void insereixPersona(IPersona persona) {
	
        // The common insert takes only the id, so the id must already be set on the person before
        // this is called.
        String par[][] = new String[1][3];
        par[0][0] = persona.getIdString();
        par[0][1] = "Caracter";
        par[0][2] = "in";
        try {
            String nomBD = consultaBD.getNomBD();
            setMissatge(textInter2+" "+persona.getNom()+" "+textInter3);
            String instruccioSQL;
	    // The SQL text is looked up by a key built from the database name. For nomBD "Oracle" the
	    // key is "SIPAN.MISANIA.Edicio.Oracle.inserirPersona".
	    instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA", "SIPAN.MISANIA.Edicio."+nomBD+
							 ".inserirPersona");
             
	    executaProcedure (instruccioSQL, par);
	 } catch(Exception ex) {
            excepcioMultiple.addExcepcio(persona, ex);
	    GestorLog.getInstance().getLogger().log(
                java.util.logging.Level.SEVERE,
                "Error insereix EditaSIPANPersona",
                ex);
        }

    }
    

			 
    
    /**
     * Deletes the person-specific data; subclasses route their esborra through it.
     */
    protected abstract void esborraPersona(IPersona persona);
    
    
    /**
     * Mètode principal de la tasca.
     */
    @Override
    protected Object feina () {
      
	for (int i=0; i<tesaure.size(); i++) {
	    IPersona persona = (IPersona)tesaure.get(i);
	    // estats: 3 esborrat, 1 editat, 2 nou afegit
	    if (3 == ((ObjecteSIPAN)persona).getEstat()) {
		esborra(persona);
	    } else if (1 == ((ObjecteSIPAN)persona).getEstat()) {
		edita(persona);
	    } else if (2 == ((ObjecteSIPAN)persona).getEstat()) {
		insereix(persona);
	    }
	}
	try {
	    // The flag is true only when no exception was recorded during the loop.
	    tancaConnexioOracle(!excepcioMultiple.hihaExcepcions());
	    if (!excepcioMultiple.hihaExcepcions()) {
	         tesaure.setEstatTotalmentNoModificat();  
	    }
	} 
	catch (SQLException exTancar) {
	    // Only SQLException from closing is caught; it is wrapped in SystemException and recorded
	    // against the Tesaure.
	    addExcepcio (tesaure, new SystemException (exTancar));
	}
	
	return null;
    }
    
}
