/*
 * Runs one create, edit or delete on a single ObjecteSIPAN inside a transaction of the session's
 * SIPAN service. iniciarOperacio opens the transaction and calls operacioCRUD, which subclasses
 * fill in through the abstract hooks. executarOperacio then saves or deletes according to
 * operacioEnCurs, optionally logs, commits and tells the service of the change, while
 * cancelarOperacio rolls the transaction back. The target object, the logging flag and the
 * operation code are shared state read by every later step, so they should be set before
 * iniciarOperacio runs.
 */
package DalriDor.Controladors;

import Excepcions.OperacioCanceladaException;
import Excepcions.SystemException;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.SessioSIPAN;

import MivaLix.ControladorOperacioSobreObjecteSIPAN;
import MivaLix.NominaliaMISANIA;

import java.util.logging.Level;

/**
 * Controlador que encapsula una operacio CRUT sobre un ObjecteSIPAN (Create, Read, Update, Treatment).
 * @see ServeisSIPAN
 * @see ControladorSIPAN
 * @see ObjecteSIPAN
 */
public abstract class ControladorCRUDSIPAN implements ControladorOperacioSobreObjecteSIPAN
{    
    //CONST
    public final static int OPERACIO_EDICIO = 0;
    public final static int OPERACIO_INSERCIO = 1;
    public final static int OPERACIO_ESBORRAT = 2;    
    //VAR
    private ObjecteSIPAN objectiu;
    /**
     * When true, executarOperacio writes a log entry for the target before the commit; it stays
     * off unless a subclass or caller enables it.
     */
    private boolean ferLog = false;
    /**
     * Defaults to 0, which is OPERACIO_EDICIO, so a controller that never calls setOperacioEnCurs
     * saves and refreshes as an edit.
     */
    private int operacioEnCurs;//OPERACIO_EDICIO / INSERCIO / ESBORRAT
    
    public void setObjectiu(ObjecteSIPAN objSIPAN)
    {
        objectiu = objSIPAN;
    }
    
    protected ObjecteSIPAN getObjectiu()
    {
        return objectiu;
    }
    
    public void iniciarOperacio() throws OperacioCanceladaException, SystemException 
    {
        try
        {
            //Preparem el serveiSIPAN per fer una transaccio....
            SessioSIPAN.getInstance().getServeiSIPAN().initTransaction();
            // Runs with the transaction already open, so whatever operacioCRUD does stays inside
            // it until a commit or rollback.
            operacioCRUD();
        }
        catch(OperacioCanceladaException ex)
        {
            throw ex;
        }
        catch(SystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Any other exception is wrapped, so callers only see the two declared exception
            // types.
            throw new SystemException(ex);
        }        
    }
    
    /**
     * The steps run in this order: operation, log, commit, then observers. Observers are therefore
     * told only after the commit has run, and any failure rolls back and becomes a SystemException.
     */
    public void executarOperacio() throws SystemException 
    {
        try
        {
            String operacioLog = "";
            
            //Fem l'operacio propiament dita          
            if (operacioEnCurs == OPERACIO_EDICIO)
            {
                operacioLog = NominaliaMISANIA.OBJECTE_MODIFICAT;
                executarOperacioEdicio(objectiu);                
            }
            else if (operacioEnCurs == OPERACIO_INSERCIO)
            {
                operacioLog = NominaliaMISANIA.OBJECTE_NOU;
                executarOperacioInsercio(objectiu);
            }
            else if (operacioEnCurs == OPERACIO_ESBORRAT)
            {
                operacioLog = NominaliaMISANIA.OBJECTE_ELIMINAT;
                executarOperacioEsborrat(objectiu);
            }
            //Fem el log si indiquem que el fagi
            if (ferLog)
                SessioSIPAN.getInstance().getServeiSIPAN().log(objectiu, operacioLog);

            //Acabem i desbloquegem
            SessioSIPAN.getInstance().getServeiSIPAN().commitTransaction();
                
            //Avisem els observadors segons l'operacio feta
            if (operacioEnCurs == OPERACIO_EDICIO)  
                SessioSIPAN.getInstance().getServeiSIPAN().actualitzar();      
            else if (operacioEnCurs == OPERACIO_INSERCIO)
                SessioSIPAN.getInstance().getServeiSIPAN().afegeixElement(getObjectiu());
            else if (operacioEnCurs == OPERACIO_ESBORRAT)
                SessioSIPAN.getInstance().getServeiSIPAN().eliminaElement(getObjectiu());
        }
        catch(Exception ex)
        {         
            ex.printStackTrace();
            GestorLog.getInstance().getLogger().log(Level.SEVERE, "Error fent el commit probablement", ex);
            // Rollback is attempted after any failure in the try block. This includes a failure in
            // the commit itself or in the notifications that follow it.
            try   
            {
                SessioSIPAN.getInstance().getServeiSIPAN().rollbackTransaction();
            }
            catch(Exception ex2)
            {
                GestorLog.getInstance().getLogger().log(Level.SEVERE, "Error fent el rollback", ex2);
                // Even when the rollback fails, the caller receives the original failure wrapped,
                // and the rollback error is only logged.
                throw new SystemException(ex);
            }
            throw new SystemException(ex);
        }
    }
     
    /**
     * Edit and insert both simply save the object; subclasses override these hooks to change what
     * each operation does.
     */
    protected void executarOperacioEdicio(ObjecteSIPAN objSIPAN) throws Exception
    {
        SessioSIPAN.getInstance().getServeiSIPAN().desar(objSIPAN);
    }
    
    protected void executarOperacioInsercio(ObjecteSIPAN objSIPAN) throws Exception
    {
        SessioSIPAN.getInstance().getServeiSIPAN().desar(objSIPAN);
    }
    
    protected void executarOperacioEsborrat(ObjecteSIPAN objSIPAN) throws Exception
    {
        SessioSIPAN.getInstance().getServeiSIPAN().esborrar(objSIPAN); 
    }
    
    /**
     * Never returns normally: after the rollback it always throws OperacioCanceladaException, so
     * the caller's flow unwinds as a cancellation.
     */
    public void cancelarOperacio() throws OperacioCanceladaException, SystemException
    {
        SessioSIPAN.getInstance().getServeiSIPAN().rollbackTransaction();
        throw new OperacioCanceladaException();
    }
    
    public boolean getFerLog()
    {
        return ferLog;
    }
    
    public void setFerLog(boolean ferLog)
    {
        this.ferLog = ferLog;
    }
    
    /**
     * Hooks used by operacioCRUD: iniciarNouObjecte runs before the work step on an insert,
     * desferNouObjecte undoes it if that step fails, and ferOperacioInsercioEdicio does the
     * operation's own work.
     */
    protected abstract void iniciarNouObjecte();
    protected abstract void desferNouObjecte();
    protected abstract void ferOperacioInsercioEdicio()throws Exception;
    
    protected void operacioCRUD() throws OperacioCanceladaException, SystemException 
    {   
        // Only inserts create a fresh object first; edits and deletes skip this step.
        if (operacioEnCurs==OPERACIO_INSERCIO)
            iniciarNouObjecte();
            
        try
        {  
            // For an insert, any failure here runs desferNouObjecte before the exception leaves,
            // so the new object is undone.
            ferOperacioInsercioEdicio();
        }
        catch(OperacioCanceladaException ex)
        {
            //Si es nou, ara toca desfer-lo
            if (operacioEnCurs==OPERACIO_INSERCIO)
                desferNouObjecte();
            
            throw ex;
        }
        catch(SystemException ex)
        {
            //Si es nou, ara toca desfer-lo
            if (operacioEnCurs==OPERACIO_INSERCIO)
                desferNouObjecte();
            
            throw ex;
        }
        catch(Exception ex)
        {            
            ex.printStackTrace();
            GestorLog.getInstance().getLogger().log(Level.SEVERE, "Error en l'operació CRUD", ex);
            //Si es nou, ara toca desfer-lo
            if (operacioEnCurs==OPERACIO_INSERCIO)
                desferNouObjecte();
            // Unexpected exceptions are logged and wrapped, while the two declared types above are
            // rethrown unchanged.
            throw new SystemException(ex);
        }
    }

    public int getOperacioEnCurs() {
        return operacioEnCurs;
    }

    public void setOperacioEnCurs(int operacioEnCurs) {
        this.operacioEnCurs = operacioEnCurs;
    }
}
