package DalriDor;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.ObjecteSIPAN;

import TalvaNor.FiltreMultiple;

import Utilitats.Llistes;

import MivaLix.IObservadorTesaure;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * 
 * aquesta classe agrupa les dades, els tesaurus, el filtre i els observadors
 * d'un modul de SIPAN
 * 
 */
public class ModulSIPAN implements Serializable{

	/**
	 * indica si ha estat modificat
	 */
	protected boolean modificat=false;
	
	/**
	 * Transient, so it is null after deserialization until reset() or setFiltre runs. hihaFiltre
	 * and getElementsTreball treat null as no active filter.
	 */
	protected transient FiltreMultiple filtre = new FiltreMultiple("",""); // filtre més genèric
	
	/**
	 * data/hora de l'últim temps de sincronització
	 */
	protected Timestamp timestamp;

	/**
	 * llista de tots els contenidors d'objectes SIPAN (dades i tesaurus) on es cerquen
	 * els objectes per identificador
	 */
	protected ArrayList<ArrayList> tots = new ArrayList<ArrayList>();
	
	/**
	 * tesaurus associats a aquest modul
	 */
	protected Hashtable<String, Tesaure> tesaurus = new Hashtable<String, Tesaure>();
	
	/**
	 * agrupació d'altres dades (obres,...) associades a aquest modul
	 */
	protected Hashtable<String, ArrayList> dades = new Hashtable<String, ArrayList>();
	/**
	 * Transient, so readObject rebuilds it after deserialization with one empty list per data
	 * label.
	 */
	protected transient Hashtable<String, ArrayList> observadors = new Hashtable<String, ArrayList>();
	
	/**
	 * agrupació de taules de cada tipus d'objecte amb els elements filtrats d'aquell tipus.
	 * Les funcions que ens facilitaran el treball:
	 *    - getElementsTreball(String clau): retorna una arraylist amb tots els elements del tipus indicat
	 *      SI NO TÉ FILTRE ASSOCIAT o tots els elements filtrats si HI HA ALGUN FILTRE ASSOCIAT A AQUELL TIPUS D'ELEMENT
	 *    - getFiltre(): obte el filtre
	 *    - setFiltre(): es fixa un filtre
	 *    - addElementTreball(Object,String): permet afegir un element a les dades i, si compleix el filtre, a la taula de filtrats
	 */
	protected Hashtable<String, ArrayList> taulaElementsFiltrats = new Hashtable<String, ArrayList>();
	
	/**
	 * These arrays decide which tables reset() creates. They are empty by default, so a new
	 * instance starts with no tables at all.
	 */
	private String[] etiquetesDades = new String[0];
	private String[] etiquetesTesaurus = new String[0];
	private String[] etiquetesDadesFiltrades = new String[0];
	
	// INICIALITZACIÓ DEL MODUL DE SIPAN (implementació Singleton)
	/**
	 * el patró Singleton ens permet obtenir una instància única de SIPAN que podrà ser compartida
	 * entre la resta d'objectes de SIPAN
	 * Estructura:
	 * 	- <classe>Holder: classe sense constructor (només una variable, instance) que conté
	 * 	  la instància única
	 *  - getInstance(): retorna una referència a la variable instance de ModulSIPAN
	 */
	private static class ModulSIPANHolder{
		/**
		 * Created on the first getInstance call, and class initialization makes that happen once
		 * even across threads. The public constructor still allows other, separate instances.
		 */
		private static ModulSIPAN instance= new ModulSIPAN();
	}
	// funció estàtica que retorna la referència al ModulSIPAN
	public static ModulSIPAN getInstance(){
		return ModulSIPANHolder.instance;
	}
		
	public ModulSIPAN(){
		reset();
	}
	
	/**
	 * The arrays are stored as given, not copied. reset() then discards all data, filtered lists,
	 * thesauri and observers.
	 */
	public void setEtiquetes(String[] etiquetesDades, String[] etiquetesTesaurus, String[] etiquetesDadesFiltrades){		
		this.etiquetesDades = etiquetesDades;
		this.etiquetesTesaurus = etiquetesTesaurus;
		this.etiquetesDadesFiltrades = etiquetesDadesFiltrades;
		reset();
	}
	
	public void setEtiquetes(ArrayList<String> etiquetesDades, ArrayList<String> etiquetesTesaurus, ArrayList<String> etiquetesDadesFiltrades){		
		this.etiquetesDades = etiquetesDades.toArray(new String[0]);
		this.etiquetesTesaurus = etiquetesTesaurus.toArray(new String[0]);
		this.etiquetesDadesFiltrades = etiquetesDadesFiltrades.toArray(new String[0]);
		reset();
	}
	
	/**
	 * Unlike setEtiquetes, this keeps the existing tables and only adds tables for labels not
	 * already stored. Returns true if any were added. The new labels are added to the stored label
	 * arrays, so a later call keeps their tables and reset() rebuilds them too.
	 */
	public boolean updateEtiquetes(ArrayList<String> etiquetesDades, ArrayList<String> etiquetesTesaurus, ArrayList<String> etiquetesDadesFiltrades){		
		ArrayList<String> etiquetesDadesNoves = getEtiquetesNovesDiferents(etiquetesDades,this.etiquetesDades);
		ArrayList<String> etiquetesTesaurusNoves = getEtiquetesNovesDiferents(etiquetesTesaurus,this.etiquetesTesaurus);
		ArrayList<String> etiquetesDadesFiltradesNoves = getEtiquetesNovesDiferents(etiquetesDadesFiltrades,this.etiquetesDadesFiltrades);
		addDadesNoves(etiquetesDadesNoves);
		addDadesFiltradesNoves(etiquetesDadesFiltradesNoves);
		addTesaurusNous(etiquetesTesaurusNoves);
		this.etiquetesDades = afegeixEtiquetes(this.etiquetesDades, etiquetesDadesNoves);
		this.etiquetesTesaurus = afegeixEtiquetes(this.etiquetesTesaurus, etiquetesTesaurusNoves);
		this.etiquetesDadesFiltrades = afegeixEtiquetes(this.etiquetesDadesFiltrades, etiquetesDadesFiltradesNoves);
		return etiquetesDadesNoves.size()>0 || etiquetesTesaurusNoves.size()>0 || etiquetesDadesFiltradesNoves.size()>0;
	}
	
	/**
	 * Each new data label gets an empty list and an empty observer list. Its list is also
	 * registered in tots so that getObjecteSIPAN searches it.
	 */
	private void addDadesNoves(ArrayList<String> etiquetesNoves){
		for (int i=0; i<etiquetesNoves.size(); i++){
			String nomDada=etiquetesNoves.get(i);
			dades.put(nomDada, new ArrayList<Object>());
			// també creem el tipus d'observadors associat a aquest tipus de dada
			ArrayList<IObservadorTesaure> obs=new ArrayList<IObservadorTesaure>();
			observadors.put(nomDada, obs);
			// també les afegim als contenidors d'objectes simples
			addContenidorObjectesSIPAN(dades.get(nomDada));
		}
	}
	
	private void addDadesFiltradesNoves(ArrayList<String> etiquetesNoves){
		for (int i=0; i<etiquetesNoves.size(); i++){
			taulaElementsFiltrats.put(etiquetesNoves.get(i), new ArrayList<Object>());
		}
	}
	
	private void addTesaurusNous(ArrayList<String> etiquetesNoves){
		for (int i=0; i<etiquetesNoves.size(); i++){
			tesaurus.put(etiquetesNoves.get(i), new Tesaure(etiquetesNoves.get(i), new ArrayList<>()));
			addContenidorObjectesSIPAN(tesaurus.get(etiquetesNoves.get(i)).getObjectes());
		}
	}
	
	/**
	 * Returns the entries of noves that are absent from velles, in order and once each.
	 * Example: noves [A, B, A] and velles [B] give [A].
	 */
	private ArrayList<String> getEtiquetesNovesDiferents(ArrayList<String> noves, String[] velles){
		ArrayList<String> diferents= new ArrayList<String>();
		for (int i=0; i<noves.size(); i++){
			boolean trobat=false;
			int j=0;
			while (j<velles.length && !trobat){
				trobat=velles[j].equals(noves.get(i));
				j++;
			}
			if (!trobat && !diferents.contains(noves.get(i)))
				diferents.add(noves.get(i));
		}
		return diferents;
	}
	
	// les etiquetes velles seguides de les noves
	private String[] afegeixEtiquetes(String[] velles, ArrayList<String> noves){
		ArrayList<String> totes = Llistes.convertir(velles);
		totes.addAll(noves);
		return totes.toArray(new String[0]);
	}
	
	/**
	 * Reset del ModulSIPAN, buida les dades i desactiva el filtre
	 */
	public void reset(){
		
		// Epoch time, so getTimestamp reports 1/1/1970 until setTimestamp is called.
		timestamp=new Timestamp(0);
		// si no tenim filtre, el creem; si en tenim, el posem en no activat
		if (filtre==null){
			filtre = new FiltreMultiple("",""); // filtre més genèric
		}else{
			// The existing filter object is kept and only deactivated, so getElementsTreball
			// returns the full lists again.
			filtre.setActivat(false);
		}
		// Rebuilt before the tables, so tots holds only the lists created below and the discarded
		// lists are no longer searched.
		tots=new ArrayList<ArrayList>();
		
		tesaurus = new Hashtable<String, Tesaure>();
		dades = new Hashtable<String, ArrayList>();
		observadors =  new Hashtable<String, ArrayList>();
		this.taulaElementsFiltrats = new Hashtable<String, ArrayList>();

		initDades();
		initDadesFiltrades();
		initTesaurus();
		// Must follow initDades, because observer lists are created from the keys of dades. Every
		// observer registered earlier is dropped here.
		initObservadorsDades();
		
		// Runs after the init calls so that the new lists, not the discarded ones, are registered
		// in tots.
		afegirDadesAObjectesSIPAN(); // afegim taulaDades a contenidor general objectes simples (clau string)
		afegirTesaurusAObjectesSIPAN(); // afegim taulaTesaurus a contenidor general objectes simples
	}
	
	private void initDades(){
		for (int i=0; i<etiquetesDades.length; i++){
			dades.put(etiquetesDades[i], new ArrayList<Object>());
		}
	}
	
	private void initDadesFiltrades(){
		for (int i=0; i<etiquetesDadesFiltrades.length; i++){
			taulaElementsFiltrats.put(etiquetesDadesFiltrades[i], new ArrayList<Object>());
		}
	}
	
	private void initTesaurus(){
		for (int i=0; i<etiquetesTesaurus.length; i++){
			tesaurus.put(etiquetesTesaurus[i], new Tesaure(etiquetesTesaurus[i], new ArrayList<>()));
		}
	}
	
	/**
	 * inicialitza els observadors del contenidor de dades
	 */
	protected void initObservadorsDades(){
		for (Enumeration<String> claus = dades.keys(); claus.hasMoreElements();){
			String nomDada=claus.nextElement();
			ArrayList<IObservadorTesaure> obs=new ArrayList<IObservadorTesaure>();
			observadors.put(nomDada,obs);
		}
	}
	
	// els observadors no es desen: en llegir el modul es tornen a crear buits
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException{
		in.defaultReadObject();
		observadors = new Hashtable<String, ArrayList>();
		initObservadorsDades();
	}
	
	/**
	 * obtenim els elements filtrats d'un tipus d'objecte
	 * @param tipusObjecte el tipus d'objecte del que volem els elements filtrats
	 * @return ArrayList, llista amb els objectes filtrats del tipus especificat
	 */
	public ArrayList getElementsFiltrats(String tipusObjecte){
		// Null for a type with no entry in taulaElementsFiltrats. The returned list is the stored
		// one, so changing it changes the filtered state.
		return taulaElementsFiltrats.get(tipusObjecte);
	}
	
	/**
	 * fixem els elements filtrats per un tipus d'objecte
	 * @param elementsFiltrats ArrayList de tots els elements ja filtrats
	 * @param tipusObjecte el tipus d'objecte de tots els elements de l'ArrayList
	 */
	public void setElementsFiltrats(ArrayList elementsFiltrats, String tipusObjecte){
		// Replaces the list outright. The type need not be one of the filtered labels.
		taulaElementsFiltrats.put(tipusObjecte, elementsFiltrats);
	}
	
	/**
	 * afegeix totes les dades a l'array d'objectes sipan associat a la classe
	 */
	protected void afegirDadesAObjectesSIPAN(){
		for (Iterator<ArrayList> valors=dades.values().iterator(); valors.hasNext(); ){
			addContenidorObjectesSIPAN(valors.next());
		}
	}
	
	/**
	 * afegeix tots els objectes del tesaure a l'array d'objectes sipan associat a la classe
	 */
	protected void afegirTesaurusAObjectesSIPAN(){
		for (Iterator<Tesaure> valors=tesaurus.values().iterator(); valors.hasNext(); ){
			addContenidorObjectesSIPAN(valors.next().getObjectes());
		}
	}
	
	
	/******************************************************************************
	*                                Modificat
	******************************************************************************/
	/**
	* Pregunta si SIPAN ha estat modificat
	* @return Si ha estat modificat o no
	*/
	public boolean isModificat(){
		return modificat;
	}

	/**
	* S'utiliza per posar l'atribut modificat a certe o fals
	* @param modificat Indica si ha estat modificat o no
	*/
	public void setModificat(boolean modificat){
		this.modificat=modificat;
	}
	
	
	
	
	
	
	
	/******************************************************************************
	*                                Filtre
	******************************************************************************/
	
	/********************************************************
	* Fixem el filtre
	********************************************************/
	public void setFiltre(FiltreMultiple f){
		filtre=f;
	}

	
	/********************************************************
	* Retorna el filtre
	********************************************************/
	public FiltreMultiple getFiltre(){
		return filtre;
	}

	
	/********************************************************
	* Retorna true si hi ha algun filtre activat
	********************************************************/	
	public boolean hihaFiltre(){
		return filtre!=null?filtre.isActivat():false;
	}
	
	/********************************************************
	* Retorna true si hi ha algun filtre activat a un tipus d'objecte concret
	********************************************************/
	public boolean hihaFiltre(String tipusObjecte){
		return filtre!=null?filtre.isActivat(tipusObjecte):false;
	}

	
	
	/******************************************************************************
	*                                Timestamp
	******************************************************************************/
	/********************************************************
	* Obtenim el valor de timestamp
	* Si val null, es retorna la data 1/1/1970
	********************************************************/	
	public Timestamp getTimestamp(){
		if (timestamp!=null)
			return timestamp;
		else{
			// A new epoch Timestamp is returned on each call while none is set.
			return new Timestamp(0); // retornem una data d'inici amb data de 1/1/1970
		}
	}

	
	/********************************************************
	* Fixem el valor de timestamp
	********************************************************/	
	public void setTimestamp(Timestamp timestamp){
		this.timestamp=timestamp;
	}

	
	
	
	/******************************************************************************
	*                        Contenidor de dades
	******************************************************************************/
	/********************************************************
	* Obtenim totes les dades d'un tipus d'objecte concret
	* de la classe SIPAN seleccionada
	********************************************************/
	public ArrayList getElements(String tipusDada){
		return dades.get(tipusDada);
	}
	
	/**
	 * obtenim els elements de treball d'un tipus d'element: llistat complet dels elements
	 * del tipus o bé un llistat dels elements del mateix tipus que compleixin un filtre
	 * depenent de si el filtre està activat o no
	 * @param tipusDada el tipus d'objecte del que volem tots els elements
	 * @return ArrayList, llista amb tots els objectes del tipus especificat
	 */
	public ArrayList getElementsTreball(String tipusDada){
		// Returns the stored list itself, not a copy. The result is null if tipusDada has no table
		// of the matching kind.
		if (filtre!=null && filtre.isActivat(tipusDada)){
			return getElementsFiltrats(tipusDada);
		}else{
			return dades.get(tipusDada);
		}
	}
	
	/**
	 * funció que afegeix un element de treball (de dades de treball)
	 * si el filtre del tipus d'objecte indicat està activat i aquell objecte compleix
	 * els requisits també s'afegeix a la taula de dades filtrades 
	 * @param o: Object, element que s'afegirà
	 * @param tipusObjecte: String, indica el tipus d'objecte a afegir ( o classe)
	 */
	public void addElementTreball(Object o, String tipusObjecte){
		// The data list and observers are updated first, then the filtered list is brought in line
		// with the filter.
		addDada(tipusObjecte,o);
		addObjecteAFiltre(tipusObjecte,o);
	}
	
	/**
	 * treu un element de treball (de dades de treball)
	 * si el filtre del tipus d'objecte indicat està activat 
	 * també s'ha de treure de la llista de dades filtrades 
	 * @param o: Object, element que es traurà
	 * @param tipusObjecte: String, indica el tipus d'objecte a treure (o la classe a la que pertany)
	 */
	public void removeElementTreball(Object o, String tipusObjecte){
		removeDada(tipusObjecte,o);
		removeObjecteAFiltre(tipusObjecte,o);
	}
	
	// actualitza la llista d'elements filtrats segons si l'objecte compleix o no el filtre
	private void addObjecteAFiltre(String nomFiltre, Object o){
		// While the filter is active for nomFiltre, a filtered list must exist for it.
		if(hihaFiltre(nomFiltre)){
			boolean compleixFiltre = getFiltre().compleixCriteriFiltre(o, nomFiltre);
			boolean contingutAFiltrats = getElementsFiltrats(nomFiltre).contains(o);
			// An object that no longer meets the filter is also removed, so re-adding a modified
			// object keeps the filtered list consistent. Both contains and remove match by equals.
			if (compleixFiltre && !contingutAFiltrats){
				getElementsFiltrats(nomFiltre).add(o);
			}else if (!compleixFiltre && contingutAFiltrats){
				getElementsFiltrats(nomFiltre).remove(o);
			}
		}
	}
	
	private void removeObjecteAFiltre(String nomFiltre, Object o){
		if(hihaFiltre(nomFiltre) && getElementsFiltrats(nomFiltre).contains(o)){
			getElementsFiltrats(nomFiltre).remove(o);
		}
	}
		
	/**
	 * Afegim una dada a la taula de dades i cridem als observadors associats al tipusDada
	 * a millorar: fer una versió segura que només afegeixi l'element si no hi existeix 
	 * @param tipusDada String, el tipus de dada
	 * @param dada Object, dada que volem afegir
	 */
	public void addDada(String tipusDada, Object dada){
		// obtenim les dades de tipusDada
		ArrayList desti = dades.get(tipusDada);
		// al seu final afegim dada
		if (desti!=null){
			// Appends even if dada is already present, so duplicates are possible.
			desti.add(dada);
		}
		// cridem als observadors que hi ha a tipusDada i passem l'objecte dada per afegir-los als tesaurus
		ArrayList obs = observadors.get(tipusDada);
		// Observers are notified even when tipusDada has no data list.
		if (obs!=null){
			for (int i=0; i<obs.size(); i++){
				// el try evita que un error d'un observador aturi la resta
				try{
					((IObservadorTesaure)obs.get(i)).addElement(dada);
				}catch(Exception ex){
					GestorLog.getInstance().getLogger().log(Level.SEVERE, "Error d'un observador en afegir una dada", ex);
				}
			}
		}
	}
	
	/**
	 * Treiem una dada de la taula de dades i cridem als observadors associats al tipusDada
	 * @param tipusDada String, el tipus de dada
	 * @param dada Object, dada que volem treure
	 */
	public void removeDada(String tipusDada, Object dada){
		// obtenim les dades de tipusDada
		ArrayList desti = dades.get(tipusDada);
		// en traiem dada
		if (desti!=null){
			// Removes only the first element equal to dada.
			desti.remove(dada);
		}
		// cridem als observadors que hi ha a tipusDada i passem l'objecte dada per treure'ls de tesaurus
		ArrayList obs=observadors.get(tipusDada);
		if (obs!=null){
			// Exceptions from an observer are not caught here, unlike in addDada. One failing
			// observer stops the rest and the exception reaches the caller.
			for (int i=0; i<obs.size(); i++){
				((IObservadorTesaure)obs.get(i)).removeElement(dada);
			}
		}
	}
	
	/**
	 * a partir d'un id, retorna l'objecte pertanyent a les dades carregades
	 * @param id String amb el que cerquem
	 * @return ObjecteSIPAN si l'ha trobat o null si no ha trobat cap objecte amb aquell identificador
	 */
	public ObjecteSIPAN getObjecteSIPAN(String id){
		// Linear scan over every registered list in registration order, returning the first object
		// whose id matches. id must not be null. Elements that are not ObjecteSIPAN are skipped.
		for (int i=0; i<tots.size(); i++){
			ArrayList contenidor=tots.get(i);
			for (int j=0; j<contenidor.size(); j++){
				if (contenidor.get(j) instanceof ObjecteSIPAN){
					ObjecteSIPAN objSIPAN=(ObjecteSIPAN)contenidor.get(j);
					if (id.equals(objSIPAN.getIdString())) return objSIPAN;
				}
			}
		}
		return null;
	}
	
	/**
	 * afegeix un contenidor de llistes a l'array principal que conté tots els objectes simples
	 * d'aquesta structura
	 * @param contenidor ArrayList a afegir
	 */
	public void addContenidorObjectesSIPAN(ArrayList contenidor){
		if (tots==null)
			tots=new ArrayList<ArrayList>();
		tots.add(contenidor);
	}

	/********************************************************
	* Obtenim els objectes del tesaure indicat,
	* o null si no existeix
	********************************************************/
	public ArrayList getObjectesTesaure(String nomTesaure){
		Tesaure tes = tesaurus.get(nomTesaure);
		if (tes==null)
			return null;
		else
			return tesaurus.get(nomTesaure).getObjectes();
	}
	
	/********************************************************
	* Obtenim les dades del tesaure d'un tipus d'element
	* ATENCIO: es retorna el tesaure sencer, amb tots els seus objectes
	********************************************************/
	public Tesaure getTesaure(String nomTesaure){
		return tesaurus.get(nomTesaure);
	}

	/********************************************************
	* Fixem les dades del tesaure d'un tipus d'element concret
	********************************************************/
	public void setTesaure(String nomTesaure, Tesaure tesaure){
		tesaurus.put(nomTesaure, tesaure);
	}

	
	
	/******************************************************************************
	*                                Observadors
	******************************************************************************/

	/********************************************************
	* Afegim un observador d'un tipus d'element concret
	* @param clau clau on hi ha els observadors del tipus d'objecte
	* @param observador IObservadorTesaure que volem associar al tipus d'objecte clau
	********************************************************/
	public void addObservador(String clau, IObservadorTesaure observador){
		// clau must be a data label, since only those get an observer list.
		if (observadors==null)
		{
			observadors = new Hashtable<String, ArrayList>();
			initObservadorsDades();
		}
		observadors.get(clau).add(observador);
	}
	
	/********************************************************
	* Eliminem un observador d'un tipus d'element concret
	* @param clau clau on hi ha els observadors del tipus d'objecte
	* @param observador IObservadorTesaure que volem treure del tipus d'objecte clau
	********************************************************/	
	public void removeObservador(String clau, IObservadorTesaure observador){
		if (observadors==null){
			observadors = new Hashtable<String, ArrayList>();
			initObservadorsDades();
		}
		observadors.get(clau).remove(observador);
	}
	
	/********************************************************
	* Retorna si la hashtable de dades del modul està buida o no
	* @return boolean
	********************************************************/	
	public boolean isBuit(){
		// True only when no data types exist at all. Types with empty lists still count as not
		// empty.
		return dades.isEmpty();
	}
	
	/********************************************************
	* Retorna les claus dels tipus d'objecte filtrats
	********************************************************/	
	public Enumeration<String> clausTipusDades(){
		// These are the keys of the filtered-element table, which may differ from the data labels.
		return taulaElementsFiltrats.keys();
	}
	
	/********************************************************
	* Fixem les dades associades al tipus d'objecte clau
	* @param clau String clau
	* @param valor ArrayList amb els objectes que volem associar a clau
	********************************************************/	
	public void putDada(String clau, ArrayList valor){
		// The new list is not added to tots, so getObjecteSIPAN does not search it. The same holds
		// for setTesaure and both putTesaurus.
		dades.put(clau, valor);
	}
	
	/********************************************************
	* Eliminem el tipus d'objectes indicat per la clau
	* @param clau String clau
	********************************************************/	
	public void removeDada(String clau){
		// The removed list stays registered in tots and is still searched by getObjecteSIPAN.
		dades.remove(clau);
	}
	
	/********************************************************
	* Fixem les dades del tesaure d'un tipus d'objecte indicat per la clau
	********************************************************/	
	public void putTesaurus(String clau, Tesaure valor){
		tesaurus.put(clau, valor);
	}
	
	/********************************************************
	* Fixem les dades del tesaure d'un tipus d'objecte indicat per la clau
	********************************************************/	
	public void putTesaurus(String clau, ArrayList valor){
		// Wraps the list in a new Tesaure named after clau.
		tesaurus.put(clau, new Tesaure(clau, valor));
	}
	
	/********************************************************
	* Eliminem el tesaure associat a un tipus d'objecte indicat per la clau
	********************************************************/	
	public void removeTesaurus(String clau){
		tesaurus.remove(clau);
	}
	
}
