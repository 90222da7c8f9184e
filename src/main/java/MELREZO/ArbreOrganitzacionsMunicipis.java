package MELREZO;

import GLimAdmGUI.ArbreAmbits;
import GLimAdmGUI.ModelSeleccioNoPermetNodesFills;

import DalriDor.Organitzacio;
import DalriDor.SessioSIPAN;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Classe que mostra l'arbre d'organitzacions i municipis.
 * Els municipis pengen de les organitzacions
 * 
 */
public class ArbreOrganitzacionsMunicipis extends ArbreAmbits
{
    
    @Override
    protected void initArbre()
    {
        // The root is only a label. Each organisation becomes a child of it, and the
        // organisation's municipalities become its children.
        arrel = new DefaultMutableTreeNode("Desplegar");
        ArrayList<Organitzacio> orgs=SessioSIPAN.getInstance().getModulSIPAN().
                getObjectesTesaure("TESAURUS_ORGANITZACIONS");
        // Appending at getChildCount() keeps the thesaurus order. An organisation with no
        // municipalities becomes a leaf.
        for(int i=0;i<orgs.size();i++){
            DefaultMutableTreeNode nodeOrg = new DefaultMutableTreeNode(orgs.get(i));
            //Node de l'organitzacio.
            arrel.insert(nodeOrg, arrel.getChildCount());
            for (int j = 0; j < orgs.get(i).getMunicipisAmbit().size(); j++) {
                DefaultMutableTreeNode muni_j = new DefaultMutableTreeNode(orgs.get(i).getMunicipisAmbit().get(j));
                //Cada municipi de l'ambit.
                nodeOrg.insert(muni_j, nodeOrg.getChildCount());
            }
        }
        //Creem un model a partir del node arrel i el mostrem a l'arbre.
        setModel(new DefaultTreeModel(arrel));
        // Set after setModel, so it governs selection on the finished tree.
        setSelectionModel(new ModelSeleccioNoPermetNodesFills());        
        
    }
}
