/*
 * Base for a column type. It holds the header name and a width, where 0 means the default width.
 * Subclasses supply the renderer and editor that TaulaEditable installs on each column. toString
 * gives the header text.
 */
package MELREZO.TaulaEditable;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class Tipus 
{
	private String nomColumna;
	private int ampladaColumna;
	public Tipus(String nomColumna)
        {
		this.nomColumna=nomColumna;
		// 0 tells TaulaEditable to leave the column width unset.
		this.ampladaColumna=0;
	}
	
	public abstract TableCellRenderer getCellRenderer();
	public abstract TableCellEditor getCellEditor();
	public String getNomColumna() 
	{
		return nomColumna;
	}
	public void setNomColumna(String nomColumna) 
	{
		this.nomColumna = nomColumna;
	}
	public String toString() 
        {
		return nomColumna;
	}
	public int getAmpladaColumna() 
	{
		return ampladaColumna;
	}
	public void setAmpladaColumna(int ampladaColumna) 
	{
		this.ampladaColumna = ampladaColumna;
	}
	
}
