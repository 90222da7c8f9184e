package MELREZO.panellarbre;

import Excepcions.SystemException;

import JalveVik.ObjecteSIPANBloquejatException;

/**
 * Interfície que han d'implementar les classes que gestionen l'accés a la capa de dades del model (al sistema de persistència)
 * en els panells on s'edita un model en un arbre (Insercions, Edicions i Esborraments). Aquesta interfície coordina bàsicament 
 * els esdeveniments que es donen en el panell.
 */
public interface ControladorEdicio {
    //==========================================================================
    /**
     * Insereix un element al model.
     * @param objecte Element a ser insertat.
     * @throws SystemException Si es produeix algún error al accedir a la capa de dades.
     */
    void inserir(Object objecte) throws SystemException;
    
    //==========================================================================
    /**
     * Editar un element del model.
     * @throws ObjecteSIPANBloquejatException Si l'element està bloquejat.
     * @param objecte Element a editar.
     * @throws SystemException Si es produeix algún error al accedir a la capa de dades.
     */
    void editar(Object objecte) throws ObjecteSIPANBloquejatException, SystemException;
    
    
    //==========================================================================
    /**
     * Esborrar un element del model.
     * @param objecte Element a esborrar.
     * @throws ObjecteSIPANBloquejatException Si l'element està bloquejat.
     * @throws SystemException Si es produeix algún error al accedir a la capa de dades.
     */
    void esborrar(Object objecte) throws ObjecteSIPANBloquejatException, SystemException;
}
