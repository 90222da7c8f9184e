/*
 * These tests check that CarregarDades returns the same rows for a one-table thesaurus Consulta
 * whether it goes through the servlet or through the server, and that those rows match running the
 * request directly with ExecutaPeticioConsultaBD. They also check that an unknown connection type,
 * or a server that cannot be reached, leaves no results and records the error instead. The servlet
 * and the server are started in-process on port 0 and report the port they actually bound. Each
 * test writes connection keys into the singleton session and points user.home at a temporary
 * folder; the @After method removes those keys by reflection and restores user.home.
 */
package MELSANEX;

import BasesDades.BDProva;
import BasesDades.ExecutaPeticioConsultaBD;
import BasesDades.PeticioConsultaBD;

import DalriDor.SessioSIPAN;

import Excepcions.FitxerConfiguracioMalFormatException;
import Excepcions.SystemException;

import MSeguretatObj.Sessio;

import Threads.ExecutarFeinaLlarga;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Càrrega pel servlet SIPAN i pel servidor SIPAN (els substituts de stubs/, engegats aquí).
 */
public class CarregarDadesRemotTest {

    /**
     * The only session keys any test sets; restaura removes each one, so a connection type chosen
     * in one test does not carry over to the next.
     */
    private static final String[] CLAUS = {"SIPAN.TipusConnexio", "SIPAN.URLServletBD", "SIPAN.IPServidorSIPAN", "SIPAN.PortServidorSIPAN"};
    /**
     * The real user.home, saved in homeTemporal and restored in restaura.
     */
    private String home;

    @BeforeClass
    public static void reiniciaBD() throws Exception {
        BDProva.reinicia();
    }

    // la configuració de l'usuari es desa en una carpeta temporal
    @Before
    public void homeTemporal() throws Exception {
        home = System.getProperty("user.home");
        System.setProperty("user.home", Files.createTempDirectory("sipan").toString());
    }

    // treu de la sessió les claus de la prova, Sessio no té cap mètode per fer-ho
    @After
    public void restaura() throws Exception {
        // Sessio offers no way to remove a key, so the private configuracioUsuari Properties of
        // the SessioSIPAN singleton is read through reflection and edited in place.
        Field f = Sessio.class.getDeclaredField("configuracioUsuari");
        f.setAccessible(true);
        Properties configuracio = (Properties) f.get(SessioSIPAN.getInstance());
        for (String clau : CLAUS) {
            configuracio.remove(clau);
        }
        System.setProperty("user.home", home);
    }

    /**
     * Timestamp 0 means no row is left out because of its timestamp, so the comparison covers the
     * whole table.
     */
    private static Consulta consulta() {
        return new Consulta(new Timestamp(0)) {
            @Override
            public void afegirConsultes(Timestamp ts) {
                afegirConsultaTesaurusTipica("TIPUS", ts, "SIPAN_MISANIA", "TES_TIPUSPERSONESJURIDIQUES");
            }
        };
    }

    /**
     * claus holds key/value pairs in turn: even positions are keys and odd ones are values. For
     * example ("SIPAN.TipusConnexio", "Altre", "SIPAN.URLServletBD", url) sets two keys. An odd
     * count throws ArrayIndexOutOfBoundsException on the missing value.
     */
    private static CarregarDades carrega(String... claus) {
        for (int i = 0; i < claus.length; i += 2) {
            SessioSIPAN.getInstance().setConfiguracio(claus[i], claus[i + 1]);
        }
        CarregarDades feina = new CarregarDades(consulta());
        ExecutarFeinaLlarga.executar(feina, null);
        return feina;
    }

    /**
     * Builds a new Consulta, runs it directly and compares the first command's result table with
     * the remote one cell by cell. Requiring more than one row keeps two empty results from
     * matching trivially, since the first row of a result is not a data row.
     */
    private static void comprovaIgualQueDirecte(CarregarDades feina) {
        ExecutaPeticioConsultaBD ep = new ExecutaPeticioConsultaBD(consulta().getPeticio());
        ep.executa();
        Object[] directe = ep.getPeticio().getComandes()[0];
        Object[] remot = ((PeticioConsultaBD) feina.getResultats()).getComandes()[0];
        assertNull(remot[PeticioConsultaBD.ERROR]);
        assertTrue(((Object[][]) directe[PeticioConsultaBD.RESULTAT]).length > 1);
        assertTrue(Arrays.deepEquals((Object[][]) directe[PeticioConsultaBD.RESULTAT], (Object[][]) remot[PeticioConsultaBD.RESULTAT]));
    }

    @Test
    public void pelServletDonaElMateixQueDirecte() throws Exception {
        // Port 0 asks for any free port; inicia returns the one it bound, and that port is used to
        // build the URL.
        int port = ServletSIPAN.ServletSIPAN.inicia(0);
        comprovaIgualQueDirecte(carrega("SIPAN.TipusConnexio", "ServletSIPAN",
            "SIPAN.URLServletBD", "http://localhost:" + port + "/ServletSIPAN"));
    }

    @Test
    public void pelServidorDonaElMateixQueDirecte() throws Exception {
        int port = ServidorSIPAN.ServidorSIPAN.inicia(0);
        comprovaIgualQueDirecte(carrega("SIPAN.TipusConnexio", "ServidorSIPAN",
            "SIPAN.IPServidorSIPAN", "localhost", "SIPAN.PortServidorSIPAN", "" + port));
    }

    @Test
    public void unTipusDeConnexioDesconegutEsConfiguracioMalFormada() {
        // A valid-looking URL is supplied so that the unknown type "Altre" is the only thing wrong
        // with the configuration.
        CarregarDades feina = carrega("SIPAN.TipusConnexio", "Altre", "SIPAN.URLServletBD", "http://localhost:1/ServletSIPAN");
        assertNull(feina.getResultats());
        assertTrue(feina.getExcepcions().conteExcepcio(new FitxerConfiguracioMalFormatException("")));
    }

    @Test
    public void unServidorInaccessibleEsSystemException() throws Exception {
        int port;
        // Opening and then closing a socket on port 0 yields a port that was free a moment ago, so
        // most likely nothing is listening on it when the server connection is attempted.
        try (ServerSocket lliure = new ServerSocket(0)) {
            port = lliure.getLocalPort();
        }
        CarregarDades feina = carrega("SIPAN.TipusConnexio", "ServidorSIPAN",
            "SIPAN.IPServidorSIPAN", "localhost", "SIPAN.PortServidorSIPAN", "" + port);
        assertNull(feina.getResultats());
        assertTrue(feina.getExcepcions().getExcepcio(0) instanceof SystemException);
    }
}
