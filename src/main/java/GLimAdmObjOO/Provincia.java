package GLimAdmObjOO;

import MISANIABasicObj.ObjecteSIPAN;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;

/**
 * Província, identificada pel seu codi, amb els seus municipis.
 */
public class Provincia extends ObjecteSIPAN implements IAmbit {

    private String nom;
    private ArrayList<Municipi> municipis = new ArrayList<Municipi>();

    public Provincia(String id) {
        super(id);
    }

    public String getNom() {
        return nom;
    }

    public ArrayList<Municipi> getMunicipisAmbit() {
        return municipis;
    }

    // llegeix el nom de la fila de la BD
    public void load(Hashtable fila) {
        nom = (String) fila.get("NOM");
    }

    public String toString() {
        return nom;
    }

    // iguals pel codi: serveix de clau de HashMap
    public boolean equals(Object o) {
        return o instanceof Provincia && Objects.equals(getIdString(), ((Provincia) o).getIdString());
    }

    public int hashCode() {
        return Objects.hashCode(getIdString());
    }
}
