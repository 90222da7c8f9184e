package GLimAdmObjOO;

import DalriDor.ObjecteSIPANAmbNom;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Municipi, identificat pel seu codi.
 */
public class Municipi extends ObjecteSIPANAmbNom implements IAmbit {

    private Comarca comarca;

    public Municipi(String id) {
        super(id);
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

    // iguals pel codi, encara que vinguin d'arbres diferents
    public boolean equals(Object o) {
        return o instanceof Municipi && Objects.equals(getIdString(), ((Municipi) o).getIdString());
    }

    public int hashCode() {
        return Objects.hashCode(getIdString());
    }
}
