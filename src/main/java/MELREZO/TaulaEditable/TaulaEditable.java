/*
 * Wraps a JTable backed by a DefaultTableModel, with add and remove buttons to its right.
 * setTipusColumnes must be called before use: it creates a model with one column per Tipus and
 * installs each column's header, width, renderer and editor. setElements and getElements convert
 * between lists of Fila and model rows. Operations on selected rows first commit any edit in
 * progress.
 */
package MELREZO.TaulaEditable;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class TaulaEditable extends javax.swing.JPanel
{
	/**
	 * Null until setTipusColumnes runs; the add button reads its size, so clicking add before then
	 * throws NullPointerException.
	 */
	private ArrayList<Tipus> tipusColumnes;

    public TaulaEditable()
    {
        initComponents();
        jtElements.setRowHeight(30);
    }


    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        jScrollPane1 = new javax.swing.JScrollPane();
        jtElements = new javax.swing.JTable();
        pBotonsAddRemove = new javax.swing.JPanel();
        jbAdd = new javax.swing.JButton();
        jbRemovel = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(24, 24));
        // The initial model has no rows and no columns.
        jtElements.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(jtElements);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pBotonsAddRemove.setLayout(new java.awt.GridBagLayout());

        jbAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/add.png")));
        jbAdd.setMaximumSize(new java.awt.Dimension(25, 25));
        jbAdd.setMinimumSize(new java.awt.Dimension(25, 25));
        jbAdd.setPreferredSize(new java.awt.Dimension(25, 25));
        jbAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbAddActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pBotonsAddRemove.add(jbAdd, gridBagConstraints);

        jbRemovel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/delete.png")));
        jbRemovel.setMaximumSize(new java.awt.Dimension(25, 25));
        jbRemovel.setMinimumSize(new java.awt.Dimension(25, 25));
        jbRemovel.setPreferredSize(new java.awt.Dimension(25, 25));
        jbRemovel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbRemovelActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        // Places the remove button in grid row 1, beneath the add button.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pBotonsAddRemove.add(jbRemovel, gridBagConstraints);

        add(pBotonsAddRemove, java.awt.BorderLayout.EAST);

    }//GEN-END:initComponents

	private void jbRemovelActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_jbRemovelActionPerformed
    {//GEN-HEADEREND:event_jbRemovelActionPerformed
    	// Commits an open edit so its value reaches the model before rows shift. The cast assumes
    	// every column editor is a DefaultCellEditor.
    	if (this.jtElements.getCellEditor() != null)
    		((DefaultCellEditor) this.jtElements.getCellEditor()).stopCellEditing();


    	DefaultTableModel tModel=(DefaultTableModel)jtElements.getModel();
        int[] seleccio=jtElements.getSelectedRows();
        //Cal borrar del darrer al primer per evitar que es fiquin marxar les files
        for (int i=seleccio.length-1;i>=0;i--){
            // getSelectedRows is ascending, so this deletes from the bottom up. With rows 1 and 3
            // selected, removing 1 first would shift old row 3 to index 2, and the loop would then
            // delete old row 4.
            tModel.removeRow(seleccio[i]);
        }
    }//GEN-LAST:event_jbRemovelActionPerformed


	private void jbAddActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_jbAddActionPerformed
    {//GEN-HEADEREND:event_jbAddActionPerformed
        DefaultTableModel tModel=(DefaultTableModel)jtElements.getModel();
        // The new row has one null cell per column type.
        Object[] objDades=new Object[this.tipusColumnes.size()];
        tModel.addRow(objDades);
    }//GEN-LAST:event_jbAddActionPerformed


    public void addFila(Object[] fila)
    {
        DefaultTableModel tModel=(DefaultTableModel)jtElements.getModel();
        // DefaultTableModel sizes the row to the column count, dropping extra values or padding
        // with null.
        tModel.addRow(fila);
    }


    public void removeFila()
    {
        // Does the same as the remove button, but can be called from code.
        if (this.jtElements.getCellEditor() != null) {
    		((DefaultCellEditor) this.jtElements.getCellEditor()).stopCellEditing();
        }

        DefaultTableModel tModel = (DefaultTableModel)jtElements.getModel();
        int [] seleccio = jtElements.getSelectedRows();
        //Cal borrar del darrer al primer per evitar que es fiquin marxar les files
        for (int i=seleccio.length-1;i>=0;i--){
            tModel.removeRow(seleccio[i]);
        }
    }


    /**Genera un array amb els valors de la fila seleccionada
     */
    public Object[] getSelectedFila()
    {
         Object[] fila=null;
         if (this.jtElements.getCellEditor() != null)
    		((DefaultCellEditor) this.jtElements.getCellEditor()).stopCellEditing();

    	 DefaultTableModel tModel = (DefaultTableModel)this.jtElements.getModel();
         int [] seleccio = jtElements.getSelectedRows();
         if (seleccio.length>0){
             fila=new Object[tModel.getColumnCount()];
             for (int i=0;i<tModel.getColumnCount();i++) {
                 fila[i]=tModel.getValueAt(seleccio[0],i);
             }
         }
         return fila;
    }
    

    public void mostrarBotonera(boolean siONo)
    {
    	// Hides or shows both add and remove buttons together.
    	this.pBotonsAddRemove.setVisible(siONo);
    }

    //Serveix per definir les columnes que tindrá la taula
    public void setTipusColumnes(ArrayList<Tipus> tipusColumnes)
    {
        this.tipusColumnes=tipusColumnes;
        // The new model has zero rows, so any data shown before is lost.
        jtElements.setModel(new DefaultTableModel(0,tipusColumnes.size()));

        //Cal donar el format (renderer i editor per cadascuna de les columnes)
        for (int i=0;i<tipusColumnes.size();i++) {
            TableColumn col=jtElements.getColumnModel().getColumn(i);
            //Columna
            col.setHeaderValue(tipusColumnes.get(i).toString());
        	// A width of 0 keeps Swing's default. Any other width becomes both the preferred and
        	// the maximum width.
        	if (tipusColumnes.get(i).getAmpladaColumna()!=0){
        		col.setPreferredWidth(tipusColumnes.get(i).getAmpladaColumna());
        		col.setMaxWidth(tipusColumnes.get(i).getAmpladaColumna());
        	}
            col.setCellRenderer(tipusColumnes.get(i).getCellRenderer());
            col.setCellEditor(tipusColumnes.get(i).getCellEditor());
        }
    }

    /**Converteix la llista de files en una matriu de valors*/
    public Object[][] transformarFiles(ArrayList<Fila> elementsFiles)
    {
        //validació
        if (elementsFiles==null || elementsFiles.isEmpty()) return new Object[0][0];

        //Generació de resposta
        ArrayList<Object []> total=new ArrayList<Object []>();
        // Uses each Fila's own array as a row; the input must hold no null Fila.
        Fila fila=null;
        for (int i=0;i<elementsFiles.size();i++) {
            fila=elementsFiles.get(i);
            total.add(fila.getElements());
        }
        // The inner length comes from the last row, but every slot is then replaced by its row's
        // own array, so rows keep their own lengths.
        Object[][] result=new Object[total.size()][fila.getElements().length];
        for (int i=0;i<total.size();i++) {
            result[i]=total.get(i);
        }
        return result;

    }

    //Afegeix un conjunt de files
    public void setElements(ArrayList<Fila> elementsFiles)
    {
    	 // Clears first, so calling with null or an empty list leaves an empty table.
    	 DefaultTableModel tModel=(DefaultTableModel)jtElements.getModel();
    	 //neteja el model
    	 tModel.setRowCount(0);

         if (elementsFiles!=null && elementsFiles.size()>0) {
             Object[][] objDades=this.transformarFiles(elementsFiles);
             for (int i=0;i<objDades.length;i++) {
                tModel.addRow(objDades[i]);
             }
        }
    }



    public ArrayList<Fila> getElements()
    {
        // Reads the model cell by cell into new Fila objects. It does not stop an edit in
        // progress, so a cell still being typed in keeps its previous model value.
        ArrayList<Fila> dades=new ArrayList<Fila>();

        int numRows = jtElements.getRowCount();
        int numCols = jtElements.getColumnCount();
        //recuperar els valors de la taula
        for (int i=0;i<numRows;i++) {
            ArrayList dadesFila=new ArrayList();
            for (int j=0;j<numCols;j++) {
                dadesFila.add(((DefaultTableModel)jtElements.getModel()).getValueAt(i,j));
            }
            Fila fila=new Fila(dadesFila);
            dades.add(fila);
        }
        return dades;
    }

    
    public  void setEscrivible(boolean b)
    {
    	// The buttons and the table are toggled together.
    	jbAdd.setEnabled(b);
    	jbRemovel.setEnabled(b);
    	jtElements.setEnabled(b);
    }

    public boolean isEscrivible()
    {
        // True only when both buttons and the table are all enabled.
        return jbAdd.isEnabled() && jbRemovel.isEnabled() && jtElements.isEnabled();
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton jbAdd;
    private javax.swing.JButton jbRemovel;
    private javax.swing.JTable jtElements;
    private javax.swing.JPanel pBotonsAddRemove;
    // End of variables declaration//GEN-END:variables

}
