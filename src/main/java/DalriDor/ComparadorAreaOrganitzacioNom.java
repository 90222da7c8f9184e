/*
 * Orders areas by name, using the inherited comparar.
 */
package DalriDor;

public class ComparadorAreaOrganitzacioNom  extends ComparadorES {

        public int compare(Object o1, Object o2) {
            AreaOrganitzacio a1=(AreaOrganitzacio)o1;
            AreaOrganitzacio a2=(AreaOrganitzacio)o2;

            return comparar(a1.getNomArea(),a2.getNomArea());
    }

}
