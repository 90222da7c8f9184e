package GLimAdmObjOO;

import DalriDor.ObjecteSIPANAmbNom;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Província, identificada pel seu codi, amb els seus municipis.
 */
public class Provincia extends ObjecteSIPANAmbNom implements IAmbit {

    private ArrayList<Municipi> municipis = new ArrayList<Municipi>();

    public Provincia(String id) {
        super(id);
    }

    public ArrayList<Municipi> getMunicipisAmbit() {
        return municipis;
    }

    // iguals pel codi: serveix de clau de HashMap
    public boolean equals(Object o) {
        return o instanceof Provincia && Objects.equals(getIdString(), ((Provincia) o).getIdString());
    }

    public int hashCode() {
        return Objects.hashCode(getIdString());
    }
}
