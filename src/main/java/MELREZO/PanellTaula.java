package MELREZO;

import MELREZO.Models.ModelTaulaSIPAN;
import MELREZO.Models.TableSorterSIPAN;

import Taules.TableSorter;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * 
 * Panell que mostra el contenidor de taula
 * 
 */
public class PanellTaula extends JPanel {

    /**
     *
     * Constructor de la classe
     * 
     */
    public PanellTaula() {
        // The placeholder model from initComponents is replaced here by a sorter that wraps
        // ModelTaulaSIPAN.
        initComponents();
        ModelTaulaSIPAN mt = new ModelTaulaSIPAN();
        TableSorterSIPAN ts = new TableSorterSIPAN();
        ts.setTableModel(mt);
        // Ordena per la primera columna
        ts.setSortingStatus(0, TableSorter.ASCENDING);
        jtElements.setModel(ts);

        // The sorter gets the header only after it has become the table model.
        ts.setTableHeader(jtElements.getTableHeader());

    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jtElements = new JTable();

        setLayout(new BorderLayout());

        jtElements.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{
                }));
        jScrollPane1.setViewportView(jtElements);

        add(jScrollPane1, BorderLayout.CENTER);

    }// </editor-fold>//GEN-END:initComponents

    /**
     *
     * Estableix els valors a la taula
     * @param dades valors a posar a la taula
     */

            
    public void setDades(ArrayList dades) {
        ((ModelTaulaSIPAN) ((TableSorterSIPAN) jtElements.getModel()).getTableModel()).setConjuntDades(dades);
    }
    //<editor-fold defaultstate="collapsed" desc="Component Definition">//GEN-BEGIN:variables//GEN-END:variables
    // Variables declaration - do not modify
    private JScrollPane jScrollPane1;
    private JTable jtElements;
    // End of variables declaration//GEN-END:variables
}
