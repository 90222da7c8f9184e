package MivaLix;

/**
 * Interficie de Observador, caldria una a nivell encara que el que ho implementi tingui com a objecte el mateix editable
 */
public interface Observable
{
    /**
     * Registra objectes que volen ser avisats si el alguna de les classes d'especie canvien (del tipus com es)
     * @param classe classe de la qual es vol ser avisat
     * @param o objecte que sera avisat del canvi (ha d'implementar Observador)
     */
    public void registrarObservador(Class classe, Observador o);
    /**
     * Removal takes only the observer, with no class, unlike registrarObservador.
     */
    public void eliminarObservador(Observador o);
    public void notificarTotsObservadors();
    public void notificarObservadors(Class classe);   
}
