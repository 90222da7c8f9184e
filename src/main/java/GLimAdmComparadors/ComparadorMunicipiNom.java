/*
 * Orders Municipi objects by name with the Spanish collation of ComparadorES, where a null name
 * counts as empty.
 */
package GLimAdmComparadors;

import DalriDor.ComparadorES;

import GLimAdmObjOO.Municipi;

/**
 * Ordena els municipis pel nom.
 */
public class ComparadorMunicipiNom extends ComparadorES {

    public int compare(Object o1, Object o2) {
        return comparar(((Municipi) o1).getNom(), ((Municipi) o2).getNom());
    }
}
