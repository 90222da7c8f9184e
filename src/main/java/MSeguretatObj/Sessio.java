package MSeguretatObj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Sessió d'un usuari: l'usuari connectat, el mòdul i la configuració. La configuració és la de
 * /Connexions.properties, amb les preferències de l'organització de l'usuari a sobre i, encara a
 * sobre, les que l'usuari ha desat a ~/.sipan/configuracio.properties.
 */
public class Sessio {

    protected Usuari usuari;
    protected String nomModul;

    private Properties propietatsConnexions;
    private Properties configuracio;
    private Properties configuracioUsuari = new Properties();

    public Sessio() {
        try (InputStream is = Sessio.class.getResourceAsStream("/Connexions.properties")) {
            if (is != null) {
                propietatsConnexions = new Properties();
                propietatsConnexions.load(is);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        File fitxer = getFitxerConfiguracioUsuari();
        if (fitxer.exists()) {
            try (InputStream is = new FileInputStream(fitxer)) {
                configuracioUsuari.load(is);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        configuracio = copiaConnexions();
    }

    /**
     * Tanca la sessió de l'usuari: en treu l'usuari i les preferències de l'organització.
     */
    public void reset() {
        usuari = null;
        configuracio = copiaConnexions();
    }

    public Usuari getUsuari() {
        return usuari;
    }

    public boolean isUsuariConnectat() {
        return usuari != null;
    }

    public String getNomModul() {
        return nomModul;
    }

    public void setNomModul(String nomModul) {
        this.nomModul = nomModul;
    }

    /**
     * Pot ser null si no hi ha el fitxer Connexions.properties.
     */
    public Properties getPropietatsConnexions() {
        return propietatsConnexions;
    }

    /**
     * @return el valor de la clau, o null si no hi és
     */
    public String getConfiguracio(String clau) {
        return configuracioUsuari.getProperty(clau, configuracio.getProperty(clau));
    }

    /**
     * Desa el valor al fitxer de configuració de l'usuari, perquè duri entre sessions.
     */
    public void setConfiguracio(String clau, String valor) {
        configuracioUsuari.setProperty(clau, valor);
        File fitxer = getFitxerConfiguracioUsuari();
        fitxer.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(fitxer)) {
            configuracioUsuari.store(os, "Configuracio de l'usuari de SIPAN");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Afegeix les preferències de l'organització, sense desar-les.
     */
    public void carregarConfiguracio(Properties preferencies) {
        configuracio.putAll(preferencies);
    }

    /** Cadena de connexió a la base de dades de seguretat. */
    public String getCadenaConnexio() {
        return getConfiguracio("SIPAN.CadenaConnexio");
    }

    /** Cadena de connexió a la base de dades de l'aplicació. */
    public String getCadenaConnexioAplicacio() {
        return getConfiguracio("SIPAN.CadenaConnexioAplicacio");
    }

    private Properties copiaConnexions() {
        Properties copia = new Properties();
        if (propietatsConnexions != null) copia.putAll(propietatsConnexions);
        return copia;
    }

    private static File getFitxerConfiguracioUsuari() {
        return new File(System.getProperty("user.home") + "/.sipan/configuracio.properties");
    }
}
