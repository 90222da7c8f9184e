/*
 * Shows an HTML page loaded from the classpath above a checkbox. The checkbox records whether to
 * show this page again for the given module. The panel acts as the InternalFrameListener of the
 * frame holding it: when that frame is closing, it writes the setting and asks the desktop frame
 * to close it. It ignores every other frame event.
 */
package MELREZO;

import DalriDor.SessioSIPAN;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class PanellInformacioNovetats extends Panell implements InternalFrameListener {
    /**
     * Part of the configuration key "SIPAN.<modul>.Novetats".
     */
    private String modul;
    private JCheckBox chbMostrar;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JEditorPane pHTML;

    public PanellInformacioNovetats(String url, String modul) {
        initComponents();
        this.modul = modul;
        try {
            // The path is resolved relative to this class. On IOException the stack trace is
            // printed and the pane stays empty.
            pHTML.setPage(this.getClass().getResource(url));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

        /** This method is called from within the constructor to
         * initialize the form.
         */
        private void initComponents() {//GEN-BEGIN:initComponents

            jPanel1 = new javax.swing.JPanel();
            chbMostrar = new javax.swing.JCheckBox();
            jScrollPane1 = new javax.swing.JScrollPane();
            pHTML = new javax.swing.JEditorPane();

            setLayout(new java.awt.BorderLayout());

            jPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));

            // Starts checked, so closing without touching it stores "S".
            chbMostrar.setSelected(true);
            java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Literals/MISANIA");
            chbMostrar.setText(bundle.getString("PanellInformacioNovetats.chbMostrar.text"));
            chbMostrar.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
            chbMostrar.setMargin(new java.awt.Insets(0, 0, 0, 0));
            jPanel1.add(chbMostrar);

            add(jPanel1, BorderLayout.PAGE_END);

            jScrollPane1.setViewportView(pHTML);

            add(jScrollPane1, java.awt.BorderLayout.CENTER);

        }//GEN-END:initComponents

        public void internalFrameOpened(InternalFrameEvent e) {
        }

        /**
         * Stores "S" if checked and "N" otherwise, then closes the frame through the desktop
         * frame. The frame must be a FrameIntern, or the cast throws ClassCastException.
         */
        public void internalFrameClosing(InternalFrameEvent e) {
            if (chbMostrar.isSelected()) {
                SessioSIPAN.getInstance().setConfiguracio("SIPAN." + modul + ".Novetats", "S");
            }
            else {
                SessioSIPAN.getInstance().setConfiguracio("SIPAN." + modul + ".Novetats", "N");
            }
            JInternalFrame jif = e.getInternalFrame();
            SessioSIPAN.getInstance().getFrameDesktop().tancarFrameInterior((FrameIntern)jif);
        }

        public void internalFrameClosed(InternalFrameEvent e) {
        }

        public void internalFrameIconified(InternalFrameEvent e) {
        }

        public void internalFrameDeiconified(InternalFrameEvent e) {
        }

        public void internalFrameActivated(InternalFrameEvent e) {
        }

        public void internalFrameDeactivated(InternalFrameEvent e) {
        }




}
