package MELREZO.Models;

import MISANIABasicObj.ObjecteSIPAN;

import MELREZO.IModelConjuntDades;

import MivaLix.IObservadorTesaure;

import Utilitats.Llistes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Model per al visualització dels elements.
 * Ho farà ordenat segons el comparador, que es podrà canviar
 * depenent de les necessitats.
 * Els elements hauran d'implementar objecte SIPAN.
 *
 */
public class ModelLlistaSIPAN extends AbstractListModel implements IModelConjuntDades, IObservadorTesaure{

    //---------------------------------------
    // Atributs
    //---------------------------------------
    protected ArrayList<ObjecteSIPAN> dadesOriginals;
    /**
     * dadesOriginals holds the elements in insertion order, while dadesVisuals holds them sorted
     * by comparador for display. Every change has to keep the two lists holding the same elements.
     */
    protected ArrayList<ObjecteSIPAN> dadesVisuals;
    protected Comparator comparador;
   

    //---------------------------------------
    // Constructor
    //---------------------------------------
    public ModelLlistaSIPAN(ArrayList<ObjecteSIPAN> dades,
                                         Comparator comparador){
        // The caller's list is kept, not copied, so adding and removing here also change it.
        dadesOriginals = dades;
        //es copia el llistat
        dadesVisuals = Llistes.copiaContenidorArrayList(dades);
        //s'ordena el llistat
        Collections.sort(dadesVisuals, comparador);
        //Es guarda l'ordenador
        this.comparador = comparador;
    }

    //---------------------------------------
    // Métodes de ListModel
    //---------------------------------------

    public int getSize() {
        return dadesVisuals.size();
    }

    public Object getElementAt(int index) {
        //Només si l'índex és correcte es retornarà algun element
        Object result = null;
        // Out-of-range indexes return null. An in-range read rebuilds dadesVisuals from
        // dadesOriginals sorted by the current comparator, so reads always reflect the originals.
        if((index>=0)&&(index<=dadesVisuals.size()-1)){
            dadesVisuals = Llistes.copiaContenidorArrayList(dadesOriginals);
            //s'ordena el llistat origen segons el comparador present
            Collections.sort(dadesVisuals, comparador);
            //recuperació de l'element visual
            result = dadesVisuals.get(index);
        }
        
        return result;
    }


    //---------------------------------------
    // Métodes de IModelConjuntDades
    //---------------------------------------

    /**
     * Se li passa el nou valor per al model, i se li aplica el
     * comparador establert
     * @param dades
     */
    public void setConjuntDades(ArrayList dades){
        //es posen els fonts
        dadesOriginals = dades;
        //es copia el llistat
        dadesVisuals = Llistes.copiaContenidorArrayList(dades);
        //s'ordena el llistat origen
        Collections.sort(dadesVisuals, comparador);
        //Indiquem els canvis al JList
        fireContentsChanged(this,0,dadesVisuals.size()-1);
        
    }

    /**
     * Li donem una llista i l'afegim al panell
     * @param l Llista a afegir
     */
    public void setConjuntDades(List l) {
        // Clears, then adds one element at a time, firing an event per element. A call with a
        // static type of ArrayList goes to the other overload instead.
        clear();
        for(int i=0;i<l.size();i++){
            afegeixElement(l.get(i));
        }
    }

    /**
     * Retorna el llistat visual ordenat
     * @return ArrayList
     */
    public ArrayList getConjuntDades(){
        return dadesVisuals;
    }

    /**
     * S'afegeix el element visual i al llistat origen
     * @param o
     */
    public void afegeixElement(Object o) {

        //S'afegeix el element a la llista d'origen
        dadesOriginals.add((ObjecteSIPAN)o);

        //s'afegeix al llistat visual posicionat segons el comparador present
        boolean colocat = false;
        ObjecteSIPAN obj;
        int index;
        // The new element goes before the first element that is strictly greater, so equal
        // elements stay in arrival order. Example: [A, C] plus B inserts at 1 and leaves index at
        // 2.
        for(index = 0;!colocat&&index<dadesVisuals.size();index++){
            obj = dadesVisuals.get(index);
            if(0>comparador.compare(o,obj)){
                //Es posiciona i es marca com a posicionat
                dadesVisuals.add(index,(ObjecteSIPAN)o);
                colocat=true;
            }
           
        }
        // Nothing was greater, so the element is appended and index is moved past it, making
        // index-1 its position.
        if(index==dadesVisuals.size()){
            dadesVisuals.add(index,(ObjecteSIPAN)o);
            index++;
        }

        //avisem del canvi
        fireIntervalAdded(this,index-1,index-1);
    }

    /**
     * S'elimina l'element del llistat origen i del visual
     * @param o
     */
    public void eliminaElement(Object o) {
        //Eliminem el element de l'origen
        dadesOriginals.remove(o);
        //Eliminem el de la visualització
        int index = dadesVisuals.indexOf(o);
        // The index is read before removal so the event reports the old position.
        dadesVisuals.remove(o);

        //Avisem del canvi
        fireIntervalRemoved(this,index,index);
    }

    /**
     * S'obté el comparador que s'empra per ordenar els elements visuals
     * @return
     */
    public Comparator getComparador() {
        return comparador;
    }

    /**
     * S'estableix el nou comparador. S'aplica als elements visuals
     * @param comparador
     */
    public void setComparador(Comparator comparador) {
        //redefinició del comparador
        this.comparador = comparador;
        //es torna a ordenar la llista visual
        Collections.sort(dadesVisuals,comparador);
        //S'indica al model que s'ha canviat el contingut de la llista
        fireContentsChanged(this,0, getSize()-1);
    }

    public void addElement(Object elem) {
        afegeixElement(elem);
    }

    public void removeElement(Object elem) {
        eliminaElement(elem);
    }

    public void clear() {
        // Removes from the end so the remaining indexes stay valid.
        for(int i=getSize()-1;i>=0;i--){
            eliminaElement(getElementAt(i));
        }
    }



}
