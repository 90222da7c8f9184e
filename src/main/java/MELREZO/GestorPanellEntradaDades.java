package MELREZO;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * Switches a form between modes by showing, hiding, locking and unlocking its input controls, its
 * edit buttons and an optional table. Every entry of both lists is cast to JComponent, so any
 * other type throws ClassCastException.
 */
public class GestorPanellEntradaDades {
    
    protected JTable taulaDades;    
    /**
     * Must not be null: every mode method loops over it without a check.
     */
    protected ArrayList controlsEntradaDades;
    /** Aquests el ordre dels components de la llista ha de ser fixe:
     *  índex 0- Botó Insertar
     *  índex 1- Botó Esborrar
     *  índex 2- Botó Editar
     *  índex 3- Botó Acceptar
     *  índex 4- Botó Cancel·lar
     */
    protected ArrayList controlsEdicioDades;
    
    protected final int INDEX_BOTO_INSERTAR = 0;
    protected final int INDEX_BOTO_ESBORRAR = 1;
    protected final int INDEX_BOTO_EDITAR = 2;
    protected final int INDEX_BOTO_ACCEPTAR = 3;
    protected final int INDEX_BOTO_CANCELAR = 4;
    
    
    /** Gestiona les accions corresponents als diferents estats d'un panell on es vol:
     *  inserir, esborrar, editar i actualitzar una o més dades mitjançant formularis.
     */
    public GestorPanellEntradaDades( JTable unaTaulaDades, ArrayList unsControlsEntradaDades, ArrayList unsControlsEdicioDades) {
        
        // The lists are kept by reference and not copied. Only the table may be null.
        taulaDades = unaTaulaDades;
        controlsEntradaDades = unsControlsEntradaDades;
        controlsEdicioDades = unsControlsEdicioDades;
        
    }
    
    /** Configura el panell en mode consulta. */
    public void configuracioConsulta() {
        
        // The table is optional, so every method checks it before use.
        if ( taulaDades != null)
            taulaDades.setEnabled( true);
        
        // Amaga els camps d'entrada de dades del panell.
        amagaTotsControlsEntradaDades( true);
        // The hidden fields are unlocked anyway, which clears the lock left by
        // configuracioEsborra.
        bloquejaTotsControlsEntradaDades( false);
        
        configuraVisibilitatConsultaControlsEdicio();
        
        // Buida tots els camps.
        buidaControlsEntradaDades();
    
    } //configuracioConsulta()
    
    /** Configura el panell en mode consulta, suposant que l'usuari ha seleccionat un element
     *  de la taula de dades.
     */
    public void configuracioElementSeleccionat() {
        
        if ( taulaDades != null)
            taulaDades.setEnabled( true);
        
        // Amaga els camps d'entrada de dades del panell.
        amagaTotsControlsEntradaDades( true);
        bloquejaTotsControlsEntradaDades( false);
        
        // Unlike configuracioConsulta, fields are not emptied and the table selection is kept, so
        // the selected element stays on the form.
        configuraVisibilitatConsultaControlsEdicio();
    
    } //configuracioElementSeleccionat()
    
    /** Configura el panell per mostrar el missatge indicant que no hi ha cap element.
     */
    public void configuracioSenseElements() {
        
        if ( taulaDades != null)
            taulaDades.setEnabled( true);
        
        // Amaga els camps d'entrada de dades del panell.
        amagaTotsControlsEntradaDades( true);
        bloquejaTotsControlsEntradaDades( false);
        
        // With nothing in the table, only Insert is usable.
        configuraVisibilitatSenseElementsControlsEdicio();
        
        // Buida tots els camps.
        buidaControlsEntradaDades();
    
    } //configuracioSenseElements()
    
    /**Configura el panell en mode edició. Els camps estaran visualitzats i activats per
     * a la introducció/edició de noves dades.
     */
    public void configuracioEdita() {
        
        // The table is disabled so the selection cannot change while the form is being filled in.
        if ( taulaDades != null)
            taulaDades.setEnabled( false);
        
        // Mostra els camps d'entrada de dades del panell.
        amagaTotsControlsEntradaDades( false);
        bloquejaTotsControlsEntradaDades( false);
        
        configuraVisibilitatEdicioControlsEdicio();

    } //configuracioEdita()
    
    /** Configura el panell per a la introducció de dades d'un nou element.
     */
    public void configuracioInserta() {
        
        if ( taulaDades != null)
            taulaDades.setEnabled( false);
        
        // Mostra els camps d'entrada de dades del panell.
        amagaTotsControlsEntradaDades( false);
        // Same as configuracioEdita. The fields are not emptied here, so the caller must clear
        // them for a new element.
        bloquejaTotsControlsEntradaDades( false);
        
        configuraVisibilitatEdicioControlsEdicio();
    
    } //configuracioInserta()
    
    /** Configura el panell en mode esborrar. L'usuari pot veure les dades de l'element a esborrar,
     *  però no pot modificar-les.
     */
    public void configuracioEsborra() {
        
        if ( taulaDades != null)
            taulaDades.setEnabled( false);
        
        // Mostra els camps d'edició del panell, però bloquejats.
        amagaTotsControlsEntradaDades( false);
        // Fields are shown but locked so the data cannot change before the delete is accepted.
        bloquejaTotsControlsEntradaDades( true);
        
        configuraVisibilitatEdicioControlsEdicio();
    
    } //configuracioEsborra()
    
    // configuracioConsulta() i configuracioElementSeleccionat()
    protected void configuraVisibilitatConsultaControlsEdicio() {
        
        JComponent control;
        
        // A list shorter than five skips the missing buttons. Entries past index 4 fall to default
        // and are left untouched.
        for ( int i=0; i<controlsEdicioDades.size(); i++) {
            
            control = (JComponent) controlsEdicioDades.get(i);
            
            // Amaga els botons acceptar i cancel·lar.
            switch ( i) {
                
                case INDEX_BOTO_INSERTAR:
                    // Posa el botó activat i visible.
                    control.setVisible( true);
                    control.setEnabled( true);
                    break;
                    
                case INDEX_BOTO_ESBORRAR:
                    // Posa el botó activat i visible.
                    control.setVisible( true);
                    control.setEnabled( true);
                    break;
                    
                case INDEX_BOTO_EDITAR:
                    // Posa el botó activat i visible.
                    control.setVisible( true);
                    control.setEnabled( true);
                    break;
                    
                // Accept and Cancel are only hidden. Their enabled state stays as it was.
                case INDEX_BOTO_ACCEPTAR:
                    control.setVisible( false);
                    break;
                    
                case INDEX_BOTO_CANCELAR:
                    control.setVisible( false);
                    break;
                    
                default:
            }
            
        } //for(...)
        
    } //configuraVisibilitatConsultaControlsEdicio()
    
    // configuracioSenseElements();
    protected void configuraVisibilitatSenseElementsControlsEdicio() {
        
        JComponent control;
        
        for ( int i=0; i<controlsEdicioDades.size(); i++) {
            
            control = (JComponent) controlsEdicioDades.get(i);
            
            // Amaga els botons acceptar i cancel·lar.
            switch ( i) {
                
                case INDEX_BOTO_INSERTAR:
                    // Posa el botó activat i visible.
                    control.setVisible( true);
                    control.setEnabled( true);
                    break;
                    
                // Delete and Edit stay visible but disabled, since there is no element to act on.
                case INDEX_BOTO_ESBORRAR:
                    // Posa el botó desactivat i visible.
                    control.setVisible( true);
                    control.setEnabled( false);
                    break;
                    
                case INDEX_BOTO_EDITAR:
                    // Posa el botó desactivat i visible.
                    control.setVisible( true);
                    control.setEnabled( false);
                    break;
                    
                case INDEX_BOTO_ACCEPTAR:
                    control.setVisible( false);
                    break;
                    
                case INDEX_BOTO_CANCELAR:
                    control.setVisible( false);
                    break;
                    
                default:
            }
            
        } //for(...)
        
    } //configuraVisibilitatSenseElementsControlsEdicio()
    
    // configuracioInserta() , configuracioEsborra() i configuracioEdita().
    protected void configuraVisibilitatEdicioControlsEdicio() {

        JComponent control;
        
        for ( int i=0; i<controlsEdicioDades.size(); i++) {
            
            control = (JComponent) controlsEdicioDades.get(i);
            
            // Mostra els botons acceptar i cancel·lar.
            switch ( i) {
                
                case INDEX_BOTO_INSERTAR:
                    // Posa el botó desactivat i visible.
                    control.setVisible( true);
                    control.setEnabled( false);
                    break;
                    
                case INDEX_BOTO_ESBORRAR:
                    // Posa el botó desactivat i visible.
                    control.setVisible( true);
                    control.setEnabled( false);
                    break;
                    
                case INDEX_BOTO_EDITAR:
                    // Posa el botó desactivat i visible.
                    control.setVisible( true);
                    control.setEnabled( false);
                    break;
                    
                case INDEX_BOTO_ACCEPTAR:
                    // Only visibility is set here, so a button left disabled by
                    // bloquejaBotons(true) shows up disabled.
                    control.setVisible( true);
                    break;
                    
                case INDEX_BOTO_CANCELAR:
                    control.setVisible( true);
                    break;
                    
                default:
            }
            
        } //for(...)

    } //configuraVisibilitatEdicioControlsEdicio()
    
    // Bloqueja/desbloqueja els controls d'entrada de dades.
    protected void bloquejaTotsControlsEntradaDades( boolean siONo) {
        
        JComponent control;
        
        for ( int i=0; i<controlsEntradaDades.size(); i++) {
            
            // siONo true means lock, so its negation is passed on as the enable flag.
            control = (JComponent) controlsEntradaDades.get(i);
            // Desactiva el control des del valor passat.
            ControlsSIPAN.activaControl( control, !siONo);
        
        } //for(...)
    
    } //bloquejaTotsControlsEntradaDades()
    
    /** Amaga totes els components del panell.
     */
    public void amagaTotsControls( boolean siONo) {
        
        JComponent control;
        
        amagaTotsControlsEntradaDades( siONo);
        
        for ( int i=0; i<controlsEdicioDades.size(); i++) {
            
            control = (JComponent) controlsEdicioDades.get(i);
            // Buttons are enabled whatever siONo is. Only their visibility follows it.
            control.setVisible( !siONo);
            // Sempre els posa activats.
            control.setEnabled( true);
        
        } //for(...)
    
    } //amagaTotsControls()
    
    /** Deixa tots els camps del panell edició en blanc.
     */
    public void buidaControlsEntradaDades() {
        
        // Deixa tots els camps de el panell en blanc.
        for ( int i=0; i<controlsEntradaDades.size(); i++) {
            
            JComponent c = (JComponent) controlsEntradaDades.get(i);
            // Each control is emptied by ControlsSIPAN.buidaControl, so every entry must be a kind
            // it accepts.
            ControlsSIPAN.buidaControl( c);
        }
        
        // Es treu la selecció de la taula si existeix.
        if ( taulaDades != null)
            taulaDades.clearSelection();
    
    } //buidaControlsEntradaDades().
    
    /** Bloqueja/desbloqueja tot el panell.
     */
    public void bloquejaPanellSencer( boolean siONo) {
        
        JComponent control;
        
        bloquejaTotsControlsEntradaDades( siONo);
        
        for ( int i=0; i<controlsEdicioDades.size(); i++) {
            
            control = (JComponent) controlsEdicioDades.get(i);
            // Desactiva el control des del valor passat..
            control.setEnabled( !siONo);
        
        } //for(...)

        // The table is disabled in both cases. Unlocking leaves it disabled until a configuracio
        // method enables it again.
        if ( taulaDades != null)
            taulaDades.setEnabled( false);
        
    } //bloquejaPanellSencer()
    
    /** Bloqueja/desbloqueja tots els camps d'entrada de dades i els botons del panell edició.
     */
    public void bloquejaBotons( boolean siONo) {
        
        JComponent control;
        
        // Same as bloquejaPanellSencer, except the table is left as it is.
        bloquejaTotsControlsEntradaDades( siONo);
        
        for ( int i=0; i<controlsEdicioDades.size(); i++) {
            
            control = (JComponent) controlsEdicioDades.get(i);
            // Desactiva el control des del valor passat.
            control.setEnabled( !siONo);
        
        } //for(...)
        
    } //bloquejaBotons()
    
    /**
     * siONo true hides every input control, false shows them.
     */
    protected void amagaTotsControlsEntradaDades( boolean siONo) {
        
        JComponent control;
        
        for ( int i=0; i<controlsEntradaDades.size(); i++) {
            
            control = (JComponent) controlsEntradaDades.get(i);
            // Amaga el control des del valor passat.
            control.setVisible( !siONo);
        
        } //for(...)
        
    } //amagaTotsControlsEntradaDades()
    
} //GestorPanellEntradaDades
