package GLimAdmObjOO;

import DalriDor.ObjecteSIPANAmbNom;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Comarca, identificada pel seu codi, amb els seus municipis.
 */
public class Comarca extends ObjecteSIPANAmbNom implements IAmbit {

    // una comarca pot pertànyer a més d'una província
    private ArrayList<Provincia> provincies = new ArrayList<Provincia>();
    private ArrayList<Municipi> municipis = new ArrayList<Municipi>();

    public Comarca(String id) {
        super(id);
    }

    public List<Provincia> getProvincia() {
        return provincies;
    }

    public ArrayList<Municipi> getMunicipisAmbit() {
        return municipis;
    }

    // iguals pel codi: serveix de clau de HashMap
    public boolean equals(Object o) {
        return o instanceof Comarca && Objects.equals(getIdString(), ((Comarca) o).getIdString());
    }

    public int hashCode() {
        return Objects.hashCode(getIdString());
    }
}
