package MISANIABasicObj;

import DalriDor.ObjecteSIPANAmbNom;

import java.util.Objects;

/**
 * Tipus d'organisme d'una persona jurídica (tesaure TES_TIPUSPERSONESJURIDIQUES).
 * És un objecte amb nom perquè el tesaure s'edita com la resta de llistes amb nom.
 */
public class TipusOrganisme extends ObjecteSIPANAmbNom {

    public TipusOrganisme(String id) {
        super(id);
    }

    // iguals pel codi, perquè la combo trobi el tipus de la persona; dos de nous (id "-1") només
    // si són el mateix
    public boolean equals(Object o) {
        return o == this || o instanceof TipusOrganisme && !"-1".equals(getIdString())
            && Objects.equals(getIdString(), ((TipusOrganisme) o).getIdString());
    }

    public int hashCode() {
        return Objects.hashCode(getIdString());
    }
}
