/*
 * Checks that cloning an Organitzacio keeps its code and copies its list of ENPs.
 */
package DalriDor;

import static org.junit.Assert.*;

import MENPsObj.ENP;

import java.util.ArrayList;

import org.junit.Test;

public class OrganitzacioTest {

    @Test
    public void elCloTeElCodiIElsEspais() {
        Organitzacio org = new Organitzacio("ORG1", "PNM", "Parc Natural del Montseny", new ArrayList());
        ArrayList<ENP> enps = new ArrayList<ENP>();
        enps.add(new ENP("E1"));
        org.setEnps(enps);
        Organitzacio copia = (Organitzacio) org.clone();
        assertEquals("PNM", copia.getCodiOrganitzacio());
        assertEquals(enps, copia.getEnps());
        // Equal contents but a different list instance: the clone gets its own list of spaces.
        assertNotSame(enps, copia.getEnps());
    }
}
