package MELSANEX;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps one prepared statement per key, so rows for several statements are batched and run
 * together.
 */
public class EditaSIPANBatch
{
  private EditaSIPAN editaSIPAN;
  private Hashtable<String, PreparedStatement> statements;

  public EditaSIPANBatch(EditaSIPAN editaSIPAN)
  {
    this.editaSIPAN = editaSIPAN;
    this.statements = new Hashtable<String, PreparedStatement>();
  }

  public void executarBatch() throws SQLException
  {
    // Hashtable gives no key order, so batches for different keys may run in any order.
    Enumeration keys = statements.keys();
    while(keys.hasMoreElements())
    {
      String clau = (String) keys.nextElement();
      PreparedStatement ps = statements.get(clau);
      editaSIPAN.setMissatge(clau);
      //Si (ps es null) no executa res
      editaSIPAN.executaBatch(ps);
    }
  }

  /**
   * A key must always be used with the same instruccioSQL, since its statement is reused.
   */
  public void registrar(String clau, String instruccioSQL, String parametres) throws SQLException
  {
    PreparedStatement ps = statements.get(clau);
    //Si (ps es null) registra l'operació sense tenir preparedStatement
    ps = editaSIPAN.registreObjectesBatch(instruccioSQL,parametres,ps);
    //Sempre ha de posar ps (el nou ps, amb l'operació registrada)
    //si es el primer get que fa, tindrà valor null
    statements.put(clau,ps);
  }
}
