/*
 * Records a place name linked to a municipality and an organisation, with x and y coordinates kept
 * as text; the accessors store and return values without any checks.
 */
package DalriDor;

import GLimAdmObjOO.Municipi;

import MISANIABasicObj.ObjecteSIPAN;

import java.io.Serializable;

public class Toponim extends ObjecteSIPAN implements Serializable {
    
   private Municipi municipi;
   private Organitzacio organitzacio;
   private String toponim;
   /**
    * The coordinates are not parsed here, so any text, including null, is accepted.
    */
   private String x;
   private String y;
   
   
    public Municipi getMunicipi() {
        return municipi;
    }

    public void setMunicipi(Municipi municipi) {
        this.municipi = municipi;
    }

    public Organitzacio getOrganitzacio() {
        return organitzacio;
    }

    public void setOrganitzacio(Organitzacio organitzacio) {
        this.organitzacio = organitzacio;
    }

    public String getToponim() {
        return toponim;
    }

    public void setToponim(String toponim) {
        this.toponim = toponim;
    }

    public String getX() {
        return x;
    }
   
    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
