package DalriDor;

import GLimAdmObjOO.IAmbit;
import GLimAdmObjOO.Municipi;

import MENPsObj.ENP;

import MISANIABasicObj.PersonaJuridica;

import Utilitats.Llistes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Classes que defineixen a les organitzacions
 */
public class Organitzacio extends PersonaJuridica implements Serializable, IAmbit{
	
	// el nom de l'organització l'heredarà de PersonaJuridica
	private String codiOrganitzacio = null; // nom curt que s'utilitzarà com a codi

  	private ArrayList tecnics; // llista de tècnics pertanyents a aquesta organització

	private ArrayList<Municipi> municipis;

	/**
	 * Only the copy constructor sets it, so otherwise getEnps returns null until setEnps is called.
	 */
	private ArrayList<ENP> enps;
	
	/**
	 * constructor de l'organització amb id genèric
	 */
	public Organitzacio(){
		super("-1");
		tecnics = new ArrayList();
		municipis=new ArrayList<Municipi>();
	}

	/**
	 * constructor de l'organització
	 * @param idOrganitzacio: indica l'identificador de l'organització
	 */
	public Organitzacio(String idOrganitzacio){
		super(idOrganitzacio);
		tecnics = new ArrayList();
		municipis=new ArrayList<Municipi>();
	}

	/**
	 * constructor de l'organització
	 * @param idOrganitzacio: indica l'identificador de l'organització
	 * @param nomOrganitzacio: indica el nom de l'organització
	 */
	public Organitzacio(String idOrganitzacio, String nomOrganitzacio){
		super(idOrganitzacio);
		this.setNom(nomOrganitzacio);
		tecnics = new ArrayList();
		municipis=new ArrayList<Municipi>();
	}

	/**
	 * constructor de l'organització
	 * @param idOrganitzacio: indica l'identificador de l'organització
	 * @param codiOrganitzacio: indica el codi (nom curt) de l'organització
	 * @param nomOrganitzacio: indica el nom de l'organització
	 * @param tecnics: indica el llistat de les persones que són tècnics de l'organització
	 */
	public Organitzacio(String idOrganitzacio, String codiOrganitzacio, String nomOrganitzacio, ArrayList tecnics){
		super(idOrganitzacio);
		setCodiOrganitzacio(codiOrganitzacio);
		this.setNom(nomOrganitzacio);
		// The list is stored as given, so later changes made by the caller show here.
		this.tecnics = tecnics;
		municipis=new ArrayList<Municipi>();
	}

	/**
	 * constructor còpia
	 */
	public Organitzacio(Organitzacio organitzacio){
		super(organitzacio);
		// tecnics, municipis and enps go into new lists built by Llistes.copiaContenidorArrayList.
		codiOrganitzacio = organitzacio.getCodiOrganitzacio();
		tecnics = Llistes.copiaContenidorArrayList(organitzacio.getTecnics());
		municipis = Llistes.copiaContenidorArrayList(organitzacio.getMunicipisAmbit());
		enps = Llistes.copiaContenidorArrayList(organitzacio.getEnps());
	}

	/**
   		 * compara dos organitzacions per determinar-ne la seva igualtat
   		 * @param obj: Object, objecte amb el qual compararem si tenen el mateix identificador o no
   		 * @return boolean, indica true si són el mateix o false si són diferents
   		 */
    		public boolean equals(Object obj){
  	            	// Equality is by id only, ignoring case: ids "ORG1" and "org1" are equal. A
  	            	// non-Organitzacio argument fails the cast and gives false.
  	            	Organitzacio that = null;
  		    	try{
  		    		that = (Organitzacio) obj;
  		    	}catch(Exception e){
  		    		return false;
  		    	}
  		    	
  		    	// A null argument passes the cast and is rejected here.
  		    	if (that == null){
  		    		return false;
  		    	}
  		    	
  		    	// Two organisations with null ids count as equal.
  		    	if (this.getIdString() == null && that.getIdString() == null){
  		    		return true;
  		    	}else if ((this.getIdString() != null) && (that.getIdString()==null)){
  				return false;	
	    		}else if ((this.getIdString() == null) && (that.getIdString()!=null)){
	    			return false;
  		    	}else if (this.getIdString().equalsIgnoreCase(that.getIdString())){
  				return true;	
	    		}else{
	    			return false;
  		    	}
    	    }

	public String getCodiOrganitzacio(){
		return codiOrganitzacio;
	}

	public void setCodiOrganitzacio(String codiOrganitzacio){
		this.codiOrganitzacio = codiOrganitzacio;
	}

	public ArrayList getTecnics(){
		return tecnics;
	}

	public void setTecnics(ArrayList tecnics){
		this.tecnics = tecnics;
	}

	/**
	 * crea una còpia de l'organització amb el constructor còpia
	 * @return Object, còpia de l'objecte
	 */
	public Object clone(){
		// Built with the copy constructor rather than super.clone, so it shares the copy
		// constructor's rules for each field.
		return new Organitzacio(this);
	}

	public ArrayList<Municipi> getMunicipisAmbit() {
		return municipis;
	}

	public void setMunicipis(ArrayList<Municipi> municipis) {
		this.municipis = municipis;
	}
	
	public String toString(){
		// Returns null when no name has been set.
		return getNom();
	}

	public ArrayList<ENP> getEnps() {
		return enps;
	}

	public void setEnps(ArrayList<ENP> enps) {
		this.enps = enps;
	}
	
}
