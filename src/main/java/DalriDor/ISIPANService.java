package DalriDor;

import Excepcions.SystemException;

import Filtres.Filtre;

import GLimAdmObjOO.Comarca;
import GLimAdmObjOO.Municipi;
import GLimAdmObjOO.Provincia;

import MELSANEX.LogObjectesBD;
import MELSANEX.SIPANDAO;

import MISANIABasicObj.ObjecteSIPAN;
import MISANIABasicObj.PersonaFisica;
import MISANIABasicObj.PersonaJuridica;

import MivaLix.Observador;

import MSeguretatObj.Usuari;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public interface ISIPANService {

    /**
     * Unlike desar, desarNou and esborrar, this declares no checked exception.
     */
    ObjecteSIPAN load(ObjecteSIPAN o)
            ;

    /**
     * Guarda un objecte SIPAN en base de dades. Si l'objecte existeix 
     * previament s'actualitza en cas contrari des temporal s'afegeix a les
     * llistes del sistema.
     * @param o
     * @throws Exception
     */
    void desar(ObjecteSIPAN o)
            throws Exception;

    /**
     * Afageix un nou objecte SIPAN que encara no existeix com a tal a les llistes locals.
     * @param o
     */
    void desarNou(ObjecteSIPAN o)
            throws Exception;

    /**
     * Esborra un objecte SIPAN.
     * @param o
     * @throws Exception
     */
    void esborrar(ObjecteSIPAN o)
            throws Exception;

    /**
     * Grava al lloc de LOG un missatge fent referència a l'acció executada sobre un objecte SIPAN.
     * @param o
     * @throws SystemException
     */
    void log(ObjecteSIPAN o)
            throws SystemException;

    /**
     * Grava al lloc de LOG el missatge específic passat per paràmetre.
     *
     * @param o
     * @param operacio
     * @throws SystemException
     */
    void log(ObjecteSIPAN o, String operacio)
            throws SystemException;

    /**
     * Retorna l'objecte log associat a l'objecte.
     * Retorna null si no s'ha generat anteriorment.
     *
     * @param o
     * @return el log associat a l'obcjte o bé null si no s'ha creat previament.
     */
    LogObjectesBD getLog(ObjecteSIPAN o)
            throws SystemException;

    /**
     * El nom de la classe Persistent associada a l'objecte SIPAN.
     * @param o
     * @return un string que conté el nom de la classe Persistent.
     */
    String getTipusObjecteBD(ObjecteSIPAN o);

    /**
     * The transaction and session calls declare no checked exceptions, so any failure from them
     * can only surface as an unchecked exception.
     */
    void initTransaction();

    void commitTransaction();

    void rollbackTransaction();

    void initSession();

    void closeSession();

    /**
     * Retorna l'objecte que implementa la capa d'accés a les dades del SIPAN.
     * @return l'objecte que permet l'accés a les dades.
     */
    SIPANDAO getDAO();

    /**
     * This replaces the object that getDAO returns.
     */
    void setDAO(SIPANDAO dao);

    /**
     * Registra l'observardor amb la classe corresponent
     * @param classe
     * @param obs Observador
     */
    public void registrarObservador(Class classe,
            Observador obs);

    /**
     * Elimina l'observador de totes les llistes.
     * @param obs Observdor
     */
    public void eliminarObservador(Observador obs);

    /**
     * This notifies every registered observer. notificarObservadors narrows it to those registered
     * for the given class through registrarObservador.
     */
    public void notificarTotsObservadors();

    public void notificarObservadors(Class classe);

    /**
     * Afegeix a la llista per defecte si és una instancia de les classes de domini.
     * @param o
     */
    void afegeixElement(Object o);

    /**
     * Elimina de la llista per defecte si és una instancia de les class de domini.
     * @param o
     */
    void eliminaElement(Object o);

    /**
     * Actualitza les llistes locals.
     */
    void actualitzar();

    /**
     * Retorna el nombre d'elements de la taula indicada.
     * @return el nombre d'elements de la taula
     */
    int sizeTaula(String nomTaula);

    /**
     * The municipality is looked up by its full name, while the comarca and provincia lookups take
     * a plain name.
     */
    Municipi getMunicipi(String nomCompletMun);

    Comarca getComarca(String nomComarca);

    Provincia getProvincia(String nomProvincia);

    /**
     * Carrega la llsita de tots els municipis administratius (AOC).
     * @return els municipis administratius que tenim a la base de dades.
     */
    List<Municipi> getMunicipis();

    /**
     * Carrega la llsita de totes les comarques administratives (AOC).
     * @return les comarques administratives que tenim a la base de dades.
     */
    List<Comarca> getComarques();

    /**
     * Carrega la llista de les comarques administratives de la província indicada.
     * @return les comarques de la província que tenim a la base de dades.
     */
    List<Comarca> getComarquesDeProvincia(String nomProvincia);

    /**
     * Carrega la llsita de todes les províncies administratives (AOC).
     * @return les províncies  que tenim a la base de dades.
     */
    List<Provincia> getProvincies();

    /**
     * Metode que fa un mapa vinculant cada comarca amb els seus municipis.
     * @param municipis
     * @return El hashmap amb els grups de municipis.
     */
    Map<Comarca, List> vincularComarquesMunicipis(List<Municipi> municipis);

    /**
     * Metode que fa un hashmap vinculant cada provincia amb les seves comarques corresponents.
     * @param comarques
     * @return El hashmap amb els grups de comarques.
     */
    Map<Provincia, List> vincularProvinciesComarques(List<Comarca> comarques);

    List getMunicipisDeComarca(String nomComarca);

    List getTotObjectesTaula(String nomTaula);

    List getTotObjectesTaula(String nomTaula, int primer, int maxim);

    /**
     * The FiltreSIPAN passed here supplies getWhereQueryHibernate, which returns an empty string
     * unless the subclass overrides it.
     */
    List getTotObjectesTaula(String nomTaula,
            FiltreSIPAN filtre, int primer, int maxim);

    int getElementsTaulaCount(String nomTaula)
            ;

    List getTotObjectesTaula(String nomTaula, String camps, String valors, int primer, int maxim);

    Usuari getUsuariPerNom(String nomUsuari);

    List<Tecnic> getTecnics(String idOrganitzacio);

    List<PersonaFisica> getPersonesFisiques();

    List<PersonaJuridica> getPersonesJuridiques();

    List<PersonaFisica> getPersonesFisiques(Filtre filtre);

    List<PersonaJuridica> getPersonesJuridiques(Filtre filtre);

    AreaOrganitzacio getAreaOrganitzacio(String siglesArea);

    List<AreaOrganitzacio> getAreesOrganitzacions();

    List<AreaOrganitzacio> getAreesOrganitzacions(String idOrg, int anno);

    List<Toponim> getToponimsDeMunicipi(String municipi);
    
}
