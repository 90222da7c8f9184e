package Operacions;

import java.util.ArrayList;

/**
 * Classe que encapsula una llista d'operacions.
 */
public class ToDoList
{
    protected ArrayList<Operacio> operacions;
    
    public ToDoList()
    {
        operacions = new ArrayList<Operacio>();
    }
    
    public ArrayList<Operacio> getOperacions()
    {
        return operacions;
    }
    
    public void setOperacions(ArrayList<Operacio> operacions)
    {
        this.operacions = operacions;
    }
    
    public void addOperacio(Operacio op)
    {
        operacions.add(op);
    }
    
    /**
     * This removes every instance of classe, subclasses included. Going from the end keeps the
     * remaining indices valid after each removal.
     */
    public void removeOperacio(Class classe)
    {
        //El principi no es el optim, el que s'hauria de fer es guardar las
        //operacions per separat (eliminar-les, editar-les, ...) i en aquell cas sol caldria recorre'n una
        //Per veure les implicacions al final les esborro totes i em quedo amb les sense el tipus de la especificada.
        //EXEMPLE el menor de un catastral, quan surti una, voldriem treur la de falta de menor    
        for (int i = operacions.size()-1; i>=0;i--)
            if (classe.isInstance(operacions.get(i)))
                operacions.remove(i);
    }
         
    public void executar()
    {
        // size() is read on each pass, so operations that fer adds during the loop also run.
        for(int i = 0; i<operacions.size();i++)
            operacions.get(i).fer();
    }
        
    public void executarDesfer()
    {
        // The reverse order undoes later operations before the earlier ones they were built on.
        for(int i = operacions.size()-1; i>=0;i--)
            operacions.get(i).desfer();
    }    
    
    //Fer servir amb prudencia
    public void buidar()
    {
        operacions.clear();
    }
    
    public boolean isBuida(){
        return operacions.isEmpty();
    }
}
