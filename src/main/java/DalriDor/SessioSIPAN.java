/*
 * Holds one process-wide session for the application, reached through getInstance and extending
 * the inherited session with SQL statement sets, a keyed store of temporary data, the current
 * module, the desktop frame and query and object factories. The path helpers chain together:
 * getPathAplicacio gives the hidden folder under the user's home, getPathDirUsuari appends the
 * user name, and the module, thumbnail, cartography and WMS layer paths build on those. Timestamp
 * reads and writes are forwarded to the current module when one is set. Ids for new objects come
 * from generarId, which combines the user, the module, the clock and a counter held in this
 * session.
 */
package DalriDor;

import MELSANEX.Consulta;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.MapaCaracters;

import MELREZO.FrameDesktop;

import MivaLix.IFactoria;
import MivaLix.IFactoriaConsulta;

import MSeguretatObj.Sessio;

import java.io.File;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

public class SessioSIPAN extends Sessio {
    
    //Constructor del MivaLix
    private IFactoria constructor;
    /**
     * Set through setFactoriaConsulta; getConsulta calls it without a null check, so the setter
     * must run before the first query is requested.
     */
    private IFactoriaConsulta iFactoriaConsulta;
    
    private ModulSIPAN modulSIPAN;
    private FrameDesktop frameDesktop;

    /**
     * Maps a caller-chosen key to the Properties loaded by carregarFitxerSentenciesSQL;
     * getSentenciaSQL looks up the set by that key and then the statement by name.
     */
    private Hashtable<String, Properties> sentenciesSQL;
    /**
     * A Hashtable, so putDadaTemporal with a null key or a null value throws NullPointerException
     * instead of storing it.
     */
    private Hashtable<String, Object> dadesTemporals;
    
    private String idRegistreUsuari;
    
    /**
     * Counter used only by generarId; it keeps ids distinct when two calls see the same nanoTime
     * value.
     */
    private int numSeq;
    /**
     * Null means no cache folder was set, and getPathCache then falls back to the user folder.
     */
    private String pathCache = null;
    private boolean cartografiaEnDisc;
    private MapaCaracters mapaCaracters;    
    private GestorLog gestorLog;
    private ISIPANService serveiSIPAN;
    
    private Hashtable<String, ArrayList> dadesEnCarrega;
    
    public static SessioSIPAN getInstance() {
        return SessioHolder.instance;
    }
    
    public boolean isCartografiaEnDisc() {
        return cartografiaEnDisc;
    }

    public void setCartografiaEnDisc(boolean cartografiaEnDisc) {
        this.cartografiaEnDisc = cartografiaEnDisc;
    }

    public MapaCaracters getMapaCaracters() {
        return mapaCaracters;
    }

    public void setMapaCaracters(MapaCaracters mapaCaracters) {
        this.mapaCaracters = mapaCaracters;
    }

    

    public Hashtable<String, ArrayList> getDadesEnCarrega() {
        return dadesEnCarrega;
    }

    public void setDadesEnCarrega(Hashtable<String, ArrayList> dadesEnCarrega) {
        this.dadesEnCarrega = dadesEnCarrega;
    }

    public ISIPANService getServeiSIPAN() {
        return serveiSIPAN;
    }

    public void setServeiSIPAN(ISIPANService serveiSIPAN) {
        this.serveiSIPAN = serveiSIPAN;
    }
    

    /**
     * The JVM initialises this nested class, and so builds the single instance, once and
     * thread-safely on the first getInstance call.
     */
    private static class SessioHolder { 
        private static SessioSIPAN instance = new SessioSIPAN();
    }
    
    /**
     * Private so that only the holder creates the instance; the character map gets its default
     * contents before first use.
     */
    private SessioSIPAN() {
        super();
        sentenciesSQL = new Hashtable<String, Properties>();
        dadesTemporals = new Hashtable<String, Object>();
        idRegistreUsuari = "";
        numSeq = 0;
        cartografiaEnDisc = false;
        mapaCaracters = new MapaCaracters();
        mapaCaracters.initDefault();
        
    }
    
    @Override
    public void reset() {

        // The inherited session state is cleared first; the module is reset only when one has been
        // set.
        super.reset();
        if (modulSIPAN != null) modulSIPAN.reset();
    }
    
    public String getIdUsuari() {
        // Returns null when no user is logged into the session.
        if (usuari == null) return null;
        return usuari.getIdUsuari();   
    }
    
    public String getNomUsuari() {
        if (usuari == null) return null;
        return usuari.getNomUsuari();   
    }
    
    public String getURLServletSIPAN() {
        
        return getConfiguracio("SIPAN.URLServletBD");
    }
    
    public IFactoria getConstructor() {
        return this.constructor;
    }
    
    public void setConstructor(IFactoria constructor) {
        this.constructor = constructor;
    }

    public ModulSIPAN getModulSIPAN() {
        return modulSIPAN;
    }

    public void setModulSIPAN(ModulSIPAN modulSIPAN) {
        this.modulSIPAN = modulSIPAN;
    }
    
    public Timestamp getTimestamp() {
        // Without a module this falls back to Timestamp(0), the Unix epoch, rather than returning
        // null.
        if (modulSIPAN != null)
            return modulSIPAN.getTimestamp();
        else
            return new Timestamp(0);
    }

    public void setTimestamp(Timestamp timestamp) {
        // Without a module the value is dropped and not kept anywhere.
        if (modulSIPAN != null)
            modulSIPAN.setTimestamp(timestamp);
    }
    
    public String getPathAplicacio() {
        
        // For a home of /home/u this yields /home/u/.sipan/; mkdir creates only that last folder
        // and its result is not checked.
        String path = System.getProperty("user.home");
        path += "/.sipan/";
        
        File file = new File (path);
        if (! file. exists() ) file. mkdir();
        
        return path;
    }
    
    public String getPathFitxerModul() {
        
        // For user u1 and module m1 this yields <home>/.sipan/u1/m1/modulSIPAN.sipan; only the
        // .sipan folder is created along the way.
        String fitxer = getInstance().getPathDirUsuari();
        
        fitxer += getInstance().getNomModul() + "/";
        fitxer += "modulSIPAN.sipan";
        
        return fitxer;        
    }
    
    public String getPathDirUsuari() {
        
        String fitxer = getInstance().getPathAplicacio();
        
        fitxer += getInstance().getNomUsuari() + "/";
        
        return fitxer;
    }
    
    public String getPathDirThumbnails() {
        String pathDirAccess = null;
        
        // When SIPAN.PATHFITXERSMEDIA is configured it is used as the prefix as written, so it
        // must end with a separator for Thumbnails/ to become a subfolder.
        if (getInstance().getPropietatsConnexions() != null) {
            pathDirAccess = getInstance().getPropietatsConnexions().getProperty("SIPAN.PATHFITXERSMEDIA");
        }

        String fitxer = null;

        if (pathDirAccess != null) {
            fitxer = pathDirAccess;
            fitxer += "Thumbnails/";
        } else {
            fitxer = getInstance().getPathAplicacio();
            fitxer += getInstance().getNomUsuari() + "/Thumbnails/";
        }

        // mkdir creates only the final Thumbnails folder, so its parent must already exist.
        File fileAux = new File(fitxer);
        if (!fileAux.exists()) {
            fileAux.mkdir();
        }

        return fitxer;
    }
    
    
    public String getPathDirCartografia() {
        String fitxer = null;

        fitxer = getInstance().getPathAplicacio();

        fitxer += getInstance().getNomUsuari() + "/Cartografia/";

        // As with thumbnails, only the Cartografia folder itself is created, not the user folder
        // above it.
        File fileAux = new File(fitxer);
        if (! fileAux.exists()) {
            fileAux.mkdir();
        }

        return fitxer;
    }
    
    public String getPathFitxerCapesWMS() {
        
        // Same layout as getPathFitxerModul, with capesWms.sipan as the file name.
        String fitxer = getInstance().getPathDirUsuari();
        
        fitxer += getInstance().getNomModul() + "/";
        fitxer += "capesWms.sipan";
        
        return fitxer;        
    }
    
    public FrameDesktop getFrameDesktop() {
        return frameDesktop;
    }

    public void setFrameDesktop(FrameDesktop frameDesktop) {
        this.frameDesktop = frameDesktop;
    }
    
    public void carregarFitxerSentenciesSQL(String clau, InputStream fis) {
        
        Properties sentenciesProp = new Properties();
        try {
            // On a read error the trace is printed and the key keeps any set stored earlier; the
            // stream is not closed here, so the caller still owns it.
            sentenciesProp.load(fis);
            sentenciesSQL.put(clau, sentenciesProp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public String getSentenciaSQL(String clau, String sentencia) {
        Properties pFitxer = sentenciesSQL.get(clau);
        
        // An unknown key gives an empty string, while a known key with a missing statement gives
        // null; found values are trimmed.
        if (pFitxer == null) return "";
        
        String propietat = pFitxer.getProperty(sentencia);
        
        if (propietat!=null) propietat = propietat.trim();
        
        return propietat;
    }
    
    public Object getDadaTemporal (String clau) {
        return dadesTemporals.get(clau);
    }
    
    public void putDadaTemporal (String clau, Object valor) {
        dadesTemporals.put(clau, valor);
    }
    
    public void removeDadaTemporal (String clau) {
        dadesTemporals.remove(clau);
    }
    
    public String generarId(){
        // The counter wraps to 0 when it reaches Integer.MAX_VALUE; starting from 0 the first id
        // for user u1 and module m1 looks like u1-m1-<nanoTime>-1. The user must be set, because
        // usuari is dereferenced.
        numSeq = (numSeq+1) % Integer.MAX_VALUE;
        return usuari.getNomUsuari() + "-" + nomModul + "-" + System.nanoTime() + "-" + numSeq;
    }
    
    /**
     * @return the pathCache
     */
    public String getPathCache() {
        if (pathCache == null)
            return getPathDirUsuari();
        else
            return pathCache;
    }

    /**
     * @param aPathCache the pathCache to set
     */
    public void setPathCache(String aPathCache) {
        pathCache = aPathCache;
    }

    public String getIdRegistreUsuari() {
        return idRegistreUsuari;
    }

    public void setIdRegistreUsuari(String idRegistreUsuari) {
        this.idRegistreUsuari = idRegistreUsuari;
    }
    
    public void setFactoriaConsulta(IFactoriaConsulta iFactoriaConsulta) {
        this.iFactoriaConsulta = iFactoriaConsulta;
    }
    
    public Consulta getConsulta(Timestamp timestamp) {
        // Each call delegates to the query factory for the given timestamp.
        return this.iFactoriaConsulta.getConsulta(timestamp);
    }
}
