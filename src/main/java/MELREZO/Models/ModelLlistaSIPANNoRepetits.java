package MELREZO.Models;

import MISANIABasicObj.ObjecteSIPAN;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Model per al visualització dels elements, sense repetits.
 * Ho farà ordenat segons el comparador.
 * Els elements hauran d'implementar objecte SIPAN.
 *
 */
public class ModelLlistaSIPANNoRepetits extends ModelLlistaSIPAN{

    //---------------------------------------
    // Constructor
    //---------------------------------------
    public ModelLlistaSIPANNoRepetits(ArrayList<ObjecteSIPAN> dades,
                                         Comparator comparador){
        // Same as ModelLlistaSIPAN, except that adding ignores an element that the comparator
        // judges equal to one already present.
        super(dades, comparador);
    }


    /**
     * S'afegeix el element visual i al llistat origen si no existeix
     * cap element igual segons el comparador
     * @param o Element a afegir
     */
    @Override
    public void afegeixElement(Object o){
        
        //s'afegeix al llistat visual posicionat segons el comparador present
        boolean colocat = false;
        boolean repetit = false;
        ObjecteSIPAN obj;
        int index;
        // The visual list is sorted, so the search stops at the first greater element; any equal
        // element must appear before that point.
        for(index = 0;!colocat&&!repetit&&index<dadesVisuals.size();index++){
            obj = dadesVisuals.get(index);
            if(0>comparador.compare(o,obj)){
                //Es posiciona i es marca com a posicionat
                dadesVisuals.add(index,(ObjecteSIPAN)o);
                //S'afegeix el element a la llista d'origen
                dadesOriginals.add((ObjecteSIPAN)o);
                colocat=true;
            }
            // Right after an insertion this compare is negative, not zero, so a freshly placed
            // element is never marked repeated.
            if(0==comparador.compare(o,obj)){
               repetit=true;
            }          
        }
        // Appended at the end only when nothing was greater and nothing was equal. A repeated
        // element changes neither list and fires no event.
        if(!repetit&&index==getSize()){
            dadesVisuals.add(index,(ObjecteSIPAN)o);
            //S'afegeix el element a la llista d'origen
            dadesOriginals.add((ObjecteSIPAN)o);
            index++;
        }

        //avisem del canvi
        if(!repetit) fireIntervalAdded(this,index-1,index-1);
    }

}
