/*
 * Checks when ValidacionsComunsControls counts a text field or a combo box as blank.
 */
package GUI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

public class ValidacionsComunsControlsTest {

    @Test
    public void caixaDeTextAmbNomesEspaisEstaEnBlanc() {
        assertTrue(ValidacionsComunsControls.caixaDeTextEstaEnBlanc(new JTextField("")));
        // Text of only spaces and tabs counts as blank; a letter between spaces does not.
        assertTrue(ValidacionsComunsControls.caixaDeTextEstaEnBlanc(new JTextField("  \t ")));
        assertFalse(ValidacionsComunsControls.caixaDeTextEstaEnBlanc(new JTextField(" a ")));
    }

    @Test
    public void desplegableSenseSeleccioEstaEnBlanc() {
        JComboBox combo = new JComboBox();
        // An empty combo has no selection, so it counts as blank.
        assertTrue(ValidacionsComunsControls.desplegableEstaEnBlanc(combo));

        combo.addItem("2010");
        // Adding the first item to an empty JComboBox selects it at once, so the combo is no
        // longer blank.
        assertFalse(ValidacionsComunsControls.desplegableEstaEnBlanc(combo));
        // així el buiden els formularis
        combo.setSelectedIndex(-1);
        assertTrue(ValidacionsComunsControls.desplegableEstaEnBlanc(combo));
    }
}
