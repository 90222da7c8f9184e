package Threads;

import Excepcions.ExcepcioMultiple;

/**
 * Feina llarga que s'executa fora del fil d'esdeveniments amb ExecutarFeinaLlarga. Les subclasses
 * fan la feina a feina() i hi recullen els errors a excepcioMultiple.
 */
public abstract class FeinaLlarga {

    protected ExcepcioMultiple excepcioMultiple = new ExcepcioMultiple();

    final boolean cancelable;
    private volatile boolean cancelada = false;
    private volatile String missatge;
    Object resultats;

    /**
     * @param cancelable si l'usuari pot cancel·lar la feina
     */
    public FeinaLlarga(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Fa la feina i en torna el resultat.
     */
    protected abstract Object feina();

    /**
     * S'executa en acabar la feina, també si ha fallat o s'ha cancel·lat.
     */
    protected void finalitzaFeina() {
    }

    /**
     * S'executa després de finalitzaFeina, per alliberar recursos.
     */
    protected void netejaPostFinalitzacio() {
    }

    public void setMissatge(String missatge) {
        this.missatge = missatge;
    }

    public String getMissatge() {
        return missatge;
    }

    public void addExcepcio(Object origen, Exception ex) {
        excepcioMultiple.addExcepcio(origen, ex);
    }

    public boolean hihaExcepcions() {
        return excepcioMultiple.hihaExcepcions();
    }

    public ExcepcioMultiple getExcepcions() {
        return excepcioMultiple;
    }

    public Object getResultats() {
        return resultats;
    }

    public Object getDades() {
        return resultats;
    }

    protected boolean isCancelled() {
        return cancelada;
    }

    void cancela() {
        cancelada = true;
    }

}
