package GLimAdmObjOO;

import MISANIABasicObj.ObjecteSIPAN;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;

/**
 * Municipi, identificat pel seu codi.
 */
public class Municipi extends ObjecteSIPAN implements IAmbit {

    private String nom;
    private Comarca comarca;

    public Municipi(String id) {
        super(id);
    }

    public String getNom() {
        return nom;
    }

    public Comarca getComarca() {
        return comarca;
    }

    public void setComarca(Comarca comarca) {
        this.comarca = comarca;
    }

    // l'àmbit d'un municipi és ell mateix
    public ArrayList<Municipi> getMunicipisAmbit() {
        ArrayList<Municipi> municipis = new ArrayList<Municipi>();
        municipis.add(this);
        return municipis;
    }

    // llegeix el nom de la fila de la BD
    public void load(Hashtable fila) {
        nom = (String) fila.get("NOM");
    }

    public String toString() {
        return nom;
    }

    // iguals pel codi, encara que vinguin d'arbres diferents
    public boolean equals(Object o) {
        return o instanceof Municipi && Objects.equals(getIdString(), ((Municipi) o).getIdString());
    }

    public int hashCode() {
        return Objects.hashCode(getIdString());
    }
}
