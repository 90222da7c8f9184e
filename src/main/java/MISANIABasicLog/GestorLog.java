package MISANIABasicLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Gestor únic dels loggers de l'aplicació. Cada logger escriu al fitxer
 * user.home/.sipan/NOM_log.txt.
 */
public class GestorLog {

    private static final String LOGGER_DEFECTE = "LoggerGeneral";
    private static GestorLog instancia;

    // Loggers oberts, per nom; la referència evita que es perdin amb els seus fitxers
    private HashMap<String, Logger> loggers = new HashMap<String, Logger>();

    public static synchronized GestorLog getInstance() {
        if (instancia == null)
            instancia = new GestorLog();
        return instancia;
    }

    public Logger getLogger() {
        return getLogger(LOGGER_DEFECTE);
    }

    public synchronized Logger getLogger(String nom) {
        Logger logger = loggers.get(nom);
        if (logger == null) {
            logger = Logger.getLogger(nom);
            try {
                File carpeta = new File(System.getProperty("user.home") + "/.sipan/");
                carpeta.mkdirs();
                FileHandler fitxer = new FileHandler(new File(carpeta, nom + "_log.txt").getPath(), true);
                fitxer.setFormatter(new SimpleFormatter());
                logger.addHandler(fitxer);
            } catch (IOException ex) {
                // Sense fitxer el logger només escriu a la consola
                logger.warning(ex.toString());
            }
            loggers.put(nom, logger);
        }
        return logger;
    }

    /**
     * Tanca els fitxers de log i els torna a obrir.
     */
    public synchronized void resetConfig() {
        ArrayList<String> noms = new ArrayList<String>(loggers.keySet());
        stopLoggers();
        for (String nom : noms)
            getLogger(nom);
    }

    /**
     * Tanca els fitxers de log.
     */
    public synchronized void stopLoggers() {
        for (Logger logger : loggers.values()) {
            for (Handler handler : logger.getHandlers()) {
                if (handler instanceof FileHandler) {
                    logger.removeHandler(handler);
                    handler.close();
                }
            }
        }
        loggers.clear();
    }

}
