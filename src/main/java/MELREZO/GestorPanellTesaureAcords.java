package MELREZO;

import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Adds a container panel that can be hidden as a whole.
 */
public class GestorPanellTesaureAcords extends GestorPanellEntradaDades {
    
    protected JPanel panellContenidor;
    
    /** Gestiona les accions corresponents als diferents estats d'un panell on es vol:
     *  inserir, esborrar, editar i actualitzar una o més dades mitjançant formularis.
     */
    public GestorPanellTesaureAcords( JPanel p, JTable unaTaulaDades, ArrayList unsControlsEntradaDades, ArrayList unsControlsEdicioDades) {
        
        super( unaTaulaDades, unsControlsEntradaDades, unsControlsEdicioDades);
        
        panellContenidor = p;
    }
    
    public void amagaPanellSencer( boolean siONo) {
        // siONo true hides the panel. It must have been given a non-null panel.
        panellContenidor.setVisible( !siONo);
    }
    
} //GestorPanellTesaureAcords
