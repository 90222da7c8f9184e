/*
 * Switches a data table and its entry controls between consultation and insertion using the base
 * class's helpers.
 */
package MELREZO;

import java.util.ArrayList;

import javax.swing.JTable;

public class GestorActivacioPanellEntradaDades extends GestorPanellEntradaDades {
  /**
   * Starts at 3 and is only read or replaced through the accessors here.
   */
  private int estat=3;
  public GestorActivacioPanellEntradaDades(JTable unaTaulaDades,ArrayList unsControlsEntradaDades,ArrayList unsControlsEdicioDades){
    super(unaTaulaDades,unsControlsEntradaDades,unsControlsEdicioDades);
  }

  @Override
  public void configuracioConsulta(){
    if(taulaDades!=null){
      taulaDades.setEnabled(true);
    }
    amagaTotsControlsEntradaDades(false); 
    bloquejaTotsControlsEntradaDades(true);
    configuraVisibilitatConsultaControlsEdicio();
  }

  @Override
  public void configuracioInserta(){
    if(taulaDades!=null){
      taulaDades.setEnabled(false);
    }
    
    amagaTotsControlsEntradaDades(false);
    bloquejaTotsControlsEntradaDades(false);
    buidaControlsEntradaDades();
    configuraVisibilitatEdicioControlsEdicio();
  }
  /**
   * @return the estat
   */
  public int getEstat() {
    return estat;
  }

  /**
   * @param estat the estat to set
   */
  public void setEstat(int estat) {
    this.estat = estat;
  }

}
