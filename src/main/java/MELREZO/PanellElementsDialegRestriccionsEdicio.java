package MELREZO;

import MISANIABasicObj.ObjecteSIPAN;

/**
 * S'utilitza quan es vol restringir l'edició, l'esborrat, etc, dels elements del panell,
 * en funció de valors de l'objecte seleccionat en el panell triador intern. Caldrà sobreescriure
 * els métodes elementEsPotEsborrar i elementEsPotEditar.
 * 
 */
public abstract class PanellElementsDialegRestriccionsEdicio extends PanellElementsDialeg
{
    
    /**
     * Subclasses decide per element whether editing or deleting is allowed.
     */
    public PanellElementsDialegRestriccionsEdicio(PanellRepresentant pR, boolean[] habilitats, String[] noms_camps)
    {
        super(pR, habilitats, noms_camps);
    }
    
    protected abstract boolean elementEsPotEsborrar(ObjecteSIPAN o);
    
    protected abstract boolean elementEsPotEditar(ObjecteSIPAN o);
    
    /**
     * A refusal returns false before any state changes. The hook receives the current selection,
     * which may be null.
     */
    public boolean editant()
    {
        if (elementEsPotEditar((ObjecteSIPAN)pTriar.getSelectedItem()))
        {
            if (pare != null)
            {
                pare.setFillEditable(this);
            }
            pTriar.setEscrivible(false);
            // guardo còpia de l'objecte original per si es cancela
            ObjecteSIPAN oEnEdicio = (ObjecteSIPAN) pTriar.getSelectedItem();
            objCopiaOriginal = (ObjecteSIPAN) oEnEdicio.clone();
            pRepresentant.setEscrivible(true);
            return true;
        }
        else
            return false;
    }
    
    /**
     * A refusal here also leaves the selector, the representant and the parent untouched.
     */
    public boolean esborrant()
    {
        if (elementEsPotEsborrar((ObjecteSIPAN)pTriar.getSelectedItem()))
        {
            if (pare != null)
            {
                pare.setFillEditable(this);
            }
            pTriar.setEscrivible(false);
            pRepresentant.setEscrivible(false);
            return true;
        }else
           return false;
    }
}
