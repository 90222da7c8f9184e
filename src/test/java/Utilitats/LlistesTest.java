/*
 * Compares the deep and the shallow ArrayList copies made by Llistes. The original is changed in
 * place and grown after both copies are made. Both copies must keep one element: the deep copy
 * holds a clone with the old value, and the shallow copy shares the original's element.
 */
package Utilitats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;

public class LlistesTest {

    /** Element clonable amb un valor modificable. */
    public static class Element implements Cloneable {
        public int valor;

        public Element(int valor) {
            this.valor = valor;
        }

        /**
         * Builds a new Element with the same value, so a deep copy gets an independent object.
         */
        @Override
        public Object clone() {
            return new Element(valor);
        }
    }

    @Test
    public void copiaArrayListClonaElsElementsIContenidorNo() {
        ArrayList original = new ArrayList();
        original.add(new Element(1));

        ArrayList profunda = Llistes.copiaArrayList(original);
        ArrayList superficial = Llistes.copiaContenidorArrayList(original);
        ((Element) original.get(0)).valor = 2;
        original.add(new Element(3));

        assertEquals(1, profunda.size());
        assertNotSame(original.get(0), profunda.get(0));
        assertEquals(1, ((Element) profunda.get(0)).valor);
        assertEquals(1, superficial.size());
        assertSame(original.get(0), superficial.get(0));
    }
}
