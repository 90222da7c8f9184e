/*
 * Drives a FeinaLlarga through ExecutarFeinaLlarga and ExecutarFeinaLlargaCritica, with a null
 * second argument, in three outcomes: a normal result, an unexpected exception, and a job that
 * cancels itself. In each case finalitzaFeina and then netejaPostFinalitzacio are expected to run
 * once, in that order, whatever happened. Failures are expected to be collected on the job, not
 * thrown to the caller.
 */
package Threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Excepcions.FeinaLLargaCanceladaException;
import Excepcions.SystemException;

import org.junit.Test;

public class ExecutarFeinaLlargaTest {

    /** Feina de prova: fa el que li diu el mode i apunta els passos finals. */
    private static class Feina extends FeinaLlarga {
        String mode;
        String passos = "";

        Feina(String mode) {
            super(true);
            this.mode = mode;
        }

        protected Object feina() {
            if (mode.equals("falla"))
                throw new IllegalStateException("error");
            // Cancels from inside feina. "no cancel·lada" would become the result only if
            // isCancelled were still false, so a null result shows that the flag took effect.
            if (mode.equals("cancela")) {
                cancela();
                return isCancelled() ? null : "no cancel·lada";
            }
            return "resultat";
        }

        protected void finalitzaFeina() {
            passos += "finalitza;";
        }

        protected void netejaPostFinalitzacio() {
            passos += "neteja;";
        }
    }

    @Test
    public void tornaElResultatEnAcabar() {
        Feina f = new Feina("ok");
        ExecutarFeinaLlarga.executar(f, null);
        assertEquals("resultat", f.getResultats());
        // The same result is expected from getDades as from getResultats.
        assertEquals("resultat", f.getDades());
        assertFalse(f.hihaExcepcions());
        assertEquals("finalitza;neteja;", f.passos);
    }

    @Test
    public void unErrorInesperatEsRecullComSystemException() {
        Feina f = new Feina("falla");
        ExecutarFeinaLlargaCritica.executar(f, null);
        assertTrue(f.hihaExcepcions());
        // The IllegalStateException is expected at index 0, wrapped as a SystemException, and not
        // rethrown out of executar.
        assertTrue(f.getExcepcions().getExcepcio(0) instanceof SystemException);
        assertEquals("finalitza;neteja;", f.passos);
    }

    @Test
    public void laCancellacioEsVeuALaFeinaIEsRecull() {
        Feina f = new Feina("cancela");
        ExecutarFeinaLlarga.executar(f, null);
        assertNull(f.getResultats());
        // conteExcepcio is given a fresh exception instance, so it has to match on something other
        // than identity.
        assertTrue(f.getExcepcions().conteExcepcio(new FeinaLLargaCanceladaException()));
        assertEquals("finalitza;neteja;", f.passos);
    }
}
