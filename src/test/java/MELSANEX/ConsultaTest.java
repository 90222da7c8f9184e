/*
 * This test builds a Consulta with three commands (a thesaurus query, a relation query and one on
 * a table that does not exist) and runs it directly with ExecutaPeticioConsultaBD. The data seeded
 * once for the class is technician T1 linked to ORG2, plus a log row for T1. The test checks that
 * the failing command records an error and returns no data while the other two still return rows.
 * It also checks that a later timestamp filters out every data row.
 */
package MELSANEX;

import BasesDades.BDProva;
import BasesDades.ExecutaPeticioConsultaBD;
import BasesDades.PeticioConsultaBD;

import UtilitatsBD.Utilitats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConsultaTest {

    @BeforeClass
    public static void reiniciaBD() throws Exception {
        BDProva.reinicia();
        BDProva.iniciaSessio();
        // The log row in LogActivitatObjectesSIPAN for TESAURUS_TECNICS/T1 comes with T1's link to
        // ORG2, which the relation query returns below.
        BDProva.executa("INSERT INTO SIPAN_MISANIA.ObjecteSIPAN VALUES ('T1');"
            + "INSERT INTO SIPAN_MISANIA.TESAURUS_TECNICS VALUES ('T1', '1A', 'Tècnic', NULL);"
            + "INSERT INTO SIPAN_MISANIA.TECNICS_ORGANITZACIO VALUES ('T1', 'ORG2');"
            + "INSERT INTO SIPAN_MSeguretat.LogActivitatObjectesSIPAN (Id, IdModul, TipusObjecte, IdObjecteSIPAN)"
            + " VALUES ('l1', 'SIPAN_MISANIA', 'TESAURUS_TECNICS', 'T1')");
    }

    /**
     * The anonymous subclass fills the request in afegirConsultes; executa runs every command and
     * returns the request, now holding each command's result and error.
     */
    private static PeticioConsultaBD executa(Timestamp timestamp) {
        Consulta consulta = new Consulta(timestamp) {
            @Override
            public void afegirConsultes(Timestamp ts) {
                afegirConsultaTesaurusTipica("ORGS", ts, "SIPAN_MISANIA", "TESAURUS_ORGANITZACIONS");
                afegirConsultaObjecteRelacionatTipica("ORGS_TECNIC", ts, "SIPAN_MISANIA", "TECNICS_ORGANITZACIO",
                    "IdOrganitzacio", "IdTecnic", "TESAURUS_TECNICS");
                // A command on a missing table; its error is stored on the command instead of
                // stopping the others.
                getPeticio().afegeixComanda("MALA", "SELECT * FROM SIPAN_MISANIA.NoExisteix", new ArrayList());
            }
        };
        ExecutaPeticioConsultaBD executor = new ExecutaPeticioConsultaBD(consulta.getPeticio());
        executor.executa();
        return executor.getPeticio();
    }

    @Test
    public void tornaNomesElQueHaCanviatDesDelTimestampIAnotaElsErrors() throws Exception {
        PeticioConsultaBD peticio = executa(new Timestamp(0));
        Object[][] orgs = Utilitats.retornaDades("ORGS", peticio);
        // 3 rows means the first row plus ORG1 and ORG2. The two ids are compared as a set so that
        // row order does not matter.
        assertEquals(3, orgs.length);
        assertEquals(new HashSet<String>(Arrays.asList("ORG1", "ORG2")), new HashSet<String>(Arrays.asList(
            Utilitats.retornaValorString(orgs, 1, "IdOrganitzacio"), Utilitats.retornaValorString(orgs, 2, "IdOrganitzacio"))));
        assertNotNull(Utilitats.retornaValorTimestamp(orgs, 1, "Timestamp_"));
        Object[][] relacio = Utilitats.retornaDades("ORGS_TECNIC", peticio);
        assertEquals("T1", Utilitats.retornaValorString(relacio, 1, "IdObjecteSIPAN"));
        assertEquals("ORG2", Utilitats.retornaValorString(relacio, 1, "IdRelacionat"));
        assertNull(Utilitats.retornaDades("MALA", peticio));
        // Commands are stored in the order they were added, so index 2 is MALA.
        assertNotNull(peticio.getComandes()[2][PeticioConsultaBD.ERROR]);

        // A timestamp one minute in the future matches no changed rows, so each query returns only
        // its first row and the length is 1.
        peticio = executa(new Timestamp(System.currentTimeMillis() + 60000));
        assertEquals(1, Utilitats.retornaDades("ORGS", peticio).length);
        assertEquals(1, Utilitats.retornaDades("ORGS_TECNIC", peticio).length);
    }
}
