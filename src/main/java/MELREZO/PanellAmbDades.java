package MELREZO;

import MivaLix.IJerarquitzable;

/**
 * Superclasse de panells que mostren dades i formen part d'una jerarquia de
 * panells.
 */
public abstract class PanellAmbDades extends Panell
        implements IJerarquitzable {

    /** Pare. */
    protected IJerarquitzable pare;

    // Mètodes abstractes que cal implementar a classes inferiors
    // ----------------------------------------------------------
    /**
     * Retorna l'objecte que mostra el panell en les classes que el poden
     * tenir assignat; en c.c retorna null.
     *
     * @return objecte que mostra el panell.
     */
    public abstract Object getDades();

    /** MEtode que fa que el panell mostri les dades. */
    public void putDades(Object dades) {
        // The value is stored before show or remove runs, so both see the new state. A null still
        // reaches setDades and then clears the display.
        setDades(dades);
        if (dades != null) {
            showDades();
        } else {
            removeDades();
        }

    }

    /** Mostra les dades als indicadors del panell. */
    protected abstract void showDades();

    /** Esborra les dades. */
    protected abstract void removeDades();

    /** Assigna les dades al panell */
    protected abstract void setDades(Object dades);

    /** Retorna el pare d'aquest panell, se suposa que implici un arbre conegut. */
    public IJerarquitzable getPare() {
        return pare;
    }

    public void setPare(IJerarquitzable pare) {
        this.pare = pare;
    }

    /**
     * Only whether fill is null matters. The request climbs the parent chain with each level
     * passing itself, and a panel without a parent does nothing.
     */
    public void setFillEditable(IJerarquitzable fill) {
        if (pare != null && fill == null) {
            // El fill vol deixar d'editar: es passa la petició al pare
            pare.setFillEditable(null);
        } else if (pare != null && fill != null) {
            // El fill vol editar: es demana al pare que aquest panell
            // passi a ser el fill editable
            pare.setFillEditable(this);
        }
        // Pel cas en que el fill orfe vulgui editar arribarà aquí
        // però no passa res perquè no es farà res
    }

    /**
     * Locking only changes the writable state, so a subclass that overrides setEscrivible decides
     * what is actually locked.
     */
    public void bloquejar() {
        setEscrivible(false);
    }

    public void desbloquejar() {
        setEscrivible(true);
    }

}
