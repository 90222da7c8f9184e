/*
 * Declares three change callbacks: a general refresh, and adding or removing one element.
 */
package MivaLix;

public interface Observador
{
    public void actualitzar();
    public void afegeixElement(Object element);
    public void eliminaElement(Object element);
}
