package ObjectesDades;

import java.io.Serializable;

/**
 * Clau d'un objecte en forma de cadena, per construir objectes de cerca.
 */
public class ClauCodificada implements Serializable {

    private String clau;

    public ClauCodificada(String clau) {
        this.clau = clau;
    }

    public String getClau() {
        return clau;
    }

}
