/*
 * Registers and removes IObservadorTesaure observers on the implementing model.
 */
package MivaLix;

public interface IModelTesaure
{
    public void addObservador(IObservadorTesaure observador);    
    public void removeObservador(IObservadorTesaure observador);    
}
