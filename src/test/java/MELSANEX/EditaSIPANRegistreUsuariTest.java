/*
 * This test runs EditaSIPANRegistreUsuari first in entry mode and then in exit mode, and reads the
 * RegistreUsuaris row that matches the session's registration id. After entry the row holds the
 * user and the module but no exit time; after exit Sortida is filled in.
 */
package MELSANEX;

import BasesDades.BDProva;

import DalriDor.SessioSIPAN;

import Threads.ExecutarFeinaLlarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

public class EditaSIPANRegistreUsuariTest {

    @BeforeClass
    public static void reiniciaBD() throws Exception {
        BDProva.reinicia();
    }

    @Test
    public void registraLEntradaILaSortida() throws Exception {
        SessioSIPAN sessio = BDProva.iniciaSessio();
        ExecutarFeinaLlarga.executar(new EditaSIPANRegistreUsuari(sessio.getUsuari(), EditaSIPANRegistreUsuari.MODE_REGISTRAR_ENTRADA), null);
        // The shared FROM/WHERE part, built from the id the session holds after the entry job has
        // run.
        String registre = "FROM SIPAN_MSeguretat.RegistreUsuaris WHERE Id='" + sessio.getIdRegistreUsuari() + "'";
        assertEquals("usuari.a", BDProva.valor("SELECT IdUsuari " + registre + " AND IdModul='SIPAN_MISANIA'"));
        assertNull(BDProva.valor("SELECT Sortida " + registre));

        ExecutarFeinaLlarga.executar(new EditaSIPANRegistreUsuari(sessio.getUsuari(), EditaSIPANRegistreUsuari.MODE_REGISTRAR_SORTIDA), null);
        // The same row that had no Sortida after entry now has one.
        assertNotNull(BDProva.valor("SELECT Sortida " + registre));
    }
}
