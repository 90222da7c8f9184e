package MELSANEX;

import Excepcions.SystemException;

import MISANIABasicObj.ObjecteSIPAN;

/**
 * Controlador del log de qualsevol objecte SIPAN
 */
public interface ControladorLogBD {
     /**
      * Insereix un nou log de l'acci\u00f3 realitzada pel cas d'\u00fas de la taula de LOG
      * del SIPAN
      *
      * @param obj  objecte que es modifica/envia per fer el log
      * @param idAccio id de l'acci\u00f3 a realitzar i registrar al log
      * @throws Excepcions.SystemException
      */
     void log(ObjecteSIPAN obj, String idAccio) throws SystemException;
}
