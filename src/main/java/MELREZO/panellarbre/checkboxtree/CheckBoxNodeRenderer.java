/*
 * Draws nodes whose user object is a CheckBoxNode as a check box showing its text and mark; every
 * other node goes to a DefaultTreeCellRenderer.
 */
package MELREZO.panellarbre.checkboxtree;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Pinta amb una casella els nodes que porten un CheckBoxNode; la resta, amb el renderer per defecte.
 */
public class CheckBoxNodeRenderer implements TreeCellRenderer {
    /**
     * One check box serves every row and is refilled on each call, so a returned component
     * reflects only the last node drawn.
     */
    private JCheckBox casella = new JCheckBox();
    private DefaultTreeCellRenderer rendererDefecte = new DefaultTreeCellRenderer();

    public CheckBoxNodeRenderer() {
        // Not opaque, so the tree's background shows behind the box.
        casella.setOpaque(false);
        casella.setFocusPainted(false);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // Accepts either a tree node or the bare user object.
        Object objecte = (value instanceof DefaultMutableTreeNode)
                ? ((DefaultMutableTreeNode) value).getUserObject() : value;
        if (!(objecte instanceof CheckBoxNode))
            return rendererDefecte.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        casella.setText(((CheckBoxNode) objecte).getText());
        casella.setSelected(((CheckBoxNode) objecte).isSelected());
        // The text colour follows the look-and-feel colour for selected or normal tree text.
        casella.setForeground(UIManager.getColor(selected ? "Tree.selectionForeground" : "Tree.textForeground"));
        return casella;
    }

    // La casella que pinta, perquè l'editor en faci servir una d'igual.
    public JCheckBox getCasella() {
        // The editor listens on this same instance to end editing when it is clicked.
        return casella;
    }
}
