/*
 * Edits a list of values in a one-column TaulaEditable whose column uses the TextCurt type named
 * after nomTaula. setDades stores the list, and showDades loads one row per value. getDades
 * returns the first cell of every row, empty ones included. valida blocks duplicate rows and shows
 * an error dialog naming the table.
 */
package MELREZO.TaulaEditable;

import MELREZO.ControlsSIPAN;
import MELREZO.PanellRepresentant;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PanellObjectesDeText extends PanellRepresentant
{
    private TaulaEditable taula;
    /**
     * List last passed to setDades; it stays null until then, and showDades depends on it.
     */
    private ArrayList objectes;
    private String nomTaula;
    /** Creates new form PanellObjectesDeText */
    public PanellObjectesDeText(String nomTaula) 
    {
    	// Creates jPanel1, which must exist before the table is added to it.
    	initComponents();
        this.nomTaula=nomTaula;
        taula=new TaulaEditable();
      	jPanel1.add(taula,BorderLayout.CENTER);
        // Needs nomTaula already set, because it is used as the column header.
        initTaula();
        
    }

    private void initTaula()
    {
        // One text column; setTipusColumnes replaces the model, so any existing rows are
        // discarded.
        Tipus columna1=new TextCurt(nomTaula);
        ArrayList<Tipus> tipusColumnes=new ArrayList<Tipus>();
        tipusColumnes.add(columna1);
        taula.setTipusColumnes(tipusColumnes);
    }



    private void initComponents()
    {
        jPanel1 = new JPanel();

        setLayout(new BorderLayout());

        jPanel1.setLayout(new BorderLayout());

        add(jPanel1, BorderLayout.CENTER);        
    }


    public Object getDades() 
    {
        ArrayList<Fila> files=taula.getElements();
        ArrayList resultat=new ArrayList();
        for (int i=0;i<files.size();i++) {
            Object[] elements=files.get(i).getElements();
            //El primer element de cada fila és el que ens interessa
            Object obj=elements[0];
            // Empty cells are kept as null, so the result always has one entry per row, unlike the
            // combo panel.
            resultat.add(obj);
        }
        return resultat;
    }


    /**
     * Each value becomes a one-cell Fila; the table's rows are replaced, not appended to.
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
        // Null makes setElements leave the model with zero rows.
        taula.setElements(null);
    }

    protected void setDades(Object object)
    {
        // Throws ClassCastException if the argument is not an ArrayList.
        this.objectes=(ArrayList)object;
    }

     /**
      * Only repeated rows fail. The message joins the faltenDades text, the elementsRepetits text
      * and the table name, and the table is coloured as error or OK on every call.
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
            JOptionPane.showMessageDialog(this,missatgeError,textInter2,JOptionPane.ERROR_MESSAGE);
        }
        return validades;
    }

    /** Validem que la taula no contingui objectes repetits
     * */
    private boolean elementsValids()
    {
        ArrayList<Fila> files=taula.getElements();
        ArrayList objectesJaVistos=new ArrayList();
        for (int i=0;i<files.size();i++) {
            Object[] elements=files.get(i).getElements();
            Object obj=elements[0];
            // The comparison uses equals, and empty (null) cells match each other too.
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
        // The panel and the table's buttons and cells are switched together.
        super.setEscrivible(b);
        taula.setEscrivible(b);
        
    }


    // Variables declaration - do not modify
    private JPanel jPanel1;
    // End of variables declaration

}
