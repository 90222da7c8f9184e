/*
 * Checks the NIF control letter that Cadenes gives for one DNI number.
 */
package Cadenes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CadenesTest {

    @Test
    public void lletraDelDNI() {
        assertEquals("Z", Cadenes.tornaLletraNIF(12345678));
    }
}
