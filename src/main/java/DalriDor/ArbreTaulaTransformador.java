/*
 * Finds a node in a Swing tree and turns the part of the tree below it into table rows.
 * getNodeSeleccionat locates the node whose user object equals the selection; the string "Root"
 * maps straight to the root. crearTableModelDeSubnivells then walks that node's subtree in
 * preorder and keeps the user objects of a given class. convertirArrayListATaula packs a list of
 * row arrays into a two-dimensional array.
 */
package DalriDor;

import MISANIABasicObj.ObjecteSIPAN;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public class ArbreTaulaTransformador {
    /**
     * Preorder starts at the found node itself, so the selected object is included when it is of
     * class classe. The cast needs classe to be ObjecteSIPAN or a subtype of it; otherwise a
     * matching object throws ClassCastException.
     */
    public ArrayList<ObjecteSIPAN> crearTableModelDeSubnivells(DefaultMutableTreeNode arrel,Object objecteSeleccionat, Class classe) {
        ArrayList<ObjecteSIPAN> taula=new ArrayList<ObjecteSIPAN> (); 
        DefaultMutableTreeNode node = getNodeSeleccionat(arrel,objecteSeleccionat);
        // An unknown selection gives a new empty list, not null.
        if (node==null) return new ArrayList<ObjecteSIPAN> (); 
        Enumeration nodes = node.preorderEnumeration();
        while (nodes.hasMoreElements()) {
            node = (DefaultMutableTreeNode) nodes.nextElement();
            if (classe.isInstance(node.getUserObject()))  {
                taula.add((ObjecteSIPAN) node.getUserObject());
            }
        } 
        return taula;
    }     
    
    /**
     * The column count comes from the first row only, and each row slot then takes a reference to
     * the list's own array, so rows of other lengths are kept as they are. An empty list gives a
     * 0x0 array.
     */
    public Object[][] convertirArrayListATaula(ArrayList<Object[]>llista) {
        int files=0; int columnes=0; 
        if (llista.size()>0) {
            files=llista.size();
            columnes=llista.get(0).length;
        }
        Object[][] taula=new Object[files][columnes];
        for (int i=0;i<llista.size();i++) {
            taula[i]=llista.get(i);
        }
        return taula;
    }  
    public DefaultMutableTreeNode getNodeSeleccionat(DefaultMutableTreeNode arrel,Object objecteSeleccionat) {
        // A null selection is not "Root", and the search then throws NullPointerException on its
        // first node. Otherwise the first match in preorder wins.
        if ("Root".equals(objecteSeleccionat)) return arrel;
        Enumeration nodes = arrel.preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (objecteSeleccionat.equals(node.getUserObject()))  {
                return node;
            }
        } 
        return null;
    }       
}
