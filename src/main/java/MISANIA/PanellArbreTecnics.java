/*
 * Shows the organizations thesaurus as a tree whose children are only the technicians in the
 * module's working set, with a table listing the technicians under the selected node. The panel
 * plugs a BoscTecnics and a LlegendaTecnics into the inherited tree-table-report panel.
 * BoscTecnics builds the tree and the table rows from the module, and LlegendaTecnics picks each
 * node's icon from its user object. Selecting row 0 right after building makes the table start
 * from the root, which lists every working technician.
 */
package MISANIA;

import DalriDor.LlegendaArbre;
import DalriDor.ModulSIPAN;
import DalriDor.Organitzacio;
import DalriDor.SessioSIPAN;
import DalriDor.Tecnic;

import MELREZO.Bosc;
import MELREZO.FrameDesktop;
import MELREZO.PanellTaulaInformeArbre;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Arbre de les organitzacions amb els seus tècnics de treball; la taula mostra els tècnics del
 * node triat.
 */
public class PanellArbreTecnics extends PanellTaulaInformeArbre {

    public PanellArbreTecnics() {
        refresca();
    }

    protected LlegendaArbre inicialitzaLlegenda() {
        return new LlegendaTecnics();
    }

    /**
     * The tree is initialized before the row-0 selection, which acts on it through getBosc.
     */
    protected Bosc inicialitzaBoscSIPAN(LlegendaArbre llegenda, JTable taula, ModulSIPAN modul) {
        Bosc bosc = new BoscTecnics(llegenda, taula, modul, this);
        bosc.inicialitzaArbre();
        bosc.inicialitzaTaula();
        // amb l'arrel triada la taula mostra tots els tècnics
        bosc.getBosc().setSelectionRow(0);
        return bosc;
    }

    protected FrameDesktop inicialitzaFrameDeskTop() {
        return SessioSIPAN.getInstance().getFrameDesktop();
    }

    protected String inicialitzaTipusObjecteBasic(Object objecte) {
        return "TECNICS";
    }

    static class BoscTecnics extends Bosc {

        BoscTecnics(LlegendaArbre llegenda, JTable taula, ModulSIPAN modul, PanellTaulaInformeArbre pTaula) {
            super(llegenda, taula, modul, pTaula);
        }

        /**
         * Every organization gets a node even when none of its technicians is in the working set,
         * so such organizations show as empty leaves. A technician listed by two organizations
         * appears under both.
         */
        protected JTree creaBosc() {
            DefaultMutableTreeNode arrel = new DefaultMutableTreeNode(ResourceBundle.getBundle("Literals/MISANIA").getString("organitzacions"));
            ArrayList tecnics = modul.getElementsTreball("TECNICS");
            for (Object org : modul.getObjectesTesaure("TESAURUS_ORGANITZACIONS")) {
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(org);
                for (Object t : ((Organitzacio) org).getTecnics())
                    if (tecnics.contains(t))
                        node.add(new DefaultMutableTreeNode(t));
                arrel.add(node);
            }
            return new JTree(arrel);
        }

        // tècnics de treball de l'organització o el tècnic del node; a l'arrel (o sense node), tots
        protected Object[][] creaModelTaulaDeNode(DefaultMutableTreeNode node) {
            // Copied so that retainAll trims this local list and never the module's working list;
            // the rows that remain keep the working-list order.
            ArrayList tecnics = new ArrayList(modul.getElementsTreball("TECNICS"));
            Object o = (node == null) ? null : node.getUserObject();
            // An organization node keeps only its working technicians, and a technician node keeps
            // at most that one. The root's String user object, or a null node, leaves the full
            // list.
            if (o instanceof Organitzacio)
                tecnics.retainAll(((Organitzacio) o).getTecnics());
            else if (o instanceof Tecnic)
                tecnics.retainAll(Collections.singleton(o));
            // Each row is {Tecnic, NIF}, and every remaining working element is cast to Tecnic
            // here.
            Object[][] files = new Object[tecnics.size()][];
            for (int i = 0; i < files.length; i++)
                files[i] = new Object[] {tecnics.get(i), ((Tecnic) tecnics.get(i)).getDNI()};
            return files;
        }

        protected String[] creaTitolsTaula(DefaultMutableTreeNode node) {
            return new String[] {ResourceBundle.getBundle("Literals/MISANIA").getString("tecnic"), "NIF"};
        }

        /**
         * Column 0 is where creaModelTaulaDeNode stores the Tecnic object itself.
         */
        protected int getIndexObjecteATaula() {
            return 0;
        }
    }

    static class LlegendaTecnics extends LlegendaArbre {

        // l'idioma de la llegenda, fixat quan el constructor de LlegendaArbre hi posa les icones
        private ResourceBundle bundleMISANIA;

        public void inicialitzaIcones() {
            bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
            llegenda.put(bundleMISANIA.getString("organitzacio"), new ImageIcon(getClass().getResource("/Icones/world_link.png")));
            llegenda.put(bundleMISANIA.getString("tecnic"), new ImageIcon(getClass().getResource("/Icones/application_form.png")));
        }

        /**
         * The root node holds the title string, so it gets a null icon. The lookup keys match
         * those of inicialitzaIcones because both come from the same bundle instance.
         */
        public Icon aplicaIconaLlegenda(Object element) {
            Object o = ((DefaultMutableTreeNode) element).getUserObject();
            if (o instanceof Organitzacio)
                return (Icon) llegenda.get(bundleMISANIA.getString("organitzacio"));
            return (o instanceof Tecnic) ? (Icon) llegenda.get(bundleMISANIA.getString("tecnic")) : null;
        }
    }
}
