/*
 * Holds one area of an organisation for one period. The id string lives in the ObjecteSIPAN
 * superclass; every constructor that takes no id starts with "-1". load fills an area from a
 * database row, and the organisation is resolved from the module's thesaurus list. clone and save
 * copy the state between instances. getDadesBasiquesPerTaula produces one table row whose columns
 * line up with getTitolsPerTaula.
 */
package DalriDor;

import MISANIABasicObj.ObjecteSIPAN;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class AreaOrganitzacio extends  ObjecteSIPAN implements Serializable {
  
    /**
     * Stays -1 until a constructor, setter or load sets it.
     */
    private int idPeriode=-1; 
    private Organitzacio organitzacio;
    private String idArea;
    private String nomArea=null;
    private String codi_t;
    public final static String prefixCodi="ORGA";
      public final static String nomSequencia="SIPAN_MISANIA.SEQ_ORGA";

    public AreaOrganitzacio() {
         super("-1");
    }    

    
    
    /**
     * Goes through the public setters, whereas the other constructors assign the fields directly.
     */
    public AreaOrganitzacio(int idPeriode,Organitzacio organitzacio, String idArea,String nomArea) {
        super("-1");
        setIdPeriode(idPeriode); 
        setOrganitzacio(organitzacio);
        setIdArea(idArea);
        setNomArea(nomArea);
    }

    public AreaOrganitzacio(int idPeriode,Organitzacio organitzacio, String idArea) {
        super("-1");
        this.idPeriode=idPeriode; 
        this.organitzacio=organitzacio;
        this.idArea=idArea;
    }

        /**
         * nomArea stays null here, so toString prints "null - " followed by the organisation.
         */
        public AreaOrganitzacio(int idPeriode,Organitzacio organitzacio) {
        super("-1");
        this.idPeriode=idPeriode; 
        this.organitzacio=organitzacio;
    }
    
    /**
     * Only the id is set; organitzacio stays null, and toString throws NullPointerException until
     * it is set.
     */
    public AreaOrganitzacio(String   idSeccioOrganitzacio) {
        super(idSeccioOrganitzacio);
    }
    
    public AreaOrganitzacio(String idSeccioOrganitzacio,int idPeriode,Organitzacio organitzacio, String idArea,String nomArea) {
        super(idSeccioOrganitzacio);
        this.idPeriode=idPeriode;
        this.organitzacio=organitzacio;
        this.idArea=idArea;
        this.nomArea=nomArea;        
        
    }        

    public int getIdPeriode() {
        return idPeriode;
    }

    public void setIdPeriode(int idPeriode) {
        this.idPeriode = idPeriode;
    }

    public Organitzacio getOrganitzacio() {
        return organitzacio;
    }

    public void setOrganitzacio(Organitzacio organitzacio) {
        this.organitzacio = organitzacio;
    }

    public String getIdArea() {
        return idArea;
    }

    public void setIdArea(String idArea) {
        this.idArea = idArea;
    }

    public String getNomArea() {
        return nomArea;
    }

    public void setNomArea(String nomArea) {
        this.nomArea = nomArea;
    }

        /**
         * For example, nomArea "Vendes" gives "Vendes - " plus the organisation's own toString.
         */
        public String toString() {
        return nomArea+" - "+ organitzacio.toString();
    } 

        /**
         * Equal when the id strings match ignoring case, or when both are null. Any non-null
         * argument of another type throws ClassCastException; null returns false. Two unsaved
         * areas (id "-1") are equal only when they are the same object.
         */
        public boolean equals(Object obj) {
         AreaOrganitzacio that = (AreaOrganitzacio) obj;
         if (that==null) return false;
         if ("-1".equals(this.getIdString()) && "-1".equals(that.getIdString())) return this == that;
         if ((this.getIdString()==null) && (that.getIdString()!=null)) return false; 
         if ((this.getIdString()!=null) && (that.getIdString()==null)) return false; 
         if ((this.getIdString()==null) && (that.getIdString()==null)) return true; 
         if (this.getIdString().equalsIgnoreCase(that.getIdString())) return true; 
         else return false; 

    }
    
        /**
         * The copy keeps the same id, so it equals the original unless the id is "-1". The
         * organisation is shared by reference, not copied.
         */
        public Object clone() {
        AreaOrganitzacio retVal = new AreaOrganitzacio(this.getIdString(),idPeriode, organitzacio, idArea,nomArea);
        retVal.setEstat(getEstat());
        return retVal;
    }
    
        /**
         * The four entries match the four titles in order: the area object itself, then area code,
         * period boxed as Integer, then name.
         */
        public ArrayList getDadesBasiquesPerTaula() {
            ArrayList retVal=new ArrayList();
            retVal.add(this);
            retVal.add(getIdArea());
            retVal.add(getIdPeriode());
            retVal.add(getNomArea());
            return retVal;
        }
    
         public String[] getTitolsPerTaula() {
        return new String[] {"Organitzacio","Codi àrea","Any","Nom secció"};
    }


        /**
         * o must be an AreaOrganitzacio, or the cast throws ClassCastException. Every field except
         * codi_t is taken from o, including the id and the estat.
         */
        public void save(Object o) {
            super.save(o);
            AreaOrganitzacio a=(AreaOrganitzacio)o;
            setIdArea(a.getIdArea());
            setIdPeriode(a.getIdPeriode());
            setIdString(a.getIdString());
            setNomArea(a.getNomArea());
            setOrganitzacio(a.getOrganitzacio());
            setEstat(a.getEstat());
        }
                
        /**
         * Omple l'àrea amb una fila de la BD; l'organització és la del tesaure del mòdul.
         */
        public void load(Hashtable fila) {
            // The organisation is found by exact id in the module's "TESAURUS_ORGANITZACIONS"
            // list; no match leaves organitzacio null. The id string itself is not read from the
            // row.
            setOrganitzacio((Organitzacio) CerquesArrayList.getObjecteSIPANPerId(SessioSIPAN.getInstance().getModulSIPAN()
                    .getObjectesTesaure("TESAURUS_ORGANITZACIONS"), (String) fila.get("IDORGANITZACIO")));
            setIdArea((String) fila.get("IDAREA"));
            // PERIODE is read as Number, so any numeric column type works; a null value throws
            // NullPointerException.
            setIdPeriode(((Number) fila.get("PERIODE")).intValue());
            setNomArea((String) fila.get("NOMAREA"));
        }

        public String missatgeError() {
            return "Error actualitzant l'àrea organització "+getNomArea() +" .";

        }
        public String getCodi_t() {
            return codi_t;
       }

        public void setCodi_t(String codi_t) {
            this.codi_t = codi_t;
        }

}
