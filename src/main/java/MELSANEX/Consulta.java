/*
 * Base for classes that register SQL commands on a PeticioConsultaBD bound to the session's
 * application connection string. Each constructor creates the request, sets the connection and
 * then calls an afegirConsultes hook that subclasses override to add commands, optionally limited
 * to changes after a timestamp. The helpers build SQL that joins a module's table with the
 * SIPAN_MSeguretat.LogActivitatObjectesSIPAN activity log and register it with one timestamp input
 * and one cursor output. SQL is produced only for connection strings containing lowercase oracle
 * or postgresql; otherwise the command gets an empty string.
 */
package MELSANEX;

import BasesDades.PeticioConsultaBD;

import DalriDor.SessioSIPAN;

import java.sql.Timestamp;
import java.util.ArrayList;

public abstract class Consulta {

    /**
     * Request that collects every command added by the helpers; each constructor creates a new
     * one.
     */
    private PeticioConsultaBD peticio;

    /**
     * The connection string is set before afegirConsultes runs, because the SQL builders inspect
     * it. The hook runs inside this constructor, so a subclass override executes before the
     * subclass's own field initialisers.
     */
    public Consulta() {
        this.setPeticio(new PeticioConsultaBD());
        this.getPeticio().setCadenaConnexio(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
        this.afegirConsultes();
    }

    /**
     * Returns Access when the connection string contains "Access" in that exact case, and Oracle
     * for anything else, PostgreSQL connections included.
     */
    public String getNomBD(){
    	String nomBD="Oracle";

    	if(this.getPeticio().getCadenaConnexio().contains("Access")){
    		nomBD="Access";
    	}
    	return nomBD;
    }

    /**
     * Same setup as the no-argument constructor, but hands the timestamp to the hook so subclasses
     * can ask only for changes after it.
     */
    public Consulta(Timestamp timestamp) {
        this.setPeticio(new PeticioConsultaBD());
        this.getPeticio().setCadenaConnexio(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
        this.afegirConsultes(timestamp);
    }

    public PeticioConsultaBD getPeticio() {
        return peticio;
    }

    public void setPeticio(PeticioConsultaBD peticio) {
        this.peticio = peticio;
    }

    /**
     * Hooks left empty here; subclasses override one of them to register their commands.
     */
    public void afegirConsultes() {
    }

    public void afegirConsultes(Timestamp timestamp) {
    }

    /**
     * c1 yields one row with the latest log timestamp for the module's thesaurus nomTaula, only if
     * it is later than the bound timestamp; c2 is every row of idModul.nomTaula tagged with the
     * same module, type and table. Example: with idModul M and nomTaula T changed after the
     * timestamp, the join returns all rows of M.T; with no later log entry it returns none. Only
     * the timestamp is bound; the other arguments become SQL text.
     */
    protected String getConsultaTesaurus(String idModul, String nomTaula, String llistaCamps){
        String consultaSQL = "";

        // SQL is built only when the connection string contains lowercase "oracle" or
        // "postgresql". Otherwise an empty string is returned.
        if(this.getPeticio().getCadenaConnexio().contains("oracle") || this.getPeticio().getCadenaConnexio().contains("postgresql")){
            consultaSQL =
                    "SELECT * FROM " +
                        "(SELECT log.IdModul, log.tipusobjecte, log.idobjectesipan, max(timestamp_) AS TIMESTAMP_ " +
                        "FROM SIPAN_MSeguretat.LogActivitatObjectesSIPAN log " +
                        "WHERE log.IdModul = '" + idModul + "' AND log.TipusObjecte = 'TESAURUS' and log.IdObjecteSipan='" + nomTaula + "' " +
                        "GROUP BY log.IdModul, log.tipusobjecte, log.idobjectesipan " +
                        "HAVING ?<Max(log.TIMESTAMP_)) c1 " +
                    "INNER JOIN " +
                        "(SELECT " + llistaCamps + ", 'TESAURUS' AS TipusObjecte, '" + nomTaula + "' AS IDOBJECTESIPAN," +
                            "'" + idModul + "' AS IdModul " +
                        "FROM " + idModul + "." + nomTaula + " tes) c2 " +
                    "ON c1.IdModul = c2.IdModul and c1.TipusObjecte=c2.TipusObjecte and c1.IdObjecteSIPAN=c2.IdObjecteSIPAN " ;
        }
        return consultaSQL;
    }

    /**
     * Each parameter is a list of value, type and direction: the timestamp comes first and fills
     * the single ? placeholder, followed by an out cursor with no value. The command is registered
     * even when the SQL is empty.
     */
    public void afegirConsultaTesaurusTipica(String idConsulta, Timestamp timestamp, String idModul, String nomTaula, String llistaCamps){
        ArrayList parSortidaTes;
        ArrayList param;
        String consultaSQL;

        parSortidaTes = new ArrayList();
        param = new ArrayList();
        param.add(timestamp);
        param.add("timestamp");
        param.add("in");
        parSortidaTes.add(param);

        param = new ArrayList();
        param.add(null);
        param.add("cursor");
        param.add("out");
        parSortidaTes.add(param);

        consultaSQL = this.getConsultaTesaurus(idModul, nomTaula, llistaCamps);

        this.getPeticio().afegeixComanda(
                idConsulta,
                consultaSQL,
                parSortidaTes);
    }

    /**
     * tes.* takes every column of the thesaurus table, whose alias in the subquery is tes.
     */
    public void afegirConsultaTesaurusTipica(String idConsulta, Timestamp timestamp, String idModul, String nomTaula){
        this.afegirConsultaTesaurusTipica(idConsulta, timestamp, idModul, nomTaula, "tes.*");
    }

    /**
     * Returns each related row whose nomCampPrincipal matches a log entry of type
     * nomTaulaCampPrincipal later than the bound timestamp, exposing that value as IDOBJECTESIPAN
     * and nomCampIdNousObjectes as IdRelacionat. DISTINCT drops the copies produced by several
     * matching log entries, and ORDER BY keeps rows of one principal id together.
     */
    protected String getConsultaObjecteRelacionat(String idModul, String nomTaulaRelacionada, String nomCampIdNousObjectes, String nomCampPrincipal, String nomTaulaCampPrincipal){
        String consultaSQL = "";
       
		if(this.getPeticio().getCadenaConnexio().contains("oracle") || this.getPeticio().getCadenaConnexio().contains("postgresql")){
            consultaSQL =
                    "SELECT DISTINCT obj."+ nomCampPrincipal + " AS IDOBJECTESIPAN," +
                        "obj."+ nomCampIdNousObjectes + " AS IdRelacionat,obj.* " +
                    "FROM " + idModul + "." + nomTaulaRelacionada + " obj " +
                    "INNER JOIN SIPAN_MSeguretat.LogActivitatObjectesSIPAN logs ON obj."+ nomCampPrincipal + "" +
                        "=logs.idObjecteSIPAN " +
                    "WHERE ?<logs.Timestamp_ AND logs.IdModul='" + idModul + "' AND logs.tipusobjecte = '" + nomTaulaCampPrincipal + "' " +
                    "ORDER BY obj."+ nomCampPrincipal;
}
        return consultaSQL;
    }

    public void afegirConsultaObjecteRelacionatTipica(String idConsulta, Timestamp timestamp, String idModul, String nomTaulaRelacionada, String nomCampIdNousObjectes, String nomCampPrincipal, String nomTaulaCampPrincipal){
        ArrayList parSortidaTes;
        ArrayList param;
        String consultaSQL;

        parSortidaTes = new ArrayList();
        param = new ArrayList();
        param.add(timestamp);
        param.add("timestamp");
        param.add("in");
        parSortidaTes.add(param);

        param = new ArrayList();
        param.add(null);
        param.add("cursor");
        param.add("out");
        parSortidaTes.add(param);

        consultaSQL = this.getConsultaObjecteRelacionat(idModul, nomTaulaRelacionada, nomCampIdNousObjectes, nomCampPrincipal, nomTaulaCampPrincipal);

        this.getPeticio().afegeixComanda(
                idConsulta,
                consultaSQL,
                parSortidaTes);
    }

    /**
     * Joins table rows to log entries on tes.Id, keeps entries later than the bound timestamp and
     * groups by campsConsulta, so each object appears once with its latest log time as Timestamp_.
     * campsConsulta is used in both SELECT and GROUP BY, so it must list plain columns only.
     */
    protected String getConsultaObjecteBasic(String idModul, String nomTaula, String campsConsulta){
        String consultaSQL = "";
		if(this.getPeticio().getCadenaConnexio().contains("oracle") || this.getPeticio().getCadenaConnexio().contains("postgresql")){
            consultaSQL =
                    "SELECT " + campsConsulta + ",Max(logs.Timestamp_) AS Timestamp_ " +
                    "FROM " + idModul + "." + nomTaula + " tes " +
                    "INNER JOIN SIPAN_MSeguretat.LogActivitatObjectesSIPAN" +
                        " logs ON tes.Id=logs.IdObjecteSIPAN " +
                    "WHERE ?<logs.Timestamp_ AND logs.IdModul='" + idModul + "' AND logs.TipusObjecte='" + nomTaula + "' " +
                    "GROUP BY " + campsConsulta;
		}
        return consultaSQL;
    }

    /**
     * Registers the command with the same timestamp-in, cursor-out parameter layout as the other
     * helpers.
     */
    public void afegirConsultaObjecteBasic(String idConsulta, Timestamp timestamp, String idModul, String nomTaula, String campsConsulta){
        ArrayList parSortidaTes;
        ArrayList param;
        String consultaSQL;

        parSortidaTes = new ArrayList();
        param = new ArrayList();
        param.add(timestamp);
        param.add("timestamp");
        param.add("in");
        parSortidaTes.add(param);

        param = new ArrayList();
        param.add(null);
        param.add("cursor");
        param.add("out");
        parSortidaTes.add(param);

        consultaSQL = this.getConsultaObjecteBasic(idModul, nomTaula, campsConsulta);

        this.getPeticio().afegeixComanda(
                idConsulta,
                consultaSQL,
                parSortidaTes);
    }

}
