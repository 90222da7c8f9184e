/*
 * This test checks that EditaSIPANObjecteSIPANAmbNom will not remove a legal-person type that a
 * legal person still uses. The editor must record ObjecteSIPANNoEsborrablePerUsException and leave
 * the type's row unchanged in the table.
 */
package MELSANEX;

import BasesDades.BDProva;

import DalriDor.ObjecteSIPANAmbNom;
import DalriDor.Tesaure;

import JalveVik.ObjecteSIPANNoEsborrablePerUsException;

import MISANIABasicObj.ObjecteSIPAN;

import Threads.ExecutarFeinaLlarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

public class EditaSIPANObjecteSIPANAmbNomTest {

    @BeforeClass
    public static void reiniciaBD() throws Exception {
        BDProva.reinicia();
        BDProva.iniciaSessio();
    }

    @Test
    public void unTipusQueEsFaServirNoEsPotEsborrar() throws Exception {
        // Legal person PJ1 takes TipusOrganisme_2 as its IdTipus, which creates the use that
        // blocks the change.
        BDProva.executa("INSERT INTO SIPAN_MISANIA.Persones VALUES ('PJ1');"
            + "INSERT INTO SIPAN_MISANIA.TESAURUS_PERSONES_JURIDIQUES (Id, Nom, IdTipus) VALUES ('PJ1', 'Empresa', 'TipusOrganisme_2')");
        ObjecteSIPANAmbNom tipus = new ObjecteSIPANAmbNom("TipusOrganisme_2");
        tipus.setEstat(3);
        ArrayList<ObjecteSIPAN> tipusos = new ArrayList<ObjecteSIPAN>();
        tipusos.add(tipus);
        ArrayList dades = new ArrayList();
        dades.add(new Tesaure("TES_TIPUSPERSONESJURIDIQUES", tipusos));

        // The arguments are the qualified table name, then its id and name columns.
        EditaSIPANObjecteSIPANAmbNom editor = new EditaSIPANObjecteSIPANAmbNom(dades,
            "SIPAN_MISANIA.TES_TIPUSPERSONESJURIDIQUES", "Id", "Nom");
        ExecutarFeinaLlarga.executar(editor, null);

        assertTrue(editor.getExcepcions().getExcepcio(0) instanceof ObjecteSIPANNoEsborrablePerUsException);
        // The type's row is still there with its name, so nothing was written to the table.
        assertEquals("Empresa", BDProva.valor("SELECT Nom FROM SIPAN_MISANIA.TES_TIPUSPERSONESJURIDIQUES WHERE Id='TipusOrganisme_2'"));
    }
}
