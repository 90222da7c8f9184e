/*
 * Writes physical persons for EditaSIPANPersona. A delete is forwarded to esborraPersona. An
 * insert runs in three steps: the common person row through insereixPersona, then a short
 * physical-person row with id, name and first surname, then edita to write every remaining field.
 * All statements are looked up by database name through SessioSIPAN and run with executaProcedure.
 * Each failure is logged and recorded against the person instead of being thrown.
 */
package MELSANEX;

import MISANIABasicInterficies.IPersona;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.PersonaFisica;

import DalriDor.SessioSIPAN;

import java.util.ArrayList;

/**
 * Tasca asíncrona per editar les persones físiques amb la BD.
 *
 */
public class EditaSIPANPersonesFisiques extends EditaSIPANPersona {

    
    public EditaSIPANPersonesFisiques(ArrayList dades) {
        super(dades);
    }

    public EditaSIPANPersonesFisiques(ArrayList dades, String cadenaConnexio) {
        super(dades, cadenaConnexio);
    }

    
    @Override
    protected void esborra (IPersona persona) {
        // Deletion only needs the physical-person statement in esborraPersona.
        esborraPersona(persona);
    }


    @Override
    protected void edita (IPersona persona) {
        
        // The cast sits outside the try, so a non-PersonaFisica element raises ClassCastException
        // out of feina instead of being recorded.
        PersonaFisica pf = (PersonaFisica)persona;
        
	// The row order must match the placeholders of editarPersonaFisica: DNI, name, both surnames,
	// email, phone, mobile, address, postcode, province, locality and fax. The id comes last.
	String par[][] = new String[13][3];
	par[0][0] = pf.getDNI();
	par[0][1] = "Caracter";
	par[0][2] = "in";
	par[1][0] = pf.getNom();
	par[1][1] = "Caracter";
	par[1][2] = "in";
	par[2][0] = pf.get1rCognom();
	par[2][1] = "Caracter";
	par[2][2] = "in";
	par[3][0] = pf.get2nCognom();
	par[3][1] = "Caracter";
	par[3][2] = "in";
	par[4][0] = pf.getEmail();
	par[4][1] = "Caracter";
	par[4][2] = "in";
	par[5][0] = pf.getTelefon();
	par[5][1] = "Caracter";
	par[5][2] = "in";
	par[6][0] = pf.getTelefonMobil();
	par[6][1] = "Caracter";
	par[6][2] = "in";
	par[7][0] = pf.getAdreca();
	par[7][1] = "Caracter";
	par[7][2] = "in";
	par[8][0] = pf.getCodiPostal();
	par[8][1] = "Caracter";
	par[8][2] = "in";
	par[9][0] = pf.getProvincia();
	par[9][1] = "Caracter";
	par[9][2] = "in";
	par[10][0] = pf.getLocalitat();
	par[10][1] = "Caracter";
	par[10][2] = "in";
	par[11][0] = pf.getFax();
	par[11][1] = "Caracter";
	par[11][2] = "in";
	par[12][0] = pf.getIdString();
	par[12][1] = "Caracter";
	par[12][2] = "in";

    
        try {
            // The database name selects which variant of the statement is read, for example
            // SIPAN.MISANIA.Edicio.Oracle.editarPersonaFisica.
            String nomBD = consultaBD.getNomBD();
            setMissatge(textInter2+" "+pf.getNom()+" "+textInter3);
            String instruccioSQL;

	    instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA", "SIPAN.MISANIA.Edicio."+nomBD+
							 ".editarPersonaFisica");
	    executaProcedure (instruccioSQL, par);
	} catch(Exception ex) {
            excepcioMultiple.addExcepcio(pf, ex);
	    GestorLog.getInstance().getLogger().log(
                java.util.logging.Level.SEVERE,
                "Error insereix EditaSIPANPersonesFisiques",
                ex);
        }
        
        
    }


    @Override
    protected void insereix (IPersona persona) {
        
        PersonaFisica pf = (PersonaFisica)persona;
        
        // Three rows, id, name and first surname, in the order of the inserirPersonaFisica
        // placeholders.
        String par[][] = new String[3][3];
        // The id must be generated before insereixPersona, which reads it from the object.
        pf.setIdString(generadorIds.getId(pf));
        par[0][0] = pf.getIdString();
        par[0][1] = "Caracter";
        par[0][2] = "in";
        par[1][0] = pf.getNom();
        par[1][1] = "Caracter";
        par[1][2] = "in";
        // A missing first surname is sent as an empty string rather than null.
        par[2][0] = pf.get1rCognom()== null ? "" : pf.get1rCognom();
        par[2][1] = "Caracter";
        par[2][2] = "in";
        try {
            String nomBD = consultaBD.getNomBD();
            setMissatge(textInter2+" "+pf.getNom()+" "+textInter3);
            String instruccioSQL;
	    // insereixPersona catches and records its own exceptions, so a failure there does not stop
	    // the specific insert below from running.
	    insereixPersona(persona);
	    instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA", "SIPAN.MISANIA.Edicio."+nomBD+
							 ".inserirPersonaFisica");
	    executaProcedure (instruccioSQL, par);
	    // The specific insert sets only three fields; edita then writes all twelve values against
	    // the new id, and records its own errors.
	    edita(persona);
	} catch(Exception ex) {
            excepcioMultiple.addExcepcio(pf, ex);
	    GestorLog.getInstance().getLogger().log(
                java.util.logging.Level.SEVERE,
                "Error insereix EditaSIPANPersonesFisiques",
                ex);
        }

    }
    
    @Override
    protected void esborraPersona(IPersona persona) {
        
        // The delete statement takes only the id.
        String par[][] = new String[1][3];
        par[0][0] = persona.getIdString();
        par[0][1] = "Caracter";
        par[0][2] = "in";
        try {
            String nomBD = consultaBD.getNomBD();
            setMissatge(textInter1+" "+persona.getNom()+" "+textInter3);
            String instruccioSQL;
	   
	    instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA", "SIPAN.MISANIA.Edicio."+nomBD+
							 ".esborrarPersonaFisica");
	   
	    
	    executaProcedure (instruccioSQL, par);
	} catch(Exception ex) {
            excepcioMultiple.addExcepcio(persona, ex);
	    GestorLog.getInstance().getLogger().log(
                java.util.logging.Level.SEVERE,
                "Error esborrar EditaSIPANPersonaFisica",
                ex);
        }
    }
    
}
