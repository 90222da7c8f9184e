/*
 * Shows two lists side by side: the source shows the items of the source data that are not in the
 * destination, and the destination shows the chosen ones. The arrow buttons move the selected
 * items across, and each change ends in actualitzaLlistes. That method rebuilds the source from
 * dadesOrigen and, unless the transfer order is kept, also rebuilds the destination. Callers read
 * the result with getElementsALlistaDesti.
 */
package GUI;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

/**
 * Panell amb una llista d'origen i una de destí, i botons per passar elements
 * d'una a l'altra. És la forma de panell de DialegTriarLlista.
 */
public class PanellLlistesOrigenDesti extends JPanel {

    /**
     * The full candidate set. The source list is always derived from it, so changes made directly
     * to this list only show after the next refresh.
     */
    private ArrayList dadesOrigen = new ArrayList();
    // null: ordre de les dades d'origen
    private Comparator comparador;
    // Si és cert, el destí guarda l'ordre en què s'hi passen els elements.
    private boolean mantenirOrdreDesti;

    public PanellLlistesOrigenDesti(ArrayList origen, ArrayList desti, Comparator comparador,
            ListCellRenderer renderer, boolean mantenirOrdreDesti) {
        // Must run first, because the list models and JLists used by the lines below are only
        // created here.
        initComponents();
        this.comparador = comparador;
        this.mantenirOrdreDesti = mantenirOrdreDesti;
        if (renderer != null) {
            jlOrigen.setCellRenderer(renderer);
            jlDesti.setCellRenderer(renderer);
        }
        // setDadesOrigen already refreshes against the still-empty destination model;
        // setDadesDesti then loads the real selection and refreshes again.
        setDadesOrigen(origen);
        setDadesDesti(desti);
    }

    public void setDadesOrigen(ArrayList origen) {
        // When the source changes, the current destination is re-applied. If the order is not
        // kept, destination items missing from the new source are dropped. For example, with
        // source [a,b,c] and destination [c,x], the destination becomes [c] and the source becomes
        // [a,b].
        dadesOrigen = (origen == null) ? new ArrayList() : origen;
        setDadesDesti(getElementsALlistaDesti());
    }

    // null buida el destí.
    public void setDadesDesti(ArrayList desti) {
        // The destination is replaced, not merged; items are added in the given order and may be
        // reordered by actualitzaLlistes.
        dlmDesti.clear();
        if (desti != null) {
            for (int i = 0; i < desti.size(); i++)
                dlmDesti.addElement(desti.get(i));
        }
        actualitzaLlistes();
    }

    public ArrayList getElementsALlistaDesti() {
        // Returns a new list, so changing it does not touch the panel's models.
        return new ArrayList(Collections.list(dlmDesti.elements()));
    }

    public JLabel getLblDesti() {
        return lblDesti;
    }

    /**
     * Torna a omplir l'origen amb les dades que no són al destí i, si no es manté
     * l'ordre de pas, ordena el destí igual que l'origen.
     */
    private void actualitzaLlistes() {
        // The source model is rebuilt from scratch every time, so it never keeps its own order or
        // a stale item.
        dlmOrigen.clear();
        for (Object o : ordena(false))
            dlmOrigen.addElement(o);
        if (!mantenirOrdreDesti) {
            // Keeps only the destination items that are also in dadesOrigen, in the comparator's
            // order or the source data order.
            ArrayList desti = ordena(true);
            dlmDesti.clear();
            for (Object o : desti)
                dlmDesti.addElement(o);
        }
    }

    // Dades d'origen que són (o no) al destí, ordenades.
    private ArrayList ordena(boolean alDesti) {
        ArrayList llista = new ArrayList();
        for (Object o : dadesOrigen) {
            // contains compares with equals, so an equal object counts as present; a value that
            // appears twice in dadesOrigen shows twice.
            if (dlmDesti.contains(o) == alDesti)
                llista.add(o);
        }
        // Collections.sort is stable, so items the comparator ties keep their source data order.
        if (comparador != null)
            Collections.sort(llista, comparador);
        return llista;
    }

    private void jbAfegirActionPerformed(ActionEvent evt) {
        // Selected items come from the source list, which never shows destination items, so no
        // duplicates are added; they go at the end, which is the transfer order when it is kept.
        for (Object o : jlOrigen.getSelectedValuesList())
            dlmDesti.addElement(o);
        actualitzaLlistes();
    }

    private void jbTreureActionPerformed(ActionEvent evt) {
        // removeElement drops only the first equal item; the refresh then returns it to the source
        // list if it belongs to dadesOrigen.
        for (Object o : jlDesti.getSelectedValuesList())
            dlmDesti.removeElement(o);
        actualitzaLlistes();
    }

    private void initComponents() {
        // Labels and tooltips are read from this bundle, so every key used below must exist in it.
        ResourceBundle bundle = ResourceBundle.getBundle("Literals/MISANIA");
        dlmOrigen = new DefaultListModel();
        dlmDesti = new DefaultListModel();
        jlOrigen = new JList(dlmOrigen);
        jlDesti = new JList(dlmDesti);
        lblOrigen = new JLabel(bundle.getString("DialegTriarLlista.jLabel1.text"));
        lblDesti = new JLabel(bundle.getString("DialegTriarLlista.jLabel2.text"));
        jbAfegir = new JButton(new ImageIcon(getClass().getResource("/Icones/arrow_right.png")));
        jbTreure = new JButton(new ImageIcon(getClass().getResource("/Icones/arrow_left.png")));
        JPanel pBotons = new JPanel(new GridBagLayout());

        setLayout(new GridBagLayout());

        jlOrigen.setToolTipText(bundle.getString("DialegTriarLlista.jlDades.toolTipText"));
        jbAfegir.setToolTipText(bundle.getString("DialegTriarLlista.jbAdd.toolTipText"));
        jbTreure.setToolTipText(bundle.getString("DialegTriarLlista.jbRemove.toolTipText"));
        jbAfegir.setPreferredSize(new Dimension(25, 25));
        jbTreure.setPreferredSize(new Dimension(25, 25));
        jbAfegir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbAfegirActionPerformed(evt);
            }
        });
        jbTreure.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbTreureActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pBotons.add(jbAfegir, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        pBotons.add(jbTreure, gridBagConstraints);

        // columnes: origen, botons, destí
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(lblOrigen, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        add(lblDesti, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Only the two list scroll panes get weight, so they share any extra space while the
        // button column keeps its preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(new JScrollPane(jlOrigen), gridBagConstraints);
        gridBagConstraints.gridx = 2;
        add(new JScrollPane(jlDesti), gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(pBotons, gridBagConstraints);
    }

    private DefaultListModel dlmOrigen;
    private DefaultListModel dlmDesti;
    private JButton jbAfegir;
    private JButton jbTreure;
    private JLabel lblDesti;
    private JLabel lblOrigen;
    private JList jlOrigen;
    private JList jlDesti;

}
