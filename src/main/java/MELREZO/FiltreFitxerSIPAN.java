package MELREZO;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

/**
 * Classe que filtra les extensions de fitxers en el JFileChooser en el qual només es mostren
 * fitxers amb extensió sipan.
 * 
 */
public class FiltreFitxerSIPAN extends FileFilter {


    /**
     * Mètode que permet acceptar tipus de fitxer concrets
     * @param f Objecte de tipus File que conté el fitxer que es vol acceptar.
     * @return Booleà amb valor true si el fitxer és acceptat i false si no ho és.
     */
    @Override
    public boolean accept(File f) {
        // Directories are always accepted so the chooser can still navigate.
        if(f.isDirectory()){
            return true;
        }
        
        String nomFitxer=f.getName();
        // Without a dot, lastIndexOf gives -1 and the whole name is compared. So a file named
        // "sipan" is accepted, "x.SIPAN" too, but "x.sipan.bak" is not.
        String extension=nomFitxer.substring(nomFitxer.lastIndexOf(".")+1);
        
        if (extension!=null) {
            if (extension.equalsIgnoreCase("sipan")) {
                return true;
            } 
        } 
        return false;    }

    
    /**
     * Mètode que dóna la descripció del tipus de fitxers acceptats
     * @return Objecte de tipus String que conté la descripció dels fitxers acceptats.
     */
     @Override
     public String getDescription() {
         ResourceBundle bundleSIPAN = ResourceBundle.getBundle ("Literals/MISANIA");
        return bundleSIPAN.getString("dadesSIPAN");
    }
}
