/*
 * Holds one table row's cell values, in column order, as a list.
 */
package MELREZO.TaulaEditable;

import java.util.ArrayList;

public class Fila 
{
	ArrayList elements;

	public Fila(ArrayList elements) 
        {
		this.elements=elements;
	}
	
	public Object[] getElements()
	{
		return elements.toArray();
	}
		
	
}
