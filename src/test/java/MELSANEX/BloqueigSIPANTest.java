/*
 * These tests exercise the object locks of BloqueigSIPAN against a test database that is reset
 * once for the class. They check that a lock held by one user stops another user until it is
 * released, and that checking an object locked by someone else leaves no connection open. They
 * also check that recording an object's timestamp writes a pending operation. Each step opens a
 * new BloqueigSIPAN through obre and closes it with tancaConnexioOracle(true) before the next one,
 * so consecutive checks run on separate connections.
 */
package MELSANEX;

import BasesDades.BDProva;

import DalriDor.SessioSIPAN;
import DalriDor.Tecnic;

import JalveVik.ObjecteSIPANBloquejatException;

import Threads.ExecutarFeinaLlarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

public class BloqueigSIPANTest {

    /**
     * Set once in reiniciaBD: obre reads the application connection string from it, and one test
     * changes that configuration for a while.
     */
    private static SessioSIPAN sessio;

    @BeforeClass
    public static void reiniciaBD() throws Exception {
        BDProva.reinicia();
        sessio = BDProva.iniciaSessio();
    }

    /**
     * initConnexio has to run before any locking call, so obre does both steps for every test.
     */
    private BloqueigSIPAN obre() throws Exception {
        BloqueigSIPAN bloqueig = new BloqueigSIPAN(sessio.getCadenaConnexioAplicacio());
        bloqueig.initConnexio();
        return bloqueig;
    }

    @Test
    public void unObjecteBloquejatNoElPotBloquejarUnAltreFinsQueSAlliberen() throws Exception {
        BloqueigSIPAN bloqueig = obre();
        bloqueig.bloquejaObjecteSIPAN("SIPAN_MISANIA", "TESAURUS", "PROVINCIES", "usuari.a");
        // Closing here makes the next lock attempt come from a new connection rather than the one
        // that holds the lock.
        bloqueig.tancaConnexioOracle(true);

        bloqueig = obre();
        try {
            bloqueig.bloquejaObjecteSIPAN("SIPAN_MISANIA", "TESAURUS", "PROVINCIES", "usuari.b");
            fail();
        } catch (ObjecteSIPANBloquejatException ex) {
            // The exception reports who holds the lock, so the holder is usuari.a and not the
            // caller usuari.b.
            assertEquals("usuari.a", ex.getUsuari());
        }
        // Once every lock of usuari.a is released, the same call by usuari.b succeeds; if it
        // threw, the test would fail.
        bloqueig.desBloquejaTots("usuari.a");
        bloqueig.bloquejaObjecteSIPAN("SIPAN_MISANIA", "TESAURUS", "PROVINCIES", "usuari.b");
        bloqueig.tancaConnexioOracle(true);
    }

    // la comprovació d'un objecte que un altre usuari té bloquejat tanca la connexió que obre
    @Test
    public void comprovarUnObjecteBloquejatNoDeixaLaConnexioOberta() throws Exception {
        BloqueigSIPAN bloqueig = obre();
        bloqueig.bloquejaObjecteSIPAN("SIPAN_MISANIA", "TESAURUS", "TESAURUS_TECNICS", "usuari.b");
        bloqueig.tancaConnexioOracle(true);
        String cadena = sessio.getCadenaConnexioAplicacio();
        // Tagging the connection string with ApplicationName lets the query on pg_stat_activity
        // count only the checker's connections; the plain string is put back straight after the
        // job.
        sessio.setConfiguracio("SIPAN.CadenaConnexioAplicacio", cadena + "&ApplicationName=comprovador");
        ComprovarBloqueigObjecte comprovador = new ComprovarBloqueigObjecte("SIPAN_MISANIA", "TESAURUS", new Tecnic("TESAURUS_TECNICS"));
        ExecutarFeinaLlarga.executar(comprovador, null);
        sessio.setConfiguracio("SIPAN.CadenaConnexioAplicacio", cadena);
        assertTrue(comprovador.getExcepcions().getExcepcio(0) instanceof ObjecteSIPANBloquejatException);
        String oberta = "SELECT count(*) FROM pg_stat_activity WHERE application_name='comprovador'";
        // Polls up to 20 times, 100 ms apart (about 2 s), because the server can still list a
        // connection for a moment after it is closed.
        for (int i = 0; i < 20 && !"0".equals(BDProva.valor(oberta)); i++) Thread.sleep(100);
        assertEquals("0", BDProva.valor(oberta));
        bloqueig = obre();
        // Releases usuari.b's lock on TESAURUS_TECNICS so other tests in the class can lock it.
        bloqueig.desBloquejaTots("usuari.b");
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
        // The pending operation is read straight from the table, keyed by object id, type and
        // user.
        assertEquals("MODIFICAT", BDProva.valor("SELECT Operacio FROM SIPAN_MSeguretat.OperacionsPendents"
            + " WHERE IdObjecteSIPAN='T1' AND TipusObjecte='TESAURUS_TECNICS' AND IdUsuari='usuari.a'"));
    }
}
