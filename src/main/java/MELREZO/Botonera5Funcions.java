/*
 * Base class for a record toolbar with accept, cancel, insert, delete and edit buttons, plus an
 * optional accept-and-close button, that drives a small form state machine over a PanellElements.
 * The insert, edit and delete actions ask pElements to start the operation and, when it agrees,
 * move estat out of ESTAT_ESPERAR. accioBotoAcceptar then commits through pElements and returns to
 * waiting, while accioBotoCancelar discards the operation. activarDesactivarBotons turns estat,
 * plus whether pElements has a selected element, into one of three button layouts. Both initBotons
 * and setPanellElements must be called before any action or layout method, since all of these
 * dereference the buttons and pElements. Every action except closing writes a tab-separated line
 * to the "LoggerEsdeveniments" logger.
 */
package MELREZO;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.SessioSIPAN;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

abstract public class Botonera5Funcions extends Panell {

    /**
     * These flags only decide whether a button is made visible; the layout methods still enable or
     * disable a hidden button.
     */
    protected boolean inserible;
    protected boolean editable;
    protected boolean esborrable;
    protected boolean recarregable;

    protected PanellElements pElements;
    protected int estatFormulari=Botonera5Funcions.ESTAT_ESPERAR;

    public static final int NO_ELEMENTS_SELECTED = 0, ELEMENT_SELECTED = 1, CHANGING_ELEMENT = 2;
    /**
     * ESTAT_ESPERAR is the idle state, and every other value means an operation is waiting for
     * accept or cancel.
     */
    public  static final int  ESTAT_INSERTAR = 0, ESTAT_ESBORRAR = 1, ESTAT_EDITAR = 2, ESTAT_ESPERAR = 3, ESTAT_ESBORRAR_DE_TAULA = 4;
    protected int estat;

    protected AbstractButton botoAcceptar,botoAcceptarSortir;
    protected AbstractButton botoCancelar, botoInsertar,
        botoEsborrar, botoEditar;

    /**
     * Set to true after each successful accept and never cleared here except through setEditat.
     */
    private boolean editat;

    // si la GUI es fa servir per modificar la informacio en la BD o pel altre part
    private boolean baseDades;
    /**
     * The bundle is loaded once per instance, and getString throws MissingResourceException for a
     * key it lacks.
     */
    private ResourceBundle bundleMISANIA = ResourceBundle
        .getBundle("Literals/MISANIA");

    /**
     * Single-letter codes written into the action column of each event log line.
     */
    public static final String ACCIO_INSERCIO = "N";
    public static final String ACCIO_EDICIO = "E";
    public static final String ACCIO_ESBORRAT = "S";
    public static final String ACCIO_ESBORRAT_TAULA = "X";
    public static final String ACCIO_VALIDACIO= "V";
    public static final String ACCIO_VALIDACIO_A_BD = "B";
    public static final String ACCIO_CANCELAR = "C";

    public Botonera5Funcions() {
        super();
        estat = Botonera5Funcions.ESTAT_ESPERAR;
        inserible = true;
        editable = true;
        esborrable = true;
        editat = false;
        baseDades = false;
    }

    public void setPanellElements(PanellElements pElements) {
        this.pElements = pElements;
    }


    /**
     * Variant without an accept-and-close button: botoAcceptarSortir is nulled, so every later
     * null check skips it.
     */
    protected void initBotons(AbstractButton botoAcceptar, AbstractButton botoCancelar, AbstractButton
            botoInsertar, AbstractButton botoEsborrar, AbstractButton botoEditar ) {

        this.botoAcceptar = botoAcceptar;
        this.botoAcceptarSortir = null;
        this.botoCancelar = botoCancelar;
        this.botoInsertar = botoInsertar;
        this.botoEsborrar = botoEsborrar;
        this.botoEditar = botoEditar;
        this.botoAcceptar.setMnemonic(KeyEvent.VK_ENTER);
        this.botoCancelar.setMnemonic(KeyEvent.VK_END);
        this.botoInsertar.setMnemonic(KeyEvent.VK_INSERT);
        this.botoEsborrar.setMnemonic(KeyEvent.VK_DELETE);
        this.botoEditar.setMnemonic(KeyEvent.VK_HOME);
        this.botoEditar.setMnemonic(KeyEvent.VK_ENTER);
        this.initImatgeBotons();
    }
    /**
     * Same as the five-button variant but also keeps botoAcceptarSortir, which gets an icon and
     * tooltip but no mnemonic or fixed size.
     */
    protected void initBotons(AbstractButton botoAcceptar, AbstractButton botoAcceptarSortir,
               AbstractButton botoCancelar, AbstractButton botoInsertar,
           AbstractButton botoEsborrar, AbstractButton botoEditar ) {

        this.botoAcceptar = botoAcceptar;
        this.botoAcceptarSortir = botoAcceptarSortir;
        this.botoCancelar = botoCancelar;
        this.botoInsertar = botoInsertar;
        this.botoEsborrar = botoEsborrar;
        this.botoEditar = botoEditar;
        this.botoAcceptar.setMnemonic(KeyEvent.VK_ENTER);
        this.botoCancelar.setMnemonic(KeyEvent.VK_END);
        this.botoInsertar.setMnemonic(KeyEvent.VK_INSERT);
        this.botoEsborrar.setMnemonic(KeyEvent.VK_DELETE);
        this.botoEditar.setMnemonic(KeyEvent.VK_HOME);
        this.botoEditar.setMnemonic(KeyEvent.VK_ENTER);
        this.initImatgeBotons();
    }

    /**
     * Icon and tooltip for accept depend on baseDades at the moment of the call, so setBaseDades
     * must run before initBotons, or this must be called again afterwards.
     */
    public void initImatgeBotons() {
        URL imageURL;
        // Set the icons for the buttons:
        if (baseDades) imageURL = getClass().getResource("/Icones/database_save.png");
            else imageURL = getClass().getResource("/Icones/tick.png");

        ImageIcon ic = new ImageIcon(imageURL);
        this.botoAcceptar.setIcon(ic);
        String textInter = bundleMISANIA.getString("validar");
        if (baseDades) textInter = bundleMISANIA.getString("validarDesar");
        this.botoAcceptar.setToolTipText(textInter);
        if (this.botoAcceptarSortir!=null) {
            imageURL = getClass().getResource("/Icones/door_open_save.png");
            ic = new ImageIcon(imageURL);
            this.botoAcceptarSortir.setIcon(ic);
            textInter = bundleMISANIA.getString("desarTancar");
            this.botoAcceptarSortir.setToolTipText(textInter);
        }
        imageURL = getClass().getResource("/Icones/cancel.png");
        ic = new ImageIcon(imageURL);
        this.botoCancelar.setIcon(ic);
        textInter = bundleMISANIA.getString("cancelar");
        this.botoCancelar.setToolTipText(textInter);
        imageURL = getClass().getResource("/Icones/add.png");
        ic = new ImageIcon(imageURL);
        this.botoInsertar.setIcon(ic);
        textInter = bundleMISANIA.getString("inserir");
        this.botoInsertar.setToolTipText(textInter);
        imageURL = getClass().getResource("/Icones/cross.png");
        ic = new ImageIcon(imageURL);
        this.botoEsborrar.setIcon(ic);
        textInter = bundleMISANIA.getString("esborrar");
        this.botoEsborrar.setToolTipText(textInter);
        imageURL = getClass().getResource("/Icones/pencil.png");
        ic = new ImageIcon(imageURL);
        this.botoEditar.setIcon(ic);
        textInter = bundleMISANIA.getString("editar");
        this.botoEditar.setToolTipText(textInter);

        // Setting minimum, maximum and preferred size pins each of the five main buttons to 25x25
        // pixels in layouts that honour these sizes.
        Dimension dimension = new Dimension(25, 25);

        this.botoAcceptar.setMaximumSize(dimension);
        this.botoAcceptar.setMinimumSize(dimension);
        this.botoAcceptar.setPreferredSize(dimension);

        this.botoCancelar.setMaximumSize(dimension);
        this.botoCancelar.setMinimumSize(dimension);
        this.botoCancelar.setPreferredSize(dimension);

        this.botoInsertar.setMaximumSize(dimension);
        this.botoInsertar.setMinimumSize(dimension);
        this.botoInsertar.setPreferredSize(dimension);

        this.botoEsborrar.setMaximumSize(dimension);
        this.botoEsborrar.setMinimumSize(dimension);
        this.botoEsborrar.setPreferredSize(dimension);

        this.botoEditar.setMaximumSize(dimension);
        this.botoEditar.setMinimumSize(dimension);
        this.botoEditar.setPreferredSize(dimension);
    }

    /**
     * The event is logged before pElements is asked, so a refused insert still leaves a log line;
     * estat changes only when insertant() returns true.
     */
    public void accioBotoInsertar() {
        registrarLogEsdeveniments(Botonera5Funcions.ACCIO_INSERCIO);
        if (pElements.insertant()) {
            estat = Botonera5Funcions.ESTAT_INSERTAR;
            activarDesactivarBotons();
        }
    }

    public void accioBotoEditar() {
        registrarLogEsdeveniments(Botonera5Funcions.ACCIO_EDICIO);
        if (pElements.editant()) {
            estat = Botonera5Funcions.ESTAT_EDITAR;
            activarDesactivarBotons();
        }
    }


    public void accioBotoEsborrar() {
        registrarLogEsdeveniments(Botonera5Funcions.ACCIO_ESBORRAT);
        if (pElements.esborrant()) {
            estat = Botonera5Funcions.ESTAT_ESBORRAR;
            activarDesactivarBotons();
        }
    }

  /**
   * Uses the same esborrant() check as a normal delete, but the distinct state makes accept call
   * esborrarDeTaula instead of esborrar.
   */
  public void accioBotoEsborrarDeTaula() {
      registrarLogEsdeveniments(Botonera5Funcions.ACCIO_ESBORRAT_TAULA);
      if (pElements.esborrant()) {
          estat = Botonera5Funcions.ESTAT_ESBORRAR_DE_TAULA;
          activarDesactivarBotons();
      }
  }

    /**
     * Commits the pending operation for the current estat and returns whether it succeeded.
     * Deleting from the table always reports true. A failed insert shows the error layout. A
     * failed delete or edit leaves estat and the buttons as they were, so the user can retry or
     * cancel. In ESTAT_ESPERAR no case matches and false is returned. Example: with estat =
     * ESTAT_EDITAR and editar() returning false, res is false and estat stays 2.
     */
    public boolean accioBotoAcceptar() {
        String accio = Botonera5Funcions.ACCIO_VALIDACIO;
        if (baseDades) accio = Botonera5Funcions.ACCIO_VALIDACIO_A_BD;
        registrarLogEsdeveniments(accio);
        boolean res = false;
        switch (estat){
            // esborrarDeTaula has no result, so this path always counts as a change and sets
            // editat.
            case ESTAT_ESBORRAR_DE_TAULA:
              pElements.esborrarDeTaula();
              estat = Botonera5Funcions.ESTAT_ESPERAR;
              activarDesactivarBotons();
              editat = true;
              res = true;
                break;
            case ESTAT_INSERTAR:
                res = pElements.insertar();
                if (res) {
                    estat = Botonera5Funcions.ESTAT_ESPERAR;
                    activarDesactivarBotons();
                    editat = true;
                }else{
                    // estat is still ESTAT_INSERTAR here, so this keeps the confirmation layout
                    // with cancel available.
                    activarDesactivarBotonsAmbError();
                }
                break;
            case ESTAT_ESBORRAR:
                res = pElements.esborrar();
                if (res) {
                    estat = Botonera5Funcions.ESTAT_ESPERAR;
                    activarDesactivarBotons();
                    editat = true;
                }
                break;
            case ESTAT_EDITAR:
                res = pElements.editar();
                if (res) {
                    estat = Botonera5Funcions.ESTAT_ESPERAR;
                    activarDesactivarBotons();
                    editat = true;
                }
                break;
        }
        return res;
    }

    /**
     * Answering no to the confirmation dialog changes nothing; only a yes logs the cancel, tells
     * pElements to discard, and returns to waiting.
     */
    public void accioBotoCancelar() {
        if (JOptionPane.showConfirmDialog(
            SessioSIPAN.getInstance().getFrameDesktop(), bundleMISANIA
            .getString("confirmacio"), "", JOptionPane.YES_NO_OPTION)
            == JOptionPane.YES_OPTION) {
            registrarLogEsdeveniments(Botonera5Funcions.ACCIO_CANCELAR);
            pElements.cancelar();
            estat = Botonera5Funcions.ESTAT_ESPERAR;
            activarDesactivarBotons();

        }
    }

    /**
     * Closes whichever internal frame is currently selected on the session desktop, casting it to
     * FrameIntern.
     */
    public void accioSortir() {
        FrameDesktop frameDesktop = SessioSIPAN.getInstance()
            .getFrameDesktop();
        frameDesktop.tancarFrameInterior((FrameIntern) frameDesktop
            .getSelectedFrame());
    }


    /**
     * With false, accept and cancel are hidden and the other buttons are shown according to their
     * flags but disabled, which gives a read-only toolbar. With true, the layout is rebuilt from
     * estat and the current selection.
     */
    @Override
    public void setEscrivible(boolean b) {
        super.setEscrivible(b);

        if (!b) {
            this.botoAcceptar.setVisible(false);
            if (this.botoAcceptarSortir!=null) {
              this.botoAcceptarSortir.setVisible(false);
            }
            this.botoCancelar.setVisible(false);
            if (inserible)
                this.botoInsertar.setVisible(true);
            this.botoInsertar.setEnabled(false);
            if (esborrable)
                this.botoEsborrar.setVisible(true);
            this.botoEsborrar.setEnabled(false);
            if (editable)
                this.botoEditar.setVisible(true);
            this.botoEditar.setEnabled(false);
        } else {
            activarDesactivarBotons();
        }
    }

    /**
     * Writability is read back from the button states rather than stored. After
     * setEscrivible(false) everything is hidden or disabled, so this returns false.
     * botoAcceptarSortir is not considered.
     */
    @Override
    public boolean isEscrivible() {
        return this.botoAcceptar.isVisible()||
            this.botoCancelar.isVisible()
            || this.botoInsertar.isEnabled()
            || this.botoEsborrar.isEnabled()
            || this.botoEditar.isEnabled();
    }

    /**
     * Same layout as botonsEsperaNoElementSeleccionat: only insert is enabled.
     */
    public void setConfiguracioNoElementSelected() {
        this.botoAcceptar.setVisible(false);
        if (this.botoAcceptarSortir!=null) this.botoAcceptarSortir.setVisible(false);
        this.botoCancelar.setVisible(false);
        if (this.inserible)
            this.botoInsertar.setVisible(true);
        this.botoInsertar.setEnabled(true);
        if (this.esborrable)
            this.botoEsborrar.setVisible(true);
        this.botoEsborrar.setEnabled(false);
        if (this.editable)
            this.botoEditar.setVisible(true);
        this.botoEditar.setEnabled(false);
    }

    /**
     * Same layout as botonsEsperaElementSeleccionat: insert, delete and edit are enabled.
     */
    public void setConfiguracioElementSelected() {
        this.botoAcceptar.setVisible(false);
        if (this.botoAcceptarSortir!=null) this.botoAcceptarSortir.setVisible(false);
        this.botoCancelar.setVisible(false);
        if (this.inserible)
            this.botoInsertar.setVisible(true);
        this.botoInsertar.setEnabled(true);
        if (this.esborrable)
            this.botoEsborrar.setVisible(true);
        this.botoEsborrar.setEnabled(true);
        if (this.editable)
            this.botoEditar.setVisible(true);
        this.botoEditar.setEnabled(true);
    }

    /**
     * Same layout as botonsConfirmacio: only accept, accept-and-close and cancel are usable.
     */
    public void setConfiguracioChangingElement() {
        this.botoAcceptar.setVisible(true);
        this.botoAcceptar.setEnabled(true);
        if (this.botoAcceptarSortir!=null) {
            this.botoAcceptarSortir.setVisible(true);
            this.botoAcceptarSortir.setEnabled(true);
        }
        this.botoCancelar.setVisible(true);
        this.botoCancelar.setEnabled(true);
        if (this.inserible)
            this.botoInsertar.setVisible(true);
        this.botoInsertar.setEnabled(false);
        if (this.esborrable)
            this.botoEsborrar.setVisible(true);
        this.botoEsborrar.setEnabled(false);
        if (this.editable)
            this.botoEditar.setVisible(true);
        this.botoEditar.setEnabled(false);
    }

    /**
     * Chooses an idle layout from the argument alone and does not consult estat, so calling it
     * mid-operation replaces the confirmation buttons.
     */
    public void existeixElementSeleccionat(boolean b) {
        if (b) botonsEsperaElementSeleccionat();
            else botonsEsperaNoElementSeleccionat();
    }

    /**
     * Layout used while an operation awaits accept or cancel; insert, delete and edit stay visible
     * per their flags but disabled.
     */
    private void botonsConfirmacio() {
        this.botoAcceptar.setVisible(true);
        this.botoAcceptar.setEnabled(true);
        if (this.botoAcceptarSortir!=null) {
            this.botoAcceptarSortir.setVisible(true);
            this.botoAcceptarSortir.setEnabled(true);
        }
        this.botoCancelar.setVisible(true);
        this.botoCancelar.setEnabled(true);
        if (inserible)
            this.botoInsertar.setVisible(true);
        this.botoInsertar.setEnabled(false);
        if (esborrable)
            this.botoEsborrar.setVisible(true);
        this.botoEsborrar.setEnabled(false);
        if (editable)
            this.botoEditar.setVisible(true);
        this.botoEditar.setEnabled(false);
    }

    private void botonsEsperaNoElementSeleccionat() {
        this.botoAcceptar.setVisible(false);
        if (this.botoAcceptarSortir!=null) this.botoAcceptarSortir.setVisible(false);
        this.botoCancelar.setVisible(false);
        if (inserible)
            this.botoInsertar.setVisible(true);
        this.botoInsertar.setEnabled(true);
        if (esborrable)
            this.botoEsborrar.setVisible(true);
        this.botoEsborrar.setEnabled(false);
        if (editable)
            this.botoEditar.setVisible(true);
        this.botoEditar.setEnabled(false);
    }

    private void botonsEsperaElementSeleccionat() {
        this.botoAcceptar.setVisible(false);
        if (this.botoAcceptarSortir!=null) this.botoAcceptarSortir.setVisible(false);
        this.botoCancelar.setVisible(false);
        if (inserible)
            this.botoInsertar.setVisible(true);
        this.botoInsertar.setEnabled(true);
        if (esborrable)
            this.botoEsborrar.setVisible(true);
        this.botoEsborrar.setEnabled(true);
        if (editable)
            this.botoEditar.setVisible(true);
        this.botoEditar.setEnabled(true);
    }

    /**
     * Example: with estat = ESTAT_ESPERAR and a selected element, insert, delete and edit are
     * enabled. With estat = ESTAT_EDITAR, only accept and cancel are usable, whatever the
     * selection.
     */
    protected void activarDesactivarBotons() {
        if (estat == Botonera5Funcions.ESTAT_ESPERAR)
            if (pElements.existeixElementSeleccionat()) {
                botonsEsperaElementSeleccionat();
            } else {
                botonsEsperaNoElementSeleccionat();
            }
        else {
            botonsConfirmacio();
        }
    }

    /**
     * Rebuilds the layout from estat, then forces cancel to be visible and enabled so the user can
     * always abandon the failed operation.
     */
    protected void activarDesactivarBotonsAmbError() {
        activarDesactivarBotons();
        this.botoCancelar.setVisible(true);
        this.botoCancelar.setEnabled(true);
    }

    public int getEstat() {
        return estat;
    }

    public boolean isInserible() {
        return inserible;
    }

    /**
     * Passing false hides the button at once; passing true does not show it, but the next layout
     * call will, because the layouts check the flag.
     */
    public void setInserible(boolean inserible) {
        this.inserible = inserible;
        if (!inserible)
            this.botoInsertar.setVisible(false);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (!editable)
            this.botoEditar.setVisible(false);

    }

    public boolean isEsborrable() {
        return esborrable;
    }

    public void setEsborrable(boolean esborrable) {
        this.esborrable = esborrable;
        if (!esborrable)
            this.botoEsborrar.setVisible(false);
    }

    public boolean isRecarregable() {
        return recarregable;
    }

    public boolean wasEditat() {
        return this.editat;
    }

    public void setEditat(boolean b) {
        this.editat = b;
    }

    public boolean isBaseDades() {
        return baseDades;
    }

    /**
     * Changing this does not refresh the accept icon or tooltip already set; it does affect the
     * action code logged by the next accept.
     */
    public void setBaseDades(boolean baseDades) {
        this.baseDades = baseDades;
    }

    /**
     * Builds one line with these tab-separated columns: object id padded to 50 characters, action
     * code, class of the representant panel, user id, module name, and local IP, ending with a
     * newline. An insert has no existing object, so its id column is 50 spaces. If getLocalHost
     * fails, the IP column is empty.
     */
    public void registrarLogEsdeveniments(String accio) {
        String fila = "";
        String adrecaIP = "";
        String idObjecteSIPAN = "";
        try{
          InetAddress ip = InetAddress.getLocalHost();
          adrecaIP = ip.getHostAddress();
        } catch(UnknownHostException ex){
          adrecaIP = "";
        }
        try{
          if (!Botonera5Funcions.ACCIO_INSERCIO.equals(accio)){
              // A getDades result that is not an ObjecteSIPAN throws here and is handled by the
              // fallback line below.
              ObjecteSIPAN objSIPAN  = (ObjecteSIPAN)pElements.getPanellRepresentant().getDades();
              if (objSIPAN!=null) idObjecteSIPAN = objSIPAN.getIdString();
        }
          idObjecteSIPAN= omplirMinimNombreCaracters(idObjecteSIPAN,50);
          fila = idObjecteSIPAN + "\t";
          fila = fila + accio + "\t";
          fila = fila + pElements.getPanellRepresentant ().getClass() .toString()+"\t" ;
          fila = fila + SessioSIPAN.getInstance().getIdUsuari() + "\t";
          fila = fila + SessioSIPAN.getInstance().getNomModul() + "\t";
          fila = fila + adrecaIP + "\n";
        }catch(Exception ex){
           fila = "Log Exception \t";
           fila = fila + idObjecteSIPAN + "\t";
           fila = fila + accio + "\t";
           fila = fila + pElements.getPanellRepresentant ().getClass() .toString() +"\t";
           fila = fila + SessioSIPAN.getInstance().getIdUsuari() + "\t";
           fila = fila + SessioSIPAN.getInstance().getNomModul() + "\t";
           fila = fila + adrecaIP + "\n";
        }

        Logger loggerAMB = GestorLog.getInstance()
         .getLogger("LoggerEsdeveniments");
        loggerAMB.log( Level.INFO, fila);
    }

    /**
     * Right-pads with spaces up to posicions and leaves longer strings unchanged. For example,
     * "42" with 50 becomes "42" followed by 48 spaces.
     */
    private String omplirMinimNombreCaracters(String inicial, int posicions){
        String fi = inicial;
        while (fi.length()<posicions ){
           fi = fi + " ";
        }
        return fi;
    }

}
