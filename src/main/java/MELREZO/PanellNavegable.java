/*
 * A navigable Swing panel that pairs a selection combo (pTriar), a five-function button bar and a
 * describing panel supplied through initPanells. Editing runs in two phases: insertant, editant
 * and esborrant open an edit, and insertar, editar, esborrar or cancelar close it. Closing with a
 * change saves through realitzarAccioAcceptar, which runs desarDades as a long job, checks the
 * commit, records a lock timestamp and releases the lock. The static editant flag is shared by
 * every instance, so only one edit can be open at a time across all these panels. The mouse
 * listener that shows the right-click popup is removed while an edit is open and added back when
 * the edit closes.
 */
package MELREZO;

import Excepcions.ExcepcioMultiple;
import Excepcions.FeinaLLargaCanceladaException;
import Excepcions.RegistreRepetitException;
import Excepcions.SystemException;

import MELSANEX.BloqueigSIPAN;
import MELSANEX.ComprovarBloqueigObjecte;
import MELSANEX.EditaSIPAN;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.ModulSIPAN;
import DalriDor.SessioSIPAN;

import MivaLix.IFactoria;
import MivaLix.IJerarquitzable;
import MivaLix.IObservadorTesaure;

import Threads.ExecutarFeinaLlarga;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

/**
 * 
 * Panell navegable de descripcion de objectos
 * 
*/

public abstract class PanellNavegable extends PanellElements implements 
IJerarquitzable, MouseListener, IObservadorTesaure {
  
     /**
     * atributo que indica si el cambio relanzará el filtro
     */
    protected boolean modificarFiltre;

    /**
     * pop-up que ofrece al pulsar el botón derecho del ratón
     */
    protected JPopupMenu popUpMenu;
    
    /**
     * componente de selección que muestra en una lista desplegable los 
     * objetos descritos. Pueden ser de texto o dibujables
     */
    protected PanellTriarDeCombo pTriar;

    /**
     * botonera de los botones de edición: desplaza hacia adelante y hacia atrás
     * por la lista de objetos, permite insertar, editar, eliminar.
     * Muestra el índice del objeto actual respecto el total
     */
    protected BotoneraHoritzontal5Funcions botonera;

    /**
     * módulo al que pertenece el objeto descrito por este panel
     */
    protected ModulSIPAN modul;    
    
    /**
     * ventana principal de la aplicación, contenedora de este componente
     */
    protected FrameDesktop framePrincipal;
    
    /**
     * factoría del objeto SIPAN descrito por este panel
     */
    protected IFactoria factoria;
    
    /**
     *  tipo de objeto descrito
     */
    protected String objecteBasic;
    
    /**
     * edición en marcha
     */
    protected static boolean editant = false;
    
    /**
     * This bundle is loaded once per instance and supplies the "noFetCommit" text that desarDades
     * throws when the save did not commit.
     */
    protected java.util.ResourceBundle bundleErrorsGenerals = java.util.ResourceBundle.getBundle(
        "Literals/Errors");

    /**
     * Creates new form <code>PanellNavegable</code> component
     * @param factoria factoría del elemento a definir
     * @param modul módulo al que pertenece el elemento
     * @param frame ventana principal
     * @param objecteBasic elemento SIPAN que se describe en el componente
     */
    public PanellNavegable(IFactoria factoria, ModulSIPAN modul, FrameDesktop frame, String objecteBasic) {
        super(frame);
        // initComponents has to run first because it creates jpLlista and jpBotons, which the next
        // lines fill with pTriar and botonera.
        initComponents();
        this.objecteBasic=objecteBasic;
        this.framePrincipal=frame;
        this.modul=modul;
        this.factoria=factoria;
        pTriar=new PanellTriarDeCombo();
        // pTriar's data model is registered in the session module as an observer under the key
        // objecteBasic; the five-argument constructor does not make this registration.
        SessioSIPAN.getInstance().getModulSIPAN().addObservador(objecteBasic,pTriar.getModelDades());
        jpLlista.add(pTriar,BorderLayout.CENTER);
        botonera=new BotoneraHoritzontal5Funcions(true);
        jpBotons.add(botonera,BorderLayout.CENTER);
        pTriar.setPanellNavegable(this);
        // The panel listens to its own mouse events so that mouseClicked can show the popup; the
        // edit-opening methods remove this listener and the closing methods add it back.
        this.addMouseListener(this);
        // The popup starts empty, so getPopUp returns a menu even before a subclass fills one in,
        // unless setPopUp(null) is called.
        this.popUpMenu=new JPopupMenu();
        // With false, insertar and esborrar always turn the main frame's filter off after a
        // commit, and editar leaves the filtered list as it is.
        modificarFiltre=false;
    }
    
    
    /**
     * Constructor del objeto PanellNavegable que permite indicar si este panel modifica
     * el filtro de la ventana principal o no
     * @param factoria factoría del Objeto que gestiona este panel
     * @param modul módulo al que pertenece el elemento de SIPAN que se gestiona
     * en este panel
     * @param frame ventana principal
     * @param objecteBasic el elemento que se gestiona en este panel
     * @param modificarFiltre TRUE si el cambio en objetos que hacen las acciones de
     * edición (insertar, editar, eliminar) relanzará el filtro aplicado en la ventana
     * principal
     */
    public PanellNavegable(IFactoria factoria, ModulSIPAN modul, FrameDesktop frame, String objecteBasic,boolean modificarFiltre) {
        // This constructor does the same as the first one but takes modificarFiltre from the
        // caller and does not register pTriar's model as an observer in the session module.
        super(frame);
        initComponents();
        this.objecteBasic=objecteBasic;
        this.framePrincipal=frame;
        this.modul=modul;
        this.factoria=factoria;
        pTriar=new PanellTriarDeCombo();
        jpLlista.add(pTriar,BorderLayout.CENTER);
        botonera=new BotoneraHoritzontal5Funcions(true);
        jpBotons.add(botonera,BorderLayout.CENTER);
        pTriar.setPanellNavegable(this);
        this.addMouseListener(this);
        this.popUpMenu=new JPopupMenu();
        this.modificarFiltre=modificarFiltre;
    }

    /**
     * Puts the describing panel in the upper area, then passes it to the inherited three-argument
     * initPanells together with the selector and the button bar. It must be called before any edit
     * method, because those methods use pRepresentant.
     */
    public void initPanells(PanellRepresentant pRepresentant) {
        jpSuperior.add(pRepresentant, BorderLayout.CENTER);
        this.initPanells(pRepresentant,pTriar,botonera);
    }

    /**
     * These three methods go through the button bar's own actions, so opening an edit from code
     * follows the same path as a button click.
     */
    public void posaEnEstatEditar(){
        botonera.accioBotoEditar();
    }
    
    public void posaEnEstatEsborrar(){
        botonera.accioBotoEsborrar();
    }
    
    public void posaEnEstatInsertar(){
        botonera.accioBotoInsertar();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        // Layout: jpInferior goes in SOUTH, with the buttons at gridx 0 (fixed at 180x30) and the
        // list at gridx 1; jpSuperior fills CENTER.
        jpInferior = new JPanel();
        jpLlista = new JPanel();
        jpBotons = new JPanel();
        jpSuperior = new JPanel();

        setLayout(new java.awt.BorderLayout());

        jpInferior.setLayout(new java.awt.GridBagLayout());

        // A zero preferred size stops the combo's width from widening the panel. The list cell
        // takes its width only from weightx 1.0, that is, all the horizontal space the buttons
        // leave free.
        jpLlista.setMinimumSize(new java.awt.Dimension(0, 0));
        jpLlista.setPreferredSize(new java.awt.Dimension(0, 0));
        jpLlista.setLayout(new java.awt.BorderLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jpInferior.add(jpLlista, gridBagConstraints);

        jpBotons.setMinimumSize(new java.awt.Dimension(180, 30));
        jpBotons.setPreferredSize(new java.awt.Dimension(180, 30));
        jpBotons.setLayout(new java.awt.BorderLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jpInferior.add(jpBotons, gridBagConstraints);

        add(jpInferior, java.awt.BorderLayout.SOUTH);

        jpSuperior.setLayout(new java.awt.BorderLayout());

        add(jpSuperior, java.awt.BorderLayout.CENTER);

    }

    // Metodos de la interfaz MouseListener
    public void mouseClicked(MouseEvent e){
        // Only a right click shows the popup, placed at the click point in this panel's
        // coordinates; other buttons are ignored.
        if(SwingUtilities.isRightMouseButton(e)&& this.getPopUp()!=null){
            this.getPopUp().show(this,e.getX(),e.getY());
        }
    }
    public void mousePressed(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
    
    
    /**
     * obtiene el pop up definido para el panel
     * @return JPopupMenu pop up definido para este panel; nulo si no tiene definido
     */
    public JPopupMenu getPopUp(){
        return popUpMenu;
    }
    
    /**
     * establece el pop up para este panel
     * @param popUpMenu menú emergente para definir en este panel
     */
    public void setPopUp(JPopupMenu popUpMenu){
        this.popUpMenu = popUpMenu;
    }   
    
    
    /**
    * construye el JPopupMenu del panel
    */
    protected abstract void initPopUpMenu();
    
    /**
     * Sets the comparator and renderer, then calls the superclass cancelar directly. This means
     * this class's override does not run: the listener is not added back, the edit flag is not
     * cleared and nothing is unlocked.
     */
    public void ordenar(Comparator comparador,ListCellRenderer renderer){
        pTriar.setComparador(comparador);
        pTriar.setRenderer(renderer);
        super.cancelar();
     }
    
    public Comparator getComparador(){        
        return pTriar.getComparador();
    }
    
    public void setComparador(Comparator comparador){
        pTriar.setComparador(comparador);        
    }    
    
    public void setRenderer(ListCellRenderer renderer){
        pTriar.setRenderer(renderer);
    }
    
    /**
     * Returns false and shows a message if any panel already has an edit open. The edit flag is
     * set only after super.insertant succeeds, so a failure leaves it clear.
     */
    public boolean insertant(){
        if (isBloquejatPerEdicio())
            return false;
        
        removeMouseListener(this);

        // The current selection is read only so that an error dialog can be tied to it; it may be
        // null when the list is empty.
        ObjecteSIPAN objSIPAN = (ObjecteSIPAN)pTriar.getSelectedItem();
        
        try{
        	
            super.insertant();
            editant = true;
        }
        catch(Exception ex){
            ExcepcioMultiple em=new ExcepcioMultiple();
            em.addExcepcio(objSIPAN, new SystemException(ex));  
            em.showDialeg(framePrincipal);
            return false;
        }        
        return true;        
    }
    
    /**
     * Before opening the delete, it reloads the data when the connection properties allow it, so
     * the user confirms the current version of the object.
     */
    public boolean esborrant(){
        if (isBloquejatPerEdicio())
            return false;
        
        removeMouseListener(this);

        ObjecteSIPAN objSIPAN = (ObjecteSIPAN)pTriar.getSelectedItem();
        
        try{
            if (recarregaDadesActivada())
                recarregarDades();
            super.esborrant();
            editant = true;
	}
	catch(ExcepcioMultiple ex){ 
            // The empty branch is deliberate: if the user cancelled the long job, no dialog is
            // shown, but the method still returns false.
            if (ex.conteExcepcio(new FeinaLLargaCanceladaException()))
                ;
            else
                ex.showDialeg(framePrincipal);
            return false;
	}
        catch(Exception ex){
            ExcepcioMultiple em=new ExcepcioMultiple();
            em.addExcepcio(objSIPAN, new SystemException(ex));  
            em.showDialeg(framePrincipal);
            return false;
        }
        return true;
    }
    
    /**
     * Works like esborrant, but on any failure it makes pTriar writable again so the user can
     * still move through the list.
     */
    public boolean editant() {
        if (isBloquejatPerEdicio())
            return false;

        removeMouseListener(this);

        ObjecteSIPAN objSIPAN = (ObjecteSIPAN)pTriar.getSelectedItem();
	try {
            if (recarregaDadesActivada())
                recarregarDades();

            super.editant();
            editant = true;
            return true;
        }
        catch(ExcepcioMultiple ex){
            if (ex.conteExcepcio(new FeinaLLargaCanceladaException()))
                ;
            else                
                ex.showDialeg(framePrincipal);
            pTriar.setEscrivible(true);
            return false;
        }
        catch(Exception ex){
            SystemException sysEx = new SystemException(ex);
            ExcepcioMultiple em=new ExcepcioMultiple();
            em.addExcepcio(objSIPAN, sysEx);
            em.showDialeg(framePrincipal);
            pTriar.setEscrivible(true);
            return false;
        }
    } 

    /* recupera si el valor de la clau recàrrega en edició en el fitxer de 
     * propietats de les conexions.
     * Per defecte es true 
     */
    protected boolean recarregaDadesActivada () {
        // Reads the key SIPAN.RecarregaEnEdicio. Only the value "false", in any case such as
        // "FALSE", turns reloading off. Missing properties, a missing key or any other value, such
        // as "no", all return true.
        if (SessioSIPAN.getInstance().getPropietatsConnexions ()!= null){
            java.lang.String valorClau = null;
            if ((valorClau = SessioSIPAN.getInstance().getPropietatsConnexions().getProperty("SIPAN.RecarregaEnEdicio")) == null) {
                return true;
            }
            else
                if  (valorClau.equalsIgnoreCase(java.lang.Boolean.FALSE.toString()))
                    return false;
                else
                    return true;
        }
        else
            return true;
    }
    
    /**
     * Commits an insert. The mouse listener is added back first, whatever the outcome. The object
     * is marked with state 2, which esborrar treats as a row that only lives in the list.
     */
    public boolean insertar(){
        addMouseListener(this);
        ObjecteSIPAN objSIPAN =(ObjecteSIPAN)pRepresentant.getDades();
        objSIPAN.setEstat(2);
        
        boolean res = true;
        try{
            // A duplicate throws RegistreRepetitException before the form is validated. If valida
            // returns false, nothing is saved, but the edit flag is still cleared and false is
            // returned.
            super.validacioNoRepetits(objSIPAN);
            res = pRepresentant.valida();                                              
                       
            if (res) {               
                getSelectedIndex();
                realitzarAccioAcceptar(objSIPAN, "NOU");
                
                // After the save, the object is added to the module's working set for
                // objecteBasic, so the module tracks it from now on.
                SessioSIPAN.getInstance().getModulSIPAN().addElementTreball(objSIPAN, this.objecteBasic);
                
                // The frame filter stays on only when this panel is set to affect the filter and
                // the module has one active; in every other case it is switched off.
                if (modificarFiltre && SessioSIPAN.getInstance().getModulSIPAN().hihaFiltre())
                    framePrincipal.setFiltre(true);
                else
                    framePrincipal.setFiltre(false);
                
                setSelectedElement(objSIPAN);
                
                // Clears the parent's link to this child as editable, so the parent is no longer
                // tied to the closed edit.
                if (pare!=null)
                    pare.setFillEditable(null);  // Desfam l'enllaç amb el pare

                pTriar.setEscrivible(true);
                pRepresentant.setEscrivible(false);

                framePrincipal.repaint();
            } 
            editant = false;
            return res;
        }
        catch (ExcepcioMultiple exM) {
            exM.showDialeg(framePrincipal);
            return false;
        }
        catch(RegistreRepetitException ex){
            ExcepcioMultiple exM = new ExcepcioMultiple();
            exM.addExcepcio(objSIPAN, ex);
            exM.showDialeg(framePrincipal);
            return false;
        }
    
    }
    
    
    /**
     * editarGetObjecte returns null when there is nothing to commit. In that case nothing is saved
     * and false is returned, but the edit flag is left as it was.
     */
    public boolean editar(){
         addMouseListener(this);
         ObjecteSIPAN objSIPAN = super.editarGetObjecte();
         if (objSIPAN != null){
            try {      
                    realitzarAccioAcceptar(objSIPAN, "MODIFICAT");
                              
                    // Keeps the module's filtered list in step with the edited object. If it now
                    // matches and is absent, it is added; if it no longer matches and is present,
                    // it is removed; otherwise nothing changes. The frame filter is then set on.
                    if (modificarFiltre &&  SessioSIPAN.getInstance().getModulSIPAN().hihaFiltre()) {
                        boolean compleixFiltre = SessioSIPAN.getInstance().getModulSIPAN().getFiltre().compleixCriteriFiltre(objSIPAN,this.objecteBasic);
                        boolean contingutAFiltrats = SessioSIPAN.getInstance().getModulSIPAN().getElementsFiltrats(this.objecteBasic).contains(objSIPAN);
                        //Si compleix el Filtre i no esta en la llista d'elements filtrats, l'afegim
                        if (compleixFiltre && !contingutAFiltrats){
                            SessioSIPAN.getInstance().getModulSIPAN().getElementsFiltrats(this.objecteBasic).add(objSIPAN);
                       //Si no Compleix El filtre i esta en la llista d'elements filtrats, l'esborrem
                        } else if (!compleixFiltre && contingutAFiltrats) {
                                 SessioSIPAN.getInstance().getModulSIPAN().getElementsFiltrats(this.objecteBasic).remove(objSIPAN);
                        }
                        framePrincipal.setFiltre(true);
                    }

                    pRepresentant.putDades(objSIPAN);                                      
                    framePrincipal.repaint();
                    editant = false;
            }
            catch (ExcepcioMultiple exM) {
                exM.showDialeg(framePrincipal);
                // When the save fails, the describing panel stays writable so the user can correct
                // the data and accept again.
                pRepresentant.setEscrivible(true);
                return false;
            }
          }
        return objSIPAN != null;
    }
    
    /**
     * A state-2 object was inserted but never saved, so it is only taken out of pTriar and the
     * database is not touched. Any other object is marked with state 3 and saved as "ELIMINAT".
     */
    public boolean esborrar(){
        addMouseListener(this);
        
        ObjecteSIPAN objSIPAN = (ObjecteSIPAN)pTriar.getSelectedItem();
        int index = pTriar.getSelectedIndex();        
	int estatAnterior=objSIPAN.getEstat();
                
        if (estatAnterior==2) {
            pTriar.esborrar();
            editant = false;
        }
        else
        {
            objSIPAN.setEstat(3);
            
             try{
                realitzarAccioAcceptar(objSIPAN, "ELIMINAT");
                if (pare!=null)
                    pare.setFillEditable(null);  // Desfam l'enllaç amb el pare
                pTriar.setEscrivible(true);
                pRepresentant.setEscrivible(false);
                SessioSIPAN.getInstance().getModulSIPAN().removeElementTreball(objSIPAN,this.objecteBasic);
                
                if (modificarFiltre && SessioSIPAN.getInstance().getModulSIPAN().hihaFiltre()) {
                    
                    framePrincipal.setFiltre(true);
                }
                else
                    framePrincipal.setFiltre(false);
                        
                   // Passem a editar el que hi havia abans d'entrar en editable
                    if (index > pTriar.getElementCount()-1) // si esborrem l'ultima, passem a la anterior
                        index--;
                    if (index>=0)
                        setSelectedElement(index);
                    else
                        setSelectedElement(null);
                             
                framePrincipal.repaint();
                editant = false;
            }
            catch(ExcepcioMultiple exMultip)        
            {  
                // Restores the earlier state so the object in memory matches the unchanged
                // database, then cancels, which clears the edit and releases the lock.
                objSIPAN.setEstat(estatAnterior);  
                exMultip.showDialeg(framePrincipal);
                cancelar();
                return false;
            }
        }
         
        return true;
    }
    
    /**
     * Closes the edit without saving, then releases the database lock on the selected object over
     * a new connection that it opens and closes here. A SystemException is shown in a dialog; any
     * other exception is only printed.
     */
    public void cancelar()
    {
        addMouseListener(this);
        super.cancelar();
        editant = false;
        ObjecteSIPAN objSIPAN = (ObjecteSIPAN)pTriar.getSelectedItem();
        try
        {
            if (objSIPAN != null) {
                BloqueigSIPAN bloqueig = new BloqueigSIPAN(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
                bloqueig.initConnexio();
                bloqueig.desBloquejaObjecteSIPAN(SessioSIPAN.getInstance().getNomModul(),this.objecteBasic,objSIPAN.getIdString(), SessioSIPAN.getInstance().getIdUsuari());
                bloqueig.tancaConnexioOracle(true);
            }
      }
      catch (SystemException ex)
      {   ExcepcioMultiple exMult = new ExcepcioMultiple();
          exMult.addExcepcio(objSIPAN,ex);
           exMult.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
      }
      catch(Exception e)
      { System.out.println(e.getMessage());
      }
	 
    }
    
    public boolean acceptar(){
        // The button bar decides which commit path to run from its current state.
        return botonera.accioBotoAcceptar();
    }
    
    public int getEstat() {
        return botonera.getEstat();
    }
    
    /**
     * Runs ComprovarBloqueigObjecte as a long job for the selected object and throws any
     * exceptions it collected. It reloads only when the returned timestamp is later than the
     * session's, or when the session has none.
     */
    protected void recarregarDades() throws ExcepcioMultiple { 
        ObjecteSIPAN objSIPAN = (ObjecteSIPAN)pTriar.getSelectedItem();   
        ComprovarBloqueigObjecte comprovador = new 
            ComprovarBloqueigObjecte(SessioSIPAN.getInstance().getNomModul(), this.objecteBasic, objSIPAN);
        ExecutarFeinaLlarga.executar(comprovador, SessioSIPAN.getInstance().getFrameDesktop());
        if (comprovador.hihaExcepcions())
            throw comprovador.getExcepcions();
        Timestamp timestamp = (Timestamp)comprovador.getResultats();
        // For example, a session timestamp T1 that is before a returned T2 causes a reload. A
        // returned null, or one that is not later than T1, leaves the data untouched.
        if (timestamp != null)
            if (SessioSIPAN.getInstance().getTimestamp() == null ||
                (SessioSIPAN.getInstance().getTimestamp() != null &&
            SessioSIPAN.getInstance().getTimestamp().before(timestamp))) {
                framePrincipal.recarregarDades(SessioSIPAN.getInstance().getTimestamp());
                // Aquest metodo el sobreescriurem als subpanells que tenen subpanells
                setSelectedElement(objSIPAN);                
                pRepresentant.setEscrivible(false);
                pRepresentant.putDades(objSIPAN);
            }        
    }
    
    /**
     * The object is saved through EditaSIPAN as a long job, and the exceptions it collected are
     * thrown.
     */
    protected void desarDades(ObjecteSIPAN objSIPAN) throws ExcepcioMultiple {
        ArrayList dades = new ArrayList();
        dades.add(objSIPAN);
        ExcepcioMultiple exBD = null;
        boolean hayExcepcio = false;
        EditaSIPAN editaSIPAN = SessioSIPAN.getInstance().getFrameDesktop().getEditaSIPAN(dades, objSIPAN);
        ExecutarFeinaLlarga.executar(editaSIPAN, this.framePrincipal);
        exBD = editaSIPAN.getExcepcions();
        // The long job's collected errors are thrown first; only when there are none is the commit
        // checked.
        if (exBD.hihaExcepcions())
            throw exBD;
        
        // COMPROVEM SI EL COMMIT ES CORRECTE
        if (!editaSIPAN.fetCommit()) {
            // A save that ran without error but did not commit is still reported as a failure,
            // using the bundle's noFetCommit text.
            ExcepcioMultiple exMultNoCommit = new ExcepcioMultiple();
            exMultNoCommit.addExcepcio(objSIPAN, new SystemException (new Exception(bundleErrorsGenerals.getString("noFetCommit"))));
            throw exMultNoCommit;
        }
    }
    
    /**
     * Does nothing when obj or the button bar is null. It resolves the single GENERAL/GENERAL role
     * pair, and the result indexes map as follows: 2 allows insert, 0 allows edit and 1 allows
     * delete.
     */
    public void botonsEdicioSegonsPermisos (ObjecteSIPAN obj) {
        if (obj != null && this.botonera != null) {
            String[][] rolsPossibles = new String[1][2];
            rolsPossibles[0][0] = "GENERAL";
            rolsPossibles[0][1] = "GENERAL"; 
            
            boolean[] permisos = SessioSIPAN.getInstance().getUsuari().resoldreRolsDades(rolsPossibles);
            
            this.botonera.setInserible(permisos[2]);
            this.botonera.setEditable(permisos[0]);
            this.botonera.setEsborrable(permisos[1]);
            this.botonera.setConfiguracioElementSelected();
            
            if (permisos[3]) {
            }
        }
    }
    
    /**
     * Saves first. Only a successful save leads to recording the access timestamp for the action
     * (NOU, MODIFICAT or ELIMINAT) and releasing the lock.
     */
    protected void realitzarAccioAcceptar(ObjecteSIPAN objSIPAN, String accio) throws ExcepcioMultiple {
        try {
            GestorLog.getInstance().getLogger("LoggerStatsTemps").log(Level.INFO," Desant canvis a BD - INICI - "+
            		(objSIPAN==null?"*":objSIPAN.toString()));
            desarDades(objSIPAN);
                       
            BloqueigSIPAN bloqueig = new BloqueigSIPAN(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());        
                        
            bloqueig.initConnexio();
     
            // A connection string that contains none of "oracle", "mysql" or "postgresql" uses the
            // variant that takes an id newly generated by the session; those three use
            // setTimestampActual.
            if (!SessioSIPAN.getInstance().getCadenaConnexioAplicacio().contains("oracle") && 
                    !SessioSIPAN.getInstance().getCadenaConnexioAplicacio().contains("mysql") && 
                    !SessioSIPAN.getInstance().getCadenaConnexioAplicacio().contains("postgresql"))
                bloqueig.setTimestampActualAccess(SessioSIPAN.getInstance().generarId(), SessioSIPAN.getInstance().
                        getIdUsuari(), SessioSIPAN.getInstance().getNomModul(), this.objecteBasic, objSIPAN.getIdString(), accio);
            else
                bloqueig.setTimestampActual(SessioSIPAN.getInstance().getIdUsuari(), 
                SessioSIPAN.getInstance().getNomModul(), this.objecteBasic,objSIPAN.getIdString(), accio);
            bloqueig.desBloquejaObjecteSIPAN(SessioSIPAN.getInstance().getNomModul(), this.objecteBasic,objSIPAN.getIdString(), SessioSIPAN.getInstance().getIdUsuari());
            bloqueig.tancaConnexioOracle(true);
            GestorLog.getInstance().getLogger("LoggerStatsTemps").log(Level.INFO," Desant canvis a BD - FI - "+
            		(objSIPAN==null?"*":objSIPAN.toString()));
        }
        catch (ExcepcioMultiple ex) {
            // Errors from the save are rethrown unchanged, and a SystemException is wrapped with
            // the object. Any other exception is printed to standard output and not rethrown.
            throw ex;
        }
        catch (SystemException ex) {        
            ExcepcioMultiple exM = new ExcepcioMultiple();
            exM.addExcepcio(objSIPAN, ex);
            throw exM;
        }
        catch(Exception e) {
            System.out.println(e.getMessage());
        }        
    }
    
    public void addElement(Object elem) {
        // Inserts into the selector only; the module's working set is not changed.
        pTriar.insertar(elem);
    }
    
    /**
     * Works from the selected index, not the index of elem. For example, with the selection at the
     * last of 5 items (index 4), it steps back to 3 before removing, so the new selection stays in
     * range.
     */
    public void removeElement(Object elem) {
         int index = pTriar.getSelectedIndex();
         if (index==pTriar.getElementCount()-1)
            index--;
         pTriar.esborrar(elem);         
         setSelectedElement(index);
    }
    
    public boolean wasEditat() {
        return botonera.wasEditat();
    }
    
    public void refresh() {
    }
       
    /**
     * Besides returning the shared flag, it shows a modal message built from two bundle lines
     * whenever an edit is open. Each caller that gets true has therefore already warned the user.
     */
    public boolean isBloquejatPerEdicio () {
        if (editant) {
            java.util.ResourceBundle bundleErrors = java.util.ResourceBundle.getBundle(
                "Literals/Errors");
            String textInter = bundleErrors.getString("operacioEnCurs1");
            String textInter2 = bundleErrors.getString("operacioEnCurs2");
            JOptionPane.showMessageDialog(this,
                textInter + "\n" + textInter2);
        }
        return editant;
    }
    
    /**
     * The current comparator is passed back to pTriar after the data changes, so it applies to the
     * new contents; this step is skipped when no comparator is set.
     */
    public void putDades (Object objecteEditable) {
        super.putDades(objecteEditable);
        if (getComparador() != null)
            setComparador(getComparador());
    }
    
    /**
     * jpSuperior holds the describing panel and jpLlista holds pTriar. jpBotons is protected so
     * subclasses can reach the button area.
     */
    private JPanel jpInferior;
    private JPanel jpLlista;
    private JPanel jpSuperior;
    protected JPanel jpBotons;
}
