/*
 * Checks ObjecteSIPAN's copying through a minimal subclass. clone must give a separate object of
 * the runtime class that carries the id and the state. save must copy the id and the state from
 * another object, and the reset afterwards brings the state back to 0.
 */
package MISANIABasicObj;

import static org.junit.Assert.*;

import org.junit.Test;

public class ObjecteSIPANTest {

    /**
     * Prova only passes the id to the parent constructor, so every behaviour seen here is
     * ObjecteSIPAN's own.
     */
    static class Prova extends ObjecteSIPAN {
        Prova(String id) {
            super(id);
        }
    }

    @Test
    public void cloneEsUnObjecteSeparatDeLaMateixaClasse() {
        Prova original = new Prova("A1");
        original.setEstat(1);
        ObjecteSIPAN copia = (ObjecteSIPAN) original.clone();
        assertSame(Prova.class, copia.getClass());
        assertNotSame(original, copia);
        assertEquals("A1", copia.getIdString());
        assertEquals(1, copia.getEstat());
        // The original still reads "A1" after the copy's id changes, so the copy does not share
        // that field with it.
        copia.setIdString("B2");
        assertEquals("A1", original.getIdString());
    }

    @Test
    public void saveCopiaIdIEstatIElResetElDeixaNoModificat() {
        Prova desti = new Prova("-1");
        Prova origen = new Prova("A1");
        origen.setEstat(2);
        desti.save(origen);
        assertEquals("A1", desti.getIdString());
        assertEquals(2, desti.getEstat());
        desti.setEstatTotalmentNoModificat();
        assertEquals(0, desti.getEstat());
    }
}
