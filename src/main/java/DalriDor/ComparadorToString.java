package DalriDor;

/**
 * Ordena pel text que mostra cada objecte; un objecte null compta com a "".
 */
public class ComparadorToString extends ComparadorES {

    public int compare(Object o1, Object o2) {
        return comparar(o1 == null ? null : o1.toString(), o2 == null ? null : o2.toString());
    }
}
