package MELSANEX;

import GLimAdmObjOO.Comarca;

import java.util.List;

/**
 * Interficie independent del sistema de persistencia capable de recuperar
 * dades del SIPAN del sistema de persistencia corresponent. Fa que el codi
 * propi del modul estigui independitzat de la BD i del tipus d'emmagatzemament
 * que es usat.
 *
 */
public interface MSIPANDAO extends SIPANDAO {

    /**
     * Inicia la sessió de treball.
     */
    void initSession();
    /**
     * Tanca la sessió de treball.
     */
    void closeSession();
    /**
     * Inicia la transacció.
     */
    void initTransaction();

    /**
     * Declared again here, like rollbackTransaction, sizeTaula and getMunicipis, which SIPANDAO
     * already has. An implementation provides one method for each.
     */
    void commitTransaction();

     /**
     * Desfà els canvis fets dins de la transacció.
     */
    void rollbackTransaction();


    /**
     * @param nomTaula Nom de la taula
     * @return int associat a la taula especificada
     */
    int sizeTaula(String nomTaula);
    
    List getMunicipis();
    /**
     * Same signature as in SIPANDAO.
     */
    List<Comarca> getComarquesDeProvincia(String idProvincia);
}
