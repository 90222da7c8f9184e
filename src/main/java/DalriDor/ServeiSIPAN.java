package DalriDor;

import Excepcions.SystemException;

import Filtres.Filtre;

import GLimAdmObjOO.Comarca;
import GLimAdmObjOO.Municipi;
import GLimAdmObjOO.Provincia;

import MELSANEX.LogObjectesBD;
import MELSANEX.MSIPANDAO;
import MELSANEX.SIPANDAO;

import MISANIABasicObj.ObjecteSIPAN;
import MISANIABasicObj.PersonaFisica;
import MISANIABasicObj.PersonaJuridica;

import MivaLix.Observable;
import MivaLix.Observador;

import MSeguretatObj.Usuari;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @deprecated Cal utilitzar l'opció DAO com en l'altre servei.
 */
@Deprecated
public class ServeiSIPAN implements Observable,Observador, ISIPANService {

    // EAS-PATTERN: Data Access Object

    private MSIPANDAO dao;

    // Implementa l'interface Observable, bàsicament es comporta com una
    // taula d'hash com clau la classe observada i valor una llista d'observadors
    private Map<Class,List> observadors;

    /**
     * Constructor per defecte.
     */
    public ServeiSIPAN(){
        // The observer map starts empty. The dao field stays null until setDAO is called, so every
        // DAO-backed method needs it set first.
        observadors = new HashMap<Class,List>();
    }

    // ---------- Implementació de mètodes per gestionar l'ORM ---------
    // Es corresponen amb els mètodes del DAO.
    // ---------------------------------------------------------------

    public ObjecteSIPAN load(ObjecteSIPAN objSIPAN) {
        // A null argument returns null without touching the DAO.
        if (objSIPAN == null) {
            return null;
        } else {
            return dao.load(objSIPAN);
        }
    }

    public void desar(ObjecteSIPAN objSIPAN) throws Exception {
        dao.save(objSIPAN);
    }

    public void desarNou(ObjecteSIPAN objSIPAN) throws Exception {
        dao.saveSave(objSIPAN);
    }

    public void esborrar(ObjecteSIPAN objSIPAN) throws Exception {
        dao.delete(objSIPAN);
    }

    // ---------- Implementació de mètodes per gestionar el LOG ---------
    // Els mètodes deleguen el log a què el DAO realitzi la persistència
    // ---------------------------------------------------------------

    public void log(ObjecteSIPAN objSIPAN) throws SystemException {
        // 2 = nou, 1 = modificat, 3 = eliminat
        if (objSIPAN.getEstat() == 2) {
            // Estat values other than 2, 1 or 3 write no log entry.
            log(objSIPAN, "NOU");
        } else if (objSIPAN.getEstat() == 1) {
            log(objSIPAN, "MODIFICAT");
        } else if (objSIPAN.getEstat() == 3) {
            log(objSIPAN, "ELIMINAT");
        }
    }

    public void log(ObjecteSIPAN objSIPAN, String operacio) throws SystemException {
        String tipusObjecteBD = getTipusObjecteBD(objSIPAN);
        // An empty operation writes nothing, though the type is still computed. getTipusObjecteBD
        // returns an empty string in this class, so that is the type sent to the DAO unless a
        // subclass overrides it.
        if (!"".equals(operacio)) {
            dao.log(objSIPAN, operacio, tipusObjecteBD);
        }

    }

    public LogObjectesBD getLog(ObjecteSIPAN objSIPAN) throws SystemException {
        return dao.getLog(objSIPAN);
    }

    public String getTipusObjecteBD(ObjecteSIPAN objSIPAN) {
        return "";
    }

    // ---------- Inici: Operacions amb transacions i connexions  ---------
    public void initTransaction() {
       // Each transaction and session call is forwarded directly to the DAO. This class adds no
       // state or ordering checks of its own around them.
       dao.initTransaction();
    }

    public void commitTransaction() {
        dao.commitTransaction();
    }

    public void rollbackTransaction() {
        dao.rollbackTransaction();
    }

    public void initSession() {
        dao.initSession();
    }

    public void closeSession() {
        dao.closeSession();
    }
    // ---------- Final: Operacions amb transacions i connexions  ---------

    // EAS -PATTERN: DAO getter and setter

    /**
     * Getters i Setters per serveis de persistència
     */
    public SIPANDAO getDAO() {
        // The field is held as MSIPANDAO but returned through the SIPANDAO type.
        return dao;
    }

    public void setDAO(SIPANDAO dao) {
        // The cast throws ClassCastException for any SIPANDAO that is not an MSIPANDAO, so only
        // that DAO type can be set. A null passes the cast.
        this.dao = (MSIPANDAO)dao;
    }

    // EAS -PATTERN: Implementation Observable

    /**
     * Implementa la interfície Observable.
     * Utilitza una taula d'Hash amb clau la classe persistent i valor una llista
     * d'observadors d'aquesta classe.
     */

    public void registrarObservador(Class classe, Observador o) {
        // The list for a class is created and stored on the first registration for that class.
        List llista = observadors.get(classe);
        if (llista == null) {
            llista = new ArrayList();
            if (!llista.contains(o)) {
                observadors.put(classe, llista);
            }
        }
        // An observer already in the class's list is not added again, so it is notified once.
        if (!llista.contains(o)) llista.add(o);
    }

    public void eliminarObservador(Observador o) {
        // The observer is removed from every class's list. List.remove drops only the first
        // occurrence, and lists left empty stay in the map.
        for (List llista : observadors.values()) {
            llista.remove(o);
        }
    }

    public void notificarTotsObservadors() {
        // HashMap iteration order is unspecified, so the order in which classes are notified is
        // not fixed. Within a class, observers run in registration order.
        Iterator llistesDObservadors = observadors.values().iterator();

        while (llistesDObservadors.hasNext()) {
            List observadorsPerClasse = (List) llistesDObservadors.next();
            for (int i = 0; i < observadorsPerClasse.size(); i++) {
                ((Observador) observadorsPerClasse.get(i)).actualitzar();
            }
        }
    }

    public void notificarObservadors(Class classe) {
        List observadorsPerClasse = observadors.get(classe);
        // A class with no registered observers is a no-op.
        if (observadorsPerClasse == null) {
            return;
        }
        for (int i = 0; i < observadorsPerClasse.size(); i++) {
            ((Observador) observadorsPerClasse.get(i)).actualitzar();
        }
    }

    // EAS -PATTERN: Implementation Observador

    /**
     * Notificar els classes per actualitzar la informació.
     */
    public void afegeixElement(Object o) {
            // The lookup uses the exact runtime class of o, so observers registered for a
            // superclass or interface are not reached. A null o throws NullPointerException.
            List observadorsPerClasse = observadors.get(o.getClass());
            if (observadorsPerClasse == null) {
                return;
            }
            for (int i = 0; i < observadorsPerClasse.size(); i++) {
                ((Observador) observadorsPerClasse.get(i)).afegeixElement(o);
            }
    }

    public void eliminaElement(Object o) {
        List observadorsPerClasse = observadors.get(o.getClass());
        if (observadorsPerClasse == null) {
            return;
        }
        for (int i = 0; i < observadorsPerClasse.size(); i++) {
            ((Observador) observadorsPerClasse.get(i)).eliminaElement(o);
        }
    }

    /**
     * Implementa la interfície Observador.
     * Actualitza els observadors de tots els EAS.
     */
    public void actualitzar() {
        // As an observer itself, this service passes an update on to every observer of every
        // class.
        notificarTotsObservadors();
    }

    public int sizeTaula(String nomTaula) {
        return dao.sizeTaula(nomTaula);
    }

    // --------------------------------------------------
    // OBTENCIÓ DE LLISTES DE DADES DIVERSES ADMINISTRATIVES
    // --------------------------------------------------

    public List<Municipi> getMunicipis() {
        return dao.getMunicipis();
    }

    public List<Comarca> getComarques() {
        return dao.getComarques();
    }

    public List<Provincia> getProvincies() {
        return dao.getProvincies();
    }

    /**
     * Obtenir les comarques d'una llista de municipis.
     *
     * El parametre llista municipis la llista de municipis d'una consulta i el
     * resultat retorna un HashMap amb clau Comarca i valor un ArrayList de
     * municipis vinculats a aquesta comarca.
     */
    public Map<Comarca, List> vincularComarquesMunicipis(List<Municipi> municipis) {
        Map<Comarca, List> vincle = new HashMap<Comarca, List>();

        for (int i = 0; i < municipis.size(); i++) {
            Municipi municipi = municipis.get(i);
            Comarca comarca = municipi.getComarca();
            // Municipis share a list only when their comarques are equal as HashMap keys, and
            // input order is kept within each list. An empty input gives an empty map, and
            // municipis whose comarca is null are grouped under a null key.
            List llista = vincle.get(comarca);
            if (llista == null) {
                llista = new ArrayList();
                vincle.put(comarca, llista);
            }
            llista.add(municipi);
        }

        return vincle;
    }

    /**
     * Obtenir les provincies d'una llista de comarques.
     *
     * El parametre llista comarques la llista de comarques d'una consulta i el
     * resultat retorna un HashMap amb clau Provincia i valor un ArrayList de
     * comarques vinculades a aquesta provincia.
     */
    public Map<Provincia, List> vincularProvinciesComarques(List<Comarca> comarques) {
        Map<Provincia, List> vincle = new HashMap<Provincia, List>();

        for (int i = 0; i < comarques.size(); i++) {
            Comarca comarca = comarques.get(i);

            // A comarca linked to several provincies is added to each of their lists. With two
            // provincies, it appears twice across the map.
            for (int j = 0; j < comarca.getProvincia().size(); j++) {
                Provincia provincia = comarca.getProvincia().get(j);

                List llista = vincle.get(provincia);
                if (llista == null) {
                    llista = new ArrayList();
                    vincle.put(provincia, llista);
                }
                llista.add(comarca);
            }
        }

        return vincle;
    }

    public List<Comarca> getComarquesDeProvincia(String idProvincia) {
        return dao.getComarquesDeProvincia(idProvincia);
    }

    public List getMunicipisDeComarca(String codiComarca) {
        return dao.getMunicipisDeComarca(codiComarca);
    }

    public List getTotObjectesTaula(String nomObjecte) {
        return dao.getTotObjectesTaula(nomObjecte);
    }

    public List getTotObjectesTaula(String nomObjecte, int numPrimerRegistre, int maxNombreRegistres) {
        return dao.getTotObjectesTaula(nomObjecte, numPrimerRegistre, maxNombreRegistres);
    }

    public List getTotObjectesTaula(String nomObjecte, FiltreSIPAN filtre, int numPrimerRegistre, int maxNombreRegistres) {
        return dao.getTotObjectesTaula(nomObjecte, filtre, numPrimerRegistre, maxNombreRegistres);
    }

    public int getElementsTaulaCount(String nomObjecte) {
        return dao.getElementsTaulaCount(nomObjecte);
    }

    public List getTotObjectesTaula(String nomObj, String ordenacio, String dir, int startIndex, int numResults){
        return dao.getTotObjectesTaula(nomObj, ordenacio, dir, startIndex, numResults);
    }

    public Usuari getUsuariPerNom(String nom) {
        // This lookup, and every one below it in this class, always throws
        // UnsupportedOperationException instead of reaching the DAO.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<Tecnic> getTecnics(String idOrganitzacio) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // ------------------------------------
    // OPERACIONS AMB IDENTIFICADORS
    // ------------------------------------

    public Municipi getMunicipi(String id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Comarca getComarca(String id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Provincia getProvincia(String id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // --------------------------------------------------
    // OBTENCIÓ DE LLISTES DE DADES DIVERSES Persona FONT
    // --------------------------------------------------
    public List<PersonaFisica> getPersonesFisiques(){
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public List<PersonaJuridica> getPersonesJuridiques(){
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<PersonaFisica> getPersonesFisiques( Filtre filtre ) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public List<PersonaJuridica> getPersonesJuridiques( Filtre filtre ) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // -----------------------------------------------------
    // OBTENCIÓ DEL DIVERSES DADES DE LÀREA D'ORGANITZACIÓ
    // -----------------------------------------------------

    public AreaOrganitzacio getAreaOrganitzacio(String id){
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<AreaOrganitzacio> getAreesOrganitzacions( ){
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<AreaOrganitzacio> getAreesOrganitzacions( String idOrg, int anno ) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<Tecnic> getTecnicsMultiplesOrgs( String cadenaOrgs ){
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List getToponimsDeMunicipi(String codiMunicipi) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
