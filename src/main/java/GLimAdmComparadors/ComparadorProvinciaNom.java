/*
 * Orders Provincia objects by name with the Spanish collation of ComparadorES, where a null name
 * counts as empty.
 */
package GLimAdmComparadors;

import DalriDor.ComparadorES;

import GLimAdmObjOO.Provincia;

/**
 * Ordena les províncies pel nom.
 */
public class ComparadorProvinciaNom extends ComparadorES {

    public int compare(Object o1, Object o2) {
        return comparar(((Provincia) o1).getNom(), ((Provincia) o2).getNom());
    }
}
