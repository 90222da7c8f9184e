/*
 * Tests the thesaurus editors opened from the Tesaurus menu, plus two panels built directly. edita
 * queues the editor action as the first Dialegs response, followed by answers for any warnings,
 * and presses the menu item. The editor action records the row count, then inserts, edits and
 * deletes one element, saving and running a query after each step. That returns a list such as 0,
 * inserted value, edited value, null. The insert–edit–delete cycle leaves each table as it was, so
 * a later test can count from the same start. The exceptions are the extra rows that dosNous adds
 * on purpose, which are excluded from the other queries.
 */
package MISANIA;

import BasesDades.BDProva;

import DalriDor.SessioSIPAN;

import MELREZO.Botonera5Funcions;
import MELREZO.PanellElements;
import MELREZO.PanellTesaure;
import MELREZO.PanellTesaureObjecteSIPANAmbNom;
import MELREZO.PanellTesaureTecnics;
import MELREZO.TaulaEditable.TaulaEditable;

import MISANIABasicObj.ObjecteSIPAN;
import MISANIABasicObj.PersonaJuridica;

import static MISANIA.Dialegs.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Els editors del menú Tesaurus: cada un llista el tesaure i hi insereix, edita i esborra un
 * element, desant-lo cada cop a la BD.
 */
public class TesaurusMISANIATest {

    private static FrameMISANIA frame;

    @BeforeClass
    public static void inicia() throws Exception {
        frame = Dialegs.inicia();
        // una persona jurídica d'un tipus: es llegeix en obrir un editor, i el tipus ja no es pot esborrar
        afegeixBD("TESAURUS_PERSONES_JURIDIQUES", "INSERT INTO SIPAN_MISANIA.Persones VALUES ('PJ1');"
            + "INSERT INTO SIPAN_MISANIA.TESAURUS_PERSONES_JURIDIQUES (Id, CIF, Nom, IdTipus) VALUES ('PJ1', 'B1', 'Empresa 1', 'TipusOrganisme_2')");
    }

    @AfterClass
    public static void tanca() {
        frame.dispose();
    }

    private static ObjecteSIPAN objecte(String id) {
        return SessioSIPAN.getInstance().getModulSIPAN().getObjecteSIPAN(id);
    }

    // BDProva.valor per a les accions fetes dins els diàlegs
    private static String valor(String sql) {
        // Wraps the checked exception so the query can run inside the Consumer lambdas that
        // execute on the event thread.
        try {
            return BDProva.valor(sql);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private static void escriu(Container c, int camp, String valor) {
        // camp is the position among all the text fields of the container in tree order, so
        // changing the field order in a panel shifts these indices.
        tots(c, JTextField.class).get(camp).setText(valor);
    }

    // un tesaure nou a la BD, amb l'entrada del registre que fa que es torni a llegir
    private static void afegeixBD(String tesaure, String sql) throws Exception {
        // The log row's id is the thesaurus name itself.
        BDProva.executa(sql + ";INSERT INTO SIPAN_MSeguretat.LogActivitatObjectesSIPAN (Id, IdModul, TipusObjecte, IdObjecteSIPAN)"
            + " VALUES ('" + tesaure + "', 'SIPAN_MISANIA', 'TESAURUS', '" + tesaure + "')");
    }

    // insereix i valida dos elements nous seguits (tots dos amb id "-1") i els desa junts
    private static Consumer<JDialog> dosNous(Consumer<Container> omple, Consumer<Container> omple2) {
        return dialeg -> {
            Botonera5Funcions b = busca(dialeg, Botonera5Funcions.class);
            for (Consumer<Container> pas : Arrays.asList(omple, omple2)) {
                // Each element is inserted, filled and accepted before the next one, so both are
                // pending with id "-1" when the single save below stores them.
                b.accioBotoInsertar();
                pas.accept(busca(dialeg, PanellElements.class).getPanellRepresentant());
                b.accioBotoAcceptar();
            }
            boto(dialeg, text("PanellTesaure.jbDesar.text")).doClick();
        };
    }

    /**
     * Obre l'editor des del menú i anota les files que llista i el valor de la consulta després
     * d'inserir, d'editar i d'esborrar; a la fi fa la feina extra i el tanca.
     */
    @SafeVarargs
    private static List<String> edita(String clau, String consulta, Consumer<Container> omple, Consumer<Container> canvia,
                                      Consumer<JDialog> extra, Consumer<JDialog>... mes) throws Throwable {
        List<String> vist = new ArrayList<String>();
        Consumer<JDialog> editor = dialeg -> {
            try {
                Botonera5Funcions b = busca(dialeg, Botonera5Funcions.class);
                // Taken once and reused by the insert and edit steps, so the form panel must
                // remain the same object across both.
                Container r = busca(dialeg, PanellElements.class).getPanellRepresentant();
                vist.add("" + busca(dialeg, JTable.class).getRowCount());
                // null marks the delete step. The steps are told apart by identity, so omple and
                // canvia must be two different objects.
                for (Consumer<Container> pas : Arrays.asList(omple, canvia, null)) {
                    if (pas == omple) b.accioBotoInsertar();
                    else if (pas == canvia) b.accioBotoEditar();
                    else b.accioBotoEsborrar();
                    if (pas != null) pas.accept(r);
                    b.accioBotoAcceptar();
                    boto(dialeg, text("PanellTesaure.jbDesar.text")).doClick();
                    // After the delete the query finds no row, so the value recorded is null.
                    vist.add(valor(consulta));
                }
                // Runs after the delete, while the editor is still open.
                if (extra != null) extra.accept(dialeg);
                boto(dialeg, text("PanellTesaure.jbTancar.text")).doClick();
            } finally {
                // Hiding the dialog in finally ends its modal loop even when a step throws, so
                // clica returns instead of waiting out its 60 s timeout.
                dialeg.setVisible(false);
            }
        };
        List<Consumer<JDialog>> respostes = new ArrayList<Consumer<JDialog>>(Arrays.asList(mes));
        respostes.add(0, editor);
        // The editor is answered first and the extra answers in the order given, because the
        // warnings open while the editor is showing.
        Dialegs d = respon(respostes.toArray(new Consumer[0]));
        clica(menu(frame, "tesaurus", clau));
        d.acabat();
        return vist;
    }

    @Test
    public void tecnics() throws Throwable {
        String consulta = "SELECT t.NomTecnic || ' ' || o.IdOrganitzacio FROM SIPAN_MISANIA.TESAURUS_TECNICS t"
            + " JOIN SIPAN_MISANIA.TECNICS_ORGANITZACIO o USING (IdTecnic)";
        List<String> bloqueig = new ArrayList<String>();
        List<Object> mostrades = new ArrayList<Object>();
        List<String> vist = edita("tesaurusTecnics", consulta, r -> {
            escriu(r, 0, "Pere");
            escriu(r, 1, "12345678-Z");
            // Adds ORG1 as the one organisation row of the new technician.
            busca(r, TaulaEditable.class).addFila(new Object[] {objecte("ORG1")});
        }, r -> {
            // Records the organisation shown when the technician is opened for editing, taken from
            // the first cell of the first row, before the rows are replaced with ORG2.
            mostrades.add(busca(r, TaulaEditable.class).getElements().get(0).getElements()[0]);
            escriu(r, 0, "Pere Puig");
            busca(r, TaulaEditable.class).setElements(new ArrayList<>());
            busca(r, TaulaEditable.class).addFila(new Object[] {objecte("ORG2")});
        }, dialeg -> {
            // Runs while the editor is still open, after the three saves: the thesaurus should be
            // locked by the user, and each save adds one log entry.
            bloqueig.add(valor("SELECT IdUsuari FROM SIPAN_MSeguretat.BloqueigObjectes WHERE IdObjecteBloquejat='TESAURUS_TECNICS'"));
            bloqueig.add(valor("SELECT count(*) FROM SIPAN_MSeguretat.LogActivitatObjectesSIPAN WHERE IdObjecteSIPAN='TESAURUS_TECNICS'"));
        });
        assertEquals(Arrays.asList("0", "Pere ORG1", "Pere Puig ORG2", null), vist);
        assertEquals(Arrays.asList(objecte("ORG1")), mostrades);
        assertEquals(Arrays.asList("usuari.a", "3"), bloqueig);
        // No lock remains once the editor has closed.
        assertEquals(null, BDProva.valor("SELECT IdUsuari FROM SIPAN_MSeguretat.BloqueigObjectes"));
    }

    @Test
    public void organigrames() throws Throwable {
        // una àrea nova d'ORG1 pel número que porta al nom i al codi
        Function<String, Consumer<Container>> area = n -> r -> {
            tots(r, JComboBox.class).get(0).setSelectedItem(objecte("ORG1"));
            tots(r, JComboBox.class).get(1).setSelectedItem(2015);
            escriu(r, 0, "Secció " + n);
            escriu(r, 1, "S" + n);
        };
        afegeixBD("TESAURUS_AREESORGANITZACIONS", "INSERT INTO SIPAN_MISANIA.ObjecteSIPAN VALUES ('A1');"
            + "INSERT INTO SIPAN_MISANIA.TESAURUS_AREESORGANITZACIONS VALUES ('A1', 'ORG1', 'S1', 2010, 'Secció 1')");
        // A1 is excluded so the values recorded are only those of the area inserted and edited by
        // the test.
        String consulta = "SELECT IdOrganitzacio || ' ' || Periode || ' ' || NomArea FROM SIPAN_MISANIA.TESAURUS_AREESORGANITZACIONS WHERE Id<>'A1'";
        List<String> vist = edita("tesaurusOrganigrames", consulta, r -> {
            tots(r, JComboBox.class).get(0).setSelectedItem(objecte("ORG2"));
            tots(r, JComboBox.class).get(1).setSelectedItem(2015);
            escriu(r, 0, "Secció 2");
            escriu(r, 1, "S2");
        }, r -> escriu(r, 0, "Secció B"), dosNous(area.apply("3"), area.apply("4")));
        // The first value is 1 because the editor lists A1.
        assertEquals(Arrays.asList("1", "ORG2 2015 Secció 2", "ORG2 2015 Secció B", null), vist);
        assertEquals("2", BDProva.valor("SELECT count(*) FROM SIPAN_MISANIA.TESAURUS_AREESORGANITZACIONS WHERE IdArea IN ('S3', 'S4')"));
    }

    @Test
    public void personesFisiques() throws Throwable {
        String consulta = "SELECT DNI || ' ' || Nom || ' ' || Cognom1 || ' ' || IdProvincia || ' ' || Localitat || ' ' || Fax"
            + " FROM SIPAN_MISANIA.TESAURUS_PERSONES_FISIQUES";
        List<Object> localitats = new ArrayList<Object>();
        List<String> vist = edita("tesaurusPersonesFisiques", consulta, r -> {
            escriu(r, 0, "11111111-H");
            escriu(r, 1, "Joan");
            escriu(r, 2, "Vila");
            // la província omple les localitats, per nom: Figueres, Girona, Olot
            tots(r, JComboBox.class).get(0).setSelectedIndex(1);
            tots(r, JComboBox.class).get(1).setSelectedIndex(2);
            // Field 7 is the fax, which the query shows last.
            escriu(r, 7, "972000000");
        }, r -> {
            localitats.add(tots(r, JComboBox.class).get(1).getSelectedItem());
            escriu(r, 2, "Puig");
        }, null);
        assertEquals(Arrays.asList("0", "11111111-H Joan Vila Girona Olot 972000000", "11111111-H Joan Puig Girona Olot 972000000", null), vist);
        assertEquals("Olot", localitats.get(0).toString());
    }

    @Test
    public void personesJuridiques() throws Throwable {
        // PJ1 is excluded, so only the legal person created by the test appears.
        String consulta = "SELECT CIF || ' ' || Nom || ' ' || IdTipus FROM SIPAN_MISANIA.TESAURUS_PERSONES_JURIDIQUES WHERE Id<>'PJ1'";
        List<String> vist = edita("tesaurusPersonesJuridiques", consulta, r -> {
            escriu(r, 0, "Fusteria");
            escriu(r, 1, "B2");
            busca(r, JComboBox.class).setSelectedItem(objecte("TipusOrganisme_4"));
        }, r -> escriu(r, 0, "Fusteria Vila"), null);
        assertEquals(Arrays.asList("1", "B2 Fusteria TipusOrganisme_4", "B2 Fusteria Vila TipusOrganisme_4", null), vist);
        // Inserting and deleting another legal person must leave PJ1's type unchanged.
        assertEquals("TipusOrganisme_2", ((PersonaJuridica) objecte("PJ1")).getTipus().getIdString());
    }

    // un camp opcional buidat en editar la persona es buida també a la BD
    @Test
    public void campBuidatPersones() throws Throwable {
        List<String> fisiques = edita("tesaurusPersonesFisiques", "SELECT Nom || ' ' || coalesce(Fax, '-') FROM SIPAN_MISANIA.TESAURUS_PERSONES_FISIQUES", r -> {
            escriu(r, 1, "Anna");
            escriu(r, 2, "Roca");
            // The fax is given on insert and emptied on edit, so coalesce shows a dash once the
            // column is empty.
            escriu(r, 7, "972111111");
        }, r -> escriu(r, 7, ""), null);
        assertEquals(Arrays.asList("0", "Anna 972111111", "Anna -", null), fisiques);
        List<String> juridiques = edita("tesaurusPersonesJuridiques", "SELECT Nom || ' ' || coalesce(CIF, '-') FROM SIPAN_MISANIA.TESAURUS_PERSONES_JURIDIQUES WHERE Id<>'PJ1'", r -> {
            escriu(r, 0, "Forn");
            escriu(r, 1, "B3");
            busca(r, JComboBox.class).setSelectedItem(objecte("TipusOrganisme_4"));
        }, r -> escriu(r, 1, ""), null);
        assertEquals(Arrays.asList("1", "Forn B3", "Forn -", null), juridiques);
    }

    @Test
    public void tipusPersonaJuridica() throws Throwable {
        String consulta = "SELECT Nom FROM SIPAN_MISANIA.TES_TIPUSPERSONESJURIDIQUES WHERE Id NOT LIKE 'TipusOrganisme_%'";
        // esborrar el tipus de PJ1 no es pot: avisa, i en tancar no es desa el canvi
        List<String> vist = edita("tesaurusTipusPersonesJuridiques", consulta, r -> escriu(r, 0, "Fundació"),
            r -> escriu(r, 0, "Fundació privada"), dosNous(r -> escriu(r, 0, "Cooperativa"), r -> escriu(r, 0, "Sindicat")).andThen(dialeg -> {
                busca(dialeg, PanellTesaure.class).setSelectedItem(objecte("TipusOrganisme_2"));
                busca(dialeg, Botonera5Funcions.class).accioBotoEsborrar();
                busca(dialeg, Botonera5Funcions.class).accioBotoAcceptar();
                boto(dialeg, text("PanellTesaure.jbDesar.text")).doClick();
            }), opcio(JOptionPane.OK_OPTION), opcio(JOptionPane.NO_OPTION));
        assertEquals(Arrays.asList("4", "Fundació", "Fundació privada", null), vist);
        assertEquals("2", BDProva.valor("SELECT count(*) FROM SIPAN_MISANIA.TES_TIPUSPERSONESJURIDIQUES WHERE Nom IN ('Cooperativa', 'Sindicat')"));
        // The type used by PJ1 keeps its row and name after the refused deletion.
        assertEquals("Empresa", BDProva.valor("SELECT Nom FROM SIPAN_MISANIA.TES_TIPUSPERSONESJURIDIQUES WHERE Id='TipusOrganisme_2'"));
        assertEquals(0, objecte("TipusOrganisme_2").getEstat());
    }

    @Test
    public void nifMalFormat() throws Throwable {
        // guió fora de lloc o un espai al davant: valida avisa dels errors (aquí també de les
        // organitzacions que falten) sense cap excepció
        for (String nif : Arrays.asList("1234567-8Z", " 12345678-Z")) {
            // Built outside any dialog; with no organisations added, validation also reports those
            // as missing.
            PanellTesaureTecnics p = new PanellTesaureTecnics(modul().getObjectesTesaure("TESAURUS_ORGANITZACIONS"));
            escriu(p, 0, "Pere");
            escriu(p, 1, nif);
            // Starts true so that only a false returned by valida can make the assertion pass.
            boolean[] valid = {true};
            Dialegs d = respon(opcio(JOptionPane.OK_OPTION));
            // valida shows a modal warning; invokeAndWait returns once the responder has answered
            // it with OK.
            SwingUtilities.invokeAndWait(() -> valid[0] = p.valida());
            d.acabat();
            assertFalse(valid[0]);
        }
    }

    @Test
    public void nomSenseObjecte() {
        // només de lectura i sense cap element: no hi ha dades
        PanellTesaureObjecteSIPANAmbNom p = new PanellTesaureObjecteSIPANAmbNom("Nom");
        // A read-only panel with no element must return null data instead of throwing.
        p.setEscrivible(false);
        assertNull(p.getDades());
    }
}
