package BasesDades;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Petició de consultes a la base de dades: cada comanda té un nom, la sentència SQL i els seus
 * paràmetres i, un cop executada, el resultat o l'error. Viatja també per HTTP i per sòcol.
 */
public class PeticioConsultaBD implements Serializable {

    private static final long serialVersionUID = 1L;

    // Posicions de cada fila de getComandes()
    public static final int NOM = 0, SQL = 1, PARAMETRES = 2, RESULTAT = 3, ERROR = 4;

    private String cadenaConnexio;
    private ArrayList<Object[]> comandes = new ArrayList<Object[]>();

    public String getCadenaConnexio() {
        return cadenaConnexio;
    }

    public void setCadenaConnexio(String cadenaConnexio) {
        this.cadenaConnexio = cadenaConnexio;
    }

    /**
     * @param parametres ArrayList de files [valor, tipus, direcció]
     */
    public void afegeixComanda(String idComanda, String sql, ArrayList parametres) {
        comandes.add(new Object[] {idComanda, sql, parametres, null, null});
    }

    /**
     * Una fila per comanda; les files són les de la petició, així s'hi anoten els resultats.
     */
    public Object[][] getComandes() {
        return comandes.toArray(new Object[0][]);
    }
}
