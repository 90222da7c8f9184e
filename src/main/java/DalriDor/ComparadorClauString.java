/*
 * Orders domain objects by id string, ignoring case. A null object, or a null id, sorts before a
 * non-null one, and two nulls compare as equal.
 */
package DalriDor;

import Interficies.IObjecteDelDominiAmbClauString;

import java.io.Serializable;
import java.util.Comparator;

public class ComparadorClauString implements Comparator, Serializable {

  
    public int compare(Object o1, Object o2) {

        IObjecteDelDominiAmbClauString obj1 = null;
        IObjecteDelDominiAmbClauString obj2 = null;
        
        try {
            obj1 =(IObjecteDelDominiAmbClauString)o1;
            obj2 =(IObjecteDelDominiAmbClauString)o2;

            if ((obj1==null) && (obj2==null)) return 0; 
            if (obj2==null) return 1;  // obj1 es més gran que obj2
            
            if (obj1==null) return ( -1); // obj1 és menor que obj2

            
            // The empty statement lets two non-null ids fall through to the comparison below; for
            // example "ab" and "AB" give 0.
            if ((obj1.getIdString() != null ) && (obj2.getIdString() != null));
            else if ((obj1.getIdString() != null) && (obj2.getIdString() == null)) return 1;
            else if ((obj1.getIdString() == null ) && (obj2.getIdString() != null )) return (-1);
            else if ((obj1.getIdString() == null) && (obj2.getIdString() == null)) return 0;
            
            return (obj1.getIdString().compareToIgnoreCase(obj2.getIdString()));

        
        } catch (Exception e) {
            System.out.println(e.getMessage()); 
            return 0;
        }

    }
}
