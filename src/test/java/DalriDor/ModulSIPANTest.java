/*
 * Checks that a ModulSIPAN survives a save-and-load round trip through Serialitzador into a
 * temporary folder, and how its labels react to updateEtiquetes. Each test builds a fresh module,
 * declares its labels with setEtiquetes, fills or reads the thesauri by label, and then checks
 * either the module read back from disk or what updateEtiquetes returns.
 */
package DalriDor;

import static org.junit.Assert.*;

import GLimAdmObjOO.Municipi;
import GLimAdmObjOO.Provincia;

import MISANIABasicObj.PersonaJuridica;
import MISANIABasicObj.TipusOrganisme;

import Utilitats.Serialitzador;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModulSIPANTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void elsTesaurusSobreviuenADesarICarregar() throws Exception {
        ModulSIPAN modul = new ModulSIPAN();
        // Only the middle array is filled, and each of its three labels then works as a thesaurus
        // that getTesaure returns.
        modul.setEtiquetes(new String[0], new String[]{"PROVINCIES", "TES_TIPUSPERSONESJURIDIQUES", "TESAURUS_PERSONES_JURIDIQUES"}, new String[0]);
        Hashtable fila = new Hashtable();
        fila.put("NOM", "Girona");
        Provincia provincia = new Provincia("17");
        provincia.load(fila);
        Municipi municipi = new Municipi("170792");
        municipi.load(fila);
        // The municipality is reachable only through its province, so the round trip must also
        // restore objects nested inside other objects.
        provincia.getMunicipisAmbit().add(municipi);
        modul.getTesaure("PROVINCIES").add(provincia);
        TipusOrganisme tipus = new TipusOrganisme("TipusOrganisme_1");
        tipus.setNom("Ajuntament");
        modul.getTesaure("TES_TIPUSPERSONESJURIDIQUES").add(tipus);
        PersonaJuridica persona = new PersonaJuridica("PJ1");
        persona.setNom("Ajuntament de Girona");
        persona.setTipus(tipus);
        persona.setEstat(2);
        modul.getTesaure("TESAURUS_PERSONES_JURIDIQUES").add(persona);

        String fitxer = new File(carpeta.getRoot(), "modulSIPAN.sipan").getPath();
        Serialitzador.desa(modul, fitxer);
        ModulSIPAN llegit = (ModulSIPAN) Serialitzador.carrega(fitxer);

        // The province is fetched by its code through getObjecteSIPAN rather than through its
        // thesaurus, so lookup by code must work after loading too.
        Provincia p = (Provincia) llegit.getObjecteSIPAN("17");
        assertEquals("Girona", p.getNom());
        assertEquals("Girona", p.getMunicipisAmbit().get(0).getNom());
        PersonaJuridica pj = (PersonaJuridica) llegit.getTesaure("TESAURUS_PERSONES_JURIDIQUES").get(0);
        assertEquals("Ajuntament de Girona", pj.getNom());
        assertEquals(2, pj.getEstat());
        // assertSame rather than assertEquals: after deserialization, the person's type and the
        // thesaurus entry must still be one shared instance.
        assertSame(llegit.getTesaure("TES_TIPUSPERSONESJURIDIQUES").get(0), pj.getTipus());
    }

    @Test
    public void unModulLlegitDeDiscAdmetAltesIBaixes() throws Exception {
        ModulSIPAN modul = new ModulSIPAN();
        // TECNICS is given in the first and third arrays, and addElementTreball and
        // removeElementTreball work on it below.
        modul.setEtiquetes(new String[]{"TECNICS"}, new String[0], new String[]{"TECNICS"});
        String fitxer = new File(carpeta.getRoot(), "modulSIPAN.sipan").getPath();
        Serialitzador.desa(modul, fitxer);
        ModulSIPAN llegit = (ModulSIPAN) Serialitzador.carrega(fitxer);
        ObjecteSIPANAmbNom tecnic = new ObjecteSIPANAmbNom("T1");
        // Adding to a module read from disk checks that its working collections are usable after
        // deserialization.
        llegit.addElementTreball(tecnic, "TECNICS");
        assertSame(tecnic, llegit.getObjecteSIPAN("T1"));
        llegit.removeElementTreball(tecnic, "TECNICS");
        assertTrue(llegit.getElements("TECNICS").isEmpty());
    }

    @Test
    public void unaEtiquetaNovaRepetidaNoBuidaElSeuTesaure() {
        ModulSIPAN modul = new ModulSIPAN();
        modul.setEtiquetes(new String[0], new String[]{"PROVINCIES"}, new String[0]);
        ArrayList<String> cap = new ArrayList<String>();
        // The duplicated MUNICIPIS label creates one entry only; together with PROVINCIES that
        // makes two in tots.
        assertTrue(modul.updateEtiquetes(cap, new ArrayList<String>(Arrays.asList("MUNICIPIS", "MUNICIPIS")), cap));
        assertEquals(2, modul.tots.size());
        modul.getTesaure("MUNICIPIS").add(new ObjecteSIPANAmbNom("170792"));
        // Repeating an existing label returns false and leaves the object already in that
        // thesaurus in place.
        assertFalse(modul.updateEtiquetes(cap, new ArrayList<String>(Arrays.asList("MUNICIPIS")), cap));
        assertEquals(1, modul.getObjectesTesaure("MUNICIPIS").size());
    }
}
