package DalriDor;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Base dels comparadors que ordenen textos segons el castellà (accents i majúscules).
 * Un text null compta com a "".
 */
public abstract class ComparadorES implements Comparator, Serializable {

    private static final Collator collatorEs = Collator.getInstance(new Locale("es", "ES"));

    protected int comparar(String s1, String s2) {
        return collatorEs.compare(s1 == null ? "" : s1, s2 == null ? "" : s2);
    }
}
