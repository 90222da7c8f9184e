/*
 * Holds shared string constants: several identifiers, each equal to its own name or a shortened
 * form, plus three operation labels.
 */
package MivaLix;

/**
 * Interficies amb les constants identificatives de l'aplicació
 */
public interface NominaliaMISANIA
{
    public final static String TESAURUS_PERSONES_FISIQUES = "TESAURUS_PERSONES_FISIQUES";
    public final static String TESAURUS_PERSONES_JURIDIQUES = "TESAURUS_PERSONES_JURIDIQUES";
    public final static String TESAURUS_ORGANITZACIONS = "TESAURUS_ORGANITZACIONS";
    public final static String TESAURUS_AREESORGANITZACIONS = "TESAURUS_AREESORGANITZACIONS";//no per ser construida
    public final static String TESAURUS_TECNICS = "TESAURUS_TECNICS";
    public final static String TECNICS_ORGANITZACIO = "TECNICS_ORGANITZACIO";
    public final static String TESAURUS_TIPUSPERSONESJURIDIQUES = "TES_TIPUSPERSONESJURIDIQUES";
    public final static String SIPAN_MGENERAL = "SIPAN_MGENERAL";//nomes per indexar el report del mgeneral
    /**
     * These three labels are what ControladorCRUDSIPAN passes to the service's log call for
     * insert, edit and delete, chosen by operacioEnCurs.
     */
    public final static String OBJECTE_NOU = "NOU";      
    public final static String OBJECTE_MODIFICAT = "MODIFICAT";
    public final static String OBJECTE_ELIMINAT = "ELIMINAT";
}
