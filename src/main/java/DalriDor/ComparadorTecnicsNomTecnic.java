/*
 * Orders Tecnic objects by name with a Spanish (es_ES) Collator. A null technician or a null name
 * counts as an empty string, so it sorts first.
 */
package DalriDor;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ComparadorTecnicsNomTecnic implements  Comparator {

    private Collator collatorEs=Collator.getInstance(new Locale("es","ES"));
    public ComparadorTecnicsNomTecnic() {
    }

    
    @Override
    public int compare(Object o1, Object o2) {
        String str1 = ""; String str2 = ""; 
        if (o1 != null && ((Tecnic)o1).getNom()!=null) str1 = ((Tecnic)o1).getNom();
        if (o2 != null && ((Tecnic)o2).getNom()!=null ) str2 = ((Tecnic)o2).getNom();

        return collatorEs.compare(str1, str2);        
    }
    
}
