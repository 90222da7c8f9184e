package Cadenes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Cadenes_2Test {

    @Test
    public void lletraDelDNI() {
        assertEquals("Z", Cadenes_2.tornaLletraNIF(12345678));
    }
}
