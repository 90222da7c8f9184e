package MELREZO.panellarbre;

import Excepcions.OperacioCanceladaException;
import Excepcions.SystemException;

import MELSANEX.ControladorBloqueigBD;
import MELSANEX.ControladorLogBD;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.ObjecteSIPAN;

import JalveVik.ObjecteSIPANBloquejatException;

import MivaLix.ControladorOperacioSobreObjecteSIPAN;

import java.util.logging.Level;

/**
 * Implementa les politiques generals d'inserció, edició i esborrat de {@link ObjecteSIPAN},
 * ja si están bloquejats (rebent les excepcions pertinents) o no ho estan.
 */
public class ControladorEdicioArbreDefecte implements ControladorEdicio {
  /**
   * Kept only for its getter and setter; no method in this class uses it.
   */
  private ControladorLogBD controladorLogBD;
  //============================================================================
  /**
   * Controlador dels bloquejos sobre els objectes a la base de dades.
   */
  private ControladorBloqueigBD controladorBloqueigBD;
  //============================================================================
  /**
   * Controlador d'inserció dels objectes a la base de dades.
   */
  private ControladorOperacioSobreObjecteSIPAN controladorInserir;


  //============================================================================
  private ControladorOperacioSobreObjecteSIPAN controladorEditar;
  //============================================================================
  private ControladorOperacioSobreObjecteSIPAN controladorEsborrar;
//==============================================================================
  /**
   * Inseriex un objecte a la base de dades.
   * @param objecte Objecte a insertar a la base de dades.
   * @throws SystemException si es produeix algún error de tipus genèric mentre s'accedeix a la base de dades.
   */ 
  public void inserir(Object objecte) throws SystemException {
    ObjecteSIPAN objSIPAN = null;
    if (objecte  instanceof ObjecteSIPAN) {
      objSIPAN = (ObjecteSIPAN)objecte;
      // Estat d'inserció
      objSIPAN.setEstat(2);
    }
    // The target is set before starting, because the same insertion controller instance is reused
    // for every call. A non-ObjecteSIPAN argument leaves the target null and its state unchanged.
    getControladorInserir().setObjectiu(objSIPAN);
    try {
      getControladorInserir().iniciarOperacio();
    }
    catch(OperacioCanceladaException ex) {
      GestorLog.getInstance().getLogger().log(Level.SEVERE,"L\'usuari ha cancelat la operació amb l'objecte "+objSIPAN.getIdString(),ex);
    }
  }
    //==========================================================================

  /**
   * Edita un objecte de la base de dades. 
   * @param objecte Objecte a editar a la base de dades.
   * @throws SystemException si es produeix algún error de tipus genèric mentre s'accedeix a la base de dades.
   * @throws ObjecteSIPANBloquejatException si l'objecte està bloquejat.
   */
  public void editar(Object objecte) 
  throws ObjecteSIPANBloquejatException, SystemException {
    ObjecteSIPAN objSIPAN = null;
    if (objecte instanceof ObjecteSIPAN) {
      objSIPAN = (ObjecteSIPAN)objecte;
    }
    // Estat d'edició
    objSIPAN.setEstat(1);
    // The lock is taken before the target is handed to the edit controller. It is released at the
    // end of this method, so the two calls must stay paired around iniciarOperacio.
    getControladorBloqueigBD().bloquejar(objSIPAN);
    getControladorEditar().setObjectiu(objSIPAN);
    try {
      getControladorEditar().iniciarOperacio();
    }
    catch(OperacioCanceladaException ex) {
      GestorLog.getInstance().getLogger().log(Level.SEVERE,"L\'usuari ha cancelat la operació amb l'objecte "+objSIPAN.getIdString(),ex);
    }
    // Reached when the edit completes, is cancelled or fails: any other exception from the
    // operation still unlocks the object before it leaves the method.
    finally {
      getControladorBloqueigBD().desBloquejar(objSIPAN);
    }
  }  
  //==========================================================================
  /**
   * Esborrar un objecte de la base de dades.    
   * @param objecte Objecte a esborrar de la base de dades.
   * @throws SystemException si es produeix algún error de tipus genèric mentre s'accedeix a la base de dades.
   * @throws ObjecteSIPANBloquejatException si l'objecte està bloquejat.
   */
  public void esborrar(Object objecte) 
  throws ObjecteSIPANBloquejatException, SystemException {
    ObjecteSIPAN objSIPAN = null;
    if (objecte instanceof ObjecteSIPAN) { objSIPAN = (ObjecteSIPAN)objecte; }
    // Same lock, operate, unlock order as editar, but no state is set on the object before
    // deleting.
    getControladorBloqueigBD().bloquejar(objSIPAN);
    getControladorEsborrar().setObjectiu(objSIPAN);
    try {
      getControladorEsborrar().iniciarOperacio();
    }
    catch(OperacioCanceladaException ex) {
      GestorLog.getInstance().getLogger().log(Level.SEVERE,"L\'usuari ha cancelat la operació amb l'objecte "+objSIPAN.getIdString(),ex);
    }
    // Reached after a normal delete, a cancellation or any other exception, which leaves the
    // method only after the unlock.
    finally {
      getControladorBloqueigBD().desBloquejar(objSIPAN);
    }
  }

  //==========================================================================
  public ControladorOperacioSobreObjecteSIPAN getControladorInserir() {
    return controladorInserir;
  }

  //==========================================================================
  public void setControladorInserir(ControladorOperacioSobreObjecteSIPAN controladorInserir) {
    this.controladorInserir = controladorInserir;
  }

  //==========================================================================
  public ControladorOperacioSobreObjecteSIPAN getControladorEditar() {
    return controladorEditar;
  }

  //==========================================================================
  public void setControladorEditar(ControladorOperacioSobreObjecteSIPAN controladorEditar) {
    this.controladorEditar = controladorEditar;
  }

  //==========================================================================
  public ControladorOperacioSobreObjecteSIPAN getControladorEsborrar() {
    return controladorEsborrar;
  }

  //==========================================================================
  public void setControladorEsborrar(ControladorOperacioSobreObjecteSIPAN controladorEsborrar) {
    this.controladorEsborrar = controladorEsborrar;
  }
  //==========================================================================
  /**
   * Retorna el controlador de bloquejos.
   */
  public ControladorBloqueigBD getControladorBloqueigBD() {
    return controladorBloqueigBD;
  }
  //==========================================================================
  /**
   * @param controladorBloqueigBD Fixa com a controlador de bloquejos a controladorBloqueigBD.
   */
  public void setControladorBloqueigBD(ControladorBloqueigBD controladorBloqueigBD) {
    this.controladorBloqueigBD = controladorBloqueigBD;
  }
  //==========================================================================
  /**
   * @return Returns the controladorLogBD.
   */
  public ControladorLogBD getControladorLogBD() {
    return controladorLogBD;
  }
  //==========================================================================
  /**
   * @param controladorLogBD The controladorLogBD to set.
   */
  public void setControladorLogBD(ControladorLogBD controladorLogBD) {
    this.controladorLogBD = controladorLogBD;
  }
}
