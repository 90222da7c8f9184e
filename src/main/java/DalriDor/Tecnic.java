/*
 * Models a technician as a natural person with a user name, an active flag and an organisation,
 * and prints itself as surnames followed by the given name.
 */
package DalriDor;

import MISANIABasicObj.PersonaFisica;

import java.io.Serializable;
import java.util.ArrayList;

public class Tecnic extends PersonaFisica implements Serializable
{
    private String nomUsuari;
    private boolean actiu;
    private Organitzacio organitzacio;
    
    public Tecnic() {
        // A technician created without an id gets -1.
        this("-1");
    }
    
    public Tecnic(String idTecnic) {
        super(idTecnic);
    }
    
    /**
     * 
     * @param id .
     * @param nom .
     * @param cognoms .
     * @param organitzacions  llistat de les organitzacions on és tècnic (no s'utilitza).
     * @param nomUsuari .
     */
    public Tecnic(String id, String nom, String cognoms, ArrayList organitzacions, String nomUsuari) {
        // The active flag starts false and the organisation null.
        super(id);
        this.setNom(nom);
        this.setCognoms(cognoms);
        this.nomUsuari = nomUsuari;
    }
    
    public String getNomUsuari() {
        return nomUsuari;
    }

    public void setNomUsuari(String nomUsuari) {
        this.nomUsuari = nomUsuari;
    }
    
    @Override
    public String toString() {
        String resultat = "";
        
        // With first surname A, second surname B and name C the result is A B, C; with no second
        // surname, A is trimmed before the comma, giving A, C; with only a name it is just C.
        if (this.get1rCognom() != null) resultat += this.get1rCognom();
        if ( ! resultat.trim().equals("") ) resultat += " ";
        if (this.get2nCognom() != null) resultat += this.get2nCognom();
        if ( ! resultat.trim().equals("") ) resultat = resultat.trim() + ", ";
        if (this.getNom() != null) resultat += this.getNom();
        return resultat;
    }

    public String getNifTecnic() {
        return this.getNif();
    }
    public void setNifTecnic(String nif) {
    }

    public boolean getActiu() {
        return actiu;
    }
    public void setActiu(boolean actiu) {
        this.actiu = actiu;
    }
    public String getActiuString() {
        // Stores the flag as S or N in text; setActiuString treats any other value, including null
        // or lowercase s, as inactive.
        if (this.actiu) return "S"; else return "N";
    }
    public void setActiuString(String s) {
        this.actiu = "S".equals(s);
    }
    
    public Organitzacio getOrganitzacio() {
        return this.organitzacio;
    }
    public void setOrganitzacio(Organitzacio organitzacio) {
        this.organitzacio = organitzacio;
    }
}
