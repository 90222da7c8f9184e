/*
 * Demo panel for a checkbox tree. Nested NamedVectors of CheckBoxNode options feed a JTree, and
 * the custom renderer and editor draw the nodes and let them be toggled. The Estat button prints
 * the selected flag of each accessibility option to standard output. main shows the panel in a
 * modal dialog and ends the process once the dialog closes.
 */
package MELREZO.panellarbre.checkboxtree;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public class prova extends JPanel {

    /**
     * Kept as a field so the button handler can read these nodes after construction.
     */
    private CheckBoxNode accessibilityOptions[];
    private javax.swing.JButton jButton1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel pArbre;

    public prova() {
        initComponents();
        accessibilityOptions = new CheckBoxNode[2];
        accessibilityOptions[0] = new CheckBoxNode("Move system caret with focus/selection changes", false);
        accessibilityOptions[1] = new CheckBoxNode("Always expand alt text for images", true);
       
        CheckBoxNode browsingOptions[] = {
            new CheckBoxNode("Notify when downloads complete", true),
            new CheckBoxNode("Disable script debugging", true),
            new CheckBoxNode("Use AutoComplete", true),
            new CheckBoxNode("Browse in a new process", false)
        };

        Vector accessVector = new NamedVector("Accessibility", accessibilityOptions);
        Vector browseVector = new NamedVector("Browsing", browsingOptions);
        Object rootNodes[] = {accessVector, browseVector};
        // JTree(Vector) does not show the root, so "Accessibility" and "Browsing" appear as the
        // top-level branches.
        Vector rootVector = new NamedVector("Root", rootNodes);
        // The tree shows rootVector's options, so Estat prints the states ticked on screen.
        JTree tree = new JTree(rootVector);
        CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();
        tree.setCellRenderer(renderer);

        tree.setCellEditor(new CheckBoxNodeEditor(tree));
        // Without setEditable(true) the tree never starts the editor, so clicks would not reach
        // the checkbox editor.
        tree.setEditable(true);
        // Goes in CENTER, above the button panel that initComponents already placed at PAGE_END;
        // pArbre must exist first, hence initComponents runs at the top of the constructor.
        pArbre.add(tree, java.awt.BorderLayout.CENTER);

    }  
    
    private void initComponents() {//GEN-BEGIN:initComponents
        pArbre = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        pArbre.setLayout(new java.awt.BorderLayout());

        jButton1.setText("Estat");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton1);

        pArbre.add(jPanel1, java.awt.BorderLayout.PAGE_END);

        add(pArbre, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    
        // Prints one line per accessibility option, two in all; the browsing options are not
        // printed.
        for(int i=0 ; i<accessibilityOptions.length; i++){
           System.out.println(accessibilityOptions[i].isSelected());
        
        }        
        
    }//GEN-LAST:event_jButton1ActionPerformed

	public static void main(String[] args) {
		// Because the dialog is modal, setVisible(true) blocks until it is closed. System.exit(-1)
		// then ends the JVM with status -1. The owner JFrame is never shown.
		JDialog frame = new JDialog(new JFrame(),"CheckBox Tree", true);
                prova tree = new prova();
		JScrollPane scrollPane = new JScrollPane(tree);
		frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
		frame.setSize(300, 150);
		frame.setVisible(true);
		System.exit(-1);
	}
    



}
