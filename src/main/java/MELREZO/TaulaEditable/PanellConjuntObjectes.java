/*
 * Edits a list of objects in a one-column TaulaEditable whose cells use a Combo column type built
 * from the options in tipusElement. setDades stores the list, and showDades turns each object into
 * a one-cell row. getDades reads back the non-null first cells. valida rejects duplicate rows and
 * reports them in an error dialog. addElement and removeElement change the option list and rebuild
 * the column, which replaces the table model and so drops the rows currently shown.
 */
package MELREZO.TaulaEditable;

import MELREZO.ControlsSIPAN;
import MELREZO.PanellRepresentant;

import MivaLix.IObservadorTesaure;

import Utilitats.Llistes;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PanellConjuntObjectes extends PanellRepresentant implements IObservadorTesaure
{
    /**
     * Its first cell in each row holds one object of the set.
     */
    private TaulaEditable taula;
    /**
     * List last passed to setDades; it is null until then, so showDades needs setDades to run
     * first.
     */
    private ArrayList objectes;
    private String nomTaula;
    /**
     * Kept by reference, so addElement and removeElement modify the caller's own list.
     */
    private ArrayList tipusElement;
    /** Creates new form PanellConjuntObjectes */
    public PanellConjuntObjectes(String nomTaula,ArrayList tipusElement)
    {
    	// Must run first, because it creates jPanel1, which the table is added to below.
    	initComponents();
        this.nomTaula=nomTaula;
        this.tipusElement=tipusElement;
        taula=new TaulaEditable();
        jPanel1.add(taula,BorderLayout.CENTER);
        // Runs after nomTaula and tipusElement are set, because it reads both of them.
        initTaula();
        
    }

    /**
     * Builds the single column from tipusElement, named after nomTaula. setTipusColumnes installs
     * a new empty model, so this clears any rows on screen.
     */
    private void initTaula()
    {
        ArrayList arees=Llistes.copiaContenidorArrayList(this.tipusElement);
        ArrayList<Tipus> tipusColumnes=new ArrayList<Tipus>();
        Tipus tipusArea=new Combo(nomTaula,arees);
        tipusColumnes.add(tipusArea);
        taula.setTipusColumnes(tipusColumnes);
    }



    private void initComponents()
    {
        jPanel1 = new JPanel();

        setLayout(new BorderLayout());

        jPanel1.setLayout(new BorderLayout());

        add(jPanel1, BorderLayout.CENTER);        
    }


    /**
     * Keeps only rows whose first cell is filled. For example, rows [A, null, B] give [A, B].
     */
    public Object getDades()
    {
        ArrayList<Fila> files=taula.getElements();
        ArrayList resultat=new ArrayList();
        for (int i=0;i<files.size();i++) {
            Object[] elements=files.get(i).getElements();
            Object obj=elements[0];
            if (obj!=null) resultat.add(obj);
        }
        return resultat;
    }


    /**
     * Replaces the table rows with one single-cell Fila per object, in list order. A null objectes
     * fails on size().
     */
    protected void showDades()
    {
        ArrayList<Fila> files=new ArrayList<Fila>();
        for (int i=0;i<objectes.size();i++) {
          Object obj=this.objectes.get(i);
          ArrayList elementsFila=new ArrayList();
          elementsFila.add(obj);
          Fila fila=new Fila(elementsFila);
          files.add(fila);
        }
        taula.setElements(files);
    }

    protected void removeDades()
    {
        // setElements empties the model first and treats null as no rows.
        taula.setElements(null);
    }

    protected void setDades(Object object)
    {
        // Expects an ArrayList; any other type throws ClassCastException.
        this.objectes=(ArrayList)object;
    }

     /**
      * Duplicate rows are the only failure checked. The message starts with the faltenDades text
      * and then adds elementsRepetits followed by the table name. The table is coloured as error
      * or OK on every call.
      */
     public boolean valida()
     {
        boolean validades=true;
        //Validar elements
        ResourceBundle bundleErrors=ResourceBundle.getBundle("Literals/Errors");
        String textInter = bundleErrors.getString("faltenDades");
        String missatgeError=textInter +"\n";
        if (!elementsValids()) {
            validades=false;
            ControlsSIPAN.posaColorErrorAControl(taula);
            String textInter2 = bundleErrors.getString("elementsRepetits");
            missatgeError=missatgeError+textInter2 + this.nomTaula + "\n";
        }
        else ControlsSIPAN.posaColorOKAControl(taula);

          //Si no és vàlida, em creat el missatge a mostrar
        if (!validades) {
            String textInter2 = bundleErrors.getString("error");
            // The dialog is modal, so valida returns only after the user closes it.
            JOptionPane.showMessageDialog(this,missatgeError,textInter2,JOptionPane.ERROR_MESSAGE);
        }
        return validades;
    }

    /** comprova que els elements de la taula no estiguin repetits
     */
    private boolean elementsValids()
    {
        ArrayList<Fila> files=taula.getElements();
        ArrayList objectesJaVistos=new ArrayList();
        for (int i=0;i<files.size();i++) {
            Object[] elements=files.get(i).getElements();
            Object obj=elements[0];
            // contains compares with equals. Null cells also count, so two empty rows are reported
            // as repeated.
            if (objectesJaVistos.contains(obj)) return false;
            objectesJaVistos.add(obj);
        }
        return true;
    }

    public void posaFonsControlsAspecteNormal()
    {
        ControlsSIPAN.posaColorOKAControl(taula);
    }

    public void setEscrivible(boolean b)
    {
        super.setEscrivible(b);
        // The table's add and remove buttons and its cells follow the panel's editable state.
        taula.setEscrivible(b);
    }

    public void addElement(Object elem)
    {
        tipusElement.add(elem);
        // Rebuilding the column clears the rows now displayed, so callers reload them with
        // showDades if needed.
        initTaula();
    }

    public void removeElement(Object elem)
    {
        tipusElement.remove(elem);
        initTaula();
    }
    // Variables declaration - do not modify
    private JPanel jPanel1;
    // End of variables declaration

}
