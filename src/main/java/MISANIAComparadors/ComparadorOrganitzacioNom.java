/*
 * Orders any two IPersona objects by getNom through the inherited comparar; other types throw
 * ClassCastException.
 */
package MISANIAComparadors;

import DalriDor.ComparadorES;

import MISANIABasicInterficies.IPersona;

/**
 * Ordena les organitzacions pel nom.
 */
public class ComparadorOrganitzacioNom extends ComparadorES {

    public int compare(Object o1, Object o2) {
        return comparar(((IPersona) o1).getNom(), ((IPersona) o2).getNom());
    }
}
