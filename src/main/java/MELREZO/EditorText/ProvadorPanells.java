package MELREZO.EditorText;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Finestra de prova que mostra un EditorHTML al JPanel central
 */
public class ProvadorPanells extends JFrame {
    
    /**
     * Constructor de la finestra de prova
     */
    public ProvadorPanells() {
        // Test window: builds the frame, then puts one EditorHTML in the central panel.
        initComponents();
        // No constraint means BorderLayout.CENTER, so the editor fills pCentral.
        pCentral.add(new EditorHTML());
    }

    private void initComponents() {
        pCentral = new JPanel();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        pCentral.setLayout(new java.awt.BorderLayout());
        getContentPane().add(pCentral, java.awt.BorderLayout.CENTER);

        pack();
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The window is built on the Swing event thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                ProvadorPanells pp = new ProvadorPanells();
                // Set after pack(), so this fixed 300x400 size replaces the packed size.
                pp.setSize(300,400);
                pp.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
    private JPanel pCentral;
    // End of variables declaration

}
