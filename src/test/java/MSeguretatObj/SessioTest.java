/*
 * Tests how Sessio layers configuration. Organisation properties loaded into a session sit below
 * the user's own settings, and only the user's settings carry over to a new session. Before each
 * test the user home points at a fresh temporary directory, and after it the home is restored, so
 * anything a session stores for the user stays out of the real home.
 */
package MSeguretatObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SessioTest {

    private String home;

    @Before
    public void homeTemporal() throws Exception {
        // Saved before the override so that restauraHome can put the real value back.
        home = System.getProperty("user.home");
        System.setProperty("user.home", Files.createTempDirectory("sipan").toString());
    }

    @After
    public void restauraHome() {
        System.setProperty("user.home", home);
    }

    @Test
    public void laConfiguracioDeLUsuariPassaPerSobreIDuraEntreSessions() {
        Sessio sessio = new Sessio();
        assertNull(sessio.getConfiguracio("SIPAN.MISANIA.Novetats"));
        Properties organitzacio = new Properties();
        organitzacio.setProperty("SIPAN.MISANIA.Novetats", "S");
        organitzacio.setProperty("SIPAN.PDF_AJUDA", "guia.pdf");
        sessio.carregarConfiguracio(organitzacio);
        // The user value "N" must win over the organisation's "S" for the same key, while a key
        // set only by the organisation still comes through.
        sessio.setConfiguracio("SIPAN.MISANIA.Novetats", "N");
        assertEquals("N", sessio.getConfiguracio("SIPAN.MISANIA.Novetats"));
        assertEquals("guia.pdf", sessio.getConfiguracio("SIPAN.PDF_AJUDA"));

        // Una sessió nova no té les preferències de l'organització però sí les de l'usuari
        Sessio nova = new Sessio();
        assertEquals("N", nova.getConfiguracio("SIPAN.MISANIA.Novetats"));
        // The organisation's "guia.pdf" is gone here, and the key is expected to give "README.md"
        // instead.
        assertEquals("README.md", nova.getConfiguracio("SIPAN.PDF_AJUDA"));
    }
}
