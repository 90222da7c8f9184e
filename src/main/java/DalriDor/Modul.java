/*
 * Holds a module's abbreviation, title and description on top of the identifier kept by
 * ObjecteSIPAN, whose string id the module id accessors read and write.
 */
package DalriDor;

import MISANIABasicObj.ObjecteSIPAN;

/**
 * Classe que defineix un modul de SIPAN
 * 
 * amb una identificació (clau), una abreviació, un títol i una descripció
 */
public class Modul extends ObjecteSIPAN{

	//***********************************************
	// ATRIBUTS
	//***********************************************

	private String abreviacio;
	private String titol;
	private String descripcio;
	
	//***********************************************
	// MÈTODES
	//***********************************************
	public Modul(){
		// Delegates with "-1" as the id, so abbreviation, title and description stay null until
		// their setters are called.
		this("-1");
	}
	public Modul(String id){
		super(id);
	}
	
	public Modul(String id,String abreviacio,String titol,String descripcio){
		super(id);
		// Goes through the setters, so a subclass overriding them also runs here.
		setAbreviacio(abreviacio);
		setTitol(titol);
		setDescripcio(descripcio);
	}
	
	// accessor i modifiquer
	
	public String getIdModul(){
		// Same value as getIdString, so setIdModul and setIdString change one shared id.
		return getIdString();
	}
	
	public void setIdModul(String idModul){
		setIdString(idModul);
	}
	
	public String getAbreviacio(){
		return abreviacio;
	}
	
	public void setAbreviacio(String abreviacio){
		this.abreviacio = abreviacio;
	}
	
	public String getTitol(){
		return titol;
	}
	
	public void setTitol(String titol){
		this.titol = titol;
	}
	
	public String getDescripcio(){
		return descripcio;
	}
	
	public void setDescripcio(String descripcio){
		this.descripcio = descripcio;
	}

}
