package MELSANEX;

import DalriDor.SessioSIPAN;

import MSeguretatObj.Usuari;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Edició del registre del us de SIPAN en la BD.
 *
 */

public class EditaSIPANRegistreUsuari extends EditaSIPAN {
    
    
    private Usuari usuari;
    /**
     * Any value other than MODE_REGISTRAR_ENTRADA is treated as an exit.
     */
    private int mode;
    public static final int MODE_REGISTRAR_ENTRADA  = 0;
    public static final int MODE_REGISTRAR_SORTIDA = 1;
    
   
    
    protected java.util.Properties sentenciesSeguretat;

    
    /**
     * Constructor de la classe que ha de ser cridada asíncronament
     * el seu mètode feina() per executar l'acció de guardar el 
     * registre d'entrada o de sortida d'un usuari del SIPAN.
     * @param usu Usuari
     * @param mode Mode segons s'hagi d'registrar l'entrada o la sortida de l'usuari al SIPAN
     */
    public EditaSIPANRegistreUsuari (Usuari usu, int mode) {
	// An empty list, because this task needs no thesaurus.
	super (new ArrayList());
      
        // If the resource cannot be loaded, the error is only printed. The Properties stay empty,
        // and later lookups return null statements.
        InputStream fis = getClass().getResourceAsStream("/Properties/MSeguretatSentenciesSQL.properties");
        sentenciesSeguretat = new Properties();
        try (fis) {
            sentenciesSeguretat.load(fis);
        }catch(Exception ex){
            ex.printStackTrace();
        }

	this.usuari = usu;
        this.mode=mode;
    }

  
   
    /**
     * Mètode que realitza el registre. És el mètode crida per fer-ho síncronament.
     */
    @Override
    protected Object feina () {
	// fem la crida al procediment que s'encarrega de registrar l'usuari
        if (usuari != null) {
            // With a null user, nothing is recorded.
            if (mode==MODE_REGISTRAR_ENTRADA){
                executaRegistreEntrada();
            } else {
                executaRegistreSortida();
            }
        }
	return null;
    }
    
    private void executaRegistreSortida (){
        // The exit reuses the id stored in the session when the entry was recorded, so the entry
        // must run first.
        String id = SessioSIPAN.getInstance().getIdRegistreUsuari();
        String parametres = id + "$Caracter$in";
	
        try {
            // The first match in the connection string wins. A string containing "mysql" selects
            // "SIPAN.MSeguretat.Edicio.MySQL.registraSortidaUsuari". Unmatched strings fall back
            // to Access here.
            String nomBD = "Oracle";
            if (consultaBD.getCadenaConnexio().contains("oracle")) {
                nomBD = "Oracle";
            } else if (consultaBD.getCadenaConnexio().contains("mysql")) {
                nomBD = "MySQL";
            } else if (consultaBD.getCadenaConnexio().contains("postgresql"))   {
                nomBD = "PostgreSQL";
            } else {
                nomBD = "Access";
            }
            String select = sentenciesSeguretat.getProperty("SIPAN.MSeguretat.Edicio."+nomBD+".registraSortidaUsuari");
       
            executaProcedure(select, parametres);
            // Closed with true after success and with false on SQLException. Errors while closing
            // on the failure path are ignored.
            tancaConnexioOracle(true);
        } catch (SQLException ex) {
            try {
                tancaConnexioOracle(false);
            } catch(SQLException ex2) {}
            ex.printStackTrace();
        }
    }
   
    private void executaRegistreEntrada () {
        //generació d'un identificador únic
        String id = SessioSIPAN.getInstance().generarId();
        SessioSIPAN.getInstance().setIdRegistreUsuari(id);
	// obtenim la direcció ip de la màquina dels usuari
	String adreca_ip = " ";
	try {
	    InetAddress ip = InetAddress.getLocalHost();
	    adreca_ip=ip.getHostAddress();
	} catch (UnknownHostException ex) {
	    ex.printStackTrace();
	}
        
	// preparem els paràmetres per cridar el procediment
        String parametres = id + "$Caracter$in&" + usuari.getIdUsuari()+
            "$Caracter$in&" + adreca_ip+"$Caracter$in&"+SessioSIPAN.getInstance().getNomModul()+
            "$Caracter$in";

	try {
            // Unlike the exit, unmatched strings keep "Oracle", and Access matches only the exact
            // case "Access".
            String nomBD = "Oracle";
            if (consultaBD.getCadenaConnexio().contains("oracle")) {
                nomBD = "Oracle";
            } else if (consultaBD.getCadenaConnexio().contains("mysql")) {
                nomBD = "MySQL";
            } else if (consultaBD.getCadenaConnexio().contains("postgresql"))   {
                nomBD = "PostgreSQL";
            } else if (consultaBD.getCadenaConnexio().contains("Access"))   {
                nomBD = "Access";
            }
            String select = sentenciesSeguretat.getProperty("SIPAN.MSeguretat.Edicio."+nomBD+".registraEntradaUsuari");
	    executaProcedure (select, parametres);
            tancaConnexioOracle(true);
        } catch (SQLException ex) {
            try {
                tancaConnexioOracle(false);
            } catch(SQLException ex2) {}
            ex.printStackTrace();
        }
   }


}
