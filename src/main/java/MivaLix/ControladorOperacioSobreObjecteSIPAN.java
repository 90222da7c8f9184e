package MivaLix;

import Excepcions.OperacioCanceladaException;
import Excepcions.SystemException;

import MISANIABasicObj.ObjecteSIPAN;

/**
 * Controlador que encapsula una operacio sobre un ObjecteSIPAN (Create, Read, Update, Treatment).
 * @see ServeisSIPAN
 * @see ControladorSIPAN
 * @see ObjecteSIPAN
 */
public interface ControladorOperacioSobreObjecteSIPAN 
{
    /**
     * Inicia l'operacio.
     * Per exemple en una insercio crearia el nou objecte.
     * @throws OperacioCanceladaException
     * @throws SystemException 
     */
    public void iniciarOperacio() throws OperacioCanceladaException, SystemException;

    /**
     * Executa l'operacio
     * Per exemple en una insercio cal afegir-la a la BD
     * @throws SystemException 
     */    
    public void executarOperacio() throws SystemException;

    /**
     *  Cancel·la l'operacio
     *  Per exemple en una insercio cal treure-la de memoria.
     * @throws OperacioCanceladaException
     * @throws SystemException 
     */
    public void cancelarOperacio() throws OperacioCanceladaException, SystemException;
    
    /**
     * Per si cal especificar amb que opera el controlador.
     * @param objSIPAN 
     */
    public void setObjectiu(ObjecteSIPAN objSIPAN);
}
