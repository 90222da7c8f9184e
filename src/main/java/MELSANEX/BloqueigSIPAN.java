/*
 * Keeps per-user locks, filter rows, change timestamps and a pending-operation record for objects
 * identified by module, type and id, by running SQL text that SessioSIPAN returns for a key built
 * mostly from the database name. Every call goes through one shared Consulta, whose connection
 * initConnexio opens with auto-commit off, so all writes stay in one transaction until commit,
 * rollback or tancaConnexioOracle. Parameters travel as rows of value and type tag, plus an "in"
 * or "out" direction where the call goes to a stored procedure. Access-named databases mostly get
 * two-column rows and plain statements instead.
 */
package MELSANEX;

import BasesDades.Consulta;
import MISANIABasicLog.GestorLog;

import JalveVik.AccesAlBloqueigException;
import JalveVik.ObjecteSIPANBloquejatException;

import DalriDor.SessioSIPAN;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class BloqueigSIPAN {
   
   /**
    * Every query and procedure in the class runs through this single Consulta, so all methods
    * share its connection and the transaction that initConnexio leaves open.
    */
   protected Consulta consultaBD = new Consulta(false); 
   
   /**
    * Only records the connection string; nothing touches the database until initConnexio is
    * called.
    */
   public BloqueigSIPAN(String cadenaConnexio){
        consultaBD.setCadenaConnexio(cadenaConnexio);
    }
      
    /**
     * Must run before any other database method. Turning auto-commit off means locks, filters and
     * timestamps written afterwards are only made permanent by commit or
     * tancaConnexioOracle(true). Driver-class and SQL failures are wrapped in
     * AccesAlBloqueigException, while any other exception passes out unchanged through the broad
     * throws clause.
     */
    public void initConnexio()throws AccesAlBloqueigException, Exception{
        try{
            consultaBD.estableixConnexio();
            consultaBD.getConnexio().setAutoCommit(false);

        }catch (ClassNotFoundException ex){
            throw new AccesAlBloqueigException(ex);
        }catch (SQLException ex){
            throw new AccesAlBloqueigException(ex);}
    }    
    
   /**
    * Builds five rows in the order module, type, object id, user, local IP. The name test ignores
    * case, and only "oracle" gets the third "in" column. Every other name, MySQL and PostgreSQL
    * included, gets two-column rows. Of the lock paths, only the Access branch of
    * bloquejaObjecteSIPAN reads this array.
    */
   private String[][] creaParametresBloqueig (String modul, String tipus, String idCosaBloquejada, String usuari){
       
       String [][] par = null;
       String nomBD = consultaBD.getNomBD();

       if (nomBD.equalsIgnoreCase("oracle")) {
           par = new String[5][3];
           par[0][0] = modul;
           par[0][1] = "Caracter";
           par[0][2] = "in";
           par[1][0] = tipus;
           par[1][1] = "Caracter";
           par[1][2] = "in";
           par[2][0] = idCosaBloquejada;
           par[2][1] = "Caracter";
           par[2][2] = "in";
           par[3][0] = usuari;
           par[3][1] = "Caracter";
           par[3][2] = "in";
           //get ip
           try {
              java.net.InetAddress ip = java.net.InetAddress.getLocalHost();
              par[4][0] = ip.getHostAddress();
              par[4][1] = "Caracter";
              par[4][2] = "in";
           } catch (java.net.UnknownHostException ex) {
              par[4][0] = "";
              par[4][1] = "Caracter";
              par[4][2] = "in";
           }
       }
       else{
           par = new String[5][2];
           par[0][0] = modul;
           par[0][1] = "Caracter";
           par[1][0] = tipus;
           par[1][1] = "Caracter";
           par[2][0] = idCosaBloquejada;
           par[2][1] = "Caracter";
           par[3][0] = usuari;
           par[3][1] = "Caracter";
           //get ip
           try {
              java.net.InetAddress ip = java.net.InetAddress.getLocalHost();
              par[4][0] = ip.getHostAddress();
              par[4][1] = "Caracter";
           } catch (java.net.UnknownHostException ex) {
              par[4][0] = "";
              par[4][1] = "Caracter";
           }
       }
            
       return par;       
   }
   
   /**
    * Four rows with no IP. The split here is "access" against everything else, unlike the Oracle
    * test above, so MySQL and PostgreSQL do get the direction column in this case.
    */
   private String[][] creaParametresDesBloqueig (String modul, String tipus, String idCosaBloquejada, String usuari){
       
       String [][] par = null;
       String nomBD = consultaBD.getNomBD();

       if (!nomBD.equalsIgnoreCase("access")) {
           par = new String[4][3];
           par[0][0] = modul;
           par[0][1] = "Caracter";
           par[0][2] = "in";
           par[1][0] = tipus;
           par[1][1] = "Caracter";
           par[1][2] = "in";
           par[2][0] = idCosaBloquejada;
           par[2][1] = "Caracter";
           par[2][2] = "in";
           par[3][0] = usuari;
           par[3][1] = "Caracter";
           par[3][2] = "in";
       }
       else{
           par = new String[4][2];
           par[0][0] = modul;
           par[0][1] = "Caracter";
           par[1][0] = tipus;
           par[1][1] = "Caracter";
           par[2][0] = idCosaBloquejada;
           par[2][1] = "Caracter";
           par[3][0] = usuari;
           par[3][1] = "Caracter";
       }

       return par;       
   }
   
   /**
    * One row holding the user. It uses the same Access-or-not column split as the unlock
    * parameters.
    */
   private String[][] creaParametresDesBloqueigUsu (String usuari){
       
       String [][] par = null;
       String nomBD = consultaBD.getNomBD();

       if (!nomBD.equalsIgnoreCase("access")) {
           par = new String[1][3];
           par[0][0] = usuari;
           par[0][1] = "Caracter";
           par[0][2] = "in";
       }
       else{
           par = new String[1][2];
           par[0][0] = usuari;
           par[0][1] = "Caracter";
       }
            
       return par;       
   }
   
   /**
    * Acts only when the module name, upper-cased, equals "SIPAN_MACTUACIONS"; for any other name
    * it returns without touching the database. A null module name throws NullPointerException from
    * toUpperCase. Seven rows are bound: a generated id, then user and local IP repeated three
    * times, so the statement must expect that pair three times.
    */
   public void setRegistreFiltreSIPAN (String idUsuari, String nomModulSIPAN) throws AccesAlBloqueigException {
       if ("SIPAN_MACTUACIONS".equals(nomModulSIPAN.toUpperCase())) {
           String sentenciaSQL;
           ArrayList par = new ArrayList();   
           ArrayList p;
           String IP = "";

           //IP de la maquina local
           try {
              java.net.InetAddress ip = java.net.InetAddress.getLocalHost();
              IP = ip.getHostAddress();
           } catch (java.net.UnknownHostException ex) {
              IP = "";
           }

           // The key names Oracle explicitly, so the same statement text is used whatever getNomBD
           // reports.
           sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL(
              "MSeguretat",
              "SIPAN.MSeguretat.Edicio.Oracle.insertFiltreActuacionsOrgsAnys"
           );
           p = new ArrayList();
           p.add(SessioSIPAN.getInstance().generarId());
           p.add("Caracter");
           p.add("in");
           par.add(p);
           p = new ArrayList();
           p.add(idUsuari);
           p.add("Caracter");
           p.add("in");
           par.add(p);
           p = new ArrayList();
           p.add(IP);
           p.add("Caracter");
           p.add("in");
           par.add(p);
           p = new ArrayList();
           p.add(idUsuari);
           p.add("Caracter");
           p.add("in");
           par.add(p);
           p = new ArrayList();
           p.add(IP);
           p.add("Caracter");
           p.add("in");
           par.add(p);
           p = new ArrayList();
           p.add(idUsuari);
           p.add("Caracter");
           p.add("in");
           par.add(p);
           p = new ArrayList();
           p.add(IP);
           p.add("Caracter");
           p.add("in");
           par.add(p);
           try {
              this.executaProcedure(sentenciaSQL, par);
           } catch (SQLException ex) {
              throw new AccesAlBloqueigException(ex);
           }
       }
   }
   
   /**
    * Builds six rows (generated id, user, local IP, module, type, object) and hands them to
    * registreObjectesBatch rather than executing them. The CallableStatement that comes back is
    * what the caller passes in for the next object and finally gives to executaProcedureBatch.
    */
   public CallableStatement setRegistreFiltre (String idUsuari, String modul, String tipus, String idObjecteSIPAN, CallableStatement cstmt)throws AccesAlBloqueigException{
        
       String sentenciaSQL;
       ArrayList par = new ArrayList();   
       ArrayList p;
       
       p=new ArrayList();
       p.add(SessioSIPAN.getInstance().generarId());
       p.add("Caracter");
       p.add("in");
       par.add(p);
       
       p=new ArrayList();
       p.add(idUsuari);
       p.add("Caracter");
       p.add("in");
       par.add(p);
       
       //IP de la maquina local
       p=new ArrayList();
        try {
              InetAddress ip = InetAddress.getLocalHost();
              p.add(ip.getHostAddress());
              p.add("Caracter");
              p.add("in");
          }catch(UnknownHostException ex){
              p.add("");
              p.add("Caracter");
              p.add("in");
              
          }
        par.add(p);
      
      p=new ArrayList();
      p.add(modul);
      p.add("Caracter");
      p.add("in");
      par.add(p);
      
      p=new ArrayList();
      p.add(tipus);
      p.add("Caracter");
      p.add("in");
      par.add(p);
      
      p=new ArrayList();
      p.add(idObjecteSIPAN);
      p.add("Caracter");
      p.add("in");
      par.add(p);
      
      try{
            String nomBD = consultaBD.getNomBD();
            // For example, when getNomBD returns "Oracle" the key is
            // "SIPAN.MSeguretat.Edicio.Oracle.setFiltre". The name is concatenated as returned, so
            // its exact case must match the configured key.
            sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Edicio."+nomBD+".setFiltre");
            return this.registreObjectesBatch(sentenciaSQL, par, cstmt);
      }catch(SQLException ex){
            throw new AccesAlBloqueigException(ex);
    }      
   }
 
   
   /**
    * Binds the user and the local IP, or an empty string if lookup fails, and runs the
    * database-specific resetFiltre statement. That clears whatever the filter statements stored
    * for this user and machine.
    */
   public void resetFiltre (String idUsuari)throws AccesAlBloqueigException{
       
       ArrayList par = new ArrayList();   
       ArrayList p;

       String nomBD = consultaBD.getNomBD();
       
       p = new ArrayList();
       p.add(idUsuari);
       p.add("Caracter");
       p.add("in");
       par.add(p);
       
       p=new ArrayList();
       
       //IP de la maquina local
        try {
              InetAddress ip = InetAddress.getLocalHost();
              p.add(ip.getHostAddress());
              p.add("Caracter");
              p.add("in");
          }catch(UnknownHostException ex){
              p.add("");
              p.add("Caracter");
              p.add("in");
              
          }
        par.add(p);
        try{
            String sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Edicio."+nomBD+".resetFiltre");
            this.executaProcedure(sentenciaSQL, par);
        }catch(SQLException ex){
            throw new AccesAlBloqueigException(ex);
        }    
   }
   
   /**
    * Reads the "marcatemps" column for one module, type and object. It returns null when the query
    * yields no row.
    */
   public Timestamp getTimestampObjecteSIPAN (String modul, String tipus, String idObjecteSIPAN)throws AccesAlBloqueigException{
       
       ArrayList par = new ArrayList();   
       ArrayList p;
       
       p = new ArrayList();
       p.add(modul);
       p.add("Caracter");
       p.add("in");
       par.add(p);
       
       p = new ArrayList();
       p.add(tipus);
       p.add("Caracter");
       p.add("in");
       par.add(p);
       
       p = new ArrayList();
       p.add(idObjecteSIPAN);
       p.add("Caracter");
       p.add("in");
       par.add(p);
       
       // This test is case-sensitive "contains", unlike the equalsIgnoreCase checks elsewhere. Any
       // name not containing "Access" gets a fourth out row with a null value and "cursor" type,
       // through which the procedure hands back its rows.
       if (!consultaBD.getNomBD().contains("Access")) {
           p = new ArrayList();
           p.add(null);
           p.add("cursor");
           p.add("out");
           par.add(p);
       }
       
       try{
           java.sql.ResultSet rs = null;           
           String nomBD = consultaBD.getNomBD();
           String sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Consulta."+nomBD+".getTimestampDObjecteSIPAN");
           rs = this.executaProcedureResultSet(sentenciaSQL,par);
           java.sql.Timestamp timestamp = null;
           
           // Only the first row is read; any further rows are ignored.
           if(rs.next()){
               timestamp = rs.getTimestamp("marcatemps");
           }
           if (rs != null) {
               rs.close();
           }
           return timestamp;
        }catch(SQLException ex){
            throw new AccesAlBloqueigException(ex);
     }                    
   }
   /**
    * Binds a generated id, object, operation, module, type and user, in that order, which differs
    * from the argument order. Oracle, MySQL and PostgreSQL go through a stored procedure. Any
    * other database gets a plain statement with a seventh value from getSequenciaOpAccess.
    */
   private void registraOperacioPendent(String idUsuari, String modul, String tipus, String idObjecteSIPAN, String operacio, String nomBaseDades) throws java.sql.SQLException {
      // When the configuration key is missing or not "true", nothing is written and the method
      // returns quietly.
      if (registreOperacionsEsActiu()) {
         if (nomBaseDades.equalsIgnoreCase("oracle") || nomBaseDades.equalsIgnoreCase("mysql") || nomBaseDades.equalsIgnoreCase("postgresql")) {
            ArrayList par = new ArrayList();
            ArrayList p = new ArrayList();
            p.add(SessioSIPAN.getInstance().generarId());
            p.add("Caracter");
            p.add("in");
            par.add(p);

            p = new ArrayList();
            p.add(idObjecteSIPAN);
            p.add("Caracter");
            p.add("in");
            par.add(p);

            p = new ArrayList();
            p.add(operacio);
            p.add("Caracter");
            p.add("in");
            par.add(p);

            p = new ArrayList();
            p.add(modul);
            p.add("Caracter");
            p.add("in");
            par.add(p);

            p = new ArrayList();
            p.add(tipus);
            p.add("Caracter");
            p.add("in");
            par.add(p);

            p = new ArrayList();
            p.add(idUsuari);
            p.add("Caracter");
            p.add("in");
            par.add(p);

            String sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat", "SIPAN.MSeguretat.Edicio." + nomBaseDades + ".inserirOperacioPendent");
            this.executaProcedure(sentenciaSQL, par);
         } else {
            // These rows have no direction column because they feed a plain statement through
            // executaSentencia.
            String[][] par = new String[7][2];
            par[0][0] = SessioSIPAN.getInstance().generarId();
            par[0][1] = "Caracter";
            par[1][0] = idObjecteSIPAN;
            par[1][1] = "Caracter";
            par[2][0] = operacio;
            par[2][1] = "Caracter";
            par[3][0] = modul;
            par[3][1] = "Caracter";
            par[4][0] = tipus;
            par[4][1] = "Caracter";
            par[5][0] = idUsuari;
            par[5][1] = "Caracter";

            // The sequence is fetched just before the insert on the same connection, so it
            // reflects rows this transaction has already written.
            String seq = this.getSequenciaOpAccess();
            par[6][0] = seq;
            par[6][1] = "Caracter";

            String instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat", "SIPAN.MSeguretat.Edicio." + nomBaseDades + ".inserirOperacioPendent");
            this.executaSentencia(instruccioSQL, par);
         }
      }
   }
   
   
   /**
    * Runs the Access sequence query with no parameters and keeps the "Seq" value of the last row
    * read. With rows holding 5 and then 6 it returns "6". A null result or no rows leaves the
    * default "1".
    */
   private String getSequenciaOpAccess() throws java.sql.SQLException {
      String[][] par = null;
      String retVal = "1";

      String instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat", "SIPAN.MSeguretat.Consulta.Access.getSequenciaOperacio");
      java.sql.ResultSet rs = this.executaSentenciaResultSet(instruccioSQL, par);

      if (rs != null) {
         while (rs.next()) {
            retVal = rs.getString("Seq");
         }
         rs.close();
      }

      return retVal;
   }
      
   
   /**
    * Looks up SIPAN.LogOperacionsPendents. A missing key returns false. Otherwise
    * Boolean.parseBoolean decides, so only "true" in any case enables logging, and values such as
    * "yes" or "1" give false. Both branches log at WARNING on every call.
    */
   private boolean registreOperacionsEsActiu() {
      String valorClau = null;
      if ((valorClau = SessioSIPAN.getInstance().getConfiguracio("SIPAN.LogOperacionsPendents")) == null) {
         GestorLog.getInstance().getLogger("LoggerGeneral").log(Level.WARNING, "Registre operacions desactivat: La clau SIPAN.LogOperacionsPendents no \u00e9s a Connexions.properties");
         return false;
      } else {
         boolean registreOpsActiu = Boolean.parseBoolean(valorClau);
         GestorLog.getInstance().getLogger("LoggerGeneral").log(Level.WARNING, "Registre operacions: La clau SIPAN.LogOperacionsPendents \u00e9s a Connexions.properties i val " + registreOpsActiu);
         return registreOpsActiu;
      }
   }
   
   
   /**
    * The caller supplies the log id instead of a generated one. The statement key is always the
    * Access one, whatever getNomBD reports. Eight two-column rows are bound: id, user, IP, module,
    * type, object, time, operation.
    */
   public void setTimestampActualAccess(String idLog, String idUsuari, String modul, String tipus, String idObjecteSIPAN, String operacio)throws AccesAlBloqueigException{
        String[][] par = new String[8][2];

        par[0][0] = idLog;
        par[0][1] = "Caracter";
        par[1][0] = idUsuari;
        par[1][1] = "Caracter";
        
        //IP de la maquina local
        try {
              InetAddress ip = InetAddress.getLocalHost();
              par[2][0] = ip.getHostAddress();
              par[2][1] = "Caracter";
          }catch(UnknownHostException ex){
              par[2][0] = "";
              par[2][1] = "Caracter";
              
          }
        
        par[3][0] = modul;
        par[3][1] = "Caracter";

        par[4][0] = tipus;
        par[4][1] = "Caracter";

        par[5][0] = idObjecteSIPAN;
        par[5][1] = "Caracter";

        // The current time goes in as epoch milliseconds in a string tagged "timestamp", leaving
        // the conversion to Consulta.
        par[6][0] = Long.toString(System.currentTimeMillis());
        par[6][1] = "timestamp";

        par[7][0] = operacio;
        par[7][1] = "Caracter";

        try{
            String sql = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat", "SIPAN.MSeguretat.Edicio.Access.setTimeStampActual");
            this.executaSentencia(sql, par);
            // Objects of type TESAURUS, compared ignoring case, are not added to the
            // pending-operation record. For other types the record is written only after the
            // timestamp statement succeeded, and a failure in either is wrapped the same way.
            if (!"TESAURUS".equalsIgnoreCase(tipus)) {
               this.registraOperacioPendent(idUsuari, modul, tipus, idObjecteSIPAN, operacio, "Access");
            }
        }catch(SQLException ex){
            throw new AccesAlBloqueigException(ex);
        }
    }
   
   /**
    * Seven rows are bound for the database-specific stored procedure: generated id, user, local
    * IP, module, type, object and operation. It then writes the same pending-operation record as
    * the Access variant.
    */
   public void setTimestampActual (String idUsuari, String modul, String tipus, String idObjecteSIPAN, String operacio)throws AccesAlBloqueigException{
        
       String sentenciaSQL;
       ArrayList par = new ArrayList();   
       ArrayList p;
       
       p=new ArrayList();
       p.add(SessioSIPAN.getInstance().generarId());
       p.add("Caracter");
       p.add("in");
       par.add(p);
       
       p=new ArrayList();
       p.add(idUsuari);
       p.add("Caracter");
       p.add("in");
       par.add(p);
       
       //IP de la maquina local
       p=new ArrayList();
        try {
              InetAddress ip = InetAddress.getLocalHost();
              p.add(ip.getHostAddress());
              p.add("Caracter");
              p.add("in");
          }catch(UnknownHostException ex){
              p.add("");
              p.add("Caracter");
              p.add("in");
              
          }
        par.add(p);

      p=new ArrayList();
      p.add(modul);
      p.add("Caracter");
      p.add("in");
      par.add(p);
      
      p=new ArrayList();
      p.add(tipus);
      p.add("Caracter");
      p.add("in");
      par.add(p);
      
      p=new ArrayList();
      p.add(idObjecteSIPAN);
      p.add("Caracter");
      p.add("in");
      par.add(p);
      
      p=new ArrayList();
      p.add(operacio);
      p.add("Caracter");
      p.add("in");
      par.add(p);


      try{
            String nomBD = consultaBD.getNomBD();
            sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Edicio."+nomBD+".setTimeStampActual");
            this.executaProcedure(sentenciaSQL, par);
            if (!"TESAURUS".equalsIgnoreCase(tipus)) {
               this.registraOperacioPendent(idUsuari, modul, tipus, idObjecteSIPAN, operacio, nomBD);
            }
      }catch(SQLException ex){
            throw new AccesAlBloqueigException(ex);
    }      
   }

   /**
    * Check-then-insert on the shared transaction. For names not containing "Access", the
    * existing-lock query runs first, and any row aborts with ObjecteSIPANBloquejatException
    * carrying the holder's IdUsuari before anything is inserted. Otherwise a new lock row with a
    * generated id and the local IP is inserted. Nothing is committed here.
    */
   public void bloquejaObjecteSIPAN(String modul, String tipus, String idObjecteBloquejat, String usuari ) throws ObjecteSIPANBloquejatException, AccesAlBloqueigException{
      String[][] par = this.creaParametresBloqueig(modul, tipus, idObjecteBloquejat, usuari);
      
      if(!consultaBD.getNomBD().contains("Access")){
          try{
            // The four values are bound twice because the lock query consumes module, type, object
            // and user two times, in that order.
            String[][] parTS = new String[8][3];
            parTS[0][0] = modul;
            parTS[0][1] = "Caracter";
            parTS[0][2] = "in";

            parTS[1][0] = tipus;
            parTS[1][1] = "Caracter";
            parTS[1][2] = "in";

            parTS[2][0] = idObjecteBloquejat;
            parTS[2][1] = "Caracter";
            parTS[2][2] = "in";

            parTS[3][0] = usuari;
            parTS[3][1] = "Caracter";
            parTS[3][2] = "in";

            parTS[4][0] = modul;
            parTS[4][1] = "Caracter";
            parTS[4][2] = "in";

            parTS[5][0] = tipus;
            parTS[5][1] = "Caracter";
            parTS[5][2] = "in";

            parTS[6][0] = idObjecteBloquejat;
            parTS[6][1] = "Caracter";
            parTS[6][2] = "in";

            parTS[7][0] = usuari;
            parTS[7][1] = "Caracter";
            parTS[7][2] = "in";
                
            // The lookup key names Oracle explicitly, so every non-Access database reads the same
            // query text.
            String sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Consulta.Oracle.getBloqueig");
            ResultSet rs = this.executaProcedureResultSet(sentenciaSQL, parTS);
            if (rs.next()) {
               String usuariBloquejador = rs.getString("IdUsuari");
               rs.close();
               throw new ObjecteSIPANBloquejatException(usuariBloquejador);
            }
            rs.close();

          String nomBD = consultaBD.getNomBD();
          sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Edicio."+nomBD+".insertBloqueigObjecteSIPAN");
          // The empty catch keeps ip as an empty string, so the lock is still inserted when the
          // local address cannot be resolved.
          String ip = "";
          try {
             java.net.InetAddress ipAdr = java.net.InetAddress.getLocalHost();
             ip = ipAdr.getHostAddress();
          } catch (java.net.UnknownHostException ex) {
          }

          parTS = new String[6][3];
          parTS[0][0] = SessioSIPAN.getInstance().generarId();
          parTS[0][1] = "Caracter";
          parTS[0][2] = "in";
          parTS[1][0] = modul;
          parTS[1][1] = "Caracter";
          parTS[1][2] = "in";
          parTS[2][0] = tipus;
          parTS[2][1] = "Caracter";
          parTS[2][2] = "in";
          parTS[3][0] = idObjecteBloquejat;
          parTS[3][1] = "Caracter";
          parTS[3][2] = "in";
          parTS[4][0] = usuari;
          parTS[4][1] = "Caracter";
          parTS[4][2] = "in";
          parTS[5][0] = ip;
          parTS[5][1] = "Caracter";
          parTS[5][2] = "in";

          this.executaProcedure(sentenciaSQL, parTS);
         }catch(SQLException ex){
            throw new AccesAlBloqueigException(ex);
         }
      }else{
          bloquejaObjecteSIPANVersioAccess(modul, tipus, idObjecteBloquejat, usuari, par);
      }
      
   }
   
   
    /**
     * Access path. It builds eight check parameters from the first four rows of par, repeated
     * twice, and throws ObjecteSIPANBloquejatException if a lock row exists. It then reads the
     * current IdBloqueigObjecte and adds one, or starts at 1 with no row, so a stored 41 gives id
     * 42. Finally it inserts that id with module, type, object, user, par[4] as IP and the current
     * time in milliseconds. It needs par to have at least five rows.
     */
    private void bloquejaObjecteSIPANVersioAccess(String modul, String tipus, String idObjecteBloquejat, String usuari, String[][] par ) throws ObjecteSIPANBloquejatException, AccesAlBloqueigException{
        try{
            
            String sqlComprovaBloqueig = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Consulta.Access.comprovarBloqueig");
            String[][] parComprovaBloqueig = new String[8][2];
            parComprovaBloqueig[0][0] = par[0][0];
            parComprovaBloqueig[0][1] = par[0][1];
            parComprovaBloqueig[1][0] = par[1][0];
            parComprovaBloqueig[1][1] = par[1][1];
            parComprovaBloqueig[2][0] = par[2][0];
            parComprovaBloqueig[2][1] = par[2][1];
            parComprovaBloqueig[3][0] = par[3][0];
            parComprovaBloqueig[3][1] = par[3][1];
            parComprovaBloqueig[4][0] = par[0][0];
            parComprovaBloqueig[4][1] = par[0][1];
            parComprovaBloqueig[5][0] = par[1][0];
            parComprovaBloqueig[5][1] = par[1][1];
            parComprovaBloqueig[6][0] = par[2][0];
            parComprovaBloqueig[6][1] = par[2][1];
            parComprovaBloqueig[7][0] = par[3][0];
            parComprovaBloqueig[7][1] = par[3][1];
            
            ResultSet rs = this.executaSentenciaResultSet(sqlComprovaBloqueig, parComprovaBloqueig);
            if(rs.next()){
                 rs.getString("IdBloqueigObjecte");
                 String IdUsuari = rs.getString("IdUsuari");
                 rs.close();
                 throw new ObjecteSIPANBloquejatException(IdUsuari);
            }
            rs.close();
            
            String getIdBloqueig = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Consulta.Access.getIdBloqueig");
            rs = this.executaSentenciaResultSet(getIdBloqueig, null);
            int idBloqueig;
            // Only the first row counts, so the query text decides which existing id is taken as
            // the base.
            if(rs.next()){
                idBloqueig = rs.getInt("IdBloqueigObjecte");
                idBloqueig++;
            }else{
                idBloqueig = 1;
            }
            rs.close();
            
            String sqlExecutaBloqueig = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Consulta.Access.inserirBloqueig");
            String[][] parExecutaBloqueig = new String[7][2];
            parExecutaBloqueig[0][0] = Integer.toString(idBloqueig);
            parExecutaBloqueig[0][1] = "Caracter";
            parExecutaBloqueig[1][0] = par[0][0];
            parExecutaBloqueig[1][1] = par[0][1];
            parExecutaBloqueig[2][0] = par[1][0];
            parExecutaBloqueig[2][1] = par[1][1];
            parExecutaBloqueig[3][0] = par[2][0];
            parExecutaBloqueig[3][1] = par[2][1];
            parExecutaBloqueig[4][0] = par[3][0];
            parExecutaBloqueig[4][1] = par[3][1];
            parExecutaBloqueig[5][0] = par[4][0];
            parExecutaBloqueig[5][1] = par[4][1];
            parExecutaBloqueig[6][0] = Long.toString(System.currentTimeMillis());
            parExecutaBloqueig[6][1] = "Timestamp"; 
            this.executaSentencia(sqlExecutaBloqueig, parExecutaBloqueig);
            
        }catch(SQLException ex){
            // SQL failures are logged at SEVERE before wrapping. The lock-held exception thrown
            // above is not a SQLException, so it passes out without being logged.
            java.util.logging.Logger.getLogger(BloqueigSIPAN.class.getName()).log(Level.SEVERE, null, ex);
            throw new AccesAlBloqueigException(ex);
        }
        
    }

   /**
    * Access runs the unlock as a plain statement and everything else as a procedure. This matches
    * creaParametresDesBloqueig, which omits the direction column exactly when the name is
    * "access".
    */
   public void desBloquejaObjecteSIPAN(String modul, String tipus, String idObjecteBloquejat, String usuari )throws AccesAlBloqueigException{
      String[][] par = this.creaParametresDesBloqueig(modul, tipus, idObjecteBloquejat, usuari);
        try{
            String nomBD = consultaBD.getNomBD();
            String sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Edicio."+nomBD+".desBloquejaObjecteSIPAN");
            if(nomBD.equalsIgnoreCase("access")){
                this.executaSentencia(sentenciaSQL, par);
            }else{
                this.executaProcedure(sentenciaSQL, par);
            }
        }catch(SQLException ex){
            throw new AccesAlBloqueigException(ex);
        }
   }
   
    /**
     * Only the user row from creaParametresDesBloqueigUsu is bound. The statement key ends in
     * "PPerUsu", and the string returned by the procedure call is discarded.
     */
    public void eliminaBLoquejosObjecteSIPANUsuari(String usuari, String cadenaConexio, String urlServidor , int portServidor)throws AccesAlBloqueigException{
        String[][] par = this.creaParametresDesBloqueigUsu(usuari);
        try{
            String nomBD = consultaBD.getNomBD();
            String sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Edicio."+nomBD+".desBloquejaObjecteSIPANPPerUsu");
            this.executaProcedureAmbParametreRetorn(sentenciaSQL, par);
        }catch(SQLException ex){
            throw new AccesAlBloqueigException(ex);
        }
    }
    
    /**
     * Always runs as a stored procedure, the Access case included. Its key ends in "PerUsu", which
     * differs from the key used by eliminaBLoquejosObjecteSIPANUsuari.
     */
    public void desBloquejaTots (String usuari) throws AccesAlBloqueigException{
        String[][] par = this.creaParametresDesBloqueigUsu(usuari);
        try{
            String nomBD = consultaBD.getNomBD();
            String sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat","SIPAN.MSeguretat.Edicio."+nomBD+".desBloquejaObjecteSIPANPerUsu");
            this.executaProcedure(sentenciaSQL, par);
        }catch(SQLException ex){
            throw new AccesAlBloqueigException(ex);
        }
    }
    
    /**
     * These protected wrappers only delegate to Consulta. A subclass can override them to reroute
     * every call of the matching kind without touching the methods above.
     */
    protected String executaProcedureAmbParametreRetorn(String procedure, String[][] parametres)throws SQLException{
        return consultaBD.editaRegistreOracleRetornaIdBD(procedure, parametres);
    }
    
    protected String executaProcedureAmbParametreRetorn(String procedure, ArrayList parametres)throws SQLException{
        return consultaBD.editaRegistreOracleRetornaIdBD(procedure, parametres);
    }
    
    /**
     * Public entry point taking parameters encoded as text. The format is the one
     * convertirLlistaParametres parses.
     */
    public void executaProcedure(String procedure, String parametres)throws SQLException{
        ArrayList parametresLlista = convertirLlistaParametres(parametres);
        consultaBD.editaRegistreOracle(procedure, parametresLlista); 
    }    
    
    protected void executaProcedure (String procedure, String[][] parametres)throws SQLException{
        consultaBD.editaRegistreOracle(procedure, parametres);
    }
    
    protected void executaProcedure (String procedure, ArrayList parametres)throws SQLException{
        consultaBD.editaRegistreOracle(procedure, parametres);
    }
    
    protected void executaSentencia(String sentencia, String[][] parametres) throws SQLException{
        consultaBD.editaRegistre(sentencia, parametres);
    }
    
    /**
     * Adds one parameter set to cstmt's batch and returns the statement; the batch runs only when
     * executaProcedureBatch is called.
     */
    protected CallableStatement registreObjectesBatch (String procedure, ArrayList parametres, CallableStatement cstmt)throws SQLException{
        return consultaBD.editaRegistreOracleBatch(procedure, parametres, cstmt);
    }
     
    public void executaProcedureBatch(CallableStatement cstmt) throws SQLException{
       consultaBD.executeBatch(cstmt);
    }
    
    /**
     * The caller owns the returned ResultSet and must close it, as every caller in this class does
     * after reading.
     */
    protected ResultSet executaSentenciaResultSet(String procedure, String[][] parametres)throws SQLException{
        return consultaBD.getResultatsResultset(procedure, parametres);
    }
    
    protected ResultSet executaProcedureResultSet (String procedure, String[][] parametres)throws SQLException{
        return consultaBD.getResultatsResultsetOracle(procedure,parametres);
    }

    protected ResultSet executaProcedureResultSet (String procedure, ArrayList parametres)throws SQLException{
        return consultaBD.getResultatsResultsetOracle(procedure,parametres);
    }
    
    
    
    /**
     * Splits on "&" into parameters and each parameter on "$" into value, type and direction. For
     * example "abc$Caracter$in&$cursor$out" yields [abc, Caracter, in] and [null, cursor, out].
     * StringTokenizer skips empty tokens, so "&&" adds nothing.
     */
    public ArrayList convertirLlistaParametres(String parametres){
        ArrayList par = new ArrayList();
        ArrayList p;
        StringTokenizer st1 = new StringTokenizer(parametres,"&");
        while(st1.hasMoreTokens()){
            String parametre = st1.nextToken();
            // A leading "$" marks an empty value. Prefixing a space makes the tokenizer return " "
            // as the first token, which becomes null below; without it the type would be read as
            // the value.
            if(parametre.indexOf("$")==0){
                parametre = new String(" "+parametre);
            }
            StringTokenizer st2 = new StringTokenizer(parametre,"$");
            if(st2.hasMoreTokens()){
            String param = st2.nextToken();
            // Each parameter needs all three parts; with fewer, nextToken throws
            // NoSuchElementException, and any extra parts are ignored.
            String tipus = st2.nextToken();
            String inout = st2.nextToken();
            p = new ArrayList();
            if(" ".equals(param)){
                p.add(null);
            }else{
                p.add(param);
            }
            p.add(tipus);
            p.add(inout);
            par.add(p);}
        }
        return par;
    }
    
    /**
     * Ends the transaction opened by initConnexio, committing when fesCommit is true and rolling
     * back otherwise, then closes the connection. If the commit or rollback fails, the close is
     * not reached and the SQLException is wrapped.
     */
    public void tancaConnexioOracle(boolean fesCommit) throws AccesAlBloqueigException{
         try{
             if(fesCommit){
                 consultaBD.getConnexio().commit();
             }else{
                consultaBD.getConnexio().rollback(); 
             }
             consultaBD.tancaConexio();
         }catch(SQLException ex){
             throw new AccesAlBloqueigException(ex);
         }
     }
     
     public boolean isConnexioTancada() throws SQLException{
         return consultaBD.getConnexio().isClosed();
     }
     
     /**
      * Commits without closing, so the connection stays usable and later calls keep auto-commit
      * off.
      */
     public void commit() throws SQLException{
         consultaBD.getConnexio().commit();
     }

     /**
      * Undoes every write since the last commit, including locks inserted by bloquejaObjecteSIPAN,
      * and keeps the connection open.
      */
     public void rollback() throws SQLException{
         consultaBD.getConnexio().rollback();
     }
     
}
