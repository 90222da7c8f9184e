/*
 * Writes legal persons for EditaSIPANPersona. A delete is forwarded to esborraPersona. An insert
 * writes the common row through insereixPersona, then an id-and-name row with
 * inserirPersonaJuridica, and then calls edita to set the CIF, name and type. Statements are read
 * from SessioSIPAN by database name and run with executaProcedure. Failures are logged and
 * recorded against the person.
 */
package MELSANEX;

import MISANIABasicInterficies.IPersona;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.PersonaJuridica;

import DalriDor.SessioSIPAN;

import java.util.ArrayList;

/**
 * Tasca asíncrona per editar les persones jurídiques amb la BD.
 *
 */
public class EditaSIPANPersonesJuridiques extends EditaSIPANPersona {
   
    
       
    public EditaSIPANPersonesJuridiques (ArrayList dades) {
        super(dades);
    }
    
    public EditaSIPANPersonesJuridiques (ArrayList dades, String cadenaConnexio) {
        super(dades, cadenaConnexio);
    }
    
	
    @Override
    protected void esborra (IPersona persona) {
        // Deleting needs nothing beyond the legal-person statement.
        esborraPersona(persona);
    }
    

    @Override
    protected void edita (IPersona persona)  {
        
        // The cast is outside the try, so a wrong element type leaves feina as ClassCastException.
        PersonaJuridica pj = (PersonaJuridica)persona;
        
	// Rows hold CIF, name, type id and id, and must match the placeholder order of
	// editarPersonaJuridica.
	String par[][] = new String[4][3];
	par[0][0] = pj.getCIF();
	par[0][1] = "Caracter";
	par[0][2] = "in";
	par[1][0] = pj.getNom();
	par[1][1] = "Caracter";
	par[1][2] = "in";
	// A person without a type sends a null value instead of failing on getTipus().getIdString().
	par[2][0] = pj.getTipus() == null? null: pj.getTipus().getIdString();
	par[2][1] = "Caracter";
	par[2][2] = "in";
        par[3][0] = pj.getIdString();
	par[3][1] = "Caracter";
	par[3][2] = "in";

    
        try {
            String nomBD = consultaBD.getNomBD();
            setMissatge(textInter2+" "+pj.getNom()+" "+textInter3);
            String instruccioSQL;
	    instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA", "SIPAN.MISANIA.Edicio."+nomBD+
							 ".editarPersonaJuridica");
           executaProcedure (instruccioSQL, par);

	   


	} catch(Exception ex) {
            excepcioMultiple.addExcepcio(pj, ex);
	    GestorLog.getInstance().getLogger().log(
                java.util.logging.Level.SEVERE,
                "Error insereix EditaSIPANPersonesJuridiques",
                ex);
        }
        
        
    }


    

    @Override
    protected void insereix (IPersona persona)  {
        
        PersonaJuridica pj = (PersonaJuridica)persona;
        
	String par[][] = new String[2][3];
	// The generated id is stored first because insereixPersona and the statement below both read
	// it from the object.
	pj.setIdString(generadorIds.getId(pj));
	par[0][0] = pj.getIdString();
	par[0][1] = "Caracter";
	par[0][2] = "in";
	par[1][0] = pj.getNom();
	par[1][1] = "Caracter";
	par[1][2] = "in";
	
        try {
            String nomBD = consultaBD.getNomBD();
            setMissatge(textInter2+" "+pj.getNom()+" "+textInter3);
            String instruccioSQL;
	    
	    // Errors inside insereixPersona are recorded there and do not prevent the next statements.
	    insereixPersona(persona);
	    instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA", "SIPAN.MISANIA.Edicio."+nomBD+
							 ".inserirPersonaJuridica");

	    executaProcedure (instruccioSQL, par);

	    // The insert stores only id and name; edita then fills in the CIF and type for the same
	    // id.
	    edita(persona);
	} catch(Exception ex) {
            excepcioMultiple.addExcepcio(pj, ex);
	    GestorLog.getInstance().getLogger().log(
                java.util.logging.Level.SEVERE,
                "Error insereix EditaSIPANPersonesJuridiques",
                ex);
        }
        
       
    }


    @Override
    protected void esborraPersona(IPersona persona) {
        
        // Only the id is needed to delete.
        String par[][] = new String[1][3];
        par[0][0] = persona.getIdString();
        par[0][1] = "Caracter";
        par[0][2] = "in";
        try {
            String nomBD = consultaBD.getNomBD();
            setMissatge(textInter1+" "+persona.getNom()+" "+textInter3);
            String instruccioSQL;
	    
	    instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA", "SIPAN.MISANIA.Edicio."+nomBD+
							 ".esborrarPersonaJuridica");
           executaProcedure (instruccioSQL, par);
	} catch(Exception ex) {
            excepcioMultiple.addExcepcio(persona, ex);
	    GestorLog.getInstance().getLogger().log(
                java.util.logging.Level.SEVERE,
                "Error esborrar EditaSIPANPersonaJuridica",
                ex);
        }
    }
    

}
