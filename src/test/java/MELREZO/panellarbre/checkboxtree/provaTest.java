/*
 * Opens the prova check-box tree on the Swing event thread while System.out writes to a buffer. It
 * renders the first option, presses the Estat button, clicks the option with synthetic mouse
 * events and presses the button again. The printed lines are then compared, and System.out is
 * restored in finally even if the event-thread work fails.
 */
package MELREZO.panellarbre.checkboxtree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

import MELREZO.EditorText.ProvadorPanellsTest;

/**
 * L'arbre de caselles mostra les opcions i el botó Estat imprimeix les que s'hi han marcat.
 */
public class provaTest {

    @Test
    public void elBotoImprimeixElsEstatsDeLArbre() throws Exception {
        ByteArrayOutputStream sortida = new ByteArrayOutputStream();
        PrintStream original = System.out;
        final Object[] casella = new Object[1];
        System.setOut(new PrintStream(sortida, true));
        try {
            SwingUtilities.invokeAndWait(() -> {
                prova p = new prova();
                JTree arbre = (JTree) ProvadorPanellsTest.troba(p, JTree.class);
                // The tree is never shown, so it gets an explicit size before row bounds and mouse
                // positions are used.
                arbre.setSize(400, 200);
                // [Accessibility] i, a sota, la primera opció, sense marcar
                arbre.expandRow(0);
                // Renders row 1 as an unselected, unfocused leaf and keeps the component so its
                // type and text can be checked after invokeAndWait returns.
                casella[0] = arbre.getCellRenderer().getTreeCellRendererComponent(arbre, arbre.getPathForRow(1).getLastPathComponent(), false, false, true, 1, false);
                ((JButton) ProvadorPanellsTest.troba(p, JButton.class)).doClick();
                // un clic sobre l'opció la marca amb l'editor de l'arbre
                Rectangle r = arbre.getRowBounds(1);
                // Press, release and click with button 1, 5 pixels in from the row's left edge and
                // halfway down it.
                for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                    arbre.dispatchEvent(new MouseEvent(arbre, id, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
                ((JButton) ProvadorPanellsTest.troba(p, JButton.class)).doClick();
            });
        } finally {
            System.setOut(original);
        }
        assertTrue(casella[0] instanceof JCheckBox);
        assertEquals("Move system caret with focus/selection changes", ((JCheckBox) casella[0]).getText());
        // The two button presses print four lines in all; carriage returns are removed so the text
        // matches on any line separator.
        assertEquals("false\ntrue\ntrue\ntrue\n", sortida.toString().replace("\r", ""));
    }
}
