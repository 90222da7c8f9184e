package MELSANEX;

import BasesDades.BDProva;

import Excepcions.SystemException;

import Threads.ExecutarFeinaLlarga;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class ColarTest {

    @Test
    public void unErrorDeLaBDQuedaRecollit() throws Exception {
        BDProva.reinicia();
        BDProva.iniciaSessio();
        BDProva.executa("DROP TABLE SIPAN_MSeguretat.FiltreUsuari");

        Colar colar = new Colar(new ArrayList());
        ExecutarFeinaLlarga.executar(colar, null);

        assertTrue(colar.getExcepcions().getExcepcio(0) instanceof SystemException);
        BDProva.reinicia();
    }
}
