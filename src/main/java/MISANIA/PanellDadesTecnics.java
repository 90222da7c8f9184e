/*
 * Supplies the export column titles and one row per working technician in the session module. The
 * organizations cell is filled by organitzacions, which GeneradorInformeTecnic also uses.
 */
package MISANIA;

import DalriDor.Organitzacio;
import DalriDor.SessioSIPAN;
import DalriDor.Tecnic;

import MELREZO.PanellDadesAExportar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

/**
 * Camps i files dels tècnics de treball (els filtrats si hi ha filtre) per exportar.
 */
public class PanellDadesTecnics extends PanellDadesAExportar {

    private ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");

    public ArrayList<String> getCamps() {
        return new ArrayList<String>(Arrays.asList(bundleMISANIA.getString("tecnic"), "NIF",
            bundleMISANIA.getString("organitzacions")));
    }

    public ArrayList getDadesAExportar() {
        ArrayList files = new ArrayList();
        for (Object o : SessioSIPAN.getInstance().getModulSIPAN().getElementsTreball("TECNICS")) {
            Tecnic t = (Tecnic) o;
            // Row values follow the getCamps order: display name, NIF, organizations.
            files.add(new ArrayList(Arrays.asList(t.toString(), t.getDNI(), organitzacions(t))));
        }
        return files;
    }

    /** Noms de les organitzacions del tècnic, separats per comes. */
    public static String organitzacions(Tecnic t) {
        ArrayList<String> noms = new ArrayList<String>();
        // Scans the whole organizations thesaurus, so names come in thesaurus order. A technician
        // in no organization yields an empty string, and two matches give "A, B".
        for (Object org : SessioSIPAN.getInstance().getModulSIPAN().getObjectesTesaure("TESAURUS_ORGANITZACIONS"))
            if (((Organitzacio) org).getTecnics().contains(t))
                noms.add(org.toString());
        return String.join(", ", noms);
    }
}
