/*
 * Exposes the GeneradorThread that the implementing panel supplies.
 */
package MivaLix;

import DalriDor.GeneradorThread;

public interface IPanellOpcionsInforme
{
    public GeneradorThread getGenerador();
}
