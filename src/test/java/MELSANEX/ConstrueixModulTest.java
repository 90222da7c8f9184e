/*
 * This test checks that each of the three ConstrueixModul loaders fails when given a class without
 * a constructor taking the id. Each one must throw a RuntimeException caused by
 * NoSuchMethodException and leave the thesaurus, the related list and the element list empty. The
 * test puts its own ModulSIPAN and load data into the singleton session and restores the previous
 * ones in the finally block, whether the assertions pass or not.
 */
package MELSANEX;

import DalriDor.ModulSIPAN;
import DalriDor.SessioSIPAN;
import DalriDor.Tecnic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;

import org.junit.Test;

public class ConstrueixModulTest {

    // Object no té cap constructor amb l'id: l'error arriba a qui carrega i cap llista no rep un null
    @Test
    public void unObjecteQueNoEsPotConstruirAturaLaCarregaAmbLaSevaCausa() {
        SessioSIPAN sessio = SessioSIPAN.getInstance();
        ModulSIPAN anterior = sessio.getModulSIPAN();
        Hashtable<String, ArrayList> dadesAnteriors = sessio.getDadesEnCarrega();
        ModulSIPAN modul = new ModulSIPAN();
        // Sets DADES as the element label and TES as the thesaurus label, with no third label,
        // matching the labels the loaders are called with below.
        modul.setEtiquetes(new String[]{"DADES"}, new String[]{"TES"}, new String[0]);
        // One row under key FILES holding the columns the loaders read. Its IDOBJECTESIPAN, T1,
        // matches the Tecnic("T1") given to the related-object loader, so that loader does reach
        // construction.
        Hashtable fila = new Hashtable();
        fila.put("ID", "1");
        fila.put("TIMESTAMP_", new Date());
        fila.put("IDOBJECTESIPAN", "T1");
        fila.put("IDRELACIONAT", "2");
        Hashtable<String, ArrayList> dades = new Hashtable<String, ArrayList>();
        dades.put("FILES", new ArrayList(Arrays.asList(fila)));
        ArrayList relacionats = new ArrayList();
        try {
            sessio.setModulSIPAN(modul);
            sessio.setDadesEnCarrega(dades);
            for (Runnable carrega : new Runnable[] {
                    () -> ConstrueixModul.construeixTesaurus("FILES", "TES", Object.class),
                    () -> ConstrueixModul.ompleArrayListRelacionatPerObjecteSIPAN("FILES", new Tecnic("T1"), relacionats, Object.class),
                    () -> ConstrueixModul.construeixLlistaObjecteBasic("FILES", "DADES", Object.class)}) {
                try {
                    carrega.run();
                    // fail() throws AssertionError, which is not a RuntimeException, so a loader
                    // that returns normally is not swallowed by the catch below.
                    fail();
                } catch (RuntimeException ex) {
                    assertTrue(ex.getCause() instanceof NoSuchMethodException);
                }
            }
            // All sizes are non-negative, so a total of 0 proves each of the three collections is
            // empty.
            assertEquals(0, modul.getTesaure("TES").size() + relacionats.size() + modul.getElements("DADES").size());
        } finally {
            sessio.setModulSIPAN(anterior);
            sessio.setDadesEnCarrega(dadesAnteriors);
        }
    }
}
