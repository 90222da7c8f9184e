package DalriDor;

/**
 * Defineix el comportament d'un panell en el que hi han d'haver 5 botons: afegir, editar, esborrar, acceptar i cancel·lar
 *
 */
public interface IPanellEditable5Botons {

    /**
     * Acció a executar quan es premi el botó insertar.
     */
    public void accioBotoInsertar();

    /**
     * Acció a executar quan es premi el botó editar.
     */
    public void accioBotoEditar();

    /**
     * Acció a executar quan es premi el botó esborrar.
     */
    public void accioBotoEsborrar();

    /**
     * Acció a executar quan es premi el botó acceptar.
     */
    public void accioBotoAcceptar();

    /**
     * Acció a executar quan es premi el botó cancel·lar.
     */
    public void accioBotoCancelar();
}
