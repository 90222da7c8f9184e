package MELSANEX;

import BasesDades.BDProva;

import DalriDor.SessioSIPAN;

import JalveVik.ObjecteSIPANBloquejatException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

public class BloqueigSIPANTest {

    private static SessioSIPAN sessio;

    @BeforeClass
    public static void reiniciaBD() throws Exception {
        BDProva.reinicia();
        sessio = BDProva.iniciaSessio();
    }

    private BloqueigSIPAN obre() throws Exception {
        BloqueigSIPAN bloqueig = new BloqueigSIPAN(sessio.getCadenaConnexioAplicacio());
        bloqueig.initConnexio();
        return bloqueig;
    }

    @Test
    public void unObjecteBloquejatNoElPotBloquejarUnAltreFinsQueSAlliberen() throws Exception {
        BloqueigSIPAN bloqueig = obre();
        bloqueig.bloquejaObjecteSIPAN("SIPAN_MISANIA", "TESAURUS", "PROVINCIES", "usuari.a");
        bloqueig.tancaConnexioOracle(true);

        bloqueig = obre();
        try {
            bloqueig.bloquejaObjecteSIPAN("SIPAN_MISANIA", "TESAURUS", "PROVINCIES", "usuari.b");
            fail();
        } catch (ObjecteSIPANBloquejatException ex) {
            assertEquals("usuari.a", ex.getUsuari());
        }
        bloqueig.desBloquejaTots("usuari.a");
        bloqueig.bloquejaObjecteSIPAN("SIPAN_MISANIA", "TESAURUS", "PROVINCIES", "usuari.b");
        bloqueig.tancaConnexioOracle(true);
    }

    @Test
    public void registraLActivitatILOperacioPendent() throws Exception {
        BloqueigSIPAN bloqueig = obre();
        bloqueig.setTimestampActual("usuari.a", "SIPAN_MISANIA", "TESAURUS_TECNICS", "T1", "MODIFICAT");
        bloqueig.tancaConnexioOracle(true);

        bloqueig = obre();
        assertNotNull(bloqueig.getTimestampObjecteSIPAN("SIPAN_MISANIA", "TESAURUS_TECNICS", "T1"));
        bloqueig.tancaConnexioOracle(true);
        assertEquals("MODIFICAT", BDProva.valor("SELECT Operacio FROM SIPAN_MSeguretat.OperacionsPendents"
            + " WHERE IdObjecteSIPAN='T1' AND TipusObjecte='TESAURUS_TECNICS' AND IdUsuari='usuari.a'"));
    }
}
