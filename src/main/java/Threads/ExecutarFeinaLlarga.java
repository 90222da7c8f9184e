package Threads;

import Excepcions.FeinaLLargaCanceladaException;
import Excepcions.SystemException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Executa una feina llarga fora del fil d'esdeveniments amb un diàleg modal de progrés sobre el
 * frame pare. Torna quan la feina s'ha acabat.
 */
public class ExecutarFeinaLlarga {

    public static void executar(FeinaLlarga feina, JFrame pare) {
        executar(feina, pare, feina.cancelable);
    }

    static void executar(final FeinaLlarga feina, JFrame pare, boolean cancelable) {
        // Sense pare, sense pantalla o fora del fil d'esdeveniments s'executa aquí mateix, sense diàleg
        if (pare == null || GraphicsEnvironment.isHeadless() || !SwingUtilities.isEventDispatchThread()) {
            fesFeina(feina);
            return;
        }

        final JDialog dialeg = new JDialog(pare, UIManager.getString("ProgressMonitor.progressText"), true);
        dialeg.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        final JLabel etiqueta = new JLabel(textMissatge(feina));
        etiqueta.setPreferredSize(new Dimension(400, 25));
        JProgressBar barra = new JProgressBar();
        barra.setIndeterminate(true);
        JPanel panell = new JPanel(new BorderLayout(5, 5));
        panell.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panell.add(etiqueta, BorderLayout.NORTH);
        panell.add(barra, BorderLayout.CENTER);
        if (cancelable) {
            final JButton botoCancelar = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
            final Runnable cancela = () -> {
                feina.cancela();
                botoCancelar.setEnabled(false);
            };
            botoCancelar.addActionListener(e -> cancela.run());
            // Tancar el diàleg equival a cancel·lar
            dialeg.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    cancela.run();
                }
            });
            JPanel panellBoto = new JPanel();
            panellBoto.add(botoCancelar);
            panell.add(panellBoto, BorderLayout.SOUTH);
        }
        dialeg.setContentPane(panell);
        dialeg.pack();
        dialeg.setLocationRelativeTo(pare);

        // El missatge de la feina es refresca periòdicament
        final Timer timer = new Timer(200, e -> etiqueta.setText(textMissatge(feina)));
        timer.start();
        Thread fil = new Thread(() -> {
            try {
                fesFeina(feina);
            } finally {
                SwingUtilities.invokeLater(() -> {
                    timer.stop();
                    dialeg.dispose();
                });
            }
        }, "FeinaLlarga");
        fil.start();
        // El diàleg modal fa córrer els esdeveniments fins que el fil el tanca
        dialeg.setVisible(true);
        try {
            fil.join();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Fa la feina, en recull els errors inesperats i la cancel·lació i executa els passos finals.
     */
    static void fesFeina(FeinaLlarga feina) {
        try {
            feina.resultats = feina.feina();
        } catch (RuntimeException ex) {
            feina.addExcepcio(null, new SystemException(ex));
        } finally {
            if (feina.isCancelled())
                feina.addExcepcio(null, new FeinaLLargaCanceladaException());
            try {
                feina.finalitzaFeina();
            } finally {
                feina.netejaPostFinalitzacio();
            }
        }
    }

    private static String textMissatge(FeinaLlarga feina) {
        return (feina.getMissatge() != null) ? feina.getMissatge() : " ";
    }

}
