package MELREZO.panellarbre.checkboxtree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import MELREZO.EditorText.ProvadorPanellsTest;

/**
 * J36: l'arbre de caselles es pinta amb caselles i el botó Estat imprimeix els estats.
 */
public class provaTest {

    @Test
    public void elBotoImprimeixElsEstats() throws Exception {
        ByteArrayOutputStream sortida = new ByteArrayOutputStream();
        PrintStream original = System.out;
        final Object[] casella = new Object[1];
        System.setOut(new PrintStream(sortida, true));
        try {
            SwingUtilities.invokeAndWait(() -> {
                prova p = new prova();
                JTree arbre = (JTree) ProvadorPanellsTest.troba(p, JTree.class);
                Object arrel = ((DefaultMutableTreeNode) arbre.getModel().getRoot());
                casella[0] = arbre.getCellRenderer().getTreeCellRendererComponent(arbre, arrel, false, true, false, 0, false);
                ((JButton) ProvadorPanellsTest.troba(p, JButton.class)).doClick();
            });
        } finally {
            System.setOut(original);
        }
        assertTrue(casella[0] instanceof JCheckBox);
        assertEquals("false\ntrue\n", sortida.toString().replace("\r", ""));
    }
}
