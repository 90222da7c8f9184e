/*
 * Base panel for filter screens, plus a static routine that applies a filter to every data type of
 * the current session. For each type key, filtrar runs the filtering as a long task tied to the
 * desktop frame. It stores the result as that type's filtered elements and marks the filter active
 * or inactive for that key. At the end it tells the desktop frame whether a filter is on and that
 * the filter changed.
 */
package MELREZO;

import Excepcions.FeinaLLargaCanceladaException;

import TalvaNor.FiltrarDades;

import DalriDor.FiltreSIPAN;
import DalriDor.SessioSIPAN;

import Threads.ExecutarFeinaLlarga;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JPanel;

/**
 * Panell base per crear els elements GUI de filtres del SIPAN.
 */
public abstract class PanellFiltreSIPAN extends Panell {

    /** Creates new form PanellFiltreSIPAN */
    public PanellFiltreSIPAN() {
        initComponents();
    }

    /**
     * Single child that fills the whole panel through its GridBagLayout weights.
     */
    private JPanel panellGUI;

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        panellGUI = new javax.swing.JPanel();

        setLayout(new java.awt.GridBagLayout());

        panellGUI.setLayout(new java.awt.BorderLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(panellGUI, gridBagConstraints);

    }//GEN-END:initComponents

    public static void filtrar(FiltreSIPAN filtreActiu) {
        Enumeration<String> claus =
            SessioSIPAN.getInstance().getModulSIPAN().clausTipusDades();

        ArrayList dadesFiltrades = new ArrayList();

        while (claus.hasMoreElements()) {
            String clau = claus.nextElement();
            ArrayList dades =
                SessioSIPAN.getInstance().getModulSIPAN().getElements(clau);

            FiltrarDades filtrador =
                new FiltrarDades(filtreActiu, dades, clau);

            ExecutarFeinaLlarga.executar(filtrador,
                                         SessioSIPAN.getInstance().getFrameDesktop());

            // The error dialog is skipped only for a cancellation. A failing type gets an empty
            // filtered list and filtreActiu becomes null. Later types then run with a null filter
            // and are marked inactive, and the desktop is told no filter is on.
            if (filtrador.hihaExcepcions()) {
                if (!filtrador.getExcepcions().conteExcepcio(new FeinaLLargaCanceladaException()))
                    filtrador.getExcepcions().showDialeg(SessioSIPAN.getInstance().getFrameDesktop());

                // Si hi ha hagut una excepció, desactivam el filtre
                filtreActiu = null;
                dadesFiltrades = new ArrayList();
            }
            else {
                // A missing result is stored as an empty list.
                if (filtrador.getResultats() != null) {
                    dadesFiltrades = (ArrayList)filtrador.getResultats();
                }
                else {
                    dadesFiltrades = new ArrayList();
                }
            }

            SessioSIPAN.getInstance().getModulSIPAN().setElementsFiltrats(dadesFiltrades,clau);
            SessioSIPAN.getInstance().getModulSIPAN().getFiltre().setActivat(clau,(filtreActiu != null) );
        }

        SessioSIPAN.getInstance().getFrameDesktop().setFiltre((filtreActiu != null));
        SessioSIPAN.getInstance().getFrameDesktop().canviEnFiltre();

    }

}
