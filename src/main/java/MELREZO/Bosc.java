/*
 * Ties a tree to a table. Selecting a tree node asks the subclass for that node's rows and column
 * titles, then reloads the table through one shared sorter. A right-click menu on the table
 * expands the tree down to the object in the selected row. Both inicialitzaArbre and
 * inicialitzaTaula must run after construction. inicialitzaTaula fills the table once with a null
 * node, so the subclass hooks must accept null. The report panel must be set before any refill,
 * because each refill writes the row count to it.
 */
package MELREZO;

import GUI.EinesJTree;

import DalriDor.LlegendaArbre;
import DalriDor.ModulSIPAN;

import Taules.ModelTaula;
import Taules.TableSorter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public abstract class Bosc implements TreeSelectionListener {
    
    protected JTree bosc;
    protected JTable taula;
    protected String[] titolsColumnes;
    protected JMenuItem menuCercarAArbre;
    protected JPopupMenu popUpMenu;
    protected ModulSIPAN modul;
    protected LlegendaArbre llegenda;
    protected TableSorter ts;
    private PanellTaulaInformeArbre pTaula;
    
    public Bosc(LlegendaArbre llegenda,JTable taula,ModulSIPAN modul,PanellTaulaInformeArbre pTaula) {
        this.llegenda=llegenda;
        this.modul=modul;
        this.taula=taula;
        this.pTaula=pTaula;
        // An empty one-column sorter exists from the start, so column comparators can be
        // registered before the first refill.
        this.ts=new TableSorter(new ModelTaula(new Object[][]{},new String[] {""}));        
    }

    /**
     * Because the sorter is reused, a comparator set here applies to every later refill for
     * columns of that class.
     */
    public void setCriteriOrdenacioColumnaTaula(Class tipus, Comparator comparador) {
        ts.setColumnComparator(tipus,comparador);
    }    
    
    protected abstract JTree creaBosc();
    
    /**
     * Receives null for the initial fill done by inicialitzaTaula.
     */
    protected abstract Object[][] creaModelTaulaDeNode(DefaultMutableTreeNode node);
    
    protected abstract String[] creaTitolsTaula(DefaultMutableTreeNode node);

    /**
     * Index of the table column holding the object that identifies each row. cercaAArbre and
     * getElementActiu both read it.
     */
    protected abstract int getIndexObjecteATaula();
    
    public void inicialitzaArbre() {
        bosc=creaBosc();
        if (llegenda!=null)
            bosc.setCellRenderer(new RendererArbre(llegenda));
        
        // Single selection keeps getLastSelectedPathComponent equal to the one node whose rows the
        // table shows.
        bosc.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        bosc.addTreeSelectionListener(this);
        // Expanding row 0 opens the root, so its children are visible at start.
        bosc.expandRow(0);
    }   
    
    public void inicialitzaTaula() {
        taula.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        popUpMenu=new JPopupMenu();
        
        ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
        String textInter = bundleMISANIA.getString("cercaArbre");
        
        menuCercarAArbre = new JMenuItem(textInter);
        menuCercarAArbre.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cercaAArbre();
            }
        });
                
        popUpMenu.add(menuCercarAArbre);
                                
        taula.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {                
                    // The menu appears only on a right-click while a row is selected, so
                    // cercaAArbre has a row to read.
                    if ((SwingUtilities.isRightMouseButton(me) && getTaula().getSelectedRow()!=-1))
                        popUpMenu.show(getTaula(),me.getX(),me.getY());
             }                  
        });            
        notificaCanviSeleccioATaula(null);        
    }
    
    public void valueChanged(TreeSelectionEvent e) {
        DefaultMutableTreeNode node=(DefaultMutableTreeNode)bosc.getLastSelectedPathComponent();
        // The node is null when the selection is cleared; in that case the table keeps its last
        // contents.
        if (node!=null) {
            notificaCanviSeleccioATaula(node);           
        }
    }        
    
    protected void cercaAArbre() {
           // getSelectedRow gives a view index, and JTable.getValueAt takes view coordinates, so
           // sorting does not misalign the lookup.
           Object o = taula.getValueAt(taula.getSelectedRow(),getIndexObjecteATaula());
           // The tree is collapsed before the null check, so a row without an object still leaves
           // the tree folded.
           EinesJTree.colapsaArbre(getBosc());
           if (o==null)
               return;
           EinesJTree.estiraISeleccionaPath(getBosc(),o);
    }
    
    protected void notificaCanviSeleccioATaula(Object node) {

        Object[][] dades=creaModelTaulaDeNode((DefaultMutableTreeNode)node);
        ModelTaula mt = new ModelTaula(dades,creaTitolsTaula((DefaultMutableTreeNode)node));
        // One sorter is reused, so comparators set earlier survive each refill. The header is
        // reattached and sorting is reset to column 0, ascending.
        ts.setTableModel(mt);
        taula.setModel(ts);
        ts.setTableHeader(taula.getTableHeader());
        ts.setSortingStatus(0,TableSorter.ASCENDING);
        // After each refill the first sorted row is selected, so getElementActiu returns a value
        // whenever the table has rows.
        if (ts.getRowCount()>0) 
            taula.setRowSelectionInterval(0,0);
        int numElems = dades.length;
        // The count is the number of rows the subclass returned for this node.
        pTaula.setNumElements(numElems);
    }
            
    /**
     * The legend supplies the icon when it returns one. Otherwise leaves get the leaf icon, and
     * other nodes keep the icon the default renderer chose.
     */
    class RendererArbre extends DefaultTreeCellRenderer {
        LlegendaArbre llegenda;
        
        public RendererArbre(LlegendaArbre llegenda) {
            this.llegenda=llegenda;
        }
        
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            Icon i=null;
            if (llegenda!=null)
                i=llegenda.aplicaIconaLlegenda(value);
                 
            if (i==null) {
                if (leaf)
                    setIcon(getLeafIcon());
                else
                    setIcon(getIcon());
            }
            else
                setIcon(i);
            // Only leaf text is replaced; branch labels keep the default renderer's text.
            if (leaf) 
                setText(getTextFulla(value));
            
            return this;
        }
    }
    
    /**
     * Expects DefaultMutableTreeNode values in the tree; a null user object gives an empty label.
     */
    protected String getTextFulla(Object defaultMutableTreeNodeFulla) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) defaultMutableTreeNodeFulla;
        if (node.getUserObject()==null) return "";
        else return node.getUserObject().toString();
    }          
    
    public JTree getBosc() {
        return bosc;
    } 
    
    public JTable getTaula() {
        return taula;
    }
    
    public ModulSIPAN getModul() {
        return modul;
    }      
    
    public Object getElementActiu() {
        // Returns the identifying object of the selected row, or null when no row is selected.
        int index=taula.getSelectedRow();
        if (index==-1) return null;
        else
            return taula.getValueAt(index,getIndexObjecteATaula());    
    }
    
    
    public void setTaulaInformeArbre(PanellTaulaInformeArbre pTaula) {
        this.pTaula=pTaula;
    } 
   
}
