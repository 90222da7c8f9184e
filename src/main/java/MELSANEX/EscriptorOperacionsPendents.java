/*
 * Writes one pending-operation record for an object through the executaProcedure methods of the
 * EditaSIPAN it is given, so the record goes into that editor's connection. Each call first reads
 * a configuration flag and writes nothing when it is off. For Oracle, MySQL and PostgreSQL, six
 * parameters are sent as lists of value, type and direction. Any other database name gets a
 * seven-row value/type array whose last row is a sequence number read by a separate query.
 * Failures are logged and recorded on the editor, never thrown to the caller.
 */
package MELSANEX;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.SessioSIPAN;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Desa registres amb informacio d'operacions pendents.
 * Només s'usa si el registre d'operacions pendents està activat a la configuració.
 */
public class EscriptorOperacionsPendents {
    
    /**
     * The editor whose connection runs the inserts and whose exception list collects failures.
     */
    private EditaSIPAN editaSIPAN;
    /**
     * Compared case-insensitively to choose the parameter layout, and also placed inside the
     * statement key; a null value throws at the comparison.
     */
    private String nomBD;
    
    public EscriptorOperacionsPendents(EditaSIPAN editaSIPAN, String nomBD) {
        this.editaSIPAN = editaSIPAN;
        this.nomBD = nomBD;
    }
    
    /**
     * desa una operacio pendent a la base de dades
     * @param operacio operació feta amb l'objecte
     * @param etiquetaTipusObjecte tipus de l'objecte
     * @param obj objecte que s'ha modificat/inserit/esborrat
     * 
     */
    public void escriuOperacioPendent(String operacio, String etiquetaTipusObjecte, ObjecteSIPAN obj) {
        
        // si no està activat el registre d'operacions pendents no l'escriu
        if(registreOperacionsEsActiu() == true) {

            // Parameter order: new record id, object id, operation, module name, object type
            // label, user id.
            if (nomBD.equalsIgnoreCase("oracle") ||
                nomBD.equalsIgnoreCase("mysql")  ||
                nomBD.equalsIgnoreCase("postgresql")) {
                    ArrayList par  = new ArrayList();

                    ArrayList p = new ArrayList();
                    // A fresh id is generated for each record, so two calls for the same object
                    // produce two records.
                    p.add(SessioSIPAN.getInstance().generarId());
                    p.add("Caracter");
                    p.add("in");
                    par.add(p);

                    p = new ArrayList();
                    p.add(obj.getIdString());
                    p.add("Caracter");
                    p.add("in");
                    par.add(p);

                    p = new ArrayList();
                    p.add(operacio);
                    p.add("Caracter");
                    p.add("in");
                    par.add(p);

                    p = new ArrayList();
                    p.add(SessioSIPAN.getInstance().getNomModul());
                    p.add("Caracter");
                    p.add("in");
                    par.add(p);

                    p = new ArrayList();
                    p.add(etiquetaTipusObjecte);
                    p.add("Caracter");
                    p.add("in");
                    par.add(p);

                    p = new ArrayList();
                    p.add(SessioSIPAN.getInstance().getUsuari().getIdString());
                    p.add("Caracter");
                    p.add("in");
                    par.add(p);

                    try {
                        String sentenciaSQL = SessioSIPAN.getInstance()
                                .getSentenciaSQL("MSeguretat",
                                "SIPAN.MSeguretat.Edicio." + nomBD + ".inserirOperacioPendent");
                        editaSIPAN.executaProcedure(sentenciaSQL, par);
                    } catch (Exception e) {
                        GestorLog.getInstance().getLogger("LoggerGeneral").log(
                                Level.SEVERE,"Error registrant operacio pendent tesaure: "+etiquetaTipusObjecte, e);    
                        editaSIPAN.addExcepcio(obj, e);
                    }
            } else {
                // Aquesta part és per a les BD tipus Access

                // cal generar un identificador de les operacions fet amb Access
                String par [][] = new String [7][2];
                // These rows carry only value and type, with no direction column, unlike the list
                // layout above.
                par [0][0] = SessioSIPAN.getInstance().generarId(); //id del registre
                par [0][1] = "Caracter";

                par [1][0] = obj.getIdString(); // idObjecte
                par [1][1] = "Caracter";

                par [2][0] = operacio; // operacio
                par [2][1] = "Caracter";

                par [3][0] = SessioSIPAN.getInstance().getNomModul(); 
                par [3][1] = "Caracter";

                par [4][0] = etiquetaTipusObjecte; // tipusObjecte
                par [4][1] = "Caracter";

                par [5][0] = SessioSIPAN.getInstance().getUsuari().getIdString(); 
                par [5][1] = "Caracter";

                // The type of the seventh row is set before the try; its value comes from the
                // sequence query inside it.
                par [6][1] = "Caracter";
                try {
                    // If the sequence query throws, the insert is skipped and the error is logged
                    // and recorded like an insert failure.
                    String seq = getSequenciaOpAccess();
                    par [6][0] = seq;

                    String instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Edicio." + nomBD + ".inserirOperacioPendent");
                    editaSIPAN.executaProcedure(instruccioSQL,par);
                } catch (Exception e) {
                     GestorLog.getInstance().getLogger("LoggerGeneral").log(
                          Level.SEVERE,"Error registrant operacio pendent tesaure: "+etiquetaTipusObjecte, e);    
                     editaSIPAN.addExcepcio(obj, e);

                }
            }
        }
    }
    
    /**
     * Returns the Seq column of the last row read; with no rows or a null result set the default 1
     * is kept. Example: rows 4 then 7 give 7.
     */
    private String getSequenciaOpAccess() throws SQLException {
        ResultSet rs;
        String par [][] = null; // sense paràmetres
        String retVal = "1"; // valor per defecte

        String instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Consulta.Access.getSequenciaOperacio");
        rs = editaSIPAN.executaProcedureResultSet(instruccioSQL,par);
        
        if (rs != null) {
            // es queda amb l'últim valor retornat
            while (rs.next()){
                   retVal = rs.getString("Seq");
            }
            rs.close();
        }
        
        return retVal;
    }
    
    /**
     * Reads the key on every call, so a configuration change applies to the next record; both
     * branches log at WARNING level.
     */
    private boolean registreOperacionsEsActiu() {
        String valorClau = null;
        boolean registreOpsActiu;

        // si no conté la clau SIPAN.LogOperacionsPendents, no s'està desant el registre d'operacions pendents
        if ((valorClau = SessioSIPAN.getInstance().getConfiguracio("SIPAN.LogOperacionsPendents")) == null ) {
             GestorLog.getInstance().getLogger("LoggerGeneral").log(Level.WARNING,"Registre operacions desactivat: La clau SIPAN.LogOperacionsPendents no \u00e9s a Connexions.properties");    
            registreOpsActiu = false;
        } else {
            // Only a case-insensitive true enables the log; values such as yes or 1 disable it.
            registreOpsActiu = Boolean.parseBoolean(valorClau); 
            GestorLog.getInstance().getLogger("LoggerGeneral").log(Level.WARNING,"Registre operacions: La clau SIPAN.LogOperacionsPendents \u00e9s a Connexions.properties i val "+registreOpsActiu);    
        }
        
        return registreOpsActiu;
    }
}
