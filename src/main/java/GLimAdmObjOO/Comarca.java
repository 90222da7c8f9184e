package GLimAdmObjOO;

import MISANIABasicObj.ObjecteSIPAN;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

/**
 * Comarca, identificada pel seu codi, amb els seus municipis.
 */
public class Comarca extends ObjecteSIPAN implements IAmbit {

    private String nom;
    // una comarca pot pertànyer a més d'una província
    private ArrayList<Provincia> provincies = new ArrayList<Provincia>();
    private ArrayList<Municipi> municipis = new ArrayList<Municipi>();

    public Comarca(String id) {
        super(id);
    }

    public String getNom() {
        return nom;
    }

    public List<Provincia> getProvincia() {
        return provincies;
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
        return o instanceof Comarca && Objects.equals(getIdString(), ((Comarca) o).getIdString());
    }

    public int hashCode() {
        return Objects.hashCode(getIdString());
    }
}
