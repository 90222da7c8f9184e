/*
 * Runs ControladorLogin against the test database. A wrong password must leave the session
 * disconnected. The right one must fill the session's user with its organisation, an application
 * role and data permissions.
 */
package MSeguretatObj;

import BasesDades.BDProva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ControladorLoginTest {

    @BeforeClass
    public static void reiniciaBD() throws Exception {
        // Runs once for the whole class, before any test logs in.
        BDProva.reinicia();
    }

    @Test
    public void nomesEntraAmbLaContrasenyaCorrectaIPortaElsRols() throws Exception {
        Sessio sessio = new Sessio();
        ControladorLogin login = new ControladorLogin();

        assertFalse(login.autentificar(sessio, "usuari.a", "dolenta"));
        assertFalse(sessio.isUsuariConnectat());

        assertTrue(login.autentificar(sessio, "usuari.a", "sipan"));
        Usuari usuari = sessio.getUsuari();
        assertEquals("ORG1", usuari.getOrganitzacio());
        assertNotNull(usuari.containsRolAplicacio("PujarDadesNovesABDCentral"));
        // Resolving the GENERAL/GENERAL pair is expected to give at least four flags, all true for
        // this user.
        boolean[] permisos = usuari.resoldreRolsDades(new String[][] {{"GENERAL", "GENERAL"}});
        assertTrue(permisos[0] && permisos[1] && permisos[2] && permisos[3]);
    }
}
