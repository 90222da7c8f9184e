package BasesDades;

import DalriDor.SessioSIPAN;

import MSeguretatObj.ControladorLogin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

/**
 * Base de dades de les proves: la de Connexions.properties, que db/esquema.sql deixa com nova.
 */
public class BDProva {

    // les proves fan servir una carpeta d'usuari temporal, no el ~/.sipan de qui les corre
    static {
        try {
            System.setProperty("user.home", Files.createTempDirectory("sipan").toString());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static String getCadenaConnexio() throws Exception {
        Properties p = new Properties();
        try (InputStream is = BDProva.class.getResourceAsStream("/Connexions.properties")) {
            p.load(is);
        }
        return p.getProperty("SIPAN.CadenaConnexioAplicacio");
    }

    /** Torna a crear els esquemes i les dades inicials. */
    public static void reinicia() throws Exception {
        executa(new String(Files.readAllBytes(Paths.get("db/esquema.sql")), "UTF-8"));
    }

    /** Sessió SIPAN del mòdul MISANIA amb usuari.a i els fitxers de sentències SQL. */
    public static SessioSIPAN iniciaSessio() throws Exception {
        SessioSIPAN sessio = SessioSIPAN.getInstance();
        new ControladorLogin().autentificar(sessio, "usuari.a", "sipan");
        sessio.setNomModul("SIPAN_MISANIA");
        for (String clau : new String[] {"MSeguretat", "MISANIA"}) {
            try (InputStream is = BDProva.class.getResourceAsStream("/Properties/" + clau + "SentenciesSQL.properties")) {
                sessio.carregarFitxerSentenciesSQL(clau, is);
            }
        }
        return sessio;
    }

    public static void executa(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(getCadenaConnexio()); Statement st = c.createStatement()) {
            st.execute(sql);
        }
    }

    /** Primera columna de la primera fila, o null si no n'hi ha cap. */
    public static String valor(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(getCadenaConnexio()); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
