package MELREZO;

import java.util.ArrayList;

import javax.swing.JTable;

/**
 * The input fields are never hidden here. The modes only lock or unlock them.
 */
public class GestorPanellEntradaDadesSempreVisible extends GestorPanellEntradaDades {
    
    
    /**
     * Starts at 3. This class only stores it and never reads it.
     */
    private int estat = 3;
    
    
    /** Gestiona les accions corresponents als diferents estats d'un panell on es vol:
     *  inserir, esborrar, editar i actualitzar una o més dades mitjançant formularis.
     */
    
    public GestorPanellEntradaDadesSempreVisible( JTable unaTaulaDades, ArrayList unsControlsEntradaDades, ArrayList unsControlsEdicioDades) {
        super( unaTaulaDades, unsControlsEntradaDades, unsControlsEdicioDades);
    }
    
    /** Configura el panell en mode consulta. */
    public void configuracioConsulta() {
        // Unlike the parent, fields are neither hidden nor emptied, so the last values stay shown,
        // locked.
        if ( taulaDades != null)
            taulaDades.setEnabled( true);
        
        // Mostra els camps d'edició del panell, però bloquejats.
        bloquejaTotsControlsEntradaDades( true);
        
        configuraVisibilitatConsultaControlsEdicio();
    }

    /**Configura el panell en mode edició. Els camps estaran visualitzats i activats per
    * a la introducció/edició de noves dades.
    */
    public void configuracioEdita() {
        if ( taulaDades != null)
            taulaDades.setEnabled( false);
        
        // Desbloqueja els camps d'edició del panell.
        bloquejaTotsControlsEntradaDades( false);
        
        configuraVisibilitatEdicioControlsEdicio();
    }
    
    /** Configura el panell per a la introducció de dades d'un nou element.
     */
    public void configuracioInserta() {
        if ( taulaDades != null)
            taulaDades.setEnabled( false);
        
        // Desbloqueja els camps d'edició del panell.
        bloquejaTotsControlsEntradaDades( false);
        
        configuraVisibilitatEdicioControlsEdicio();
        // Unlike the parent, insert mode empties the fields itself. This also clears the table
        // selection.
        buidaControlsEntradaDades();
    }
    
    /** Configura el panell en mode esborrar. L'usuari pot veure les dades de l'element a esborrar,
     *  però no pot modificar-les.
     */
    public void configuracioEsborra() {
        if ( taulaDades != null)
            taulaDades.setEnabled( false);
        
        // Mostra els camps d'edició del panell, però bloquejats.
        bloquejaTotsControlsEntradaDades( true);
        
        configuraVisibilitatEdicioControlsEdicio();
    }
    
    public int getEstat() {
        return estat;
    }
    
    public void setEstat( int estat) {
        this.estat = estat;
    }
}
