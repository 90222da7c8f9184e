/*
 * Builds a tree from the session module's PROVINCIES thesaurus objects, under a root labelled
 * "Desplegar". Each province node gets one child per distinct comarca of its municipalities, and
 * each municipality hangs from its comarca node. The constructor calls initArbre, which subclasses
 * may override. elementsSeleccionatsEstanAnidats reads the arrel field that initArbre sets.
 */
package GLimAdmGUI;

import GLimAdmObjOO.Municipi;
import GLimAdmObjOO.Provincia;

import DalriDor.SessioSIPAN;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Objects;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Arbre de divisions administratives: províncies, les seves comarques i els seus municipis,
 * del tesaurus PROVINCIES del mòdul.
 */
public class ArbreLimitsAdministratius extends JTree
{
    protected DefaultMutableTreeNode arrel;

    public ArbreLimitsAdministratius()
    {
        initArbre();
    }

    protected void initArbre()
    {
        arrel = new DefaultMutableTreeNode("Desplegar");
        ArrayList<Provincia> provincies = SessioSIPAN.getInstance().getModulSIPAN().
                getObjectesTesaure("PROVINCIES");
        for (int i = 0; i < provincies.size(); i++) {
            DefaultMutableTreeNode nodeProv = new DefaultMutableTreeNode(provincies.get(i));
            arrel.add(nodeProv);
            // Les comarques surten dels municipis, en l'ordre en què apareixen.
            for (int j = 0; j < provincies.get(i).getMunicipisAmbit().size(); j++) {
                Municipi muni = provincies.get(i).getMunicipisAmbit().get(j);
                DefaultMutableTreeNode nodeCom = null;
                // This searches the province's existing comarca nodes with Objects.equals, and
                // Comarca compares by code. Two instances with the same code therefore share one
                // node, and a null comarca shares one null node.
                for (int k = 0; nodeCom == null && k < nodeProv.getChildCount(); k++) {
                    DefaultMutableTreeNode fill = (DefaultMutableTreeNode) nodeProv.getChildAt(k);
                    if (Objects.equals(fill.getUserObject(), muni.getComarca()))
                        nodeCom = fill;
                }
                if (nodeCom == null) {
                    nodeCom = new DefaultMutableTreeNode(muni.getComarca());
                    nodeProv.add(nodeCom);
                }
                nodeCom.add(new DefaultMutableTreeNode(muni));
            }
        }
        setModel(new DefaultTreeModel(arrel));
        // This stops a node from being selected together with one of its ancestors or descendants.
        setSelectionModel(new ModelSeleccioNoPermetNodesFills());
    }

    /**
     * Cert si algun dels àmbits és a l'arbre dins d'un altre àmbit de la llista.
     */
    public boolean elementsSeleccionatsEstanAnidats(ArrayList ambits)
    {
        // This walks the nodes in preorder and climbs from each listed node to the root. For
        // example, a list holding a province and one of its municipalities returns true.
        Enumeration nodes = arrel.preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (ambits.contains(node.getUserObject())) {
                for (TreeNode pare = node.getParent(); pare != null; pare = pare.getParent()) {
                    if (ambits.contains(((DefaultMutableTreeNode) pare).getUserObject()))
                        return true;
                }
            }
        }
        return false;
    }
}
