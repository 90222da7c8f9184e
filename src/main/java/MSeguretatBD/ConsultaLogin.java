/*
 * Runs the security queries against the session's database: it loads an organization's preferences
 * and checks a login together with its application and data roles. Each public method opens its
 * own Consulta through connecta, runs one or more named statements via consulta, and closes it in
 * finally through tanca, so no connection is kept between calls. The statement text is chosen by
 * database name from the properties loaded once in the constructor.
 */
package MSeguretatBD;

import BasesDades.Consulta;

import Excepcions.SystemException;

import MSeguretatObj.Sessio;
import MSeguretatObj.Usuari;

import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Consultes de seguretat a la base de dades de la sessió: usuaris, rols i preferències de les
 * organitzacions. Les sentències són a /Properties/MSeguretatSentenciesSQL.properties.
 */
public class ConsultaLogin {

    private Sessio sessio;
    private Properties sentencies = new Properties();

    public ConsultaLogin(Sessio sessio) {
        this.sessio = sessio;
        try (InputStream is = ConsultaLogin.class.getResourceAsStream("/Properties/MSeguretatSentenciesSQL.properties")) {
            sentencies.load(is);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Preferències (clau i valor) de l'organització.
     */
    public Properties carregarClausBD(String organitzacio) throws SystemException {
        Consulta consulta = connecta();
        try {
            Properties preferencies = new Properties();
            ResultSet rs = consulta(consulta, "getPreferencies", organitzacio);
            while (rs.next()) {
                // A key returned twice keeps the value of its last row.
                preferencies.setProperty(rs.getString("Clau"), rs.getString("Valor"));
            }
            return preferencies;
        } catch (SQLException ex) {
            throw new SystemException(ex);
        } finally {
            tanca(consulta);
        }
    }

    /**
     * @return l'usuari amb els seus rols si el nom i la contrasenya són correctes; si no, null
     */
    public Usuari validarUsuari(String nomUsuari, String contrasenya) throws SystemException {
        Consulta consulta = connecta();
        try {
            ResultSet rs = consulta(consulta, "validarUsuari", nomUsuari, contrasenya);
            // No matching row means the name or password is wrong, and the method answers null
            // rather than throwing.
            if (!rs.next()) return null;
            Usuari usuari = new Usuari(rs.getString("IdUsuari"), rs.getString("NomUsuari"), rs.getString("Organitzacio"));
            // The role queries reuse this connection and are keyed by the IdUsuari just read.
            rs = consulta(consulta, "getRolsAplicacio", usuari.getIdUsuari());
            while (rs.next()) {
                usuari.afegirRolAplicacio(rs.getString("Rol"));
            }
            rs = consulta(consulta, "getRolsDades", usuari.getIdUsuari());
            while (rs.next()) {
                // Permission flags go in the order Editar, Esborrar, Inserir, Llegir.
                usuari.afegirRolDades(rs.getString("Rol"), new boolean[] {rs.getBoolean("Editar"),
                    rs.getBoolean("Esborrar"), rs.getBoolean("Inserir"), rs.getBoolean("Llegir")});
            }
            return usuari;
        } catch (SQLException ex) {
            throw new SystemException(ex);
        } finally {
            tanca(consulta);
        }
    }

    private Consulta connecta() throws SystemException {
        Consulta consulta = new Consulta(true);
        consulta.setCadenaConnexio(sessio.getCadenaConnexio());
        try {
            // A connection failure surfaces as SystemException, like query failures in the public
            // methods.
            consulta.setConnexio();
        } catch (SQLException ex) {
            throw new SystemException(ex);
        }
        return consulta;
    }

    // Executa la sentència SIPAN.MSeguretat.Consulta.<BD>.<nom> amb els valors com a paràmetres de text
    private ResultSet consulta(Consulta consulta, String nom, String... valors) throws SQLException {
        // Every value is bound as text. ("getRolsDades", "7") gives par {{"7", "Caracter"}} and
        // reads the statement under SIPAN.MSeguretat.Consulta.<database name>.getRolsDades.
        String[][] par = new String[valors.length][];
        for (int i = 0; i < valors.length; i++) {
            par[i] = new String[] {valors[i], "Caracter"};
        }
        String sql = sentencies.getProperty("SIPAN.MSeguretat.Consulta." + consulta.getNomBD() + "." + nom);
        return consulta.getResultatsResultset(sql, par);
    }

    private static void tanca(Consulta consulta) {
        try {
            // A close failure is only printed, so it never replaces the returned result or an
            // exception already thrown in the try block.
            consulta.tancaConexio();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
}
