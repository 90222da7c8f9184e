package DalriDor;

import MELREZO.IModelConjuntDades;

import MivaLix.IObservadorTesaure;

import Utilitats.Llistes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

/**
 * Classe usada per encapsular un model de contingut per a una JComboBox.
 */
public class SIPANComboBoxModel extends AbstractListModel implements MutableComboBoxModel, Serializable, IObservadorTesaure, IModelConjuntDades{

    /**
     * Items are kept in comparador order. When elementBuit is set, index 0 holds textObjecteBuit
     * and is left out of every sort and insertion search.
     */
    protected Comparator comparador;
    protected boolean elementBuit;
    protected String textObjecteBuit;
    protected ArrayList objects;
    protected Object selectedObject;

    /** Constructor per defecte */
    public SIPANComboBoxModel(Comparator comparador, boolean elementBuit) {
        textObjecteBuit = "";
        objects = new java.util.ArrayList();
        if(elementBuit){
            // The empty entry goes in first so it occupies index 0. Nothing is selected yet.
            objects.add(textObjecteBuit);
        }
        this.comparador = comparador;
        this.elementBuit = elementBuit;
    }

    /** Constructor a partir de una array d'objectes. */
    public SIPANComboBoxModel(Object[] items,Comparator comparador, boolean elementBuit) {
        textObjecteBuit = "";
        objects = new ArrayList();
        // Capacity is reserved up front so the copy loop does not grow the list repeatedly.
        objects.ensureCapacity(items.length);

        int c = items.length;
        for (int i = 0; i < c; i++) {
            objects.add(items[i]);
        }
        // Sorting happens before the empty entry is added, so the comparator never has to order
        // it. With a null comparador, Collections.sort falls back to natural ordering.
        Collections.sort(objects, comparador);
        if(elementBuit){
            objects.add(0,textObjecteBuit);
        }

        if (getSize() > 0) {
            // The first element becomes the selection, which is the empty entry when elementBuit
            // is true.
            selectedObject = getElementAt( 0 );
        }
        this.comparador = comparador;
        this.elementBuit = elementBuit;
    }

    /** Constructor a partir d'un objecte ArrayList */
    public SIPANComboBoxModel(ArrayList v,Comparator comparador, boolean elementBuit) {
        textObjecteBuit = "";
        objects = Llistes.copiaContenidorArrayList(v);
        Collections.sort(objects, comparador);
        if(elementBuit){
            objects.add(0,textObjecteBuit);
        }

        if (getSize() > 0) {
            selectedObject = getElementAt( 0 );
        }
        this.comparador = comparador;
        this.elementBuit = elementBuit;
    }

    /**
     * Cert si aquest combobox te element buit per l'inici.
     */
    public boolean isElementBuit() {
        return elementBuit;
    }

    /**
     * Operacions sobre el component
     */
    public void setElementBuit(boolean elementBuit) {
        // The empty entry is put at, or taken from, index 0 so the list matches the flag.
        if (elementBuit && !this.elementBuit) {
            objects.add(0, textObjecteBuit);
            fireIntervalAdded(this, 0, 0);
        } else if (!elementBuit && this.elementBuit) {
            removeElementAt(0);
        }
        this.elementBuit = elementBuit;
    }

    public void addElement(Object anObject) {
        // The search starts at 1 to skip the empty entry at index 0.
        int index = 0;
        if(elementBuit){
            index = 1;
        }
        
        boolean colocat = false;
        
        while(index < objects.size() && !colocat){
            // The new item goes before the first element it is less than or equal to, so an equal
            // item lands ahead of existing ones. For example, adding B to ["", A, C] compares B
            // with A (greater), then with C (less), and inserts at index 2.
            // A null comparador means natural ordering, as in Collections.sort.
            colocat = 0 >= (comparador != null ? comparador.compare(anObject, objects.get(index))
                : ((Comparable) anObject).compareTo(objects.get(index)));
            if(!colocat){
                index++;
            }            
        }
        // If no element compares greater or equal, index equals the size and the item is appended.
        objects.add(index, anObject);
        fireIntervalAdded(this, index, index);
    }

    public int getSize() {
        return objects==null?0:objects.size();
    }

    /**
     * Retorna l'element en la posicio indicada.
     */
    public Object getElementAt(int index) {
        // Out-of-range indexes give null instead of throwing.
        if (index >= 0 && index < objects.size()) {
            return objects.get(index);
        } else {
            return null;
        }
    }

    public void removeElement(Object anObject) {
        int index = objects.indexOf(anObject);
        if (index != -1) {
            removeElementAt(index);
        }
    }

    public void insertElementAt(Object anObject, int index) {
        throw new IllegalArgumentException();
    }

    public void removeElementAt(int index) {
        // This is an identity check, so the selection moves only when this exact object is being
        // removed.
        if (getElementAt(index) == selectedObject) {
            if (index == 0) {
                // The selection moves to a neighbour before removal: the next element when
                // removing index 0 (null if it was the only one), otherwise the previous one.
                // Removing a selected index 0 from three items selects the old index 1.
                setSelectedItem(getSize() == 1 ? null : getElementAt(index + 1));
            } else {
                setSelectedItem(getElementAt(index - 1));
            }
        }

        objects.remove(index);
        fireIntervalRemoved(this, index, index);
    }

    public void setSelectedItem(Object anItem) {
        if (selectedObject != null ||
                (selectedObject == null && anItem != null)) {
            selectedObject = anItem;
            objects.indexOf(anItem);
        } else {
            selectedObject = null;
        }
        // The -1, -1 range signals a selection change rather than a change in list contents.
        fireContentsChanged(this, -1, -1);
    }

    /**
     * Retorna objecte seleccionat
     */
    public Object getSelectedItem() {
        return selectedObject;
    }

    /**
     * Retorna el comparador usat en el combobox model
     */
    public Comparator getComparador() {
        return comparador;
    }

    /**
     * Modifica el comparador usat en el combobox model
     */
    public void setComparador(Comparator comparador) {
        this.comparador = comparador;
        if(elementBuit){
            // The empty entry is taken out before sorting and put back at index 0, so it stays
            // first under any comparator.
            objects.remove(0);
        }
        Collections.sort(objects, this.comparador);
        if(elementBuit){
            objects.add(0, textObjecteBuit);
        }
        fireContentsChanged(this, 0, getSize()-1);
    }

    /**
     * Metode afegit per modificar el conjunt de dades contingut en el combox.
     * Correspony a la interficies IModelConjuntDades
     */
    public void setConjuntDades(ArrayList dades){
        // Like the ArrayList constructor: a sorted copy, the empty entry first, and the first
        // element selected unless the current selection is still in the list.
        objects = Llistes.copiaContenidorArrayList(dades);
        Collections.sort(objects, comparador);
        if(elementBuit){
            objects.add(0,textObjecteBuit);
        }
        if (!objects.contains(selectedObject)) {
            selectedObject = getElementAt(0);
        }
        fireContentsChanged(this, 0, getSize()-1);
    }
    
    /**
     * Metode afegit per modificar el conjunt de dades contingut en el combox.
     * Correspony a la interficies IModelConjuntDades
     */
    public void setConjuntDades(List l){
        // Each item goes through addElement, so it lands in sorted position and fires its own add
        // event. Items are added to the existing ones rather than replacing them.
        for(int i = 0; i < l.size(); i++){
            afegeixElement(l.get(i));
        }        
    }

    public ArrayList getConjuntDades(){
        return objects;
    }
    
    /**
     * Afegexi un element a JComboBox que implementi l'interface observador.
     * Correspony a la interficies IObservadorTesaure
     */
    public void afegeixElement(Object o){
        addElement(o);
    }

    /**
     * Elimina un element del JComboBox que implementi l'interface observador.
     */
    public void eliminaElement(Object o){
        removeElement(o);
    }

    public boolean contains(Object o){
        // Membership uses equals, whereas the selection check in removeElementAt uses identity.
        return objects.contains(o);
    }

}
