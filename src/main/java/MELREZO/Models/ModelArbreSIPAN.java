package MELREZO.Models;

import MELREZO.IModelConjuntDades;
import MELREZO.panellarbre.ControladorPanellArbre;
import MELREZO.panellarbre.PanellArbre;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 *
 * Model de l'arbre.\n
 * Descendeix del DefaultTreeModel i implementa el ControladorPanellArbre
 * i la interfície IModelConjuntDades
 */
public abstract class ModelArbreSIPAN extends DefaultTreeModel
  implements IModelConjuntDades, ControladorPanellArbre{

    //----------------------------------------------------------
    //A t r i b u t s
    //----------------------------------------------------------

    private JTree jTree;
    /**
     * Tree model that also serves as the tree panel's controller. Subclasses provide the data set
     * and react to expansion and selection.
     */
    private PanellArbre arbre;


    //--------------------------------------------------------
    //C O N S T R U C T O R ///
    //--------------------------------------------------------

    public ModelArbreSIPAN (TreeNode root){
      super(root);
  }



    //******************************************************
    //M ethodes d'accés als atributs
    //******************************************************

    public int getSize() {
        // Counts the data set from getConjuntDades, which subclasses supply, not the tree nodes.
        return getConjuntDades().size();
    }

    
    /**
     * L'arbre és necesari per saber de quina de les dos caixes
     * s'han de pintar els elements
     * @return 
     */

    public JTree getJTree() {
        return jTree;
    }

    /**
     * L'arbre és necesari per saber de quina de les dos caixes
     * s'han de pintar els elements
     * @param jTree
     */
    public void setJTree(JTree jTree) {
        this.jTree = jTree;
    }


    public PanellArbre getArbre() {
        return arbre;
    }

    public void setArbre(PanellArbre panellArbre) {
        //Posem la referencia al panell arbre
        this.arbre = panellArbre;
    }


    //************************************
    // ControladorPanellArbre
    //************************************

    abstract public void nodeExpandit(DefaultMutableTreeNode node);
    
    /**
     * Callbacks from the tree panel, for an expanded node and for a changed selection.
     */
    abstract public void canviSeleccioArbre(DefaultMutableTreeNode node);

}
