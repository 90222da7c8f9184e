/*
 * Checks the dd/MM/yyyy text that AritmeticaDates.transformar gives.
 */
package Dates;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

public class AritmeticaDatesTest {

    @Test
    public void formatDiaMesAny() {
        // Months count from 0, so 2 is March.
        assertEquals("05/03/2021", AritmeticaDates.transformar(new GregorianCalendar(2021, 2, 5).getTime()));
    }
}
