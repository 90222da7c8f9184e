/*
 * Round-trips objects through Serialitzador files in a JUnit temporary folder, which is removed
 * after each test.
 */
package Utilitats;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SerialitzadorTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void desaSobreescriuICarregaElMateixObjecte() throws Exception {
        File fitxer = carpeta.newFile("modulSIPAN.sipan");
        // Writing a different object first checks that the second desa replaces the file, so that
        // only the list loads back.
        Serialitzador.desa("anterior", fitxer.getPath());
        ArrayList<String> dades = new ArrayList<String>(Arrays.asList("a", "b"));
        Serialitzador.desa(dades, fitxer.getPath());
        assertEquals(dades, Serialitzador.carrega(fitxer.getPath()));
    }

    @Test(expected = IOException.class)
    public void carregarUnFitxerBuitFalla() throws Exception {
        // newFile creates an empty file, and carrega is expected to reject it with an IOException.
        Serialitzador.carrega(carpeta.newFile("buit.sipan").getPath());
    }
}
