package MISANIA;

import MELSANEX.Consulta;

import static MivaLix.NominaliaMISANIA.*;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Consultes de càrrega dels tesaures de MISANIA: cada una torna el tesaure sencer si ha canviat
 * després del timestamp indicat, i res si no.
 */
public class ConsultaMISANIA extends Consulta {

    public ConsultaMISANIA(Timestamp timestamp) {
        super(timestamp);
    }

    @Override
    public void afegirConsultes(Timestamp ts) {
        String modul = FrameMISANIA.MODUL;
        afegirConsultaTesaurusTipica(TESAURUS_ORGANITZACIONS, ts, modul, TESAURUS_ORGANITZACIONS);
        afegirConsultaTesaurusTipica(TESAURUS_TECNICS, ts, modul, TESAURUS_TECNICS);
        // Les organitzacions dels tècnics tornen quan torna el tesaure de tècnics, seguides per tècnic
        ArrayList par = new ArrayList();
        for (Object[] p : new Object[][] {{modul, "Caracter"}, {"TESAURUS", "Caracter"}, {TESAURUS_TECNICS, "Caracter"}, {ts, "timestamp"}})
            par.add(new ArrayList(Arrays.asList(p[0], p[1], "in")));
        getPeticio().afegeixComanda(TECNICS_ORGANITZACIO, "SELECT rel.IdTecnic, rel.IdOrganitzacio FROM " + modul
                + ".TECNICS_ORGANITZACIO rel WHERE EXISTS (SELECT 1 FROM SIPAN_MSeguretat.LogActivitatObjectesSIPAN log"
                + " WHERE log.IdModul=? AND log.TipusObjecte=? AND log.IdObjecteSIPAN=? AND ?<log.Timestamp_) ORDER BY rel.IdTecnic", par);
        afegirConsultaTesaurusTipica(TESAURUS_AREESORGANITZACIONS, ts, modul, TESAURUS_AREESORGANITZACIONS);
        afegirConsultaTesaurusTipica(TESAURUS_PERSONES_FISIQUES, ts, modul, TESAURUS_PERSONES_FISIQUES,
                "tes.*, concat_ws(' ', tes.Cognom1, tes.Cognom2) AS Cognoms");
        afegirConsultaTesaurusTipica(TESAURUS_PERSONES_JURIDIQUES, ts, modul, TESAURUS_PERSONES_JURIDIQUES);
        afegirConsultaTesaurusTipica(TESAURUS_TIPUSPERSONESJURIDIQUES, ts, modul, TESAURUS_TIPUSPERSONESJURIDIQUES);
        afegirConsultaTesaurusTipica(FrameMISANIA.PROVINCIES, ts, modul, FrameMISANIA.PROVINCIES);
    }
}
