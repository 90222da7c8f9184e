/*
 * Answers, from a separate daemon thread, the modal dialogs a test makes the program open, one
 * scripted action per dialog and in order. For each action, run polls the open windows every 50 ms
 * for up to 20 s. It takes the first showing JDialog that has not been claimed yet and holds no
 * JProgressBar, claims it in the static RESPOSTS set, and hands the action to the event thread. A
 * test must call respon before the step that opens the dialogs, and then call acabat to wait and
 * check that every action found its dialog. The static helpers find components in the Swing tree,
 * press buttons on the event thread, poll conditions and start the whole program for the test
 * classes.
 */
package MISANIA;

import BasesDades.BDProva;

import DalriDor.ModulSIPAN;
import DalriDor.SessioSIPAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Proves del programa: respon des d'un altre fil, per ordre, els diàlegs modals que s'obren (els de
 * progrés no compten). Cada acció corre al fil d'esdeveniments amb el diàleg.
 */
public class Dialegs extends Thread {

    /**
     * Shared by every responder thread and read and written only inside a synchronized block, so
     * two responders running at once never claim the same dialog. The weak keys let disposed
     * dialogs drop out of the set.
     */
    private static final Set<Window> RESPOSTS = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());
    /**
     * One action per expected dialog; the index of an action is the order in which its dialog must
     * appear.
     */
    private final Consumer<JDialog>[] accions;
    /**
     * Written by this thread and read by the test thread through getRespostes and acabat, hence
     * volatile. It counts actions handed to the event thread, not actions that have finished.
     */
    private volatile int respostes;

    @SafeVarargs
    private Dialegs(Consumer<JDialog>... accions) {
        this.accions = accions;
        // A responder still waiting for a dialog that never comes does not keep the JVM alive
        // after the tests end.
        setDaemon(true);
    }

    @SafeVarargs
    public static Dialegs respon(Consumer<JDialog>... accions) {
        Dialegs d = new Dialegs(accions);
        d.start();
        return d;
    }

    public void run() {
        for (Consumer<JDialog> accio : accions) {
            JDialog dialeg = null;
            // Each action gets its own 20 s deadline. The 50 ms sleep also runs once after a
            // dialog is found, before the loop condition ends the search.
            for (long fi = System.currentTimeMillis() + 20000; dialeg == null && System.currentTimeMillis() < fi; ) {
                synchronized (RESPOSTS) {
                    // A dialog claimed by an earlier action is skipped, so two identical dialogs
                    // shown one after the other are answered by two separate actions rather than
                    // both by the first.
                    for (Window w : Window.getWindows())
                        if (dialeg == null && w instanceof JDialog && w.isShowing() && !RESPOSTS.contains(w) && busca(w, JProgressBar.class) == null)
                            dialeg = (JDialog) w;
                    if (dialeg != null) RESPOSTS.add(dialeg);
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt stops the thread and leaves the remaining actions unused, so
                    // respostes stays below accions.length.
                    return;
                }
            }
            // On timeout the later actions are abandoned as well; acabat's assertion then reports
            // how many dialogs were answered.
            if (dialeg == null) return;
            JDialog d = dialeg;
            // The modal dialog keeps pumping events while it is shown, so this runs on the event
            // thread with the dialog still open.
            SwingUtilities.invokeLater(() -> accio.accept(d));
            respostes++;
        }
    }

    public int getRespostes() {
        return respostes;
    }

    /** Espera que s'hagin respost tots els diàlegs. */
    public void acabat() throws InterruptedException {
        // Has no time limit of its own. run ends after at most about 20 s per action, either by
        // using every action or by timing out.
        join();
        assertEquals("diàlegs resposts", accions.length, respostes);
    }

    public static String text(String clau) {
        // Looked up with the current default locale, so the texts follow a language change made by
        // the program.
        return ResourceBundle.getBundle("Literals/MISANIA").getString(clau);
    }

    public static ModulSIPAN modul() {
        return SessioSIPAN.getInstance().getModulSIPAN();
    }

    public static Consumer<JDialog> opcio(int valor) {
        // Finds the first JOptionPane in the dialog; busca returns null when there is none, so a
        // dialog without one fails with a NullPointerException on the event thread.
        return d -> busca(d, JOptionPane.class).setValue(valor);
    }

    public static Consumer<JDialog> fitxer(File fitxer) {
        return d -> {
            // Selecting the file and then approving it mimics a user who types a name and presses
            // the approve button.
            JFileChooser fc = busca(d, JFileChooser.class);
            fc.setSelectedFile(fitxer);
            fc.approveSelection();
        };
    }

    public static Consumer<JDialog> entra(String usuari, String contrasenya) {
        return d -> {
            // JPasswordField is a subclass of JTextField, so this relies on the user field coming
            // before the password field in tree order.
            busca(d, JTextField.class).setText(usuari);
            busca(d, JPasswordField.class).setText(contrasenya);
            busca(d, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
        };
    }

    /** Components de la classe dins el contenidor, en l'ordre de l'arbre. */
    public static <T> ArrayList<T> tots(Component c, Class<T> classe) {
        // Depth-first, parent before children, and c itself is included when it matches.
        ArrayList<T> trobats = new ArrayList<T>();
        if (classe.isInstance(c)) trobats.add(classe.cast(c));
        if (c instanceof Container)
            for (Component fill : ((Container) c).getComponents())
                trobats.addAll(tots(fill, classe));
        return trobats;
    }

    public static <T> T busca(Component c, Class<T> classe) {
        ArrayList<T> trobats = tots(c, classe);
        // Yields the first match in tree order, or null when nothing matches.
        return trobats.isEmpty() ? null : trobats.get(0);
    }

    public static AbstractButton boto(Component c, String text) {
        // Exact text comparison, so a mnemonic or a change of language alters which button is
        // found.
        for (AbstractButton b : tots(c, AbstractButton.class))
            if (text.equals(b.getText())) return b;
        return null;
    }

    /** Element de menú pel camí de claus de Literals/MISANIA. */
    public static JMenuItem menu(JFrame frame, String... claus) {
        // Walks down from the menu bar, one key per level. For example, fitxer, exportar,
        // fitxerSIPAN goes from the bar to the File menu, then through its popup to the Export
        // menu, then to its item.
        MenuElement element = frame.getJMenuBar();
        for (String clau : claus) {
            String text = text(clau);
            MenuElement seguent = null;
            // A JMenu is itself a JMenuItem, so the menus on the bar are matched directly, while a
            // menu's items are reached through its popup sub-element. When several items match,
            // the last one wins.
            for (MenuElement fill : element.getSubElements())
                for (MenuElement m : fill instanceof JMenuItem ? new MenuElement[] {fill} : fill.getSubElements())
                    if (m instanceof JMenuItem && text.equals(((JMenuItem) m).getText())) seguent = m;
            // When a key has no match this becomes null. Any further key then fails with a
            // NullPointerException, and a missing last key makes the method return null.
            element = seguent;
        }
        return (JMenuItem) element;
    }

    /** Prem el botó al fil d'esdeveniments i espera que acabi tot el que en depèn. */
    public static void clica(AbstractButton boto) throws Throwable {
        // doClick only returns after any modal dialog it opens has been closed, so waiting on this
        // task also waits for every dialog the click raises.
        FutureTask<Void> feina = new FutureTask<Void>(boto::doClick, null);
        SwingUtilities.invokeLater(feina);
        try {
            feina.get(60, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Rethrows what doClick threw, so the test sees the program's own exception, such as
            // the SecurityException raised by the exit in the last frame test.
            throw e.getCause();
        } catch (TimeoutException e) {
            // diu quin diàleg ha quedat sense resposta
            String oberts = "";
            // Collects the message of each JOptionPane in any window still showing after 60 s.
            for (Window w : Window.getWindows())
                for (JOptionPane p : w.isShowing() ? tots(w, JOptionPane.class) : new ArrayList<JOptionPane>())
                    oberts += p.getMessage() + "; ";
            throw new AssertionError("diàleg sense resposta: " + oberts, e);
        }
    }

    public static void espera(BooleanSupplier condicio) throws InterruptedException {
        // Polls every 50 ms for up to 20 s; the final assertion checks the condition once more, so
        // a condition that turns true at the very end still passes.
        for (long fi = System.currentTimeMillis() + 20000; !condicio.getAsBoolean() && System.currentTimeMillis() < fi; )
            Thread.sleep(50);
        assertTrue(condicio.getAsBoolean());
    }

    /** Engega el programa com el main, amb la BD nova i una carpeta d'usuari buida. */
    public static FrameMISANIA inicia() throws Exception {
        // A fresh temporary folder as user.home gives each run an empty user folder.
        System.setProperty("user.home", Files.createTempDirectory("sipan").toString());
        BDProva.reinicia();
        // Set up before main runs, so it answers the login dialog with these credentials and then
        // the next dialog with Yes.
        Dialegs d = respon(entra("usuari.a", "sipan"), opcio(JOptionPane.YES_OPTION));
        FrameMISANIA.main(null);
        // Only checks that both startup dialogs were answered; the news window is waited for
        // separately below.
        d.acabat();
        FrameMISANIA frame = (FrameMISANIA) SessioSIPAN.getInstance().getFrameDesktop();
        espera(() -> frame.frameEsObert("Novetats"));
        return frame;
    }
}
