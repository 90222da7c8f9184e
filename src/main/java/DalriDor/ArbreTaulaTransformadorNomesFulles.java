/*
 * Collects objects of a given class from the subtree under a selected tree node, as the parent
 * does, but keeps only nodes with no children.
 */
package DalriDor;

import MISANIABasicObj.ObjecteSIPAN;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public class ArbreTaulaTransformadorNomesFulles extends ArbreTaulaTransformador  {
    
    public ArrayList<ObjecteSIPAN> crearTableModelDeSubnivells(DefaultMutableTreeNode arrel,Object objecteSeleccionat, Class classe) {
        ArrayList<ObjecteSIPAN> taula=new ArrayList<ObjecteSIPAN> (); 
        DefaultMutableTreeNode node = getNodeSeleccionat(arrel,objecteSeleccionat);
        if (node==null) return new ArrayList<ObjecteSIPAN> (); 
        Enumeration nodes = node.preorderEnumeration();
        while (nodes.hasMoreElements()) {
            node = (DefaultMutableTreeNode) nodes.nextElement();
            // If the selected node itself has no children, the result is just that node's object
            // when it is of class classe.
            if (node.isLeaf() && classe.isInstance(node.getUserObject())) {
                taula.add((ObjecteSIPAN) node.getUserObject());
            }
        } 
        return taula;
    }    

    
    
}
