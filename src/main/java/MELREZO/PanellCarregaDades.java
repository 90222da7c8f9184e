package MELREZO;

import javax.swing.JOptionPane;

/**
 * Aquest panell s'encarregarà dels controls que a la finestra de filtrat
 * de dades, hom activa una "accio" d'acceptar i una de "carrega". Se li
 * afegirem un panell de filtres que concretarà els filtres adequats per cada
 * domèni.
 *
 * El "carrega" s'encarrega de mostrar en element o elements que compleixin
 * les condicions del filtre.
 */
public abstract class PanellCarregaDades extends Panell {
    /**
     * Panell que s'encarrega de capturar les dades necessaries per
     * a realitzar el filtrat i donar superclasse a les subclasses per afegir-hi
     * funcionalitats addicionals.
     */
    protected PanellColador filtre;

    /** Crea una nova instancia de PanellCarregaDades */
    public PanellCarregaDades() {
        initComponents();

    }

    /**
     * S'encarrega d'afegir el panell de filtres que es passa per
     * paràmetres.
     *
     * @param filtre panell amb els filtres.
     */
    public void setJPFiltre(PanellColador filtre) {
        // The filter must be set before Carrega is pressed. While filtre is null, filtrarDades
        // catches the NullPointerException and shows the error dialog.
        this.filtre = filtre;
        // Adds to whatever panel jpFiltre currently holds; a panel set through setJpFiltre is not
        // placed in this layout by this class.
        getJpFiltre().add(filtre, java.awt.BorderLayout.CENTER);

    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
        jpFiltre = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jbCarrega = new javax.swing.JButton();
        jbAcceptar = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        jpFiltre.setLayout(new java.awt.BorderLayout());

        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        // Weights of 1 give all extra space to the filter area, so the button row below keeps its
        // preferred height.
        add(jpFiltre, gridBagConstraints1);

        jbCarrega.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/database.png")));
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Literals/MISANIA");
        jbCarrega.setText(bundle.getString("PanellCarregaDades.jbCarrega.text"));
        jbCarrega.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbCarregaActionPerformed(evt);
            }
        });

        jPanel1.add(jbCarrega);

        jbAcceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/accept.png")));
        jbAcceptar.setText(bundle.getString("PanellCarregaDades.jbAcceptar.text"));
        jbAcceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbAcceptarActionPerformed(evt);
            }
        });

        jPanel1.add(jbAcceptar);

        java.awt.GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        // jPanel1 keeps its default FlowLayout, so Carrega stays before Acceptar.
        add(jPanel1, gridBagConstraints2);

    }//GEN-END:initComponents

    private void jbAcceptarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jbAcceptarActionPerformed
    {//GEN-HEADEREND:event_jbAcceptarActionPerformed
        acceptar();
    }//GEN-LAST:event_jbAcceptarActionPerformed

    private void jbCarregaActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jbCarregaActionPerformed
    {//GEN-HEADEREND:event_jbCarregaActionPerformed
        // Loading runs only if filtering succeeded.
        if (filtrarDades()) {
            carregarDades();
        }
    }//GEN-LAST:event_jbCarregaActionPerformed

    protected boolean filtrarDades()
    {
        // Any exception from filtrar, including a runtime one, is printed and shown in a modal
        // error dialog with ex.toString() appended to the message, and the method returns false.
        try {
            // El mètode filtrar pot llançar una excepció
            filtre.filtrar();

            // Segueix el procediment de filtratge
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            java.util.ResourceBundle bundleErrors = java.util.ResourceBundle.getBundle("Literals/Errors");
            String textInter = bundleErrors.getString("errorFiltre");
            String textInter2 = bundleErrors.getString("error");
            JOptionPane.showMessageDialog(this, textInter + ex.toString(), textInter2, JOptionPane.ERROR_MESSAGE);

            // S'atura el procés: s'ha detectat un error que s'ha notificat
            return false;
        }
    }

    protected abstract void carregarDades();

    protected abstract void acceptar();

    /**
     * Getter for property jbCarrega.
     *
     * @return Value of property jbCarrega.
     */
    public javax.swing.JButton getJbCarrega() {
        return jbCarrega;
    }

    /**
     * Setter for property jbCarrega.
     * @param jbCarrega New value of property jbCarrega.
     */
    public void setJbCarrega(javax.swing.JButton jbCarrega) {
        // Replaces only the field; the button already added to jPanel1 stays on screen with its
        // listener.
        this.jbCarrega = jbCarrega;
    }

    /**
     * Getter for property jpFiltre.
     *
     * @return Value of property jpFiltre.
     */
    public javax.swing.JPanel getJpFiltre() {
        return jpFiltre;
    }

    /**
     * Setter for property jpFiltre.
     *
     * @param jpFiltre New value of property jpFiltre.
     */
    public void setJpFiltre(javax.swing.JPanel jpFiltre) {
        this.jpFiltre = jpFiltre;
    }

    /**
     * Getter for property jbAcceptar.
     *
     * @return Value of property jbAcceptar.
     */
    public javax.swing.JButton getJbAcceptar() {
        return jbAcceptar;
    }

    /**
     * Setter for property jbAcceptar.
     *
     * @param jbAcceptar New value of property jbAcceptar.
     */
    public void setJbAcceptar(javax.swing.JButton jbAcceptar) {
        this.jbAcceptar = jbAcceptar;
    }

    /**
     * Only the two buttons change; the superclass state is not touched.
     */
    public void setEscrivible(boolean b) {
        jbAcceptar.setEnabled(b);
        jbCarrega.setEnabled(b);
    }

    /**
     * True when at least one button is enabled; no separate flag is kept.
     */
    public boolean isEscrivible() {
        return jbAcceptar.isEnabled() || jbCarrega.isEnabled();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jbCarrega;
    private javax.swing.JPanel jpFiltre;
    private javax.swing.JButton jbAcceptar;
    private javax.swing.JPanel jPanel1;

    // End of variables declaration//GEN-END:variables
}
