package BasesDades;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;

/**
 * Una connexió JDBC oberta amb una cadena de connexió que ja porta l'usuari i la contrasenya.
 * Cada paràmetre és una fila [valor, tipus(, direcció)]: tipus Caracter, Enter, timestamp
 * (mil·lisegons en text o un java.sql.Timestamp) o cursor; direcció in, out o inout.
 */
public class Consulta {

    // ORA-02292: la fila encara és referenciada; els editors proven aquest codi en esborrar
    private static final int CODI_EN_US = 2292;
    private static final int CURSOR_ORACLE = -10; // oracle.jdbc.OracleTypes.CURSOR

    private boolean autoCommit;
    private String cadenaConnexio;
    private Connection connexio;

    public Consulta(boolean autoCommit) {
        this.autoCommit = autoCommit;
    }

    public String getCadenaConnexio() {
        return cadenaConnexio;
    }

    public void setCadenaConnexio(String cadenaConnexio) {
        this.cadenaConnexio = cadenaConnexio;
    }

    /**
     * Nom de la base de dades tal com surt a les claus de les sentències SQL.
     */
    public String getNomBD() {
        String cadena = cadenaConnexio.toLowerCase();
        if (cadena.contains("oracle")) return "Oracle";
        if (cadena.contains("mysql")) return "MySQL";
        if (cadena.contains("postgresql")) return "PostgreSQL";
        return "Access";
    }

    // El controlador JDBC es registra sol en trobar-se al classpath
    public void estableixConnexio() throws ClassNotFoundException, SQLException {
        setConnexio();
    }

    public void setConnexio() throws SQLException {
        connexio = DriverManager.getConnection(cadenaConnexio);
        connexio.setAutoCommit(autoCommit);
    }

    public Connection getConnexio() {
        return connexio;
    }

    public void tancaConexio() throws SQLException {
        connexio.close();
    }

    public void editaRegistre(String sql, String[][] p) throws SQLException {
        executa(sql, p);
    }

    public void editaRegistreOracle(String sql, String[][] p) throws SQLException {
        executa(sql, p);
    }

    public void editaRegistreOracle(String sql, ArrayList p) throws SQLException {
        executa(sql, files(p));
    }

    /**
     * Torna el valor del paràmetre de sortida, o null si no n'hi ha.
     */
    public String editaRegistreOracleRetornaIdBD(String sql, String[][] p) throws SQLException {
        return executa(sql, p);
    }

    public String editaRegistreOracleRetornaIdBD(String sql, ArrayList p) throws SQLException {
        return executa(sql, files(p));
    }

    /**
     * Afegeix una execució al batch; amb una sentència null primer la prepara.
     */
    public CallableStatement editaRegistreOracleBatch(String sql, ArrayList p, CallableStatement cs) throws SQLException {
        return (CallableStatement) afegeixAlBatch(cs != null ? cs : connexio.prepareCall(sql), files(p));
    }

    public CallableStatement editaRegistreOracleBatch(String sql, String[][] p, CallableStatement cs) throws SQLException {
        return (CallableStatement) afegeixAlBatch(cs != null ? cs : connexio.prepareCall(sql), p);
    }

    public PreparedStatement editaRegistreOracleBatch(String sql, ArrayList p, PreparedStatement ps) throws SQLException {
        return afegeixAlBatch(ps != null ? ps : connexio.prepareStatement(sql), files(p));
    }

    public void executeBatch(PreparedStatement ps) throws SQLException {
        try {
            ps.executeBatch();
        } catch (SQLException ex) {
            throw tradueix(ex);
        } finally {
            ps.close();
        }
    }

    public ResultSet getResultatsResultset(String sql, String[][] p) throws SQLException {
        return resultats(sql, p);
    }

    /**
     * Amb un paràmetre cursor a Oracle torna aquest cursor; a la resta, les files de la consulta.
     */
    public ResultSet getResultatsResultsetOracle(String sql, String[][] p) throws SQLException {
        return resultats(sql, p);
    }

    public ResultSet getResultatsResultsetOracle(String sql, ArrayList p) throws SQLException {
        return resultats(sql, files(p));
    }

    private ResultSet resultats(String sql, Object[][] par) throws SQLException {
        PreparedStatement ps = prepara(sql, par);
        int cursor = assigna(ps, par);
        if (cursor == 0) {
            ps.closeOnCompletion();
            return ps.executeQuery();
        }
        ps.execute();
        return (ResultSet) ((CallableStatement) ps).getObject(cursor);
    }

    private String executa(String sql, Object[][] par) throws SQLException {
        try (PreparedStatement ps = prepara(sql, par)) {
            int sortida = assigna(ps, par);
            ps.execute();
            return sortida > 0 ? ((CallableStatement) ps).getString(sortida) : null;
        } catch (SQLException ex) {
            throw tradueix(ex);
        }
    }

    private PreparedStatement afegeixAlBatch(PreparedStatement ps, Object[][] par) throws SQLException {
        assigna(ps, par);
        ps.addBatch();
        return ps;
    }

    // Oracle ho crida tot com a procediment; la resta, només si hi ha paràmetres de sortida
    private PreparedStatement prepara(String sql, Object[][] par) throws SQLException {
        boolean crida = esOracle();
        for (int i = 0; par != null && i < par.length; i++) {
            crida |= !"in".equals(direccio(par[i])) && !"cursor".equalsIgnoreCase((String) par[i][1]);
        }
        return crida ? connexio.prepareCall(sql) : connexio.prepareStatement(sql);
    }

    /**
     * Assigna els paràmetres i torna la posició de l'últim de sortida (0 si no n'hi ha).
     */
    private int assigna(PreparedStatement ps, Object[][] par) throws SQLException {
        int sortida = 0;
        int n = 1;
        for (int i = 0; par != null && i < par.length; i++) {
            String tipus = (String) par[i][1];
            String direccio = direccio(par[i]);
            if ("cursor".equalsIgnoreCase(tipus)) {
                // Fora d'Oracle la mateixa consulta torna les files: el cursor no s'assigna
                if (esOracle()) {
                    ((CallableStatement) ps).registerOutParameter(n, CURSOR_ORACLE);
                    sortida = n++;
                }
                continue;
            }
            if (!"out".equals(direccio)) assignaValor(ps, n, tipus, par[i][0]);
            if (!"in".equals(direccio)) {
                ((CallableStatement) ps).registerOutParameter(n, tipusSQL(tipus));
                sortida = n;
            }
            n++;
        }
        return sortida;
    }

    private static void assignaValor(PreparedStatement ps, int n, String tipus, Object valor) throws SQLException {
        int tipusSQL = tipusSQL(tipus);
        if (valor == null) {
            ps.setNull(n, tipusSQL);
        } else if (tipusSQL == Types.INTEGER) {
            ps.setInt(n, Integer.parseInt(valor.toString().trim()));
        } else if (tipusSQL == Types.TIMESTAMP) {
            ps.setTimestamp(n, valor instanceof Timestamp ? (Timestamp) valor : new Timestamp(Long.parseLong(valor.toString().trim())));
        } else {
            ps.setString(n, valor.toString());
        }
    }

    private static int tipusSQL(String tipus) {
        if ("Enter".equalsIgnoreCase(tipus)) return Types.INTEGER;
        if ("timestamp".equalsIgnoreCase(tipus)) return Types.TIMESTAMP;
        return Types.VARCHAR;
    }

    private static String direccio(Object[] fila) {
        return fila.length > 2 && fila[2] != null ? fila[2].toString().toLowerCase() : "in";
    }

    private boolean esOracle() {
        return "Oracle".equals(getNomBD());
    }

    private static Object[][] files(ArrayList p) {
        Object[][] files = new Object[p.size()][];
        for (int i = 0; i < files.length; i++) {
            files[i] = ((ArrayList) p.get(i)).toArray();
        }
        return files;
    }

    // PostgreSQL informa la violació de clau forana amb l'estat 23503 i el codi 0
    private static SQLException tradueix(SQLException ex) {
        if (!"23503".equals(ex.getSQLState())) return ex;
        return new SQLException(ex.getMessage(), ex.getSQLState(), CODI_EN_US, ex);
    }
}
