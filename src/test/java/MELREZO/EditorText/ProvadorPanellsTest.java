/*
 * Opens ProvadorPanells on the Swing event thread, finds its EditorHTML with troba, puts HTML into
 * the inner JTextPane and checks what getDades returns. Other tests reuse troba as well.
 */
package MELREZO.EditorText;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * La finestra de prova porta un EditorHTML que torna el text en HTML.
 */
public class ProvadorPanellsTest {

    @Test
    public void laFinestraEditaTextIElTornaEnHTML() throws Exception {
        final String[] html = new String[1];
        // The window is built and read on the event thread; invokeAndWait blocks until that
        // finishes, and the html array carries the result out.
        SwingUtilities.invokeAndWait(() -> {
            ProvadorPanells pp = new ProvadorPanells();
            EditorHTML editor = (EditorHTML) troba(pp.getContentPane(), EditorHTML.class);
            ((JTextPane) troba(editor, JTextPane.class)).setText("<html><body>hola <b>món</b></body></html>");
            html[0] = (String) editor.getDades();
            pp.dispose();
        });
        assertTrue(html[0], html[0].contains("<b>") && html[0].contains("hola"));
        // els salts de línia del cos surten com a <br>
        String cos = html[0].substring(html[0].indexOf("<body>"));
        // cos starts at <body>, so newlines in the head are not checked.
        assertTrue(cos, cos.contains("<br>") && !cos.contains("\n"));
    }

    /**
     * Depth-first search through nested containers that returns the first component of the given
     * class in child order, or null if there is none.
     */
    public static Component troba(Container c, Class<?> classe) {
        for (Component fill : c.getComponents()) {
            if (classe.isInstance(fill)) return fill;
            if (fill instanceof Container) {
                Component trobat = troba((Container) fill, classe);
                if (trobat != null) return trobat;
            }
        }
        return null;
    }
}
