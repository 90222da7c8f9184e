package MISANIA;

import BasesDades.BDProva;

import DalriDor.Organitzacio;
import DalriDor.SessioSIPAN;
import DalriDor.Tecnic;

import MELREZO.BarraEines;
import MELREZO.BarraEstat;
import MELREZO.FrameIntern;
import MELREZO.Panell;
import MELREZO.PanellAbout;

import SyneLia.GUI.PanellConfiguracio;

import static MISANIA.Dialegs.*;

import static org.junit.Assert.*;

import java.io.File;
import java.security.Permission;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipFile;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Un recorregut pel programa en l'ordre d'un usuari: cada prova és una feina feta des dels
 * menús i botons de la finestra.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FrameMISANIATest {

    private static FrameMISANIA frame;
    /**
     * Written by t06 and opened again by t16.
     */
    private static File fitxerSipan;

    @BeforeClass
    public static void inicia() throws Exception {
        frame = Dialegs.inicia();
    }

    @AfterClass
    public static void tanca() {
        frame.dispose();
    }

    private static String registre(String camp) throws Exception {
        // The newest row in the login register by entry time, that is, the current session's row.
        return BDProva.valor("SELECT " + camp + " FROM SIPAN_MSeguretat.RegistreUsuaris ORDER BY Entrada DESC LIMIT 1");
    }

    @Test
    public void t01_inici() {
        assertTrue(frame.isShowing());
        for (String m : new String[] {"fitxer", "consulta", "tesaurus", "finestres", "ajuda"})
            assertNotNull(m, menu(frame, m));
        assertNotNull(menu(frame, "fitxer", "obrirDadesLocals"));
        assertNotNull(menu(frame, "fitxer", "exportar", "capaMiraMon"));
        assertNotNull(menu(frame, "consulta", "treureFiltre"));
        assertNotNull(busca(frame, BarraEines.class));
        assertEquals("localhost", SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorOracle"));
    }

    @Test
    public void t02_carregaInicial() throws Exception {
        // These counts depend on the rows BDProva.reinicia loads.
        assertEquals(2, modul().getObjectesTesaure("TESAURUS_ORGANITZACIONS").size());
        assertEquals(4, modul().getObjectesTesaure("PROVINCIES").size());
        assertTrue(new File(SessioSIPAN.getInstance().getPathFitxerModul()).length() > 0);
        assertEquals("usuari.a", registre("IdUsuari"));
    }

    @Test
    public void t03_novetats() throws Exception {
        FrameIntern novetats = frame.getFrame("Novetats");
        // The first checkbox of the news window is cleared before closing, which should store N in
        // the configuration.
        busca(novetats, JCheckBox.class).setSelected(false);
        SwingUtilities.invokeAndWait(novetats::doDefaultCloseAction);
        assertFalse(frame.frameEsObert("Novetats"));
        assertEquals("N", SessioSIPAN.getInstance().getConfiguracio("SIPAN.MISANIA.Novetats"));
        // Restores the setting so the news window opens again on a later start.
        SessioSIPAN.getInstance().setConfiguracio("SIPAN.MISANIA.Novetats", "S");
    }

    @Test
    public void t04_carregaDades() throws Throwable {
        // The activity log row names TESAURUS_TECNICS, which makes data loading read the
        // technicians that were just inserted.
        BDProva.executa("INSERT INTO SIPAN_MISANIA.ObjecteSIPAN VALUES ('T1');"
            + "INSERT INTO SIPAN_MISANIA.TESAURUS_TECNICS VALUES ('T1', '12345678-Z', 'Anna', NULL);"
            + "INSERT INTO SIPAN_MISANIA.TECNICS_ORGANITZACIO VALUES ('T1', 'ORG2');"
            + "INSERT INTO SIPAN_MSeguretat.LogActivitatObjectesSIPAN (Id, IdModul, TipusObjecte, IdObjecteSIPAN)"
            + " VALUES ('l1', 'SIPAN_MISANIA', 'TESAURUS', 'TESAURUS_TECNICS')");
        Dialegs d = respon(opcio(JOptionPane.YES_OPTION));
        clica(menu(frame, "fitxer", "carregarDades"));
        d.acabat();
        Tecnic t = (Tecnic) modul().getObjecteSIPAN("T1");
        assertEquals("Anna", t.getNom());
        // The technician list holds the same instance that is looked up by id, not a copy.
        assertSame(t, modul().getElements("TECNICS").get(0));
        assertTrue(((Organitzacio) modul().getObjecteSIPAN("ORG2")).getTecnics().contains(t));
        // T1 is linked to ORG2 only, so ORG1 must not list it.
        assertFalse(((Organitzacio) modul().getObjecteSIPAN("ORG1")).getTecnics().contains(t));
    }

    @Test
    public void t05_actualitza() throws Throwable {
        // Kept so that the reload can be checked to update this object in place.
        Tecnic t = (Tecnic) modul().getObjecteSIPAN("T1");
        // només es torna a llegir el tesaure que té una entrada nova al registre d'activitat; els
        // tècnics, també quan n'hi ha una d'un tècnic editat des de l'arbre (TECNICS)
        BDProva.executa("UPDATE SIPAN_MISANIA.PROVINCIES SET Nom='BCN' WHERE Id='08';"
            + "UPDATE SIPAN_MISANIA.TES_TIPUSPERSONESJURIDIQUES SET Nom='X' WHERE Id='TipusOrganisme_1';"
            + "UPDATE SIPAN_MISANIA.TESAURUS_ORGANITZACIONS SET Organitzacio='Org. 2' WHERE IdOrganitzacio='ORG2';"
            + "UPDATE SIPAN_MISANIA.TESAURUS_TECNICS SET NomTecnic='Anna B' WHERE IdTecnic='T1';"
            + "INSERT INTO SIPAN_MSeguretat.LogActivitatObjectesSIPAN (Id, IdModul, TipusObjecte, IdObjecteSIPAN) VALUES"
            + " ('l2', 'SIPAN_MISANIA', 'TESAURUS', 'PROVINCIES'), ('l3', 'SIPAN_MISANIA', 'TESAURUS', 'TESAURUS_ORGANITZACIONS'),"
            + " ('l4', 'SIPAN_MISANIA', 'TECNICS', 'T1')");
        clica(menu(frame, "fitxer", "actualitzarDadesCarregades"));
        assertEquals("BCN", modul().getObjecteSIPAN("08").toString());
        // The type was renamed in the database but has no log entry, so it keeps its old name.
        assertEquals("Administració pública", modul().getObjecteSIPAN("TipusOrganisme_1").toString());
        assertSame(t, modul().getObjecteSIPAN("T1"));
        assertEquals("Anna B", t.getNom());
        // cada organització un cop, la canviada amb el nom nou i els seus tècnics
        assertEquals(2, modul().getObjectesTesaure("TESAURUS_ORGANITZACIONS").size());
        assertEquals("Org. 2", modul().getObjecteSIPAN("ORG2").toString());
        // The renamed organisation still holds the technician after it is reloaded.
        assertTrue(((Organitzacio) modul().getObjecteSIPAN("ORG2")).getTecnics().contains(t));
    }

    @Test
    public void t06_desaFitxerSipan() throws Throwable {
        fitxerSipan = File.createTempFile("dades", ".sipan");
        // The temporary file is deleted at once, so the path is unique but does not exist when the
        // save dialog writes to it.
        fitxerSipan.delete();
        Dialegs d = respon(fitxer(fitxerSipan));
        clica(menu(frame, "fitxer", "exportar", "fitxerSIPAN"));
        d.acabat();
        assertTrue(fitxerSipan.length() > 0);
    }

    @Test
    public void t07_configuracio() throws Throwable {
        // Saved so that the default locale can be restored at the end and later tests keep their
        // language.
        Locale abans = Locale.getDefault();
        clica(menu(frame, "fitxer", "configuracio"));
        espera(() -> frame.frameEsObert(text("configuracio")));
        PanellConfiguracio pc = busca(frame.getFrame(text("configuracio")), PanellConfiguracio.class);
        busca(pc, JComboBox.class).setSelectedItem("English");
        // Answers with OK the dialog shown after applying the language.
        Dialegs d = respon(opcio(JOptionPane.OK_OPTION));
        clica(boto(pc, text("PanellConfiguracio.jbAplicar.text")));
        d.acabat();
        assertEquals(new Locale("en", "GB"), Locale.getDefault());
        // una finestra oberta ara surt en anglès, i el desplegable diu l'idioma dels textos
        PanellConfiguracio nou = new PanellConfiguracio();
        assertEquals("Language:", busca(nou, JLabel.class).getText());
        assertEquals("English", busca(nou, JComboBox.class).getSelectedItem());
        // un idioma sense textos propis mostra els del paquet base, en català
        Locale.setDefault(Locale.US);
        assertEquals("Català", busca(new PanellConfiguracio(), JComboBox.class).getSelectedItem());
        frame.canviarIdioma("Español");
        assertEquals(new Locale("es", "ES"), Locale.getDefault());
        Locale.setDefault(abans);
        // The configuration window is still open here; t09 expects it in the window list.
        midaFixa(frame.getFrame(text("configuracio")));
    }

    // les finestres de configuració i About fan 550x350 i no es poden maximitzar, minimitzar ni redimensionar
    private static void midaFixa(FrameIntern fi) throws Exception {
        espera(fi::isVisible);
        // An empty task run with invokeAndWait lets every event already queued finish first, so
        // the frame has its final size when it is measured.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(550, fi.getWidth());
        assertEquals(350, fi.getHeight());
        assertFalse(fi.isMaximizable() || fi.isIconifiable() || fi.isResizable());
    }

    @Test
    public void t08_about() throws Throwable {
        clica(menu(frame, "ajuda", "about"));
        espera(() -> frame.frameEsObert("About"));
        assertNotNull(busca(frame.getFrame("About"), PanellAbout.class));
        midaFixa(frame.getFrame("About"));
    }

    @Test
    public void t09_llistaFinestres() throws Throwable {
        String config = text("configuracio");
        JMenu finestres = (JMenu) menu(frame, "finestres");
        // Items 1 and 2 are the open windows, numbered from 1 in the order they were opened.
        espera(() -> finestres.getItemCount() == 3);
        assertEquals("1 " + config, finestres.getItem(1).getText());
        assertEquals("2 About", finestres.getItem(2).getText());
        clica(finestres.getItem(1));
        assertSame(frame.getFrame(config), frame.getSelectedFrame());
        SwingUtilities.invokeAndWait(frame.getFrame(config)::doDefaultCloseAction);
        // Closing the configuration window moves About up to number 1.
        assertEquals("1 About", finestres.getItem(1).getText());
    }

    @Test
    public void t09b_deuFinestres() throws Throwable {
        // amb deu finestres el número té dues xifres: l'entrada 10 porta la seva finestra al davant,
        // i en tancar-ne una les altres es renumeren i la seva entrada es treu
        JMenu finestres = (JMenu) menu(frame, "finestres");
        // With About still open, F2 to F10 make ten windows, so F10 gets number 10 and the menu
        // has 11 items.
        for (int i = 2; i <= 10; i++) {
            FrameIntern fi = new FrameIntern("F" + i);
            SwingUtilities.invokeAndWait(() -> frame.insertarFrameInterior(fi.getIdentificador(), fi));
        }
        espera(() -> finestres.getItemCount() == 11);
        assertEquals("10 F10", finestres.getItem(10).getText());
        clica(finestres.getItem(10));
        assertSame(frame.getFrame("F10"), frame.getSelectedFrame());
        for (int i = 2; i <= 10; i++) {
            SwingUtilities.invokeAndWait(frame.getFrame("F" + i)::doDefaultCloseAction);
            // After F2 closes, F10 moves from number 10 to number 9.
            if (i == 2) assertEquals("9 F10", finestres.getItem(9).getText());
        }
        // Only About is left, so the menu holds its first item plus one window entry.
        assertEquals(2, finestres.getItemCount());
    }

    @Test
    public void t10_aparenca() throws Throwable {
        clica(menu(frame, "finestres", "aparenca", "metalic"));
        assertEquals("Metal", UIManager.getLookAndFeel().getID());
        clica(menu(frame, "finestres", "aparenca", "sistema"));
        // The system look and feel is compared by class name because its ID differs from one
        // platform to another.
        assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
    }

    @Test
    public void t11_refresca() throws Throwable {
        // la finestra About no té panell principal: refrescar-la no fa res
        SwingUtilities.invokeAndWait(() -> frame.getFrame("About").toFront());
        // With About selected, the refresh button must return without an error.
        frame.getFrame("About").setSelected(true);
        clica(busca(frame, BarraEines.class).getJbRefresh());
        AtomicInteger refrescos = new AtomicInteger();
        FrameIntern fi = new FrameIntern("Prova");
        fi.setPanellPrincipal(new Panell() {
            public void refresh() {
                refrescos.incrementAndGet();
            }
        });
        // Inserting a frame selects it, which is what the wait checks before the refresh.
        frame.insertarFrameInterior("Prova", fi);
        espera(fi::isSelected);
        clica(busca(frame, BarraEines.class).getJbRefresh());
        // The refresh must reach the selected frame's main panel exactly once.
        assertEquals(1, refrescos.get());
    }

    @Test
    public void t12_propietats() throws Throwable {
        // The server is changed only long enough for the properties refresh to read it, then
        // restored for the later tests.
        SessioSIPAN.getInstance().setConfiguracio("SIPAN.IPServidorOracle", "servidor.prova");
        clica(menu(frame, "fitxer", "actualitzarPropietats"));
        SessioSIPAN.getInstance().setConfiguracio("SIPAN.IPServidorOracle", "localhost");
        // The status bar tooltip must show the user and the new server on separate HTML lines.
        assertTrue(tots(busca(frame, BarraEstat.class), JLabel.class).stream().anyMatch(l -> l.getToolTipText() != null && l.getToolTipText().contains("usuari.a<br>servidor.prova")));
    }

    @Test
    public void t13_exportaLogs() throws Throwable {
        File log = new File(SessioSIPAN.getInstance().getPathAplicacio() + "prova_log.txt");
        log.createNewFile();
        File zip = File.createTempFile("logs", ".zip");
        // First the file chooser for the zip, then the OK that closes the closing notice.
        Dialegs d = respon(fitxer(zip), opcio(JOptionPane.OK_OPTION));
        clica(menu(frame, "ajuda", "exportarLogs"));
        d.acabat();
        try (ZipFile z = new ZipFile(zip)) {
            assertNotNull(z.getEntry("prova_log.txt"));
        }
    }

    @Test
    public void t14_guia() throws Throwable {
        // Sense programa per obrir documents, el programa avisa amb el camí que intentava obrir
        AtomicReference<Object> avis = new AtomicReference<Object>("");
        // The second action is optional. It only runs if the program shows a warning after the
        // first answer, and it records that warning's message.
        Dialegs d = respon(opcio(JOptionPane.YES_OPTION), dialeg -> {
            avis.set(busca(dialeg, JOptionPane.class).getMessage());
            busca(dialeg, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
        });
        clica(menu(frame, "ajuda", "guiaUsuari"));
        // Interrupting stops the responder whether or not the warning appeared, which is why
        // acabat is not used here.
        d.interrupt();
        assertTrue(d.getRespostes() >= 1);
        // An empty message means no warning was shown.
        assertTrue(avis.get().toString().isEmpty() || avis.get().toString().contains("README.md"));
    }

    @Test
    public void t15_tancaSessio() throws Throwable {
        Dialegs d = respon(opcio(JOptionPane.YES_OPTION));
        clica(menu(frame, "fitxer", "tancarSessio"));
        d.acabat();
        assertFalse(SessioSIPAN.getInstance().isUsuariConnectat());
        // Closing the session writes an exit time into the newest login row.
        assertNotNull(registre("Sortida"));
        // With no session, opening local data becomes available.
        assertTrue(menu(frame, "fitxer", "obrirDadesLocals").isEnabled());
    }

    @Test
    public void t16_obreFitxerSipan() throws Throwable {
        // Reopens the file that t06 saved, so the name edited in t05 must come back.
        Dialegs d = respon(fitxer(fitxerSipan));
        clica(menu(frame, "fitxer", "obrirDadesLocals"));
        d.acabat();
        assertEquals("Anna B", ((Tecnic) modul().getObjecteSIPAN("T1")).getNom());
        // While local data is loaded, loading from the database is disabled.
        assertFalse(menu(frame, "fitxer", "carregarDades").isEnabled());
    }

    @Test
    public void t17_iniciaSessio() throws Throwable {
        Dialegs d = respon(entra("usuari.a", "sipan"));
        clica(menu(frame, "fitxer", "iniciarNovaSessio"));
        d.acabat();
        assertEquals("usuari.a", SessioSIPAN.getInstance().getIdUsuari());
        // One login from the class setup and one from this test.
        assertEquals("2", BDProva.valor("SELECT count(*) FROM SIPAN_MSeguretat.RegistreUsuaris"));
        // llegit de la memòria cau del disc, amb les dades TECNICS encara dins el tesaure
        assertEquals("BCN", modul().getObjecteSIPAN("08").toString());
        assertSame(modul().getObjectesTesaure("TESAURUS_TECNICS"), modul().getElements("TECNICS"));
        assertTrue(menu(frame, "fitxer", "carregarDades").isEnabled());
    }

    @Test
    public void t18_sortir() throws Throwable {
        // System.exit queda aturat perquè la prova pugui continuar
        AtomicInteger estat = new AtomicInteger(-1);
        // Allows every permission except exit. The exit status is recorded and exit is blocked by
        // throwing, so the JVM stays alive.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }

            public void checkExit(int status) {
                estat.set(status);
                throw new SecurityException();
            }
        });
        Dialegs d = respon(opcio(JOptionPane.YES_OPTION));
        try {
            clica(menu(frame, "fitxer", "sortir"));
            // Reaching here means the exit was never attempted.
            fail();
        } catch (SecurityException ex) {
            // clica unwraps the exception thrown inside doClick, so the SecurityException from the
            // blocked exit lands here.
            assertEquals(0, estat.get());
        } finally {
            // Removed in finally so a failure does not leave exit blocked for the remaining tests.
            System.setSecurityManager(null);
        }
        d.acabat();
        // The frame is disposed before the exit call.
        assertFalse(frame.isDisplayable());
        assertNotNull(registre("Sortida"));
    }
}
