/*
 * Builds a status-bar text that, for each key in the conversor table, shows its display name with
 * the current module's filtered and total element counts. When the session has no module, it
 * returns a single zero-count label. Entries follow the `Hashtable` enumeration order, which is
 * not sorted.
 */
package MELREZO;

import DalriDor.SessioSIPAN;

import MivaLix.IEtiquetadorFiltre;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class EtiquetadorFiltreDefault implements IEtiquetadorFiltre{
  private ResourceBundle bundleMISANIA=ResourceBundle.getBundle("Literals/MISANIA");
  /**
   * Maps each element-type key to the name shown in the label; the caller's table is held by
   * reference.
   */
  private Hashtable<String,String> conversor;
  
  public EtiquetadorFiltreDefault(Hashtable<String,String> unConversor){
    this.conversor=unConversor;
  }
  
  @Override
  public String getEtiquetaFiltre(){
    StringBuffer retVal=new StringBuffer();
    String etiquetaFiltrats=bundleMISANIA.getString("BarraEstat.EtiquetadorFiltre.filtrats");
    String etiquetaTotals=bundleMISANIA.getString("BarraEstat.EtiquetadorFiltre.totals");
    
    if(SessioSIPAN.getInstance().getModulSIPAN()!=null){
      Enumeration<String> claus=conversor.keys();
      while(claus.hasMoreElements()){
        String clau=claus.nextElement();
        String nom=conversor.get(clau);
        // For example, key "X" named "Sites" with 3 working and 10 total elements appends "Sites["
        // + filtered label + "3," + totals label + "10] ", with a trailing space.
        int numElemsFiltrats=SessioSIPAN.getInstance().getModulSIPAN().getElementsTreball(clau).size();
        int numElemsTotals=SessioSIPAN.getInstance().getModulSIPAN().getElements(clau).size();
        retVal.append(nom+"["+etiquetaFiltrats+numElemsFiltrats+","+etiquetaTotals+numElemsTotals+"] ");
      }
    }
    else{
      retVal.append("["+etiquetaFiltrats+"0,"+etiquetaTotals+"0]");
    }
    return retVal.toString();
  }
  
}
