package MELSANEX;

import Excepcions.SystemException;

import Filtres.Filtre;

import GLimAdmObjOO.Comarca;
import GLimAdmObjOO.Municipi;
import GLimAdmObjOO.Provincia;

import MISANIABasicObj.ObjecteSIPAN;
import MISANIABasicObj.PersonaFisica;
import MISANIABasicObj.PersonaJuridica;

import DalriDor.AreaOrganitzacio;
import DalriDor.FiltreSIPAN;
import DalriDor.Organitzacio;
import DalriDor.Tecnic;
import DalriDor.Toponim;

import MSeguretatObj.Usuari;

import java.util.List;

/**
 * Interficie independent del sistema de persistencia capable de recuperar
 * dades del SIPAN del sistema de persistencia corresponent. Fa que el codi
 * propi del modul estigui independitzat de la BD i del tipus d'emmagatzemament
 * que es usat.
 *
 */
public interface SIPANDAO {

    BloquejadorObjectesBD getBloqueigBD(ObjecteSIPAN obj);
    /**
     * Retorna l'objecte objecte que es passa per paràmetre recuperat de la base de dades
     * @param obj L'objecte que volem recuperar.
     * @return L'objecte obj recuperat de la base de dades
     */
    ObjecteSIPAN load(ObjecteSIPAN obj);

    /**
     * Emmagatzema el objecte obj dins de la Base de Dades associada.
     * @param obj L'objecte que volem emmagatzemar.
     */
    void save(ObjecteSIPAN obj) throws SystemException;
    void saveSave(ObjecteSIPAN obj) throws SystemException;

    /**
     * Esborra el objecte obj de la Base de Dades associada.
     * @param obj L'objecte que volem esborrar.
     */
    void delete(ObjecteSIPAN obj) throws SystemException;

    /**
     * Registra el objecte obj al registre de logs associat
     * i el associa a una operació i a un tipus d'objecte.
     * @param obj L'objecte que volem desar.
     * @param operacio String amb el tipus d'operació realitzada amb aquest objecte
     * @param etiquetaTipusObjecte String amb el tipus del objecte que es passa per paràmetre
     */
    void log(ObjecteSIPAN obj, String operacio, String etiquetaTipusObjecte)throws SystemException;
    
    /**
     * Donat un objecte ObjecteSIPAN, retorna l'objecte del tipus LogObjectesBD que conté el 
     * registre de les operacions fetes amb el objecte que es passa per paràmetre.
     * @param obj L'objecte del que es volen conéixer el registres de operacions.
     */
    LogObjectesBD getLog(ObjecteSIPAN obj) throws SystemException;
    
     /**
     * Desfà els canvis fets dins de la transacció.
     */
    void rollbackTransaction();

    /**
     * Confirma els canvis fets dins de la transacció.
     */
    void commitTransaction();

    /**
     * @param nomTaula nom de la taula
     * @return un enter associat a la taula especificada
     */
    int sizeTaula(String nomTaula);

    /**
     * Mètode que ens retorna un municipi a partir del seu codi.
     * @param codiMunicipi String amb el codi del municipi.
     * @return Municipi corresponent.
     */
    Municipi getMunicipi(String codiMunicipi);

    /**
     * Retorna una comarca a partir del seu codi.
     * @param codiComarca String amb el codi de la comarca.
     * @return Comarca corresponent.
     */
    Comarca getComarca(String codiComarca);

    /**
     * Retorna una provincia a partir del seu codi.
     * @param codiProvincia String amb el codi de la provincia.
     * @return Provincia corresponent.
     */
    Provincia  getProvincia(String codiProvincia);

    /**
     * Retorna una llistat amb tots el municipis.
     * @return Llista de municipis
     */
    List getMunicipis();
    /**
     * Retorna una llistat amb les comarques.
     * @return Llista amb objectes Comarca.
     * @see Comarca
     */
    List getComarques();

    /**
     * Retorna una llistat amb les provincies.
     * @return Llista amb objectes Provincia.
     * @see Provincia
     */
    List getProvincies();

    /**
     * Retorna les comarques de la provincia indicada.
     * @param idProvincia Identificador de la provincia
     * @return Llista amb objectes Comarca.
     * @see Comarca
     */
    List<Comarca> getComarquesDeProvincia(String idProvincia);

    /**
     * Retorna una llistat amb els municipis d'una comarca.
     * @param codiComarca Identificador
     * @return Llista amb objectes Municipi.
     * @see Municipi
     */

    List getMunicipisDeComarca(String codiComarca);

    /**
     * Retorna totes les tuples d'una taula donada en una llista
     * @param nomTaula Nom de la taula que es vol extreure tots els elements
     * @return Serà una List de ObjecteSIPAN
     */
    List getTotObjectesTaula(String nomTaula);

    /**
     * Retorna una llista amb els objectes d'una taula. Es pot fer limitant
     * el nombre d'objectes retornats i amb quina posició començar.
     *
     * @param nomTaula Nom de la taula que es vol extreure tots els elements
     * @param inici Registre de la taula per començar a recuperar.
     * @param nombre Nombre de registres a recuperar.
     * @return Serà una List de ObjectesSIPAN
     */
    List getTotObjectesTaula(String nomTaula, int inici, int nombre);

    /**
     * Retorna una llista amb els objectes d'una taula controlats per les dades
     * d'un filtre. Es pot fer limitant el nombre d'objectes retornats i amb
     * quina posició començar.
     *
     * @param nomTaula Nom de la taula que es vol extreure tots els elements
     * @param filtre El filtre per filtrar les dades de la taula
     * @param inici Registre de la taula per començar a recuperar.
     * @param nombre Nombre de registres a recuperar.
     * @return Serà una List de ObjectesSIPAN

    */
    List getTotObjectesTaula(String nomTaula, FiltreSIPAN filtre, int inici, int nombre);

    /**
     * Retorna el nombre total d'objectes en la taula.
     *
     * @param nomTaula Nom de la taula
     * @return nombre d'elements de la taula
     */
    int getElementsTaulaCount(String nomTaula);

    /**
     * Retorna una llista amb els objectes d'una taula que tenen un valor
     * donat en un camp. Es pot fer limitant el nombre d'objectes retornats i
     * amb quina posició començar.
     *
     * @param nomTaula Nom de la taula que es vol extreure tota la informacio
     * @param camp Nom del camp que es vol obtenir el valor
     * @param valor Valor del camp al que volem recuperar tots els objectes
     * @param inici Registre de la taula per començar a recuperar.
     * @param nombre Nombre de registres a recuperar.
     * @return Serà una List de ObjectesSIPAN
     */
    List getTotObjectesTaula(String nomTaula, String camp, String valor, int inici, int nombre);

    /**
     * Looks a user up by name.
     */
    Usuari getUsuariPerNom(String nom);

    List<Tecnic> getTecnics();
    
    /**
     * The filtered form of getTecnics, restricted to one organization id.
     */
    List<Tecnic> getTecnics(String idOrganitzacio);
    
    Tecnic getTecnic(String idTecnic);

    /**
     * Untyped list, unlike the other lists of this block, so callers cast each element.
     */
    List getOrganitzacions();

    Organitzacio getOrganitzacio(String idOrganitzacio);

    List<AreaOrganitzacio> getAreesOrganitzacions();

    List<AreaOrganitzacio> getAreesOrganitzacions(String idOrganitzacio);

    /**
     * These overloads filter by organization id, by an int tipus, or by both.
     */
    List<AreaOrganitzacio> getAreesOrganitzacions(int tipus);

    List<AreaOrganitzacio> getAreesOrganitzacions(String idOrganitzacio, int tipus);

    AreaOrganitzacio getAreaOrganitzacio(String idArea);

    List<PersonaFisica> getPersonesFisiques();

    List<PersonaJuridica> getPersonesJuridiques();

    List<PersonaFisica> getPersonesFisiques(Filtre filtre);

        /**
         * Count paired with getPersonesFisiques(Filtre). Pass the same filter to both so the total
         * matches the pages.
         */
        int getPersonesFisiquesCount(Filtre filtre);

    List<PersonaJuridica> getPersonesJuridiques(Filtre filtre);

    /**
     * Count paired with getPersonesJuridiques(Filtre). Pass the same filter to both so the total
     * matches the pages.
     */
    int getPersonesJuridiquesCount(Filtre filtre);

    List<Toponim> getToponimsDeMunicipi(String idMunicipi);

    /**
     * Takes the thesaurus name and returns its sequence value as a String.
     */
    String getSequenciaTesaure(String nomTesaure);
}
