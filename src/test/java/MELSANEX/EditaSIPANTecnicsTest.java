/*
 * This test checks that EditaSIPANTecnics connects with the connection string passed to its
 * constructor, not with the session's. Pointed at port 1, where nothing listens, it already
 * reports exceptions once construction finishes, with no job run.
 */
package MELSANEX;

import DalriDor.Tecnic;
import DalriDor.Tesaure;

import MISANIABasicObj.ObjecteSIPAN;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class EditaSIPANTecnicsTest {

    @Test
    public void esConnectaAmbLaCadenaDonada() throws Exception {
        BasesDades.BDProva.iniciaSessio();
        ArrayList<ObjecteSIPAN> tecnics = new ArrayList<ObjecteSIPAN>();
        // One empty Tecnic is enough to give the editor a non-empty TESAURUS_TECNICS thesaurus.
        tecnics.add(new Tecnic());
        ArrayList dades = new ArrayList();
        dades.add(new Tesaure("TESAURUS_TECNICS", tecnics));
        EditaSIPANTecnics editor = new EditaSIPANTecnics(dades, "jdbc:postgresql://localhost:1/cap");
        assertTrue(editor.hihaExcepcions());
    }
}
