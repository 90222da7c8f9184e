/*
 * These tests check that Colar collects database failures in its exception list instead of letting
 * them escape. A dropped FiltreUsuari table gives a SystemException, and an unreachable database
 * gives an exception caused by SQLException.
 */
package MELSANEX;

import BasesDades.BDProva;

import DalriDor.SessioSIPAN;

import Excepcions.SystemException;

import Threads.ExecutarFeinaLlarga;

import static org.junit.Assert.assertTrue;

import java.sql.SQLException;
import java.util.ArrayList;

import org.junit.Test;

public class ColarTest {

    @Test
    public void unErrorDeLaBDQuedaRecollit() throws Exception {
        BDProva.reinicia();
        BDProva.iniciaSessio();
        // Dropping the table makes Colar's query fail; reinicia at the end rebuilds the schema for
        // later tests.
        BDProva.executa("DROP TABLE SIPAN_MSeguretat.FiltreUsuari");

        Colar colar = new Colar(new ArrayList());
        ExecutarFeinaLlarga.executar(colar, null);

        assertTrue(colar.getExcepcions().getExcepcio(0) instanceof SystemException);
        BDProva.reinicia();
    }

    // sense base de dades l'error recollit és el de connexió
    @Test
    public void unaBDInaccessibleQuedaRecollida() throws Exception {
        SessioSIPAN sessio = BDProva.iniciaSessio();
        String cadena = sessio.getCadenaConnexioAplicacio();
        // Nothing listens on port 1, so the connection itself fails; the saved string is put back
        // once the job returns.
        sessio.setConfiguracio("SIPAN.CadenaConnexioAplicacio", "jdbc:postgresql://localhost:1/cap");
        Colar colar = new Colar(new ArrayList());
        ExecutarFeinaLlarga.executar(colar, null);
        sessio.setConfiguracio("SIPAN.CadenaConnexioAplicacio", cadena);

        assertTrue(colar.getExcepcions().getExcepcio(0).getCause() instanceof SQLException);
    }
}
