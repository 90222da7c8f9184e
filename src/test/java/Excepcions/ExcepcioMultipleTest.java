/*
 * Checks that ExcepcioMultiple reports whether it holds any exceptions, and that it finds one from
 * a sample instance.
 */
package Excepcions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExcepcioMultipleTest {

    @Test
    public void conteExcepcioCercaPerClauDeLaMostra() {
        ExcepcioMultiple em = new ExcepcioMultiple();
        assertFalse(em.hihaExcepcions());
        // A null key is accepted alongside a named one.
        em.addExcepcio(null, new SystemException(new Exception("bd")));
        em.addExcepcio("objecte", new FeinaLLargaCanceladaException());

        assertTrue(em.hihaExcepcions());
        // A new instance of a stored class is found; instances of classes never added are not.
        assertTrue(em.conteExcepcio(new FeinaLLargaCanceladaException()));
        assertFalse(em.conteExcepcio(new OperacioCanceladaException()));
        assertFalse(em.conteExcepcio(new SerializeException(null)));
    }
}
