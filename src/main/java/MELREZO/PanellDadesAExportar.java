/*
 * Base for panels offering data and field names to export; actualitzarLlistes asks the linked
 * PanellExportacioExcel, when set, to refresh its lists.
 */
package MELREZO;

import java.util.ArrayList;

public abstract class PanellDadesAExportar extends Panell {

  protected PanellExportacioExcel pExportacio = null;

  public abstract ArrayList getDadesAExportar();

  public abstract ArrayList<String> getCamps();

  public void setPanellExportacioExcel(PanellExportacioExcel pExportacio) {
    this.pExportacio = pExportacio;
  }

  public void actualitzarLlistes() {
    if (pExportacio != null)
      pExportacio.actualitzarLlistes();
  }
}
