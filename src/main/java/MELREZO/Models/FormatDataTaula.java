package MELREZO.Models;

import java.util.Date;

/**
 * Format de dates per taules s'utilitza quan hi pot haver dates no informades.
 * S'emprarà normalment dins d'una taula. Aquest format permet fer les comparacions
 * encara que una de les dues no siga una data sinó un null
 */
public class FormatDataTaula implements Comparable {

    private Date data;



    //------------------------------------
    // C o n s t r u c t o r s
    //------------------------------------
    
    /**
     * Constructor de data amb parametre data
     * @param data 
     */
    public FormatDataTaula(Date data) {
        this.data = data;
    }


    //------------------------------------
    // M è t o d e s   d ' a c c e s   a   a t r i b u t s
    //------------------------------------

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    //------------Mètodes de Comparable-------------------

    /**
     * Per poder comparar les dates, encara que la data siga un null
     * @param o
     * @return
     */
    public int compareTo(Object o) {
        // Null dates sort before any real date, and two nulls are equal. A null argument counts as
        // a null date. An argument that is not a FormatDataTaula throws ClassCastException.
        int result = 0;

        //Es miren les nul·litats de les dates
        if(this.data==null&&o!=null&&((FormatDataTaula)o).getData()!=null)
            result = -1;
        else if(this.data!=null&&(o==null||((FormatDataTaula)o).getData()==null))
            result = 1;
        else if(this.data==null&&(o==null||((FormatDataTaula)o).getData()==null))
            result = 0;
        else
            //Si la data no és nula es comparen
            result = this.data.compareTo(((FormatDataTaula)o).getData());

        return result;
    }

}
