package GLimAdmGUI;

import java.util.ArrayList;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * Selecció múltiple que no deixa seleccionar alhora un node i un descendent seu:
 * el camí nou que en conté un altre de seleccionat, o hi és contingut, no s'hi afegeix.
 */
public class ModelSeleccioNoPermetNodesFills extends DefaultTreeSelectionModel
{
    @Override
    public void setSelectionPaths(TreePath[] camins)
    {
        super.setSelectionPaths(senseAnidats(camins, new TreePath[0]));
    }

    @Override
    public void addSelectionPaths(TreePath[] camins)
    {
        super.addSelectionPaths(senseAnidats(camins, getSelectionPaths()));
    }

    private TreePath[] senseAnidats(TreePath[] camins, TreePath[] seleccionats)
    {
        if (camins == null)
            return null;
        ArrayList<TreePath> resultat = new ArrayList<TreePath>();
        for (TreePath cami : camins) {
            if (!anidat(cami, seleccionats) && !anidat(cami, resultat.toArray(new TreePath[0])))
                resultat.add(cami);
        }
        return resultat.toArray(new TreePath[0]);
    }

    private boolean anidat(TreePath cami, TreePath[] altres)
    {
        for (TreePath altre : altres) {
            if (altre.isDescendant(cami) || cami.isDescendant(altre))
                return true;
        }
        return false;
    }
}
