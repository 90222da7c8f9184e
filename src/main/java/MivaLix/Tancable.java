/*
 * Reports through a boolean whether the implementing object is ready to close.
 */
package MivaLix;

public interface Tancable
{
    public boolean preparatPerTancar();
}
