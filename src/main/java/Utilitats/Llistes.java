package Utilitats;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Utilitats de llistes.
 */
public class Llistes {

    public static ArrayList convertir(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    /**
     * Còpia superficial: una llista nova amb els mateixos elements.
     */
    public static ArrayList copiaContenidorArrayList(ArrayList llista) {
        return (llista == null) ? null : new ArrayList(llista);
    }

    /**
     * Còpia profunda: una llista nova amb un clon de cada element, fet amb el seu clone() públic.
     */
    public static ArrayList copiaArrayList(ArrayList llista) {
        ArrayList copia = new ArrayList(llista.size());
        try {
            for (Object element : llista)
                copia.add((element == null) ? null : element.getClass().getMethod("clone").invoke(element));
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        return copia;
    }

}
