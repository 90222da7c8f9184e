package Operacions;

import MELSANEX.EditaSIPANBatch;

import java.sql.SQLException;

/**
 * Classe que encapsula una llista d'operacions remotes a un EditaSIPAN.
 */
public class ToDoListRemota extends ToDoList
{    
    public ToDoListRemota()
    {
        super();
    }
        
    public void executarRemotament(EditaSIPANBatch editaSIPAN) throws SQLException
    {
        // Every element must be an OperacioRemota, or the cast throws ClassCastException. The
        // batch executes once, after all are added.
        for(int i = 0; i<operacions.size();i++)
            ((OperacioRemota)operacions.get(i)).ferRemotament(editaSIPAN);
        editaSIPAN.executarBatch();
    }    
}
