package MELREZO;

import Taules.ModelTaula;
import Taules.TableSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** Aquesta classe conté un JTable per mostrar dades i un desplegable amb els
 *  elements que es poden afegir a la taula, amb botons per afegir i esborrar.
 */
public class PanelTaulaAfegirEsborrarDesplegable extends JPanel {
    
    private ArrayList objectesDesplegable;
    

    
    /**
     * Rebuilt into a new ModelTaula every time lligaTaula runs.
     */
    private Object[][] modelDadesTaula;
    
    private String[] capcaleresTaula;
    
    
    
    private ModelTaula mt;
    
    private TableSorter ts;
    
    // Ordena el conjunt d'elements que hi ha al desplegable.
    private Comparator ordreElementsDesplegable;
    
    // Variables d'instància dels components.
    private JButton btnAfegir;
    
    private JButton btnEsborrar;
    
    private JComboBox comboDesplegable;
    
    private JButton jButton1;
    
    private JPanel jPanel1;
    
    private javax.swing.JScrollPane jScrollPane1;
    
    private JTable tableTaula;
    // Fi de la definició de variables d'instància del components.
    
    /** Creates new form PanelTaulaAfegirEsborrarDesplegable
     */
    
    public PanelTaulaAfegirEsborrarDesplegable( ArrayList unsObjectesDesplegable, Comparator unOrdreElementsDesplegable, Object[][] unModelTaula, String[] unesCapcaleresTaula) {
    
        // Crea els components.
        initComponents();
        
        // Asigna l'objecte passat per paramètre.
        objectesDesplegable = unsObjectesDesplegable;
        
        // Asigna el model de dades per la taula.
        modelDadesTaula = unModelTaula;
        
        // Asigna l'ordre pels elements del desplegable.
        ordreElementsDesplegable = unOrdreElementsDesplegable;
        
        // All fields must be set before carregaCombo and lligaTaula read them. initComponents must
        // come first because both use the combo and the table.
        capcaleresTaula = unesCapcaleresTaula;
        
        // Carrega el desplegable amb tots els elements.
        carregaCombo();
        
        // S'enllaça la taula amb el model de dades.
        lligaTaula();
        
    } //PanelTaulaAfegirEsborrarDesplegable()
    
    public void carregaCombo() {
        
        comboDesplegable.removeAllItems();
        
        // A shallow clone is sorted, so the caller's list keeps its order. The list must not be
        // null.
        ArrayList copiaLocal = (ArrayList) getObjectesDesplegable().clone();
        
        // S'ordena la llista passada per paràmetre.
        Collections.sort( copiaLocal, ordreElementsDesplegable);
        
        // The combo ends with no selection, so getElementSeleccionatDesplegable returns null until
        // the user picks an item.
        for ( int i = 0; i < copiaLocal.size(); i++)
            comboDesplegable.addItem( copiaLocal.get( i));
        
        // Treu qualsevol element seleccionat.
        comboDesplegable.setSelectedIndex( -1);
    
    } //carregaCombo()
    
    public void lligaTaula() {
        
        // A new model and sorter are made on every call, so any previous sort set by the user is
        // lost.
        mt = new ModelTaula( getModelDadesTaula(), capcaleresTaula);
        
        ts = new TableSorter( mt);
        
        tableTaula.setModel( ts);
        
        // Enllaça el model amb el capçelera del JTable.
        ts.setTableHeader( tableTaula.getTableHeader());
        // S'indica que s'ordenarà per la primera columna amb ordre ascendent.
        ts.setSortingStatus( 0, TableSorter.ASCENDING);
        
        // Amaga les capçaleres de la taula.
        tableTaula.setTableHeader( null);
        
    } //lligaTaula
    
    public void buidaTaula() {
        // Leaves mt and ts unused. Only lligaTaula brings back the sorted model.
        tableTaula.setModel( new DefaultTableModel( new Object[0][0], capcaleresTaula));
    }
    
    public JButton getBotoAfegir() {
        return btnAfegir;
    }
    
    public JButton getBotoEsborrar() {
        return btnEsborrar;
    }
    
    public Object getElementSeleccionatDesplegable() {
        return comboDesplegable.getSelectedItem();
    }
    
    public Object getElementSeleccionatColumna( int columna) {
        
        // The row is in view order and getValueAt also takes view order, so the value matches the
        // sorted row the user sees.
        int index = tableTaula.getSelectedRow();
        
        if ( index != -1) {
            return tableTaula.getValueAt( tableTaula.getSelectedRow(), columna);
        } else {
            return null;
        }
        
    } //getElementSeleccionatColumna()
        
    public void configuraControlsConsulta() {
        amagaControlsEdicio( true);
        // Consult mode hides the combo and the button panel, and only the table stays visible.
        ControlsSIPAN.posaColorOKAControl( comboDesplegable);
    } //configuraControlsConsulta
    
    public void configuraControlsEdicio() {
        amagaControlsEdicio( false);
    } //configuraControlsEdicio
    
    private void amagaControlsEdicio( boolean siONo) {
        comboDesplegable.setVisible( !siONo);
        jPanel1.setVisible( !siONo);
    } //amagaControlsEdicio()
    
    public Object[][] getModelDadesTaula() {
        return modelDadesTaula;
    }
    
    public void setModelDadesTaula( Object[][] modelDadesTaula) {
        // Setting new data rebinds the table at once.
        this.modelDadesTaula = modelDadesTaula;
        lligaTaula();
    }

    public ArrayList getObjectesDesplegable() {
        return objectesDesplegable;
    }
    
    public void setObjectesDesplegable( ArrayList objectesDesplegable) {
        this.objectesDesplegable = objectesDesplegable;
        // Setting a new list reloads and re-sorts the combo at once.
        carregaCombo();
    }
    
    public JComboBox getDesplegable() {
        return comboDesplegable;
    }
    
    public JTable getTaula() {
        return tableTaula;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jButton1 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableTaula = new JTable();
        comboDesplegable = new JComboBox();
        jPanel1 = new JPanel();
        btnAfegir = new JButton();
        btnEsborrar = new JButton();

        // jButton1 is never added to the panel.
        jButton1.setText("jButton1");

        setLayout(new java.awt.BorderLayout());

        tableTaula.setFont(new java.awt.Font("Arial", 0, 11));
        // This 4x4 model is replaced by lligaTaula before the constructor returns.
        tableTaula.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tableTaula);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

        comboDesplegable.setFont(new java.awt.Font("Arial", 0, 11));
        add(comboDesplegable, java.awt.BorderLayout.NORTH);

        // Y_AXIS stacks Add above Delete on the east side.
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        btnAfegir.setFont(new java.awt.Font("Arial", 0, 11));
        btnAfegir.setText("Afegir");
        jPanel1.add(btnAfegir);

        btnEsborrar.setFont(new java.awt.Font("Arial", 0, 11));
        btnEsborrar.setText("Esborrar");
        jPanel1.add(btnEsborrar);

        add(jPanel1, java.awt.BorderLayout.EAST);

    }
    
} //PanelTaulaAfegirEsborrarDesplegable
