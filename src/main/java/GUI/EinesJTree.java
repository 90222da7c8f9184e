package GUI;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Eines per a JTree de DefaultMutableTreeNode.
 */
public class EinesJTree {

    /**
     * Desa els camins desplegats pel seu text, de manera que l'estat es pot
     * restaurar en un arbre nou amb nodes diferents.
     */
    public static String[] creaVectorEstatArbre(JTree arbre) {
        String[] estat = new String[arbre.getRowCount()];
        int n = 0;
        for (int i = 0; i < arbre.getRowCount(); i++) {
            if (arbre.isExpanded(i))
                estat[n++] = arbre.getPathForRow(i).toString();
        }
        return Arrays.copyOf(estat, n);
    }

    // Les files que es despleguen afegeixen fills després seu, que també es revisen.
    public static void restauraEstatArbre(JTree arbre, String[] estat) {
        HashSet<String> desplegats = new HashSet<String>(Arrays.asList(estat));
        for (int i = 0; i < arbre.getRowCount(); i++) {
            if (desplegats.contains(arbre.getPathForRow(i).toString()))
                arbre.expandRow(i);
        }
    }

    /**
     * Desplega el camí fins al node amb l'objecte igual (equals) al donat, el selecciona
     * i el fa visible. Si no hi és no fa res.
     */
    public static void estiraISeleccionaPath(JTree arbre, Object objecte) {
        Enumeration nodes = ((DefaultMutableTreeNode) arbre.getModel().getRoot()).preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (objecte.equals(node.getUserObject())) {
                TreePath cami = new TreePath(node.getPath());
                arbre.expandPath(cami);
                arbre.setSelectionPath(cami);
                arbre.scrollPathToVisible(cami);
                return;
            }
        }
    }

    public static void colapsaArbre(JTree arbre) {
        for (int i = arbre.getRowCount() - 1; i >= 0; i--)
            arbre.collapseRow(i);
    }

}
