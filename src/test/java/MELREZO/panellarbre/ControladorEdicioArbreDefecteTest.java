/*
 * Drives ControladorEdicioArbreDefecte with a lock controller that records each call and an
 * operation controller whose iniciarOperacio always throws. editar and esborrar each run on a
 * different Tecnic, and the recorded list shows the lock taken and then released around each
 * failed operation.
 */
package MELREZO.panellarbre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import DalriDor.Tecnic;
import Excepcions.SystemException;
import MELSANEX.ControladorBloqueigBD;
import MISANIABasicObj.ObjecteSIPAN;
import MivaLix.ControladorOperacioSobreObjecteSIPAN;

/**
 * L'edició i l'esborrat d'un element de l'arbre el desbloquegen també quan l'operació falla.
 */
public class ControladorEdicioArbreDefecteTest {

    @Test
    public void unaOperacioQueFallaDesbloquejaLObjecte() throws Exception {
        List<String> fet = new ArrayList<String>();
        ControladorEdicioArbreDefecte c = new ControladorEdicioArbreDefecte();
        // Overrides only the two lock calls, and each appends a line with the object's id.
        c.setControladorBloqueigBD(new ControladorBloqueigBD() {
            public void bloquejar(ObjecteSIPAN obj) { fet.add("bloqueja " + obj.getIdString()); }
            public void desBloquejar(ObjecteSIPAN obj) { fet.add("desbloqueja " + obj.getIdString()); }
        });
        ControladorOperacioSobreObjecteSIPAN falla = new ControladorOperacioSobreObjecteSIPAN() {
            public void iniciarOperacio() throws SystemException { throw new SystemException(new Exception("BD caiguda")); }
            public void executarOperacio() {}
            public void cancelarOperacio() {}
            public void setObjectiu(ObjecteSIPAN objSIPAN) {}
        };
        // The same failing controller serves both edit and delete, so both paths fail at
        // iniciarOperacio.
        c.setControladorEditar(falla);
        c.setControladorEsborrar(falla);
        for (String operacio : Arrays.asList("editar", "esborrar")) {
            try {
                if (operacio.equals("editar")) c.editar(new Tecnic("T1"));
                else c.esborrar(new Tecnic("T2"));
                fail(operacio);
            } catch (SystemException ex) {
                // l'error arriba a qui crida
            }
        }
        // Order matters: each object is unlocked before the next one is locked, and the failure
        // does not skip the unlock.
        assertEquals(Arrays.asList("bloqueja T1", "desbloqueja T1", "bloqueja T2", "desbloqueja T2"), fet);
    }
}
