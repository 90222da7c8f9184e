package MELSANEX;

import Excepcions.SystemException;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.SessioSIPAN;

import Threads.FeinaLlarga;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Base for long-running edit jobs that share one database connection with auto-commit off. Every
 * statement a subclass runs belongs to one transaction until tancaConnexioOracle commits or rolls
 * it back.
 */
public abstract class EditaSIPAN extends FeinaLlarga
{
  protected GeneradorIds generadorIds;
  protected BasesDades.Consulta consultaBD;

  //Per saber si els canvis han estat confirmats o no.
  //Si els canvis <b>ja han estat confirmats</b> aleshores podreu executar
  //les vostres operacions posteriors, si es volen. Si, per algún tipus
  //d'error, sou incapaços de recuperar-vos d'aquest error,
  //aleshores us aconsellem no confirmar els canvis.
  protected boolean fetCommit = false;

  /**
   * Constructor.
   * regularitza les operacions.
   * Crea la connexió amb BD.
   * Especifica l'esdeveniment de final de feina.
   *
   * @param dades ArrayList amb les dades necessàries per realitzar aquesta
   * feina. L'última ha de contenir les dades necessàries per llençar les
   * excepcions múltiples.
   */
  public EditaSIPAN(ArrayList dades)
  {
    super(true);
    generadorIds = new GeneradorIds();
    // The error collector is appended after the caller's own elements. The caller can read errors
    // from the last position of dades, and subclasses still read their own data from the front.
    dades.add(excepcioMultiple);
    try
    {
      consultaBD = new BasesDades.Consulta(false);
      consultaBD.setCadenaConnexio(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
      consultaBD.setConnexio();
      // Without this each statement would commit on its own, and the final rollback in
      // tancaConnexioOracle could not undo earlier steps.
      consultaBD.getConnexio().setAutoCommit(false);
    }
    catch(java.sql.SQLException ex)
    {
      SystemException sysEx = new SystemException(ex);
      excepcioMultiple.addExcepcio(null, sysEx);
    }
  }

  /**
   *  Constructor 2.
   *  regularitza les operacions.
   *  Crea la connexió amb BD.
   *  Especifica l'esdeveniment de final de feina.
   *
   * @param dades ArrayList amb les dades necessàries per realitzar aquesta
   * feina. L'última ha de contenir les dades necessàries per llençar les
   * excepcions múltiples.
   * @param cadenaConnexio Cadena de connexio a la base de dades
   */
  public EditaSIPAN(ArrayList dades, String cadenaConnexio)
  {
    // Same steps as the first constructor, but with an explicit connection string instead of the
    // session's.
    super(true);
    generadorIds = new GeneradorIds();
    dades.add(excepcioMultiple);
    try
    {
      consultaBD = new BasesDades.Consulta(false);
      consultaBD.setCadenaConnexio(cadenaConnexio);
      consultaBD.setConnexio();
      consultaBD.getConnexio().setAutoCommit(false);
    }
    catch(java.sql.SQLException ex)
    {
      SystemException sysEx = new SystemException(ex);
      excepcioMultiple.addExcepcio(null, sysEx);
    }
  }

  /**
   * Executa procediment que retorna un objecte ResultSet
   *
   * @param procedure Procediment a executar
   * @param parametres Els parametres d'aquest procediment
   * @return Un objecte ResultSet dins una classe CallableStatement
   * (en Oracle) o directament un ResultSet (en MySQL o PostgreSQL)
   * @throws SQLException S'ha produit un error
   */
  public ResultSet executaProcedureResultSet(String procedure, String [][] parametres) throws SQLException
  {
    // The dialect is chosen by a case-sensitive substring of the connection string. A string
    // containing none of "oracle", "mysql" or "postgresql" takes the generic path. The same test
    // recurs in executaProcedure and setTimestampActual, so they must change together.
    if (consultaBD.getCadenaConnexio().contains("oracle") || consultaBD.getCadenaConnexio().contains("mysql") ||
        consultaBD.getCadenaConnexio().contains("postgresql"))
      return consultaBD.getResultatsResultsetOracle(procedure,parametres);
    return consultaBD.getResultatsResultset(procedure, parametres);
  }

  /**
   * Cal utilitzar-la per evitar prepareStatements innecessaris
   * (una vegada s'ha executat una sentència no cal tornar-la a
   * preparar, només cal canviar els paràmetres en el prepareStatement)
   *
   * @param sql Sènteccia sql
   * @param parametres Paràmetres de la sentència sql
   * @param preparedStatement prepared statement amb la sentència sql
   * preparada (en el cas d'haver-la preparat anteriorment).
   * Si és la primera vegada que s'executa el preparedStatement ha de ser null.
   * @return preparedStatement amb la sentència preparada (per a re-executar-la)
   * amb 'parametres' com a paràmetres i amb el paràmetre afegit al batch.
   * @throws SQLException S'ha produit un error.
   */
  public PreparedStatement registreObjectesBatch(String sql, ArrayList parametres,
                                                 PreparedStatement preparedStatement) throws SQLException
  {
    // Pass null the first time, then always the statement returned here. Every call sharing a
    // statement must use the same SQL.
    return consultaBD.editaRegistreOracleBatch(sql, parametres, preparedStatement);
  }

  /**
   * Cal utilitzar-la per evitar callableStatements innecessaris
   * (una vegada s'ha executat una sentència no cal tornar-la a
   * preparar, només cal canviar els paràmetres en el callableStatement)
   *
   * @param procedure Sentència sql
   * @param parametres Paràmetres de la sentència sql
   * @param cstmt callable statement amb la sentència sql
   * preparada (en el cas d'haver-la preparat anteriorment).
   * Si és la primera vegada que s'executa el callableStatement ha de ser null.
   * @return callableStatement amb la sentència preparada (per a re-executar-la)
   * amb 'parametres' com a paràmetres i amb el paràmetre afegit al batch.
   * @throws SQLException S'ha produit un error.
   */
  public CallableStatement registreObjectesBatch(String procedure, ArrayList parametres,
                                                 CallableStatement cstmt) throws SQLException
  {
    return consultaBD.editaRegistreOracleBatch(procedure, parametres, cstmt);
  }

  public CallableStatement registreObjectesBatch(String procedure, String[][] parametres,
                                                 CallableStatement cstmt) throws SQLException
  {
    return consultaBD.editaRegistreOracleBatch(procedure, parametres, cstmt);
  }

  /**
   * The string is parsed with convertirLlistaParametres, so it follows the
   * value$type$direction&... format.
   */
  public PreparedStatement registreObjectesBatch(String sql, String parametres,
                                                 PreparedStatement preparedStatement) throws SQLException
  {
    ArrayList parametresLlista = convertirLlistaParametres(parametres);
    return registreObjectesBatch(sql, parametresLlista, preparedStatement);
  }

  /**
   * Executa un batch
   *
   * @param cstmt callableStatement
   * @throws SQLException S'ha produit un error
   */
  public void executaProcedureBatch(CallableStatement cstmt) throws SQLException
  {
    consultaBD.executeBatch(cstmt);
  }

  /**
   * Executa un batch
   *
   * @param preparedStatement PreparedStatement amb la sentència sql
   * preparada per fer inserts i paràmetres en els inserts ja afegits.
   * @throws SQLException S'ha produit un error
   */
  public void executaBatch(PreparedStatement preparedStatement) throws SQLException
  {
    // A null statement means nothing was registered, for example when the caller's list was empty,
    // so there is nothing to run.
    if (preparedStatement != null)
    {
      consultaBD.executeBatch(preparedStatement);
    }
  }

  /**
   * Executa la instrucció que es passa com a paràmetre en la nova connexió creada
   *
   * @param procedure Nom del procediment a executar
   * @param parametres Paràmetres del procediment
   * @return Retorna el valor del paràmetre de sortida declarat com a inout
   * @throws SQLException S'ha produit un error
   */
  public String executaProcedureAmbParametreRetorn(String procedure, String [][] parametres) throws SQLException
  {
    return consultaBD.editaRegistreOracleRetornaIdBD(procedure,parametres);
  }

  public String executaProcedureAmbParametreRetorn(String procedure, ArrayList parametres) throws SQLException
  {
    return consultaBD.editaRegistreOracleRetornaIdBD(procedure,parametres);
  }

  /**
   * Executa la instrucció que es passa com a paràmetre en la nova connexió creada.
   *
   * @param procedure Nom del procediment a executar
   * @param parametres Paràmetres del procediment separats pel caràcter '&' i amb
   * el format -parametre-$-tipus-$-(in,out,inout)-
   * @throws SQLException
   */
  public void executaProcedure(String procedure, String parametres)
      throws SQLException
  {
    String parametresAccess[][];
    ArrayList parametresLlista;
    // Only these dialects take the list form. The others get the same text as String[][] rows and
    // run through editaRegistre.
    if (consultaBD.getCadenaConnexio().contains("oracle") ||
        consultaBD.getCadenaConnexio().contains("mysql") ||
        consultaBD.getCadenaConnexio().contains("postgresql"))
    {
      parametresLlista = convertirLlistaParametres(parametres);
      consultaBD.editaRegistreOracle(procedure, parametresLlista);
    }
    else
    {
      parametresAccess = convertirLlistaParametresAccess(parametres);
      executaSentencia(procedure, parametresAccess);
    }
  }

  /**
   *  Executa la sentència sql que es passa com a paràmetre en la nova connexió creada
   *
   * @param sentencia La sentència a execuar (en sql)
   * @param parametres Paàmetres de la sentència
   * @throws SQLException S'ha produit un error
   */
  private void executaSentencia(String sentencia,
                                String[][] parametres) throws java.sql.SQLException
  {
    consultaBD.editaRegistre(sentencia,parametres);
  }

  /**
   * Executa la instrucció que es passa com a paràmetre en la nova connexió creada
   *
   * @param procedure Nom del procediment a executar
   * @param parametres Paàmetres del procediment
   * @throws SQLException
   */
  public void executaProcedure(String procedure,
                               String[][] parametres)
      throws SQLException
  {
    if (consultaBD.getCadenaConnexio().contains("oracle") ||
        consultaBD.getCadenaConnexio().contains("mysql") ||
        consultaBD.getCadenaConnexio().contains("postgresql"))
      consultaBD.editaRegistreOracle(procedure, parametres);
    else
    {
      executaSentencia(procedure,parametres);
    }
  }

  /**
   *  Executa la instrucció que es passa com a paràmetre en la nova connexió creada
   *
   * @param procedure Nom del procediment a executar
   * @param parametres Paàmetres del procediment
   * @throws SQLException
   */
  public void executaProcedure(String procedure,
                               ArrayList parametres)
      throws java.sql.SQLException
  {
    // Unlike the other overloads, this one does not test the dialect and always uses the list
    // path.
    consultaBD.editaRegistreOracle(procedure,parametres);
  }

  /**
   * Aquest mètode només s'utilitza quan es vol fer insercions batch d'un únic
   * paràmetre.
   *
   * @param instruccioSQL String
   * @param objectes ArrayList
   * @throws SQLException
   */
  public void executaBatch1Parametre(String instruccioSQL,
                                     ArrayList<? extends ObjecteSIPAN> objectes)
      throws java.sql.SQLException
  {
    PreparedStatement ps = null;
    ArrayList parametres;
    // One statement is prepared on the first object and reused for the rest. With an empty list ps
    // stays null and executaBatch does nothing.
    for (int i = 0; i < objectes.size(); i++)
    {
      ObjecteSIPAN objSIPAN = objectes.get(i);
      parametres = convertirLlistaParametres(
          objSIPAN.getIdString() + "$Caracter$in");
      ps = registreObjectesBatch(instruccioSQL, parametres, ps);
    }
    executaBatch(ps);
  }

  /**
   * Aquest mètode només s'utilitza quan entre els paràmetres que s'insereixen
   * hi ha una primary key (usualment és el cas d'inserir objectes SIPAN que
   * estan relacionats amb una taula referenciadora.
   * Per exemple, el fet d'inserir instància de caràcter estan relacionades amb
   * l'objecte SIPAN a través de la primary key obtinguda)
   *
   * @param instruccioSQL String
   * @param primersParams Els primers paràmetres (útil quan el mètode s'utilitza
   * per inserir objectes SIPAN que estan relacionades amb la taula SIPAN). Cal
   * especificar-los en el mateix format que a la resta de paràmetres:
   * ig. 'paràmetre$tipus$operació'.
   *       	ex. '13$enter'
   * @param objectes ArrayList
   * @throws SQLException
   */
  public void executaBatchInsertTaulaAssociada(String instruccioSQL,
                                               String primersParams,
                                               ArrayList<? extends ObjecteSIPAN> objectes)
      throws java.sql.SQLException
  {
    PreparedStatement ps = null;
    ArrayList parametres;

    // Each row is built as new id, then the fixed leading parameters, then the object's id. For
    // example, primersParams "13$Enter$in" and an object with id "A" give [newId, 13, A]. Every
    // entry in primersParams needs all three fields.
    ArrayList alPrimerParams = convertirLlistaParametres(primersParams);
    for (int i = 0; i < objectes.size(); i++)
    {
      ObjecteSIPAN objSIPAN = objectes.get(i);
      //Parametre de dintre (el mateix que amb executaBatch1Parametre)
      parametres = convertirLlistaParametres(
          objSIPAN.getIdString() + "$Caracter$in");
      //Afegir primers paràmetres
      parametres.addAll(0,alPrimerParams);
      //Afegir nova identificació del parell instància objecte SIPAN
      String novaID = SessioSIPAN.getInstance().generarId();
      // A new id is drawn for every object, so each associated row gets its own key.
      ArrayList paramId = convertirLlistaParametres(novaID + "$Caracter$in");
      //Afegir els paràmetres afegits al principi (id del parell i identificador SIPAN)
      parametres.addAll(0, paramId);

      ps = registreObjectesBatch(instruccioSQL, parametres, ps);
    }
    executaBatch(ps);
  }

  /**
   * Aquest mètode només s'utilitza quan entre els paràmetres que s'insereixen
   * hi ha una primary key (usualment és el cas d'inserir objectes SIPAN que
   * estan relacionats amb una taula referenciadora.
   * Per exemple, el fet d'inserir instància de caràcter estan relacionades amb
   * l'objecte SIPAN a través de la primary key obtinguda)
   *
   * @param instruccioSQL String
   * @param primersParams Els primers paràmetres (útil quan el mètode s'utilitza
   * per inserir objectes SIPAN que estan relacionades amb la taula SIPAN). Cal
   * especificar-los en el mateix format que a la resta de paràmetres:
   * ig. 'paràmetre$tipus$operació'.
   *       	ex. '13$enter'
   * @param objectes ArrayList
   * @param objectes2 ArrayList (Els objectes que tendràn associats a la taula SIPANmat
   * @throws SQLException
   */
  public void executaBatchInsertTaulaAssociada(String instruccioSQL,
                                               String primersParams,
                                               ArrayList<? extends ObjecteSIPAN> objectes,
                                               ArrayList<? extends ObjecteSIPAN> objectes2)
      throws java.sql.SQLException
  {
    PreparedStatement ps = null;
    ArrayList parametres;

    //Els següents parametres sempre seran els mateixos.
    ArrayList alPrimerParams = convertirLlistaParametres(primersParams);

    // objectes2 is read at the same index as objectes, so it must hold at least as many elements.
    // Each row ends with the id from objectes followed by the id from objectes2.
    for (int i = 0; i < objectes.size(); i++)
    {
      ObjecteSIPAN objSIPAN = objectes.get(i);
      ObjecteSIPAN objSIPAN2 = objectes2.get(i);
      //Parametre de dintre (el mateix que amb executaBatch1Parametre)
      parametres = convertirLlistaParametres(
          objSIPAN.getIdString() + "$Caracter$in&" +
          objSIPAN2.getIdString() + "$Caracter$in");
      //Afegir primers paràmetres
      parametres.addAll(0, alPrimerParams);
      //Afegir nova identificació del parell instància objecte SIPAN
      String novaID = SessioSIPAN.getInstance().generarId();
      ArrayList paramId = convertirLlistaParametres(novaID + "$Caracter$in");
      //Afegir els paràmetres afegits al principi (id del parell i identificador SIPAN)
      parametres.addAll(0, paramId);

      ps = registreObjectesBatch(instruccioSQL, parametres, ps);
    }
    executaBatch(ps);
  }

  /**
   * Each string in params is one complete parameter list in the value$type$direction format and
   * gives one batch row.
   */
  public void executaBatch(String instruccioSQL,ArrayList<String> params) throws java.sql.SQLException
  {
    PreparedStatement ps = null;
    ArrayList parametres;

    for(int i=0;i<params.size();i++)
    {
      parametres = convertirLlistaParametres(params.get(i));
      ps = registreObjectesBatch(instruccioSQL, parametres, ps);
    }
    executaBatch(ps);
  }

  /**
   * fetCommit becomes true only after commit returns; a rollback leaves it unchanged. The
   * connection is closed after the commit or rollback, also when either of them throws.
   */
  public void tancaConnexioOracle(boolean fesCommit) throws java.sql.SQLException
  {
    try
    {
      if(fesCommit)
      {
        consultaBD.getConnexio().commit();
        fetCommit = true;
      }
      else
        consultaBD.getConnexio().rollback();
    }
    finally
    {
      consultaBD.tancaConexio();
    }
  }

  /* final de feina */
  protected void finalitzaFeina(){}

   /**
   * Aquest mètode insereix el temps en que s'ha realitzat l'operació que es
   * reb com a paràmetre per part de l'usuari també especificat com a paràmetre.
   * Amés, es registra el tipus de registre que s'utilitza, l'objecte SIPAN,
   * la IP de l'equip i el mòdul de l'usuari
   */
  public void setTimestampActual(String idUsuari, String modul, String tipus,
                                 String idObjecteSIPAN, String operacio)
  {

    // Errors are recorded in excepcioMultiple and never thrown. The parameter order must match the
    // stored statement: id, user, IP, module, type, object id, then operation. The generic branch
    // adds the client time before the operation.
    String sentenciaSQL;
    if(consultaBD.getCadenaConnexio().contains("oracle") ||
       consultaBD.getCadenaConnexio().contains("mysql") ||
       consultaBD.getCadenaConnexio().contains("postgresql"))
    {
      ArrayList par = new ArrayList();
      ArrayList p;

      //private String idRegistre;
      p = new ArrayList();
      // A fresh id for each log row.
      p.add(SessioSIPAN.getInstance().generarId());
      p.add("Caracter");
      p.add("in");
      par.add(p);

      //private String identificadorUsuari;
      p = new ArrayList();
      p.add(idUsuari);
      p.add("Caracter");
      p.add("in");
      par.add(p);

      //private String ipPc;
      p = new ArrayList();
      try {
        // If the local host cannot be resolved, the IP is logged as an empty string and the log
        // entry is still written.
        InetAddress ip = InetAddress.getLocalHost();
        p.add(ip.getHostAddress());
        p.add("Caracter");
        p.add("in");
      }
      catch (UnknownHostException ex)
      {
        p.add("");
        p.add("Caracter");
        p.add("in");
      }
      par.add(p);

      //private String modul;
      p = new ArrayList();
      p.add(modul);
      p.add("Caracter");
      p.add("in");
      par.add(p);

      //private String tipusRegistreTaula;
      p = new ArrayList();
      p.add(tipus);
      p.add("Caracter");
      p.add("in");
      par.add(p);

      //private String idObjecteSIPAN;
      p = new ArrayList();
      p.add(idObjecteSIPAN);
      p.add("Caracter");
      p.add("in");
      par.add(p);

      //private String operacio;
      p = new ArrayList();
      p.add(operacio);
      p.add("Caracter");
      p.add("in");
      par.add(p);

      try
      {
        // The outer test guarantees one of the three names matches, so this default is always
        // overwritten. The name selects the key, e.g.
        // "SIPAN.MSeguretat.Edicio.MySQL.setTimeStampActual".
        String nomBD = "Oracle";
        if(consultaBD.getCadenaConnexio().contains("oracle"))
          nomBD = "Oracle";
        else if (consultaBD.getCadenaConnexio().contains("mysql"))
          nomBD = "MySQL";
        else if (consultaBD.getCadenaConnexio().contains("postgresql"))
          nomBD = "PostgreSQL";
        sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat",
                                       "SIPAN.MSeguretat.Edicio." +
                                       nomBD + ".setTimeStampActual");
        executaProcedure(sentenciaSQL, par);
      }
      catch (java.sql.SQLException ex)
      {
        SystemException sysEx = new SystemException(ex);
        excepcioMultiple.addExcepcio(null, sysEx);
      }
    }
    else
    {
      // Rows here have two columns, value and type, with no direction column. The rows from
      // convertirLlistaParametresAccess have three.
      String par[][] = new String[8][2];

      //private String idRegistre;
      par[0][0] = SessioSIPAN.getInstance().generarId();
      par[0][1] = "Caracter";

      //private String identificadorUsuari;
      par[1][0] = idUsuari;
      par[1][1] = "Caracter";

      //private String ipPc;
      try {
        InetAddress ip = InetAddress.getLocalHost();
        par[2][0] = ip.getHostAddress();
        par[2][1] = "Caracter";
      }
      catch (UnknownHostException ex)
      {
        par[2][0] = "";
        par[2][1] = "Caracter";
      }

      //private String modul;
      par[3][0] = modul;
      par[3][1] = "Caracter";

      //private String tipusRegistreTaula;
      par[4][0] = tipus;
      par[4][1] = "Caracter";

      //private String idObjecteSIPAN;
      par[5][0] = idObjecteSIPAN;
      par[5][1] = "Caracter";

      //private String timestamp;
      par[6][0] = Long.toString(System.currentTimeMillis());
      // The time is sent as text milliseconds since the epoch, taken from the client clock. The
      // other branch passes no time at all.
      par[6][1] = "timestamp";

      //private String operacio;
      par[7][0] = operacio;
      par[7][1] = "Caracter";

      try
      {
        // This branch takes the key's database name from the connection itself instead of deriving
        // it from the connection string.
        String nomBD = consultaBD.getNomBD();
        sentenciaSQL = SessioSIPAN.getInstance().getSentenciaSQL("MSeguretat",
                                      "SIPAN.MSeguretat.Edicio." +
                                       nomBD + ".setTimeStampActual");
        executaSentencia(sentenciaSQL, par);
      }
      catch (java.sql.SQLException ex)
      {
        SystemException sysEx = new SystemException(ex);
        excepcioMultiple.addExcepcio(null, sysEx);
      }
    }
  }

  /**
   * Converteix una llista de paràmetres en la forma
   * parametre$tipus$operacio&parametre$tipus$operacio&parametre$tipus$operacio...
   * en un ArrayList.
   *
   * @param parametres String
   * @return ArrayList
   */
  public ArrayList convertirLlistaParametres(String parametres)
  {
    // Entries are separated by '&', each as value$type$direction. For example,
    // "5$Enter$in&$Caracter$in" gives [[5, Enter, in], [null, Caracter, in]], and an empty string
    // gives an empty list. Neither '&' nor '$' can appear inside a value. An entry with fewer than
    // three non-empty fields makes nextToken throw NoSuchElementException.
    ArrayList par = new ArrayList();
    StringTokenizer st1 = new StringTokenizer (parametres,"&");
    String parametre;
    while (st1.hasMoreTokens())
    {
      parametre = st1.nextToken();
      //Si el primer caracter del paràmetre és $ aleshores vol dir que no hi ha
      //paràmetre (només els seus atributs), per això es posa un espai davant el
      //caracter $ perquè no el perdi el tokenizer
      if(parametre.indexOf("$") ==0)
      {
        // StringTokenizer skips empty tokens, so without this placeholder the type and direction
        // would shift into the value slot.
        parametre = " " + parametre;
      }
      StringTokenizer st2 = new StringTokenizer(parametre,"$");
      if(st2.hasMoreTokens())
      {
        String param = st2.nextToken();
        String tipus = st2.nextToken();
        String inout = st2.nextToken();
        ArrayList p = new ArrayList();
        // A value that is exactly one space, whether written by the caller or added above, becomes
        // null.
        if (" ".equals(param))
          p.add(null);
        else
          p.add(param);
        p.add(tipus);
        p.add(inout);

        par.add(p);
      }
    }
    return par;
  }

  /**
   * Converteix una llista de paràmetres en la forma
   * parametre$tipus$operacio&parametre$tipus$operacio&parametre$tipus$operacio...
   * en un String[][] per ser utilitzada amb consultes en Access
   *
   * @param parametres String
   * @return String[][]
   */
  public String[][] convertirLlistaParametresAccess(String parametres)
  {
    StringTokenizer st1 = new StringTokenizer (parametres,"&");
    // The array is sized up front from the '&' count, one row per entry.
    String[][] retVal = new String[st1.countTokens()][3];

    String parametre;
    int index_i = 0;
    while (st1.hasMoreTokens())
    {
      parametre = st1.nextToken();
      //Si el primer caracter del paràmetre és $ aleshores vol dir que no hi ha
      //paràmetre (només els seus atributs), per això es posa un espai davant el
      //caracter $ perquè no el perdi el tokenizer
      if(parametre.indexOf("$") ==0)
      {
        parametre = " " + parametre;
      }
      StringTokenizer st2 = new StringTokenizer(parametre,"$");
      if(st2.hasMoreTokens())
      {
        String param = st2.nextToken();
        String tipus = st2.nextToken();
        String inout = st2.nextToken();

        // Unlike convertirLlistaParametres, a missing value stays as the single space " " instead
        // of null.
        retVal[index_i][0] = param;
        retVal[index_i][1] = tipus;
        retVal[index_i][2] = inout;
      }
      index_i = index_i + 1;
    }
    return retVal;
  }

  /**
   * Joins ids with '$'; for example, ids 1, 2, 3 give "1$2$3", and an empty list returns the
   * initial value unchanged. Every element must be an ObjecteSIPAN or the cast throws
   * ClassCastException.
   */
  protected String cadenaIds(ArrayList objectes)
  {
    String cadena = "";
    for (int i = 0; i < objectes.size(); i++)
    {
      ObjecteSIPAN obj = (ObjecteSIPAN) objectes.get(i);
      if(i < objectes.size() - 1)
      {
        cadena = cadena + obj.getIdString() + "$";
      }
      else
        cadena = cadena + obj.getIdString();
    }
    return cadena;
  }

  /**
   * getConnexio
   *
   * @return Connection
   */
  public Connection getConnexio()
  {
    return consultaBD.getConnexio();
  }

  /**
   * getCadenaConnexio
   *
   * @return String
   */
  public String getCadenaConnexio()
  {
    return consultaBD.getCadenaConnexio();
  }

  /**
   * fésCommit
   *
   * @return boolean
   */
  public boolean fetCommit()
  {
    return fetCommit;
  }

}
