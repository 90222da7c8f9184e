package MISANIABasicObj;

import Interficies.IObjecteDelDominiAmbClauString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Objecte del domini de SIPAN identificat per una clau String.
 * Estats: 0 no modificat, 1 modificat, 2 nou, 3 esborrat.
 */
public abstract class ObjecteSIPAN implements IObjecteDelDominiAmbClauString, Serializable, Cloneable {

    private String id;
    private int estat = 0;

    // "-1" indica un objecte encara sense identificar
    public ObjecteSIPAN() {
        this("-1");
    }

    public ObjecteSIPAN(String id) {
        this.id = id;
    }

    // constructor còpia: copia l'id i l'estat
    public ObjecteSIPAN(ObjecteSIPAN o) {
        this.id = o.getIdString();
        this.estat = o.getEstat();
    }

    public String getIdString() {
        return id;
    }

    public void setIdString(String id) {
        this.id = id;
    }

    public int getEstat() {
        return estat;
    }

    public void setEstat(int estat) {
        this.estat = estat;
    }

    // després de desar-lo a la BD l'objecte torna a no modificat
    public void setEstatTotalmentNoModificat() {
        estat = 0;
    }

    // la primera cel·la de la fila és l'objecte mateix
    public ArrayList getDadesBasiquesPerTaula() {
        ArrayList dades = new ArrayList();
        dades.add(this);
        return dades;
    }

    public String[] getTitolsPerTaula() {
        return new String[]{""};
    }

    // copia l'id i l'estat de l'objecte indicat; les subclasses hi afegeixen els seus camps
    public void save(Object o) {
        ObjecteSIPAN obj = (ObjecteSIPAN) o;
        setIdString(obj.getIdString());
        setEstat(obj.getEstat());
    }

    // omple l'objecte amb una fila de la BD; la base no té res a llegir
    public void load(Hashtable fila) {
    }

    // allibera la còpia descartada; la base no té res a alliberar
    public void destruir() {
    }

    // còpia superficial de la mateixa classe que l'objecte
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    public String missatgeError() {
        return "Error actualitzant l'objecte " + getIdString() + " .";
    }
}
