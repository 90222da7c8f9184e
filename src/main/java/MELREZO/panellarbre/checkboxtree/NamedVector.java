/*
 * A Vector that carries a name object. toString shows it as "[name]", for example "[Browsing]",
 * which JTree uses as the label of a nested vector's branch. A null name makes toString throw
 * NullPointerException.
 */
package MELREZO.panellarbre.checkboxtree;

import java.util.Vector;

public class NamedVector extends Vector {
    private Object name;

    public NamedVector(Object name) {
        this.name = name;
    }

    public NamedVector(Object name, Object elements[]) {
        this.name = name;
        for (int i = 0, n = elements.length; i < n; i++) {
            add(elements[i]);
        }
    }

    public String toString() {
        return "[" + name.toString() + "]";
    }
}
