/*
 * Shows a given text in a read-only, scrolling text area that fills the whole panel.
 */
package MELREZO;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PanellInformacio extends Panell {
    private JScrollPane jScrollPane1;
    private JTextArea jtaText;

    public PanellInformacio(String info) {
        initComponents();
        jtaText.setText(info);
    }

        /** This method is called from within the constructor to
         * initialize the form.
         */
        private void initComponents() {//GEN-BEGIN:initComponents

            jScrollPane1 = new javax.swing.JScrollPane();
            jtaText = new javax.swing.JTextArea();

            setLayout(new java.awt.BorderLayout());

            jtaText.setColumns(20);
            jtaText.setEditable(false);
            // Lines wrap at the area's width, at any character, because word wrapping is not set.
            jtaText.setLineWrap(true);
            jtaText.setRows(5);
            jScrollPane1.setViewportView(jtaText);

            add(jScrollPane1, java.awt.BorderLayout.CENTER);

        }//GEN-END:initComponents




}
