package MELREZO;

import Excepcions.ExcepcioMultiple;
import Excepcions.RegistreRepetitException;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.SessioSIPAN;

import MivaLix.IJerarquitzable;

import java.util.ArrayList;

/**
 * Agrupació de: un panell amb dades organitzat segons (1) un selector d'elements,
 * (2) una botonera amb funcionalitats d' edició i, (3) un panell amb l'estructura de
 * l'element triat.
 */
public abstract class PanellElements extends PanellAmbDades
{

    protected PanellRepresentant pRepresentant;
    //panell amb el que es tria l'element a mostrar en el panell-representant
    protected PanellTriarDades pTriar;
    //botonera amb les funcionalitats d'edició
    protected Botonera5Funcions botonera;
    protected FrameDesktop frame= null;
    /**
     * S'utilitza a l'edició i la inserció, ho guardem per si cal cancelar
     */
    protected ObjecteSIPAN objCopiaOriginal;
    
    public PanellElements()
    {
        super();
    }
    
    public PanellElements(FrameDesktop finestra)
    {
        frame= finestra;
    }

    /**
     * Links the three sub-panels back to this panel, then shows the triador's current selection
     * read-only. A null botonera is accepted here and only skips esperant, but mostrar,
     * removeDades, setEscrivible and the edit methods all use botonera without a null check.
     */
    protected void initPanells(PanellRepresentant pR, PanellTriarDades pT, Botonera5Funcions b)
    {
        pRepresentant = pR;
        pRepresentant.setPare(this);
        pTriar = pT;
        pTriar.setPare(this);
        pTriar.setPanellElements(this);
        botonera = b;
        if (botonera != null)
        {
            botonera.setPanellElements(this);
            esperant();
        }
        // Starting state: the selector accepts input and the representant shows the selection
        // without allowing edits.
        pTriar.setEscrivible(true);
        pRepresentant.putDades(pTriar.getSelectedItem());
        pRepresentant.setEscrivible(false);
    }

    /**
     * Carrega les dades de l'element triat al panell representant.
     */
    public void mostrar(Object o)
    {
        pRepresentant.putDades(o);
        if (botonera.isEscrivible())
        {
            //actualitza la botonera segons si hi ha element seleccionat
            botonera.existeixElementSeleccionat(o != null);
        }
    }

    public Object getSelectedItem()
    {
        return pTriar.getSelectedItem();
    }
    
    public int getSelectedIndex()
    {
        return pTriar.getSelectedIndex();
    }

    /**
     * Passa les dades al panell triador.
     */
    public void setDades(Object o)
    {
        pTriar.putDades(o);
    }

    /**
     * Retornarà l'arraylist amb les dades del panell triador.
     */
    public Object getDades()
    {
        return pTriar.getDades();
    }

    protected void showDades()
    {
    } // L' estructura ja es mostra a mesura que s'assigna el valor amb setDades.

    /**
     * Borrarà totes les dades per deixar el panell buit.
     */
    protected void removeDades()
    {
        // The selector is emptied first, then every part is locked, so the panel ends up empty and
        // read-only.
        pTriar.putDades(null);
        botonera.setEscrivible(false);
        pRepresentant.putDades(null);
        pRepresentant.setEscrivible(false);
        pTriar.setEscrivible(false);
    }

    /**
     * Fa escrivible la botonera segons b; el triador queda sempre escrivible
     * i, si b és fals, el representant deixa de ser-ho.
     */
    public void setEscrivible(boolean b)
    {
        // The selector stays writable whatever b is; only the botonera follows b.
        pTriar.setEscrivible(true);
        botonera.setEscrivible(b);
        if (!b)
        {
            pRepresentant.setEscrivible(false);
        }
    }

    public boolean isEscrivible()
    {
        // True while either the botonera or the representant accepts input.
        return botonera.isEscrivible() || pRepresentant.isEscrivible();
    }

    /**
     * Deixa el triador escrivible i el representant en només lectura.
     */
    public void esperant()
    {
        pRepresentant.setEscrivible(false);
        pTriar.setEscrivible(true);
    }

    public boolean insertant()
    {

        // Tells the parent that this panel is the child being edited. Every end path (inserir,
        // edicio, esborrar, cancelar) clears it again with null.
        if (pare != null)
        {
            pare.setFillEditable(this);
        }
        pTriar.setEscrivible(false);
        // Keeps a reference to the current selection, not a clone. cancelar re-shows and reselects
        // it when the botonera estat is ESTAT_INSERTAR.
        objCopiaOriginal = (ObjecteSIPAN) pTriar.getSelectedItem();
        pRepresentant.putDades(null);

        pRepresentant.setEscrivible(true);
        pRepresentant.putDades(pRepresentant.getDades());
        pRepresentant.setEscrivible(true);

        return true;
    }
    
    public boolean editant()
    {

        if (pare != null)
        {
            pare.setFillEditable(this);
        }
        pTriar.setEscrivible(false);
        // guardo còpia de l'objecte original per si es cancela
        ObjecteSIPAN oEnEdicio = (ObjecteSIPAN) pTriar.getSelectedItem();
        // The clone keeps the values from before the edit, so that cancelar can copy them back.
        // This requires a selected item; with none, the clone call throws.
        objCopiaOriginal = (ObjecteSIPAN) oEnEdicio.clone();
        pRepresentant.setEscrivible(true);
        return true;


    }

    public boolean esborrant()
    {
        if (pare != null)
        {
            pare.setFillEditable(this);
        }
        pTriar.setEscrivible(false);
        pRepresentant.setEscrivible(false);
        return true;
    }

    public void cancelar()
    {
        if (pare != null)
        {
            pare.setFillEditable(null);
        }
        pTriar.setEscrivible(true);
        // recupero l'objecte original guardat abans de la modificació
        if (objCopiaOriginal != null && botonera.getEstat() == Botonera5Funcions.ESTAT_EDITAR)
        //edicio
        {
            ObjecteSIPAN oEnEdicio = (ObjecteSIPAN) pTriar.getSelectedItem();
            oEnEdicio.save(objCopiaOriginal);
            objCopiaOriginal.destruir();
            pRepresentant.putDades(oEnEdicio); //es refresquen les dades a la estructura
        } else
        {
            // In any other estat only the representant is locked again and the selection is left
            // as it is.
            if (botonera.getEstat() == Botonera5Funcions.ESTAT_INSERTAR)
            {
                pRepresentant.putDades(objCopiaOriginal); //es refresquen les dades a la estructura
                pTriar.setSelectedItem(objCopiaOriginal); // es refresquen les dades al triador
            }
        }
        pRepresentant.setEscrivible(false);
        pRepresentant.posaFonsControlsAspecteNormal();
    }
    
    /**
     * Llança RegistreRepetitException si l'objecte ja és entre les dades del triador.
     */
    public void validacioNoRepetits( ObjecteSIPAN o ) throws RegistreRepetitException
    {
        //recorre els elements existents per detectar si el registre es repeteix
        for (int i = 0; i < ((ArrayList) pTriar.getDades()).size(); i++)
        {
            // The list is fetched again on every pass, and matching uses equals. A new object
            // equal to an existing one counts as a repeat even when it is a different instance.
            Object elem = ((ArrayList) pTriar.getDades()).get(i);
            if (elem.equals(o))
            {
                throw new RegistreRepetitException();
            }
        }
    }
    
    /**
     * Insereix l'element al triador si el representant és vàlid.
     */
    public boolean inserir(ObjecteSIPAN o)
    {            
        if (pRepresentant.valida())
        {
            // Estat 2 marks an object as newly inserted. esborrar removes such objects from the
            // list outright, and edicioObjecteSIPAN keeps the estat at 2.
            o.setEstat(2);
            if (pare != null)
            {
                pare.setFillEditable(null);
            }
            pTriar.insertar(o);
            pTriar.setEscrivible(true);
            pRepresentant.setEscrivible(false);
            return true;
        } else
        {
            return false;
        }        		
    }
    
    /**
     * Obte l'objecte que es vol inserir i genera la llista d'excepcions, en cas de que no es 
     * valide l'inserció
     */
    public boolean insertar()
    {           
        ObjecteSIPAN o = (ObjecteSIPAN) pRepresentant.getDades();
        try
        {
            validacioNoRepetits(o);  
        }
        catch(RegistreRepetitException rre)
        {
            ExcepcioMultiple exM=new ExcepcioMultiple();
            exM.addExcepcio( o, rre );
            // The dialog is owned by the session's desktop frame, not by this panel's frame field.
            exM.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
            return false;
        }
        return inserir(o);         		
    }
    
    /**
     * Retorna l'objecte editat si l'edició és vàlida, o null en cas contrari.
     */
    public ObjecteSIPAN editarGetObjecte()
    {            
        ObjecteSIPAN oEditat = (ObjecteSIPAN) pRepresentant.getDades();
        if (edicioObjecteSIPAN(oEditat))
            return oEditat;
        else return null; 
    }

    public boolean editar()
    {            
        ObjecteSIPAN oEditat = (ObjecteSIPAN) pRepresentant.getDades();
        return edicioObjecteSIPAN(oEditat); 
    }
    
    private boolean edicioObjecteSIPAN(ObjecteSIPAN oEditat)
    {
        boolean contingut = false;
        Object elem;
        //recorre els altres elements existents per detectar si el registre es repeteix
        for ( int i=0; i<((ArrayList) pTriar.getDades()).size(); i++ )
        {
            elem=((ArrayList)pTriar.getDades()).get(i);
            // The edited object is skipped by identity, so only the other entries can count as
            // repeats. The scan does not stop at the first match.
            if ( elem!=oEditat )
                contingut = contingut || elem.equals(oEditat);
        }
        if ( contingut )
        {
            Exception ex=new RegistreRepetitException();
            ExcepcioMultiple exM=new ExcepcioMultiple();  
            exM.addExcepcio(oEditat, ex);
            exM.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
            return false;
        }
        if (pRepresentant.valida())
        {
            // An edited object that is still new keeps estat 2, so that a later delete still
            // removes it instead of marking it.
            if ( oEditat.getEstat() != 2 )
                oEditat.setEstat( 1 );
            
            if (pare != null)
            {
                pare.setFillEditable(null);
            }
            pTriar.setEscrivible(true);
            pRepresentant.setEscrivible(false);
            // Relies on editant having stored a copy first.
            objCopiaOriginal.destruir();
            return true;
        } else
        {
            return false;
        }        		
    }
    
    public boolean esborrar()
    {
        ObjecteSIPAN oEsborrant = (ObjecteSIPAN) pTriar.getSelectedItem();
        // Si l'element s'acaba d'inserir (estat 2), es treu del triador
        if (oEsborrant.getEstat() == 2)
        {
            pTriar.esborrar();
            if (pare != null)
                pare.setFillEditable(null);
            pTriar.setEscrivible(true);
            pRepresentant.setEscrivible(false);
        } // Altrament es marca com a esborrat (estat 3) sense treure'l del triador
        else
        {
            oEsborrant.setEstat( 3 );
            if (pare != null)
                pare.setFillEditable(null);
            pTriar.setEscrivible(true);
            pRepresentant.setEscrivible(false);
        }
        return true;
    }

    /**
     * Treu del triador l'element seleccionat.
     */
    public void esborrarDeTaula()
    {
        ObjecteSIPAN o = (ObjecteSIPAN) pTriar.getSelectedItem();
        pTriar.esborrar();
        if (pare != null)
        {
            pare.setFillEditable(null);
        }
        pTriar.setEscrivible(true);
        pRepresentant.setEscrivible(false);
    }


    ///////////////////////////CONSULTES
    public int getSizeDades()
    {
        return ((ArrayList) pTriar.getDades()).size();
    }

    public boolean existeixElementSeleccionat()
    {
        return pTriar.getSelectedItem() != null;
    }
    
    /**
     * Posarà el panell triador en un determinat index de les seves dades. 
     */
    public void setSelectedElement(int i)
    {
        pTriar.setSelectedIndex(i);
        // A negative index also clears the representant, so nothing stale stays on show.
        if (i < 0)
        {
            pRepresentant.putDades(null);
        }
    }
    
    /**
     * Posarà el panell triador en un determinat objecte de les seves dades. 
     */
    public void setSelectedElement(Object o)
    {
        pTriar.setSelectedItem(o);
        if (o == null)
        {
            pRepresentant.putDades(null);
        }
        // Whatever the selection is, the panel ends with the selector writable and the
        // representant read-only.
        esperant();
    }


    public void setFillEditable(IJerarquitzable hf)
    {
        // Only the representant being made editable locks the botonera, and a null from any child
        // unlocks it. Other non-null children are ignored.
        if (hf == pRepresentant)
        {
            super.setFillEditable(hf);
            //quan el representant es fa editable es bloqueja la botonera
            //fins que no s'acabi l'edició
            botonera.setEscrivible(false);
        } else
        {
            //el fill de l'editor ha acabat
            if (hf == null)
            {
                //torna l'escriptura del panell del conjunt
                botonera.setEscrivible(true);
            }
        }
    }


    
    /**
     * Bloqueja el triador i la botonera.
     */
    public void bloquejar()
    {
        pTriar.setEscrivible(false);
        botonera.setEscrivible(false);
    }
    public void desbloquejar()
    {  
        // In ESTAT_ESPERAR the selector is also made writable again. Otherwise only the botonera is
        // unlocked.
        if (Botonera5Funcions.ESTAT_ESPERAR == botonera.getEstat())
        {
            pTriar.setEscrivible(true);
            botonera.setEscrivible(true);
        }
        else botonera.setEscrivible(true);
    }
        
    
    public PanellRepresentant getPanellRepresentant()
    {
        return pRepresentant;
    }

}
