package MivaLix;

/**
 * A false result from valida means the operation should not continue.
 */
public interface IValidador
{
    /**
     * Valida el component (en principi valida el que ha fet l'usuari i informa de la incidencia)
     * @return valor boleà indicant si s'ha de continuar o no amb l'operacio.
     */
    public boolean valida();
    
    /**
     * Posa aspecte normal als camps
     */
    public void posaFonsControlsAspecteNormal();
}
