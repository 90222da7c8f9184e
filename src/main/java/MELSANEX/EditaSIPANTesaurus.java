package MELSANEX;

import Excepcions.SystemException;

import MISANIABasicObj.ObjecteSIPAN;

import JalveVik.ObjecteSIPANNoEsborrablePerUsException;

import DalriDor.Tesaure;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * EditaSIPANTesaurus és la classe derivada d'EditaSIPAN que desa
 * tesaures als dipòsits d'emmagatzemament.
 *
 */
public abstract class EditaSIPANTesaurus extends EditaSIPAN {

    /** El tesaure de dades que treballa es troba a dades(0) */
    protected Tesaure tesaure;

    /**
     * Aquest constructor emmagatzema el tesaure que es troba a dades(0) a l'atribut de
     * la clase tesaure, i fa el constructor de la classe pare.
     * @param dades dades necessàries per realitzar la operació d'edició o esborrat en
     * segon pla dins d'un fil d'execució.
     */
    public EditaSIPANTesaurus(ArrayList dades){
        super(dades);
	// dades(0) must be a Tesaure, or the cast fails.
	tesaure = (Tesaure) dades.get(0);
    }

    /**
     * Implementa la funcionalitat del mètode abstracte de la classe pare.
     * En el cas de EditaSIPANTesaurus, aquesta funcionalitat consisteix en
     * formar 3 ArrayList, un amb els objectes nous, un amb els modificats i el
     * altres amb els esborrats. A continuació crida al mètodes inserirObjectes
     * amb l'ArrayList d'objectes nous, actualitzarObjectes amb els modificats
     * i eliminarObjectes amb els esborrats. La manera i el lloc on es
     * desaran aquests objectes ha de ser implementada als classes derivades.
     * @return null
     * @see EditaSIPAN
     */
    protected Object feina() {
	// Objects are grouped by state so each subclass gets one call per kind. States other than 1, 2
	// and 3 are ignored.
	ArrayList objectesNous = new ArrayList();
	ArrayList objectesModif = new ArrayList();
	ArrayList objectesElim = new ArrayList();
	for(int i = 0; i < tesaure.size(); i++) {
	     ObjecteSIPAN obj = tesaure.get(i);
	     // estats: 3 eliminat, 1 modificat, 2 nou
	     if(3 == obj.getEstat()) {
		objectesElim.add(obj);
	     }
	     else if(1 == obj.getEstat()) {
		objectesModif.add(obj);
	     }
	     else if(2 == obj.getEstat()) {
		objectesNous.add(obj);
	     }
	}
        // només es capturen els errors SQL
	try{
            // The order is insert, update, delete. Each step has its own try, so it runs even if
            // the previous one failed.
            inserirObjectes(objectesNous);
        } catch (SQLException ex) {
            // Errors are recorded against the whole thesaurus, since a batch call does not say
            // which object failed.
            addExcepcio(tesaure, ex);
        }

        try {
            actualitzarObjectes(objectesModif);
        } catch (SQLException ex) {
            addExcepcio(tesaure, ex);
        }

        try {
	    eliminarObjectes(objectesElim);
	} catch(SQLException ex) {
	     // s'ha de capturar el cas concret de que l'objecte que es
	     // intenta esborrar no es pot esborrar perquè està referenciat
	     // amb altres objectes

	     Exception exInterna = null;
	     if (ex.getErrorCode() == 2292) {
		// Here the exception carries the whole thesaurus, not the single object.
		exInterna = new ObjecteSIPANNoEsborrablePerUsException(tesaure);
	     } else {
               exInterna = new SystemException(ex);
	     }
	     addExcepcio(tesaure, exInterna);
	}

	try{
	    // només es fa el commit si no hi ha hagut excepcions

	    tancaConnexioOracle(!excepcioMultiple.hihaExcepcions());
	    // Reset only after a commit, so a rollback leaves all states for a retry.
	    if(! excepcioMultiple.hihaExcepcions()) {
		tesaure.setEstatTotalmentNoModificat();
	    }
	} catch(Exception exTancar) {
            // Close failures are wrapped in SystemException. The SQL errors from insert and update
            // above are added as they are.
            addExcepcio(tesaure, new SystemException(exTancar));
	}
	return null;
    }
    
    /**
     * Aquest mètode insereix el ArrayList de objectes que es pasa per paràmetre.
     * @param objectes ArrayList que conté un conjunt d'objectes de tipus ObjecteSIPAN
     * que han de ser inserits.
     */
    protected abstract void inserirObjectes(ArrayList objectes) throws SQLException;
    /**
     * Aquest mètode actualitza el ArrayList de objectes que es pasa per paràmetre.
     * @param objectes ArrayList que conté un conjunt d'objectes de tipus ObjecteSIPAN
     * que han de ser actualitzats.
     */
    protected abstract void actualitzarObjectes(ArrayList objectes) throws SQLException;
    /**
     * Aquest mètode elimina el ArrayList de objectes que es pasa per paràmetre.
     * @param objectes ArrayList que conté un conjunt d'objectes de tipus ObjecteSIPAN
     * que han de ser eliminats.
     */
    protected abstract void eliminarObjectes(ArrayList objectes) throws SQLException;

}
