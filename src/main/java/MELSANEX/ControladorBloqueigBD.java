package MELSANEX;

import Excepcions.SystemException;

import MISANIABasicObj.ObjecteSIPAN;

import JalveVik.ObjecteSIPANBloquejatException;

/**
 * Interf\u00edcie que s'ha d'implementar per bloquejar objectes del SIPAN
 */
public interface ControladorBloqueigBD {
    /**
     * Bloqueja un objecte SIPAN
     * @param obj objecte a bloquejar
     * @throws JalveVik.ObjecteSIPANBloquejatException
     * @throws Excepcions.SystemException
     */
    void bloquejar(ObjecteSIPAN obj) throws ObjecteSIPANBloquejatException, SystemException;
    /**
     * Desbloqueja un objecte SIPAN
     * @param obj Objecte a desbloquejar
     * @throws Excepcions.SystemException
     */
    void desBloquejar(ObjecteSIPAN obj) throws SystemException;
}
