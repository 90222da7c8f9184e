/*
 * Lets an object hand over and take back its data as one table row (Fila).
 */
package MELREZO.TaulaEditable;

public interface IElementTaulaEditable 
{
	public Fila getFila();
	public void setFila(Fila fila);
}
