package TalvaNor;

import DalriDor.FiltreSIPAN;
import DalriDor.SessioSIPAN;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Filtre que agrupa diversos filtres simples segons el tipus d'objecte a filtrar. El filtre múltiple
 * és actiu quan algun dels subfiltres que conté és actiu.
 */
public class FiltreMultiple extends FiltreSIPAN{

    /**
     * Subfilters keyed by object type; the Hashtable has no order, so ordreEtiquetesFiltre keeps
     * each key once in the order of its latest putFiltre.
     */
    private Hashtable<String,FiltreSIPAN> dades=new Hashtable<String,FiltreSIPAN>();
    private ArrayList<String> ordreEtiquetesFiltre=new ArrayList<String>();

    /**
     * Crea un nou filtre de tipus múltiple.
     * @param tipusObjecte El tipus d'objecte del filtre
     * @param nomEtiqueta El nom de l'etiqueta del filtre
     */
    public FiltreMultiple(String tipusObjecte, String nomEtiqueta) {
        super(tipusObjecte,nomEtiqueta);
    }

    //---- Metodes ----//

    /**
     * Aplica el subfiltre del tipus d'objecte indicat. Si no n'hi ha cap, retorna cert.
     */
    public boolean compleixCriteriFiltre(Object objecte,String tipusObjecte) {
        
        // A type with no subfilter is never filtered out.
        FiltreSIPAN filtre=dades.get(tipusObjecte);
        if (filtre==null)
            return true;
        else
            return (filtre.compleixCriteriFiltre(objecte,tipusObjecte));
        
    }

    /**
     * Si algun dels subfiltres està actiu retorna cert
     */
    @Override
    public boolean isActivat(){
        // Every key in ordreEtiquetesFiltre has a mapping because putFiltre updates both. Once one
        // subfilter is active, || stops calling isActivat on the rest.
        boolean activat=false;
        for (int i=0;i<ordreEtiquetesFiltre.size();i++)
            activat=activat||dades.get(ordreEtiquetesFiltre.get(i)).isActivat();
        return activat;
    }

    @Override
    public void setActivat(boolean activat){
        // Does not call the superclass; the on/off state lives only in the subfilters.
        if (activat)
            this.activa();
        else
            this.desactiva();
    }

    /**
     * Activa tots els subfiltres
     */
    public void activa(){
        // Enumeration order is unspecified, which does not matter because each subfilter is set
        // independently.
        for (Enumeration<FiltreSIPAN> filtres=dades.elements();filtres.hasMoreElements();)
            filtres.nextElement().setActivat(true);
    }

    /**
     * Desactiva tots els subfiltres
     */
    public void desactiva(){
        for (Enumeration<FiltreSIPAN> filtres=dades.elements();filtres.hasMoreElements();)
            filtres.nextElement().setActivat(false);
    }

    /**
     * An unknown type is ignored without error.
     */
    public void setActivat(String tipusObjecte, boolean activat){
        if (dades.get(tipusObjecte)!=null)
            dades.get(tipusObjecte).setActivat(activat);
    }

    public boolean isActivat(String tipusObjecte){
        return (dades.get(tipusObjecte)!=null&&dades.get(tipusObjecte).isActivat());
    }

    public FiltreSIPAN getFiltre(String tipusObjecte){
        return dades.get(tipusObjecte);
    }

    public void putFiltre(String tipusObjecte,FiltreSIPAN filtre){
        // Hashtable rejects a null filter with NullPointerException before the order list changes,
        // so the two structures stay in step.
        dades.put(tipusObjecte, filtre);
        // Removing before adding moves a replaced type to the end and prevents duplicates.
        ordreEtiquetesFiltre.remove(tipusObjecte);
        ordreEtiquetesFiltre.add(tipusObjecte);
    }

    @Override
    public String getEtiquetaRecompteFiltre(){

        StringBuffer retVal=new StringBuffer();

        String etiquetaFiltrats=bundleMISANIA.getString("BarraEstat.EtiquetadorFiltre.filtrats");
        String etiquetaTotals=bundleMISANIA.getString("BarraEstat.EtiquetadorFiltre.totals");

        // Without a module only a zero-count label is produced; otherwise each subfilter's label
        // follows in putFiltre order, each with a trailing space.
        if (SessioSIPAN.getInstance().getModulSIPAN()!=null){
            for (int i=0;i<ordreEtiquetesFiltre.size();i++){
                retVal.append(dades.get(ordreEtiquetesFiltre.get(i)).getEtiquetaRecompteFiltre()+" ");
            }  
        } else{
            retVal.append("["+etiquetaFiltrats+"0,"+etiquetaTotals+"0]");
        }

        return retVal.toString();
    }

    @Override
    public String toString(){
        StringBuffer retVal=new StringBuffer();
        retVal.append(bundleMISANIA.getString("FiltreTitolInfo")+"\n");
        // Uses Hashtable order, not ordreEtiquetesFiltre, so the order can differ from
        // getEtiquetaRecompteFiltre.
        for (Enumeration<FiltreSIPAN> filtres=dades.elements();filtres.hasMoreElements();)
            retVal.append(filtres.nextElement().toString()+"\n");
        return retVal.toString();
    }
    
}
