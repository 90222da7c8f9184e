package MELREZO.TaulaEditable;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Columna que s'edita triant un objecte d'un desplegable. Les opcions es fixen en crear-la.
 */
public class Combo extends Tipus
{
	private ArrayList opcions;

	public Combo(String nomColumna, ArrayList opcions)
	{
		super(nomColumna);
		this.opcions = opcions;
	}

	// Mostra el toString() de l'objecte, o res si és null.
	public TableCellRenderer getCellRenderer()
	{
		return new DefaultTableCellRenderer();
	}

	public TableCellEditor getCellEditor()
	{
		return new DefaultCellEditor(new JComboBox(opcions.toArray()));
	}

}
