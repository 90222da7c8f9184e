/*
 * Declares a single method returning a label string for a filter.
 */
package MivaLix;

public interface IEtiquetadorFiltre
{
    public String getEtiquetaFiltre();
}
