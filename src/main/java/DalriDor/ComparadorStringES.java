/*
 * Compares two Strings with the inherited comparar; other types throw ClassCastException.
 */
package DalriDor;

public class ComparadorStringES extends ComparadorES {
    
    public ComparadorStringES() {
   
    }

        public int compare(Object o1, Object o2) {
            String s1=(String)o1;
            String s2=(String)o2;

            return comparar(s1,s2);
    }

}
