package MELREZO;

import MivaLix.IValidador;

/**
 * Panel base that describes an object
*/
public abstract class PanellRepresentant extends PanellAmbDades implements IValidador
{

}
