/*
 * Keeps an identified list of objects and tells registered observers about each element added or
 * removed. save merges another thesaurus into this one element by element, matching them with the
 * key comparator in contains, so observers see individual changes rather than one list swap.
 * setEstatTotalmentNoModificat commits pending states: it drops elements marked deleted, announces
 * new ones, resets each loaded child and then itself. The observer list is transient and may be
 * null, which is why every method that uses it first recreates it.
 */
package DalriDor;

import MISANIABasicObj.ObjecteSIPAN;

import MivaLix.IModelTesaure;
import MivaLix.IObservadorTesaure;

import Utilitats.Llistes;

import java.util.ArrayList;
import java.util.ResourceBundle;

public class Tesaure extends ObjecteSIPAN implements IModelTesaure  {
    
    private String id;
    private ArrayList<ObjecteSIPAN> objectes;
    private transient ArrayList<IObservadorTesaure> observadors;
    
    public Tesaure(String id, ArrayList<ObjecteSIPAN> objectes) {
        super();
        this.id = id;
        this.objectes = objectes;
        // The given list is kept as is, not copied, so changes made through it by the caller also
        // change this thesaurus.
        this.observadors = new ArrayList<IObservadorTesaure>();
    }
    
    @Override
    public Object clone () {
        // The copy gets its own list and the same state, but a fresh, empty observer list, so
        // observers of the original are not carried over.
        ArrayList objCopia = Llistes.copiaArrayList(objectes);
        Tesaure aux = new Tesaure(this.id, objCopia);
        aux.setEstat(this.getEstat());
        
        return aux;
    }
    
    @Override
    public String getIdString() {
        return id;
    }
    
    @Override
    public void setIdString(String id) {
        this.id = id;
    }
    
    //Implementus obligados per superclasse
    
    @Override
    public ArrayList getDadesBasiquesPerTaula() {
        return null;
    }

    @Override
    public String[] getTitolsPerTaula() {
        return null;
    }
    
    @Override
    public void save(Object o) {
        // Throws ClassCastException when the argument is not a Tesaure.
        Tesaure aux = (Tesaure) o;
        this.id = aux.getIdString();
        this.setEstat(aux.getEstat());
        this.saveElements(aux, this);
    }
    
    public String missatgeError() {
        ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
        return bundleErrors.getString("errorDesarTesaurus");
    }
    
    public ArrayList getObjectes() {
        return objectes;
    }
    
    public void setObjectes(ArrayList objectes) {
        this.objectes = objectes;
    }
    
    public ObjecteSIPAN get(int index) {
        return this.objectes.get(index);
    }
    
    public int size() {
        return this.objectes.size();
    }
    
    public int indexOf(ObjecteSIPAN element) {
        return this.objectes.indexOf(element);
    }
    
    public boolean remove(ObjecteSIPAN element) {
        // Observers are notified only when the element was actually in the list.
        boolean b = this.objectes.remove(element);
        if (b) {
            if (this.observadors == null) this.observadors = new ArrayList<IObservadorTesaure>();
            for (int i=0; i<observadors.size(); ++i) {
                observadors.get(i).removeElement(element);
            }
        }
        return b;
    }
    
    public boolean removeAll() {
        boolean b = true;
        
        // Walks backwards so each removal does not shift elements not yet visited; because of the
        // && short-circuit, once one removal returns false the later elements are not removed.
        for (int i=this.objectes.size()-1; i>=0; --i) {
            b = b && this.remove(this.objectes.get(i));
        }
        
        return b;
    }
    
    public void add(ObjecteSIPAN element) {
        this.objectes.add(element);
        if (this.observadors == null) this.observadors = new ArrayList<IObservadorTesaure>();
        for (int i=0; i<observadors.size(); ++i) {
            observadors.get(i).addElement(element);
        }
    }
    
    /**
     * A linear search that returns the first element of this list whose key compares equal to obj,
     * which can be a different instance from the argument, or null when there is none.
     */
    public ObjecteSIPAN contains(ObjecteSIPAN obj) {
        boolean b=false;
        int i=0;
        ObjecteSIPAN obj2=null;
        ComparadorClauString comparador = new ComparadorClauString();
        
        while ( (b==false) && (i<this.objectes.size()) ) {
            obj2 = this.objectes.get(i);
            b = ( 0 == comparador.compare(obj2, obj));
            i++;
        }
        
        if (b) return obj2;
        return null;
    }
    
    private void saveElements (Tesaure nous, Tesaure antics) {
        // With old elements a and b and new elements b and c, this pass removes a, the next saves
        // the new b into the old b and adds c, and observers hear about a and c.
        for (int i=antics.size()-1; i>=0; --i) {
            //Eliminem els objectes antics que ja no hi són als nous.
            ObjecteSIPAN obj1 = antics.get(i);
            if (null == nous.contains(obj1)) antics.remove(obj1);
        }
        for (int i=0; i<nous.size(); ++i) {
            ObjecteSIPAN obj1 = nous.get(i);
            ObjecteSIPAN obj2 = antics.contains(obj1);
            if (obj2 == null) antics.add(obj1);
            else obj2.save(obj1);
        }
    }
    
    public void addObservador (IObservadorTesaure observador) {
        if (this.observadors == null) this.observadors = new ArrayList<IObservadorTesaure>();
        observadors.add(observador);
    }
    
    public void removeObservador (IObservadorTesaure observador) {
        if (this.observadors == null) this.observadors = new ArrayList<IObservadorTesaure>();
        observadors.remove(observador);
    }
    
    @Override
    public void setEstatTotalmentNoModificat() {
        //El setEstat dels objectes l'han realitzat els fills, però no l'han comunicat als observadors.
        //Estats: 3 esborrat, 2 nou, 0 no carregat
        for (int i=objectes.size()-1; i>=0; i--) {
            ObjecteSIPAN obj = objectes.get(i);
            if (3 == obj.getEstat()) {
                this.remove(obj);
            } else if (2 == obj.getEstat()) {
                if (this.observadors == null) this.observadors = new ArrayList<IObservadorTesaure>();
                for (int j=0; j<observadors.size(); ++j) {
                    observadors.get(j).addElement(obj);
                }
            }
            if (0 != obj.getEstat() ) {
                obj.setEstatTotalmentNoModificat();
            }
        }
        
        // The thesaurus resets its own state only after all its children are processed.
        super.setEstatTotalmentNoModificat();
    }
}
