/*
 * These are end-to-end GUI tests of the technicians module. They start the main frame with
 * Dialegs.inicia, seed two technicians and load them through the File menu. They then drive the
 * tree panel, the edit panels, the report, the filter, CSV export, the chart, the map viewer,
 * deletion and MiraMon export through real Swing components. Tests run in name order (t1 to t9,
 * then u1) and build on one another. t1 sets the static arbre, t2 renames Anna to Anna Maria, t4's
 * ORG2 filter stays set for t5 and t6, and t8 deletes Berta. Dialogs are answered by handlers
 * passed to respon before the click that opens them, followed by d.acabat().
 */
package MISANIA;

import BasesDades.BDProva;

import DalriDor.SessioSIPAN;

import MELREZO.BarraEines;
import MELREZO.BarraEstat;
import MELREZO.Botonera5Funcions;
import MELREZO.PanellExportacioExcel;
import MELREZO.PanellTesaureTecnics;

import MISANIABasicObj.ObjecteSIPAN;

import GUI.PanellLlistesOrigenDesti;

import static MISANIA.Dialegs.*;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Les feines de dades des dels menús, la barra i els botons del programa, amb dos tècnics
 * carregats de la BD: Anna (ORG2) i Berta (ORG1).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DadesMISANIATest {

    private static FrameMISANIA frame;
    /**
     * Set in t1_arbre; taula, triaFila, esborra and every later test read it, so t1 has to run
     * first.
     */
    private static PanellArbreTecnics arbre;

    @BeforeClass
    public static void inicia() throws Throwable {
        frame = Dialegs.inicia();
        // Each seeding also adds a log row naming the TESAURUS_TECNICS thesaurus, the same pattern
        // t9 uses to get a new technician read.
        BDProva.executa("INSERT INTO SIPAN_MISANIA.ObjecteSIPAN VALUES ('T1'), ('T2');"
            + "INSERT INTO SIPAN_MISANIA.TESAURUS_TECNICS VALUES ('T1', '12345678-Z', 'Anna', NULL), ('T2', '00000000-T', 'Berta', NULL);"
            + "INSERT INTO SIPAN_MISANIA.TECNICS_ORGANITZACIO VALUES ('T1', 'ORG2'), ('T2', 'ORG1');"
            + "INSERT INTO SIPAN_MSeguretat.LogActivitatObjectesSIPAN (Id, IdModul, TipusObjecte, IdObjecteSIPAN)"
            + " VALUES ('l1', 'SIPAN_MISANIA', 'TESAURUS', 'TESAURUS_TECNICS')");
        // Loading asks for confirmation in a dialog, so the YES answer is registered before the
        // menu click.
        Dialegs d = respon(opcio(JOptionPane.YES_OPTION));
        clica(menu(frame, "fitxer", "carregarDades"));
        d.acabat();
    }

    @AfterClass
    public static void tanca() {
        frame.dispose();
    }

    private static JTable taula() {
        // The table is looked up inside the tree panel on every call rather than stored.
        return busca(arbre, JTable.class);
    }

    // tria a la taula de l'arbre la fila del tècnic
    private static void triaFila(String nom) throws Exception {
        // Runs on the event thread. Each match replaces the selection, so the last matching row
        // ends up selected; with no match the selection is left as it was.
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < taula().getRowCount(); i++)
                if (nom.equals(taula().getValueAt(i, 0).toString())) taula().setRowSelectionInterval(i, i);
        });
    }

    // el botó del panell navegable amb el text d'ajuda de la clau donada
    private static void botoPanell(PanellNavegableTecnics p, String clau) throws Throwable {
        // Picks the first button whose tooltip equals the localized text for clau; get() throws
        // NoSuchElementException if there is none.
        clica(tots(p, AbstractButton.class).stream().filter(b -> text(clau).equals(b.getToolTipText())).findFirst().get());
    }

    // el botó "validar i desar" del panell navegable
    private static void acceptar(PanellNavegableTecnics p) throws Throwable {
        botoPanell(p, "validarDesar");
    }

    private static <T extends Component> T obert(Class<T> classe) throws Exception {
        // Waits until a component of that class appears in the frame, then returns the first one
        // found.
        espera(() -> busca(frame, classe) != null);
        return busca(frame, classe);
    }

    @Test
    public void t1_arbre() throws Throwable {
        clica(busca(frame, BarraEines.class).getJbTree());
        arbre = obert(PanellArbreTecnics.class);
        assertEquals(2, taula().getRowCount());
        // Making ORG2 the active element narrows the table to its only technician, Anna.
        SwingUtilities.invokeAndWait(() -> arbre.setElementActiu(modul().getObjecteSIPAN("ORG2")));
        assertEquals("Anna", taula().getValueAt(0, 0).toString());
        assertEquals(1, taula().getRowCount());
        // la llegenda: organització i tècnic
        assertEquals(2, tots(arbre, JLabel.class).stream().filter(l -> l.getText().matches(text("organitzacio") + "|" + text("tecnic"))).count());
        // cercar a l'arbre des de la fila de la taula (menú del botó dret)
        SwingUtilities.invokeAndWait(() -> taula().dispatchEvent(new MouseEvent(taula(), MouseEvent.MOUSE_CLICKED,
            0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
        clica(boto(frame, text("cercaArbre")));
        Object triat = ((DefaultMutableTreeNode) arbre.getBosc().getSelectionPath().getLastPathComponent()).getUserObject();
        // The node selected in the tree holds the module's own T1 instance, not a copy.
        assertSame(modul().getObjecteSIPAN("T1"), triat);
    }

    @Test
    public void t2_edita() throws Throwable {
        triaFila("Anna");
        clica(arbre.getBotoEditar());
        PanellNavegableTecnics p1 = obert(PanellNavegableTecnics.class);
        assertEquals(Botonera5Funcions.ESTAT_EDITAR, p1.getEstat());
        // The first text field of the thesaurus panel is the name; the database check below
        // confirms it was saved as NomTecnic.
        busca(busca(p1, PanellTesaureTecnics.class), JTextField.class).setText("Anna Maria");
        acceptar(p1);
        assertEquals("Anna Maria", BDProva.valor("SELECT NomTecnic FROM SIPAN_MISANIA.TESAURUS_TECNICS WHERE IdTecnic='T1'"));
        // una segona edició, en un altre panell, no queda refusada ("operació en curs")
        triaFila("Berta");
        clica(arbre.getBotoEditar());
        // A second, separate navigable panel opens for Berta while p1 is still open.
        espera(() -> tots(frame, PanellNavegableTecnics.class).size() == 2);
        PanellNavegableTecnics p2 = tots(frame, PanellNavegableTecnics.class).stream().filter(p -> p != p1).findFirst().get();
        assertEquals(Botonera5Funcions.ESTAT_EDITAR, p2.getEstat());
        acceptar(p2);
        // Accepting p2 with no changes moves it to the wait state, not back to an error.
        assertEquals(Botonera5Funcions.ESTAT_ESPERAR, p2.getEstat());
        // treure de la llista un element nou (estat 2) també acaba l'operació
        ObjecteSIPAN berta = (ObjecteSIPAN) p2.getSelectedItem();
        berta.setEstat(2);
        botoPanell(p2, "esborrar");
        acceptar(p2);
        // Berta's state is put back to 0 once the removal path has been exercised.
        berta.setEstat(0);
        // p1 can enter edit mode again, which shows that the operations in p2 did not leave one
        // pending.
        botoPanell(p1, "editar");
        assertEquals(Botonera5Funcions.ESTAT_EDITAR, p1.getEstat());
        acceptar(p1);
    }

    @Test
    public void t3_informe() throws Throwable {
        triaFila("Anna Maria");
        clica(arbre.getBotoInforme());
        // The report window's title is the localized button text followed by the technician's
        // name.
        String titol = text("PanellTaulaInformeArbre.btnInforme.text") + " Anna Maria";
        espera(() -> frame.frameEsObert(titol));
        assertTrue(busca(frame.getFrame(titol), JTextArea.class).getText().contains("Organització 2"));
        // sense cap element triat
        AtomicReference<Object> missatge = new AtomicReference<Object>();
        // Stores the dialog's message and answers OK; it is registered before the click that shows
        // the dialog.
        Dialegs d = respon(dialeg -> {
            missatge.set(busca(dialeg, JOptionPane.class).getMessage());
            busca(dialeg, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
        });
        SwingUtilities.invokeAndWait(() -> taula().clearSelection());
        clica(arbre.getBotoInforme());
        d.acabat();
        espera(() -> missatge.get() != null);
        // The expected message is the error literal with a trailing newline.
        assertEquals(ResourceBundle.getBundle("Literals/Errors").getString("errorInformeSenseDades") + "\n", missatge.get());
    }

    @Test
    public void t4_filtre() throws Throwable {
        // Selects tree row 0 before opening the filter.
        SwingUtilities.invokeAndWait(() -> arbre.getBosc().setSelectionRow(0));
        clica(menu(frame, "consulta", "aplicarFiltre"));
        PanellFiltreTecnics pf = obert(PanellFiltreTecnics.class);
        busca(pf, JComboBox.class).setSelectedItem(modul().getObjecteSIPAN("ORG2"));
        // Uppercase MARIA still matches Anna Maria, and ORG2 narrows the working set to T1.
        busca(pf, JTextField.class).setText("MARIA");
        clica(boto(pf, text("aplicarFiltre")));
        assertTrue(frame.teFiltre());
        assertEquals(Arrays.asList(modul().getObjecteSIPAN("T1")), modul().getElementsTreball("TECNICS"));
        assertEquals(1, taula().getRowCount());
        List<JLabel> etiquetes = tots(busca(frame, BarraEstat.class), JLabel.class);
        // A status-bar label shows the technicians count followed by "[" while the filter is set.
        assertTrue(etiquetes.stream().anyMatch(l -> l.getText().contains(text("tecnics") + "[")));
        JLabel info = etiquetes.stream().filter(l -> text("veureInfoFiltre").equals(l.getToolTipText())).findFirst().get();
        // A click count of 2 on the info label is what opens the filter information frame.
        SwingUtilities.invokeAndWait(() -> info.dispatchEvent(new MouseEvent(info, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
        espera(() -> frame.frameEsObert(text("infoFiltre")));
        assertTrue(busca(frame.getFrame(text("infoFiltre")), JTextArea.class).getText().contains("Organització 2"));
    }

    @Test
    public void t5_fullCalcul() throws Throwable {
        clica(menu(frame, "fitxer", "exportar", "fullCalcul"));
        PanellExportacioExcel pe = obert(PanellExportacioExcel.class);
        PanellDadesTecnics dades = busca(pe, PanellDadesTecnics.class);
        // Moves every field into the destination list, so each column is exported.
        SwingUtilities.invokeAndWait(() -> busca(pe, PanellLlistesOrigenDesti.class).setDadesDesti(dades.getCamps()));
        File csv = new File(Files.createTempDirectory("csv").toFile(), "tecnics.csv");
        // el diàleg mostra les carpetes, per anar-hi, i els fitxers .csv, però no els altres
        AtomicReference<String> vist = new AtomicReference<String>();
        Dialegs d = respon(dialeg -> {
            javax.swing.filechooser.FileFilter filtre = busca(dialeg, javax.swing.JFileChooser.class).getFileFilter();
            // Records three accept results: the folder true, a.CSV true (uppercase extension),
            // a.txt false.
            vist.set(filtre.accept(csv.getParentFile()) + " " + filtre.accept(new File("a.CSV")) + " " + filtre.accept(new File("a.txt")));
            fitxer(csv).accept(dialeg);
        }, opcio(JOptionPane.OK_OPTION));
        clica(boto(pe, text("PanellExportacioExcel.btnDesar.text")));
        d.acabat();
        assertEquals("true true false", vist.get());
        List<String> linies = Files.readAllLines(csv.toPath());
        // The header line plus one data line, since t4's filter still hides Berta.
        assertEquals(2, linies.size());
        // Fields are separated by semicolons: name, identity code, organization name.
        assertEquals("Anna Maria;12345678-Z;Organització 2", linies.get(1));
    }

    @Test
    public void t6_grafiques() throws Throwable {
        clica(menu(frame, "consulta", "grafiques"));
        PanellGraficTecnics pg = obert(PanellGraficTecnics.class);
        // The counts follow the filter: Berta of ORG1 is not counted, so ORG1 shows 0.
        assertEquals("{Organització 1=0, Organització 2=1}", pg.getRecompte().toString());
    }

    @Test
    public void t7_cartografia() throws Throwable {
        // The WMS layer list comes from temporary session data; Ortofoto then appears in the
        // viewer's list.
        SessioSIPAN.getInstance().putDadaTemporal("capesWMS", Arrays.asList("Ortofoto"));
        clica(menu(frame, "consulta", "visualitzacioCarto"));
        // The viewer is taken to be the first showing JFrame other than the main frame.
        JFrame visor = (JFrame) Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w != frame && w instanceof JFrame).findFirst().get();
        JList llista = busca(visor, JList.class);
        assertEquals(4, llista.getModel().getSize());
        assertSame(modul().getObjecteSIPAN("T1"), llista.getModel().getElementAt(1));
        assertEquals("Ortofoto", llista.getModel().getElementAt(3));
        visor.dispose();
    }

    @Test
    public void t8_esborra() throws Throwable {
        // Removing the filter brings Berta back, so the table holds two rows again.
        clica(menu(frame, "consulta", "treureFiltre"));
        assertEquals(2, taula().getRowCount());
        esborra("Berta", "T2");
        assertEquals(1, taula().getRowCount());
    }

    // esborra la fila del tècnic amb el botó de l'arbre: surt de la BD i del mòdul
    private static void esborra(String fila, String id) throws Throwable {
        triaFila(fila);
        // Two answers in order: YES to confirm the deletion, then OK to the notice that follows.
        Dialegs d = respon(opcio(JOptionPane.YES_OPTION), opcio(JOptionPane.OK_OPTION));
        clica(arbre.getBotoEsborrar());
        d.acabat();
        assertEquals("0", BDProva.valor("SELECT count(*) FROM SIPAN_MISANIA.TESAURUS_TECNICS WHERE IdTecnic='" + id + "'"));
        // The technician is also gone from the in-memory module, not just from the table.
        assertNull(modul().getObjecteSIPAN(id));
    }

    @Test
    public void t9_miraMon() throws Throwable {
        // un tècnic nou d'ORG1 a la BD: abans d'exportar es torna a llegir, i el filtre d'ORG2 s'hi
        // torna a aplicar, de manera que només s'exporta l'Anna i el filtre queda posat
        BDProva.executa("INSERT INTO SIPAN_MISANIA.ObjecteSIPAN VALUES ('T3');"
            + "INSERT INTO SIPAN_MISANIA.TESAURUS_TECNICS VALUES ('T3', '11111111-H', 'Carles', NULL);"
            + "INSERT INTO SIPAN_MISANIA.TECNICS_ORGANITZACIO VALUES ('T3', 'ORG1');"
            + "INSERT INTO SIPAN_MSeguretat.LogActivitatObjectesSIPAN (Id, IdModul, TipusObjecte, IdObjecteSIPAN)"
            + " VALUES ('l3', 'SIPAN_MISANIA', 'TESAURUS', 'TESAURUS_TECNICS')");
        clica(menu(frame, "consulta", "aplicarFiltre"));
        PanellFiltreTecnics pf = obert(PanellFiltreTecnics.class);
        busca(pf, JComboBox.class).setSelectedItem(modul().getObjecteSIPAN("ORG2"));
        // Empty text keeps only the ORG2 condition of the filter.
        busca(pf, JTextField.class).setText("");
        clica(boto(pf, text("aplicarFiltre")));
        File carpeta = Files.createTempDirectory("miramon").toFile();
        // A one-element array, so the lambda can store the question it sees.
        Object[] pregunta = new Object[1];
        Dialegs d = respon(dialeg -> {
            pregunta[0] = busca(dialeg, JOptionPane.class).getMessage();
            opcio(JOptionPane.YES_OPTION).accept(dialeg);
        }, fitxer(carpeta), opcio(JOptionPane.OK_OPTION));
        clica(menu(frame, "fitxer", "exportar", "capaMiraMon"));
        d.acabat();
        assertTrue(pregunta[0].toString().startsWith("Atenció, estàs a punt"));
        // Only Anna Maria is exported: T3 (Carles, ORG1) was read again but the reapplied ORG2
        // filter leaves it out.
        assertEquals(Arrays.asList("Anna Maria"), Files.readAllLines(new File(carpeta, "TECNICS.txt").toPath()));
        assertTrue(frame.teFiltre());
        // T3 was read into the module before the export even though the filter hides it.
        assertEquals("Carles", modul().getObjecteSIPAN("T3").toString());
    }

    @Test
    public void u1_esborraSenseNode() throws Throwable {
        // sense cap node triat a l'arbre (ctrl+clic a l'arrel) també s'esborra de les dades i de la vista
        SwingUtilities.invokeAndWait(() -> arbre.getBosc().clearSelection());
        esborra("Anna Maria", "T1");
        // No remaining row may still show Anna Maria.
        for (int i = 0; i < taula().getRowCount(); i++)
            assertNotEquals("Anna Maria", taula().getValueAt(i, 0).toString());
    }
}
