package MELREZO.panellarbre.checkboxtree;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Editor dels nodes CheckBoxNode: un clic sobre el node canvia la marca.
 */
public class CheckBoxNodeEditor extends AbstractCellEditor implements TreeCellEditor {
    private JTree tree;
    private CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();
    private CheckBoxNode nodeEditat;

    public CheckBoxNodeEditor(JTree tree) {
        this.tree = tree;
        renderer.getCasella().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopCellEditing();
            }
        });
    }

    // Retorna el mateix objecte amb la marca nova, de manera que qui el guarda veu el canvi.
    public Object getCellEditorValue() {
        nodeEditat.setSelected(renderer.getCasella().isSelected());
        return nodeEditat;
    }

    // Només s'editen, amb el ratolí, els nodes que porten un CheckBoxNode.
    @Override
    public boolean isCellEditable(EventObject event) {
        if (!(event instanceof MouseEvent))
            return false;
        MouseEvent me = (MouseEvent) event;
        TreePath cami = tree.getPathForLocation(me.getX(), me.getY());
        return cami != null && cami.getLastPathComponent() instanceof DefaultMutableTreeNode
                && ((DefaultMutableTreeNode) cami.getLastPathComponent()).getUserObject() instanceof CheckBoxNode;
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row) {
        nodeEditat = (CheckBoxNode) ((DefaultMutableTreeNode) value).getUserObject();
        return renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
    }
}
