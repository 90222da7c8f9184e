package MSeguretatInterficies;

import java.util.ArrayList;

/**
 * Construeix el filtre de dades de l'usuari d'un mòdul.
 */
public interface IConstructorFiltre {

    public ArrayList construeixFiltre();
}
