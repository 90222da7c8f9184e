/*
 * Column type for single-line free text: the name goes to Tipus, cells use the default renderer,
 * and editing goes through a plain text field.
 */
package MELREZO.TaulaEditable;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Columna de text lliure d'una línia.
 */
public class TextCurt extends Tipus
{
	public TextCurt(String nomColumna)
	{
		super(nomColumna);
	}

	public TableCellRenderer getCellRenderer()
	{
		return new DefaultTableCellRenderer();
	}

	public TableCellEditor getCellEditor()
	{
		// Each call builds a new text field and editor, so editors are not shared.
		return new DefaultCellEditor(new JTextField());
	}

}
