package Filtres;

import java.io.Serializable;

/**
 * Criteris de les consultes paginades.
 */
public class Filtre implements Serializable {

}
