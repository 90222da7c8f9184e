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
        // Els tècnics tornen quan canvia el tesaure o quan se n'edita un des de l'arbre (TECNICS),
        // i les seves organitzacions amb ells, seguides per tècnic
        ArrayList par = new ArrayList();
        for (Object[] p : new Object[][] {{modul, "Caracter"}, {"TESAURUS", "Caracter"}, {TESAURUS_TECNICS, "Caracter"},
                {FrameMISANIA.TECNICS, "Caracter"}, {ts, "timestamp"}})
            par.add(new ArrayList(Arrays.asList(p[0], p[1], "in")));
        String canvis = " FROM SIPAN_MSeguretat.LogActivitatObjectesSIPAN log WHERE log.IdModul=?"
                + " AND (log.TipusObjecte=? AND log.IdObjecteSIPAN=? OR log.TipusObjecte=?) AND ?<log.Timestamp_";
        getPeticio().afegeixComanda(TESAURUS_TECNICS, "SELECT tes.*, c.Timestamp_ FROM " + modul + ".TESAURUS_TECNICS tes,"
                + " (SELECT max(log.Timestamp_) AS Timestamp_" + canvis + ") c WHERE c.Timestamp_ IS NOT NULL", par);
        getPeticio().afegeixComanda(TECNICS_ORGANITZACIO, "SELECT rel.IdTecnic, rel.IdOrganitzacio FROM " + modul
                + ".TECNICS_ORGANITZACIO rel WHERE EXISTS (SELECT 1" + canvis + ") ORDER BY rel.IdTecnic", par);
        afegirConsultaTesaurusTipica(TESAURUS_AREESORGANITZACIONS, ts, modul, TESAURUS_AREESORGANITZACIONS);
        afegirConsultaTesaurusTipica(TESAURUS_PERSONES_FISIQUES, ts, modul, TESAURUS_PERSONES_FISIQUES,
                "tes.*, concat_ws(' ', tes.Cognom1, tes.Cognom2) AS Cognoms");
        afegirConsultaTesaurusTipica(TESAURUS_PERSONES_JURIDIQUES, ts, modul, TESAURUS_PERSONES_JURIDIQUES);
        afegirConsultaTesaurusTipica(TESAURUS_TIPUSPERSONESJURIDIQUES, ts, modul, TESAURUS_TIPUSPERSONESJURIDIQUES);
        afegirConsultaTesaurusTipica(FrameMISANIA.PROVINCIES, ts, modul, FrameMISANIA.PROVINCIES);
        afegirConsultaTesaurusTipica(FrameMISANIA.MUNICIPIS, ts, modul, FrameMISANIA.MUNICIPIS);
    }
}
