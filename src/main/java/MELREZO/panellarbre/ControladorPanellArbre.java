package MELREZO.panellarbre;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Cada interfície de control de cada model acceprta dades i modifica el seu estat, una vegada realitzades les operacions sobre l'estat és cert que es modifica la vista,
 * aquesta interfície s'encarrega de fer aquests en el panellRepresentant que pertany a un arbre.
 *
 */

public interface ControladorPanellArbre {

    /**
     * Throws up the event when the node selected in the tree has changed.
     * 
     */
    void canviSeleccioArbre(DefaultMutableTreeNode node);

    /**
     * Throws up the event when a node of the tree has been expanded.
     */
    void nodeExpandit(DefaultMutableTreeNode node);

    /**
     * Veure {@link #nodeExpandit(DefaultMutableTreeNode)}
     */
    void nodeExpanditTotalment(DefaultMutableTreeNode node);

}
