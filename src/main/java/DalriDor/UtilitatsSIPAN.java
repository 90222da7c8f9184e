/*
 * Loads one properties file from a fixed configuration folder when built, then returns trimmed
 * values by key.
 */
package DalriDor;

import java.io.FileInputStream;
import java.util.Properties;

public class UtilitatsSIPAN
{    
    private final String PATH = "F:\\DADES\\SIPAN\\SIOrg\\!General\\Configuracio\\";
    private Properties configuracio = null;
    
    public UtilitatsSIPAN(String nomFitxer) {
        configuracio = new Properties();
        // Try-with-resources closes the stream; a load failure is only printed, which leaves the
        // properties empty so every later lookup returns null.
        try (FileInputStream fis = new FileInputStream(PATH + nomFitxer)) {
            configuracio.load(fis);
        } catch (Exception e) {
            System.out.println(e.getMessage());            
        }
    }

    public String llegeixPropietat(String clau) {
        if (configuracio == null) return null;
        
        String valor = configuracio.getProperty(clau);
        
        // Values are trimmed, so trailing spaces in the file are dropped, but a missing key still
        // gives null.
        if (valor!=null) valor = valor.trim();
        
        return valor;
    }
}
