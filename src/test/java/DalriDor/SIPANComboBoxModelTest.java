/*
 * Checks how SIPANComboBoxModel keeps its data sorted, and how replacing the data set resets the
 * selection and notifies listeners.
 */
package DalriDor;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

public class SIPANComboBoxModelTest {

    @Test
    public void senseComparadorOrdenaPerOrdreNatural() {
        // With a null comparator the strings follow their natural order, and an element added
        // later is placed in order too.
        SIPANComboBoxModel model = new SIPANComboBoxModel(new ArrayList(Arrays.asList("C", "A")), null, false);
        model.addElement("B");
        assertEquals(Arrays.asList("A", "B", "C"), model.getConjuntDades());
    }

    @Test
    public void canviarElConjuntDeDadesOrdenaIAvisaLaVista() {
        // Unlike the first test, this model is built with true, and the data set below then starts
        // with an empty string.
        SIPANComboBoxModel model = new SIPANComboBoxModel(new ArrayList(Arrays.asList("X")), new ComparadorStringES(), true);
        model.setSelectedItem("X");
        int[] avisos = new int[1];
        model.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) { avisos[0]++; }
            public void intervalRemoved(ListDataEvent e) { avisos[0]++; }
            public void contentsChanged(ListDataEvent e) { avisos[0]++; }
        });
        model.setConjuntDades(new ArrayList(Arrays.asList("Ñora", "Alp")));
        assertEquals(Arrays.asList("", "Alp", "Ñora"), model.getConjuntDades());
        // The old selection X is not in the new data, so the selected item becomes the empty
        // entry.
        assertEquals("", model.getSelectedItem());
        // Any of the three event kinds counts; the test only requires that the view was told.
        assertTrue(avisos[0] > 0);
    }
}
