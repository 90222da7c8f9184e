/*
 * Checks ModelLlistaSIPAN and its no-duplicates variant against a live JList, ModelTaulaSIPAN
 * against a JTable, and the number text that DoubleCellRenderer writes.
 */
package MELREZO.Models;

import DalriDor.ComparadorClauString;
import DalriDor.ObjecteSIPANAmbNom;

import MISANIABasicObj.ObjecteSIPAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.junit.Test;

/**
 * Els models de llista i de taula avisen la JList i la JTable de cada canvi, i el renderitzador de
 * decimals escriu els nombres sencers.
 */
public class ModelsTest {

    @Test
    public void afegirUnElementMouLaSeleccioDeLaLlista() {
        // Both list models go through the same steps as ModelLlistaSIPAN, with
        // ComparadorClauString setting the order.
        for (ModelLlistaSIPAN model : Arrays.asList(new ModelLlistaSIPAN(new ArrayList<ObjecteSIPAN>(), new ComparadorClauString()),
                new ModelLlistaSIPANNoRepetits(new ArrayList<ObjecteSIPAN>(), new ComparadorClauString()))) {
            ObjecteSIPANAmbNom b = new ObjecteSIPANAmbNom("B");
            model.afegeixElement(b);
            JList llista = new JList(model);
            llista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            llista.setSelectedIndex(0);
            // A va davant de B: la selecció segueix B, ara a la fila 1
            model.afegeixElement(new ObjecteSIPANAmbNom("A"));
            // C sorts after B, so this insertion must leave the selection at row 1.
            model.afegeixElement(new ObjecteSIPANAmbNom("C"));
            assertEquals(1, llista.getSelectedIndex());
            assertSame(b, llista.getSelectedValue());
        }
    }

    @Test
    public void elPrimerElementPortaLesSevesColumnes() {
        ModelTaulaSIPAN model = new ModelTaulaSIPAN(new ArrayList<ObjecteSIPAN>(), new String[] {"Nom"});
        JTable taula = new JTable(model);
        // The element reports two titles while the model was built with one; two columns in the
        // JTable show that the model took the first element's titles and told the table.
        model.afegeixElement(new ObjecteSIPAN("1") {
            public String[] getTitolsPerTaula() {
                return new String[] {"Nom", "Codi"};
            }
        });
        assertEquals(2, taula.getColumnCount());
    }

    @Test
    public void elsDecimalsGransIPetitsEsMostrenSencers() {
        DoubleCellRenderer r = new DoubleCellRenderer();
        // Double.toString would give 1.23E7; the renderer writes the number in full with two
        // decimals.
        assertEquals("12300000.00", ((JLabel) r.getTableCellRendererComponent(null, 1.23E7, false, false, 0, 0)).getText());
        // 1.5E-5 is below 0.005, so it rounds to 0.00.
        assertEquals("0.00", ((JLabel) r.getTableCellRendererComponent(null, 1.5E-5, false, false, 0, 0)).getText());
        assertEquals("3.14", ((JLabel) r.getTableCellRendererComponent(null, 3.14159, false, false, 0, 0)).getText());
    }
}
