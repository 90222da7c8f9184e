package DalriDor;

import MISANIABasicObj.ObjecteSIPAN;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Classe de la qual podran derivar alguns objectes simples
 * 
 * És una subclasse d'ObjecteSIPAN que afegeix un nom a l'objecte
 */
public class ObjecteSIPANAmbNom extends ObjecteSIPAN{

	//***********************************************
	// ATRIBUTS 
	//***********************************************
	
	private String nom;

	
	//***********************************************
	// MÈTODES 
	//***********************************************
	
	/**
	 * constructor
	 * @param id String identificador de l'objecte simple
	 */
	public ObjecteSIPANAmbNom(String id){
		super(id);
		// Empty rather than null, so toString, which returns the name, starts non-null.
		nom="";
	}
	
	/**
	 * constructor còpia
	 * @param tipus ObjecteSIPANAmbNom seleccionat
	 */
	public ObjecteSIPANAmbNom(ObjecteSIPANAmbNom tipus){
		super(tipus);
		this.nom=tipus.getNom();
	}
	
	/********************************************************
	* Retorna les dades que es mostraran a la taula
	********************************************************/
	public ArrayList getDadesBasiquesPerTaula(){
		ArrayList dades= new ArrayList();
		// A single cell holding the object itself, matching the one column from getTitolsPerTaula.
		dades.add(this);
		return dades;
	}
	
	/*****************************************************************
	* Retorna el nom de les columnes per la taula
	******************************************************************/
	public String[] getTitolsPerTaula(){
		return new String[]{""};
	}
	
	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}
	
	public String toString(){
		return getNom();
	}

	/**
	 * assignem els valors dels atributs de l'objecte indicat a aquest objecte
	 * TOTES LES CLASSES FILL HAN DE CRIDAR A AQUEST SAVE
	 * @param obj: Object a llegir
	 */
	public void save(Object obj){
		super.save(obj);
		// obj must be an ObjecteSIPANAmbNom, or this cast throws ClassCastException after
		// super.save has already run.
		ObjecteSIPANAmbNom tipus = (ObjecteSIPANAmbNom)obj;
		this.nom = tipus.getNom();
	}
	
	/**
	 * assignem el nom a partir del valor de la clau "NOM" de la hashtable proporcionada
	 * @param hash: Hashtable que conté els elements a carregar
	 */
	public void load(Hashtable hash){
		// Reads only the "NOM" key, and an absent key sets the name to null. Inherited fields are
		// not loaded here.
		this.setNom((String)hash.get("NOM"));
	}
	
}
