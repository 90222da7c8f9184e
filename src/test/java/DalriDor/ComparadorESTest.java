/*
 * Checks two comparators used for Spanish-order sorting: ComparadorStringES on raw strings and
 * ComparadorToString on objects through their text.
 */
package DalriDor;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ComparadorESTest {

    @Test
    public void ordenaSegonsElCastellaAmbNullsAlDavant() {
        ArrayList noms = new ArrayList(Arrays.asList("Zamora", "Ñora", "ávila", null, "Nules", "Álava", "Oliana"));
        Collections.sort(noms, new ComparadorStringES());
        // Null goes first, accented Á and á sit with A regardless of case, and Ñ falls between N
        // and O.
        assertEquals(Arrays.asList(null, "Álava", "ávila", "Nules", "Ñora", "Oliana", "Zamora"), noms);
    }

    @Test
    public void comparadorToStringAcceptaObjectesINomsNuls() {
        ArrayList orgs = new ArrayList(Arrays.asList(new Organitzacio("1", "Éssera"), null, new Organitzacio("2"), new Organitzacio("3", "eix")));
        Collections.sort(orgs, new ComparadorToString());
        // After sorting, index 0 holds the null element and index 1 the organization built without
        // a name; the named ones follow, compared ignoring case and accent.
        assertNull(((Organitzacio) orgs.get(1)).getNom());
        assertEquals("eix", orgs.get(2).toString());
        assertEquals("Éssera", orgs.get(3).toString());
    }
}
