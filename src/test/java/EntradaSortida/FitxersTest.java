/*
 * Backslash, slash, colon, asterisk, question mark, quote, angle brackets and bar are dropped;
 * spaces and .zip stay.
 */
package EntradaSortida;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FitxersTest {

    @Test
    public void processarNomFitxerTreuCaractersInvalidsIMantéLExtensio() {
        assertEquals("logs 2024-01-0112h.zip", Fitxers.processarNomFitxer("logs \\/2024-01-01:12h*?\"<>|.zip"));
    }
}
