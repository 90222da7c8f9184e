/*
 * Builds a real FrameSIPAN, and a PanellCercarATaula over a two-row JTable. The search test finds
 * the panel's combo box and text field with Dialegs.busca and fires a key release by hand instead
 * of typing.
 */
package MELREZO;

import static MISANIA.Dialegs.busca;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * La finestra FrameSIPAN i el panell de cerca a una taula.
 */
public class ComponentsSIPANTest {

    @Test
    public void laFinestraSIPANFa800x570() {
        FrameSIPAN f = new FrameSIPAN();
        // The size is checked on the content pane, not on the outer frame.
        assertEquals(new Dimension(800, 570), f.getContentPane().getSize());
        f.dispose();
    }

    @Test
    public void laCercaLlegeixLaColumnaILaFilaQueEsVeuen() {
        JTable taula = new JTable(new Object[][] {{"a", "x"}, {"b", "y"}}, new Object[] {"Nom", "Codi"});
        // ordenada per nom de més gran a més petit (b, a), i la columna Codi arrossegada al davant
        taula.setAutoCreateRowSorter(true);
        taula.getRowSorter().toggleSortOrder(0);
        taula.getRowSorter().toggleSortOrder(0);
        taula.moveColumn(1, 0);
        PanellCercarATaula cerca = new PanellCercarATaula();
        cerca.setTaula(taula);
        cerca.setNomsColumnes(new String[] {"Nom", "Codi"});
        // The search runs on Codi, which is now the first column on screen, not model column 0.
        busca(cerca, JComboBox.class).setSelectedItem("Codi");
        JTextField text = busca(cerca, JTextField.class);
        text.setText("x");
        // Calling each listener's keyReleased directly starts the search without a visible window
        // or keyboard focus.
        for (KeyListener l : text.getKeyListeners())
            l.keyReleased(new KeyEvent(text, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_X, 'x'));
        // x is in model row 0, but after the descending sort it shows at view row 1, and the
        // selected row is given in view terms; getValueAt(1, 1) reads view column 1, now Nom,
        // which gives a.
        assertEquals(1, taula.getSelectedRow());
        assertEquals("a", taula.getValueAt(1, 1));
    }
}
