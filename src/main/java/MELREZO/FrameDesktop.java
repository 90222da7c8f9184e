/*
 * Abstract main window of a Swing desktop application that shows its screens as internal frames on
 * a desktop pane, with a menu bar, a tool bar and a status bar around them. The constructor loads
 * the language bundles, builds the window and menus, registers the user's entry and hands itself
 * to the SessioSIPAN singleton; the rest of the class reads that session for the loaded module,
 * its filter, settings and paths. Module data reaches the session either from a serialized file on
 * disk or from the database through recarregarDades, and is written back to disk on exit, logout
 * and full reload when serialitzarDadesEnDisc allows it. Open internal frames are kept in
 * framesInterns under their identifier and mirrored as numbered items in the windows menu. The
 * enabled menu and tool bar items follow one of four connection states, and subclasses supply the
 * menu layout, filter screen, exports, charts and editors.
 */
package MELREZO;

import AutoInspeccio.LiniaComandaStart;

import BasesDades.PeticioConsultaBD;

import EntradaSortida.Fitxers;

import Excepcions.ExcepcioMultiple;
import Excepcions.FeinaLLargaCanceladaException;
import Excepcions.SerializeException;
import Excepcions.SystemException;

import MELSANEX.BloqueigSIPAN;
import MELSANEX.CarregarDades;
import MELSANEX.CarregarDadesDisc;
import MELSANEX.ConstrueixModul;
import MELSANEX.Consulta;
import MELSANEX.DesarDadesDisc;
import MELSANEX.EditaSIPAN;
import MELSANEX.EditaSIPANRegistreUsuari;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.ObjecteSIPAN;

import SyneLia.GUI.PanellConfiguracio;

import JalveVik.FitxerAmbDadesException;

import TalvaNor.FiltreMultiple;

import DalriDor.FiltreSIPAN;
import DalriDor.ModulSIPAN;
import DalriDor.SessioSIPAN;

import MivaLix.IFactoria;

import MSeguretatInterficies.IConstructorFiltre;

import MSeguretatObj.ControladorLogin;

import Threads.ExecutarFeinaLlarga;
import Threads.ExecutarFeinaLlargaCritica;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Implements InternalFrameListener because InicialitzadorFrameIntern registers this window on
 * every frame it sets up, so a click on a frame's close button reaches internalFrameClosing and
 * then tancarFrameInterior.
 */
public abstract class FrameDesktop extends JFrame implements InternalFrameListener {

  //locals
  protected IFactoria factoria;
  /**
   * Desktop pane in the center of the content pane; InicialitzadorFrameIntern adds every internal
   * frame to it on the event thread, and getSelectedFrame and getDesktopSize read from it.
   */
  private JDesktopPane escriptori;
  protected JMenuBar barraMenu;
  protected BarraEstat barraEstat;
  protected BarraEines barraEines;
  /**
   * Set through setFrameInternPrincipal and cleared by tancarFrameInterior when that same frame is
   * closed, so it never points at a disposed frame closed that way.
   */
  protected FrameIntern frameInternPrincipal;
  /**
   * Open internal frames keyed by FrameIntern.getIdentificador(); a key present here counts as an
   * open frame, so a second frame with the same identifier is not added. tancaTotsFrames replaces
   * it with a new empty table.
   */
  private Hashtable framesInterns;
  /**
   * Module name that autentificacio and mostrarDialegAutentificacio write into the session with
   * setNomModul.
   */
  protected String tipusAplicacio;


  //menus i elements
  protected JMenuItem itemDadesLocals;
  protected JMenuItem itemDesarDadesLocalsCom;
  protected JMenuItem itemSessio;
  protected JMenuItem itemTancarSessio;
  protected JMenuItem itemActualitzar;
  protected JMenuItem itemCarregar;
  protected JMenuItem itemExportarMiramon;
  protected JMenuItem itemSortir;
  protected JMenuItem itemActualitzarConf;
  protected JMenuItem itemFiltre;
  protected JMenuItem itemArbre;
  protected JMenuItem itemTreureFiltre;
  protected JMenuItem itemGrafiques;
  protected JMenuItem itemConfiguracio;
  protected JMenuItem itemVisualitzacioCarto;
  protected JMenuItem itemComprimirLogs;
  protected JMenuItem itemGuia;
  /**
   * Windows menu: it starts with the look-and-feel submenu from construeixMenuFinestres, and
   * afegirFinestraAMenu and treureFinestraDeMenu add and remove one numbered item per open
   * internal frame.
   */
  protected JMenu menuFinestres;
  protected JMenu menuExportar;
  /**
   * init adds itemActualitzarConf to this menu after inicialitza has run, so the subclass
   * construeixMenu must have built it through construeixMenuFitxer by then.
   */
  protected JMenu menuFitxer;
  protected BarraNomModul barraLateral;

  //constants i variables per ser cridades des de les classes filles si calen
  protected ResourceBundle bundleErrors;
  protected ResourceBundle bundleMISANIA;

  /**
   * Passed to PanellConfiguracio.mostrarIdioma; init sets it to false at its end, so a value set
   * while the menus were being built is overwritten.
   */
  protected boolean idiomaCastellaPossible;

  /**
   * Both bundles are looked up with the default locale at call time; canviarIdioma only changes
   * that default, so bundles loaded earlier keep their language until this runs again.
   */
  protected void inicialitzaBundlesIdiomes() {
    bundleErrors = ResourceBundle.getBundle("Literals/Errors");
    bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
  }


  /**
   * All setup happens in init; the window ends packed and maximized but not shown, so the caller
   * still has to call setVisible.
   */
  public FrameDesktop(String titolBarra, Color colorBarra, String tipusAplicacio, IFactoria factoria, String urlIcona) {
    super();
    this.init(titolBarra, colorBarra, tipusAplicacio, factoria, urlIcona);

  }

  /**
   * The order is relied on: bundles first, then desktop and menus (inicialitza calls the subclass
   * construeixMenu), then bars, fields and authentication. tipusAplicacio and factoria are
   * assigned only after the menus are built, and this runs inside the superclass constructor, so
   * construeixMenu sees neither these two fields nor any subclass field initialised.
   */
  private void init(String titolBarra, Color colorBarra, String tipusAplicacio, IFactoria factoria, String urlIcona) {

    // The bundles must be loaded first, because every menu built below reads its texts from
    // bundleMISANIA.
    inicialitzaBundlesIdiomes();

    //titol del frame principal
    this.setTitle(titolBarra);

    // Created before any frame can be inserted; insertarFrameInterior also builds a new table when
    // the field is null.
    framesInterns = new Hashtable<>();

    //icona de l'aplicacio
    URL imageURL = this.getClass().getClassLoader().getResource(urlIcona);
    // urlIcona is looked up through the class loader, so it is a class path name without a leading
    // slash, unlike the '/Icones/...' names passed to getClass().getResource in the menus.
    ImageIcon ic = new ImageIcon(imageURL);
    this.setIconImage(ic.getImage());

    //construir el menu
    menuFinestres = construeixMenuFinestres();
    // menuFinestres is built before inicialitza so that the subclass construeixMenu, which runs
    // inside it, finds the windows menu already built.
    inicialitza(titolBarra, colorBarra);

    //events de la finestra
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    // With DO_NOTHING_ON_CLOSE the window's close button does nothing by itself; what happens is
    // left to EventsFinestraPrincipal.
    addWindowListener(new EventsFinestraPrincipal(this));

    //barra d'estat
    barraEstat = new BarraEstat(this);
    // The status bar must exist before autentificacio, because actualitzarEstat writes the user
    // and server text into it.
    getContentPane().add(barraEstat, BorderLayout.SOUTH);

    //barra d'eines
    barraEines = new BarraEines(this);
    // The tool bar is created after inicialitza has already applied the no-data menu state, which
    // is why every setMenus method checks barraEines for null.
    getContentPane().add(barraEines, BorderLayout.NORTH);


    this.tipusAplicacio = tipusAplicacio;
    this.factoria = factoria;

    // Uses the user already held by the session, shows it in the status bar (or sets the
    // disconnected menus when there is none) and starts the entry registration job.
    this.autentificacio();

    // JOptionPane and JFileChooser read these UIManager defaults when they are built, so the texts
    // apply to dialogs created from here on.
    this.internacionalitzaComponentsSwing();

    // Several methods reach the window through SessioSIPAN.getInstance().getFrameDesktop(), for
    // instance carregarCapesWMS, so it must be registered before they run.
    SessioSIPAN.getInstance().setFrameDesktop(this);

    //nomes alguns usuaris poden actualitzar la configuracio des del menu
    if (SessioSIPAN.getInstance().getIdUsuari() != null && ("usuari.a".equals(SessioSIPAN.getInstance().getIdUsuari()) ||
            "usuari.b".equals(SessioSIPAN.getInstance().getIdUsuari()) ||
            "usuari.c".equals(SessioSIPAN.getInstance().getIdUsuari()) ||
            "usuari.d".equals(SessioSIPAN.getInstance().getIdUsuari())))
      this.menuFitxer.add(itemActualitzarConf);


    // Assigned at the end of init; a subclass constructor runs after this line and can still
    // change it.
    this.idiomaCastellaPossible = false;
    // pack lays out the components at their preferred sizes before the frame is maximized; the
    // window is still hidden afterwards.
    this.pack();
    this.setExtendedState(JFrame.MAXIMIZED_BOTH);


  }

  /**
   * Every key must exist in bundleMISANIA: ResourceBundle.getString throws
   * MissingResourceException otherwise, which aborts the constructor.
   */
  private void internacionalitzaComponentsSwing() {


    UIManager.put("OptionPane.cancelButtonText", bundleMISANIA.getString("OptionPane.cancelButtonText"));
    UIManager.put("OptionPane.noButtonText", bundleMISANIA.getString("OptionPane.noButtonText"));
    UIManager.put("OptionPane.okButtonText", bundleMISANIA.getString("OptionPane.okButtonText"));
    UIManager.put("OptionPane.yesButtonText", bundleMISANIA.getString("OptionPane.yesButtonText"));


    UIManager.put("FileChooser.fileNameLabelText", bundleMISANIA.getString("FileChooser.fileNameLabelText"));

    UIManager.put("FileChooser.homeFolderToolTipText", bundleMISANIA.getString("FileChooser.homeFolderToolTipText"));

    UIManager.put("FileChooser.newFolderToolTipText", bundleMISANIA.getString("FileChooser.newFolderToolTipText"));

    UIManager.put("FileChooser.listViewButtonToolTipTextlist", bundleMISANIA.getString("FileChooser.listViewButtonToolTipTextlist"));

    UIManager.put("FileChooser.detailsViewButtonToolTipText", bundleMISANIA.getString("FileChooser.detailsViewButtonToolTipText"));

    UIManager.put("FileChooser.saveButtonText", bundleMISANIA.getString("FileChooser.saveButtonText"));
    UIManager.put("FileChooser.openButtonText", bundleMISANIA.getString("FileChooser.openButtonText"));
    UIManager.put("FileChooser.cancelButtonText", bundleMISANIA.getString("FileChooser.cancelButtonText"));
    UIManager.put("FileChooser.updateButtonText", bundleMISANIA.getString("FileChooser.updateButtonText"));
    UIManager.put("FileChooser.helpButtonText", bundleMISANIA.getString("FileChooser.helpButtonText"));
    UIManager.put("FileChooser.saveButtonToolTipText", bundleMISANIA.getString("FileChooser.saveButtonToolTipText"));
    UIManager.put("FileChooser.openButtonToolTipText", bundleMISANIA.getString("FileChooser.openButtonToolTipText"));
    UIManager.put("FileChooser.cancelButtonToolTipText", bundleMISANIA.getString("FileChooser.cancelButtonToolTipText"));
    UIManager.put("FileChooser.updateButtonToolTipText", bundleMISANIA.getString("FileChooser.updateButtonToolTipText"));
    UIManager.put("FileChooser.helpButtonToolTipText", bundleMISANIA.getString("FileChooser.helpButtonToolTipText"));


    UIManager.put("FileChooser.lookInLabelText", bundleMISANIA.getString("FileChooser.lookInLabelText"));
    UIManager.put("FileChooser.saveInLabelText", bundleMISANIA.getString("FileChooser.saveInLabelText"));

    UIManager.put("FileChooser.filesOfTypeLabelText", bundleMISANIA.getString("FileChooser.filesOfTypeLabelText"));

    UIManager.put("FileChooser.upFolderToolTipText", bundleMISANIA.getString("FileChooser.upFolderToolTipText"));

  }

  /**
   * Called by exportarMiramon with the directory the user chose, after the loaded data has been
   * reloaded and any filter that was active has been applied again.
   */
  public abstract void executarExportarMiramon(File dirSortidaMiramon);

  /**
   * Two dialogs must both be accepted: the confirmation and a directory chooser opened at the
   * session cache path; cancelling either one leaves data and filter as they were.
   */
  public void exportarMiramon() {
    // The export runs only after a yes.
    if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, "Atenci\u00f3, est\u00e0s a punt d'exportar la cartografia de tots els elements filtrats. Aquesta tasca pot ser potencialment molt llarga. Vols continuar?", "Exportaci\u00f3 elements filtrats a Miramon:", JOptionPane.YES_NO_OPTION)) {
      JFileChooser chooser = new JFileChooser(SessioSIPAN.getInstance().getPathCache());
      // DIRECTORIES_ONLY makes getSelectedFile return the chosen directory itself rather than a
      // file inside it.
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      String textInter = bundleMISANIA.getString("directoriFitxersExportats");
      chooser.setDialogTitle(textInter);
      textInter = bundleMISANIA.getString("exportar");
      chooser.setApproveButtonText(textInter);
      // showOpenDialog with a replaced approve button text; only APPROVE_OPTION goes on, while
      // cancel and closing the dialog end the method.
      int returnVal = chooser.showOpenDialog(this);
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        // The loaded data is refreshed before exporting, so the export covers current elements. The
        // refresh removes the filter, so one that was active is applied again.
        FiltreMultiple filtre = SessioSIPAN.getInstance().getModulSIPAN().getFiltre();
        // The active state has to be read before the reload, because actualitzarDadesCarregades
        // ends in eliminaFiltre, which deactivates this same filter object in place.
        boolean ambFiltre = filtre != null && filtre.isActivat();
        // A failed reload is shown inside actualitzarDadesCarregades and does not propagate, so
        // the export below still runs on whatever data the session then holds.
        actualitzarDadesCarregades();
        if (ambFiltre)
          PanellFiltreSIPAN.filtrar(filtre);

        // The subclass receives a new File built from the selected directory's path string.
        executarExportarMiramon(new File(chooser.getSelectedFile().toString()));
      }
    }

  }


  /**
   * Runs the entry registration for the session user as a long job with this window as parent;
   * called from autentificacio and mostrarDialegAutentificacio.
   */
  protected void registreUsuariEntrada() {
    EditaSIPANRegistreUsuari ed = new EditaSIPANRegistreUsuari(SessioSIPAN.getInstance().getUsuari(), EditaSIPANRegistreUsuari.MODE_REGISTRAR_ENTRADA);
    ExecutarFeinaLlarga.executar(ed, this);
  }


  /**
   * Exit counterpart of registreUsuariEntrada, called from sortir and desconnectar while the
   * session user is still set.
   */
  protected void registraUsuariSortida() {
    EditaSIPANRegistreUsuari ed = new EditaSIPANRegistreUsuari(SessioSIPAN.getInstance().getUsuari(), EditaSIPANRegistreUsuari.MODE_REGISTRAR_SORTIDA);
    ExecutarFeinaLlarga.executar(ed, this);
  }


  /**
   * Returns the desktop's active internal frame, or null when none is selected;
   * refreshFramesInteriors checks for that null.
   */
  public JInternalFrame getSelectedFrame() {
    return escriptori.getSelectedFrame();
  }


  public abstract void obrePantallaFiltre();


  public abstract boolean teFiltre();


  public abstract void visualitzacioCartografia();


  /**
   * Wraps the text in a PanellInformacio inside a new frame of the default 776 by 488 size; if a
   * frame with the same identifier is already open, the new one is disposed and the open one
   * selected.
   */
  public void obrePantallaInfo(String info, String titolFinestra) {

    FrameIntern fi = new FrameIntern(titolFinestra);
    fi.add(new PanellInformacio(info));
    insertarFrameInterior(titolFinestra, fi);


  }


  /**
   * Nothing opens when pathURL is not a resource relative to the runtime class, or when the
   * 'SIPAN.<modul>.Novetats' setting exists and is not 'S'.
   */
  public void obrePantallaInfoNovetats(String pathURL, String titolFinestra, String modul, String versio) {

    if (this.getClass().getResource(pathURL) == null)
      return;


    // For modul 'X' the key read is 'SIPAN.X.Novetats': unset or 'S' opens the window, while 'N'
    // or any other value keeps it closed.
    if (SessioSIPAN.getInstance().getConfiguracio("SIPAN." + modul + ".Novetats") == null || "S".equals(SessioSIPAN.getInstance().getConfiguracio("SIPAN." + modul + ".Novetats"))) {
      FrameIntern fi = new FrameIntern(titolFinestra);
      PanellInformacioNovetats pin = new PanellInformacioNovetats(pathURL, modul);
      fi.add(pin);
      // The panel listens to the events of its own frame as well as showing the content.
      fi.addInternalFrameListener(pin);
      // Fixed 550 by 450 size and not maximizable, unlike the 776 by 488 maximizable default.
      insertarFrameInterior(titolFinestra, fi, 550, 450, false);

    }
  }

  /**
   * Adds and configures a frame on the event thread. insertarFrameInterior puts the frame into
   * framesInterns before queueing this task, so between the invokeLater call and run the frame
   * already counts as open without being on the desktop yet.
   */
  private class InicialitzadorFrameIntern implements Runnable {

    private String titol;
    private FrameIntern fi;
    private InternalFrameListener listener;
    private Image icona;
    private int width;
    private int height;
    private boolean maximizable;

    /**
     * Four-argument form used by the two-argument insertarFrameInterior: 776 by 488 and
     * maximizable.
     */
    public InicialitzadorFrameIntern(String titol, FrameIntern fi, InternalFrameListener listener, Image icona) {
      this.titol = titol;
      this.fi = fi;
      this.listener = listener;
      this.icona = icona;
      this.width = 776;
      this.height = 488;
      this.maximizable = true;

    }


    public InicialitzadorFrameIntern(String titol, FrameIntern fi, InternalFrameListener listener, Image icona, int width, int height, boolean maximizable) {
      this.titol = titol;
      this.fi = fi;
      this.listener = listener;
      this.icona = icona;
      this.width = width;
      this.height = height;
      this.maximizable = maximizable;

    }


    /**
     * Order matters: the frame joins the desktop before it is sized, shown and selected, and the
     * windows menu item is added last, when framesInterns already includes this frame.
     */
    public void run() {
      try {
        // A failure to add is only printed and setup continues with the rest of the frame's
        // properties.
        FrameDesktop.this.escriptori.add(fi);
      } catch (Exception e) {
        System.out.println(e);
      }

      fi.setTitle(titol);
      fi.setResizable(true);
      fi.setClosable(true);
      fi.setMaximizable(maximizable);
      fi.setIconifiable(true);
      fi.addInternalFrameListener(listener);

      if (icona != null)
        fi.setFrameIcon(new ImageIcon(icona));

      // The size is set explicitly because these frames are not packed.
      fi.setSize(width, height);

      fi.setVisible(true);
      // setSelected can be vetoed with PropertyVetoException; the exception is swallowed, leaving
      // the frame visible but not selected.
      try {
        fi.setSelected(true);
      } catch (Exception e) {
      }

      //afegim una entrada del menu 'Finestres' amb la finestra interior
      afegirFinestraAMenu(fi);
    }

    /**
     * The number is framesInterns.size() when run executes, which already counts this frame, so
     * the first frame opened into an empty table becomes item 1.
     */
    private void afegirFinestraAMenu(FrameIntern fi) {
      JMenuItem itemFinestra = new JMenuItem();
      int numFinestra = framesInterns.size();
      // With numFinestra 12 and identifier 'Mapa' the text is '12 Mapa' and the mnemonic below is
      // '1', the same one frame 1 gets.
      itemFinestra.setText(numFinestra + " " + fi.getIdentificador());
      // The mnemonic is the first digit of the number.
      itemFinestra.setMnemonic(Integer.toString(numFinestra).toCharArray()[0]);
      itemFinestra.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The menu text is built as "<number> <identificador>", so dropping the number and the
          // space gives back the key into framesInterns; for example "13 Informe" gives
          // "Informe".
          String text = ((JMenuItem) e.getSource()).getText();
          String identificadorFinestra = text.substring(text.indexOf(' ') + 1);
          // The frame is maximized, raised and selected; a PropertyVetoException from maximizing
          // or selecting is printed and skips the steps after it.
          try {
            ((JInternalFrame) framesInterns.get(identificadorFinestra)).setMaximum(true);
            ((JInternalFrame) framesInterns.get(identificadorFinestra)).moveToFront();
            ((FrameIntern) framesInterns.get(identificadorFinestra)).setSelected(true);
          } catch (PropertyVetoException ex) {
            ex.printStackTrace();
          }
        }
      });

      // Appended after the look-and-feel submenu and after any earlier frame items, so menu order
      // follows opening order.
      menuFinestres.add(itemFinestra);
    }

  }


  /**
   * Registers fi at once and defers the desktop work with invokeLater, so a second call with the
   * same identifier, even before the first task has run, disposes its new frame and selects the
   * registered one. DO_NOTHING_ON_CLOSE hands closing to internalFrameClosing, which asks about
   * unsaved changes.
   */
  public void insertarFrameInterior(String titol, FrameIntern fi) {
    // framesInterns can be null after setFramesInterns(null); a new table is created then.
    if (framesInterns == null)
      framesInterns = new Hashtable<>();
    if (framesInterns.get(fi.getIdentificador()) == null) {
      framesInterns.put(fi.getIdentificador(), fi);

      // The frame gets this window's icon and this window as its listener.
      SwingUtilities.invokeLater(new InicialitzadorFrameIntern(titol, fi, this, this.getIconImage()));

      fi.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
    } else {
      // The duplicate is disposed and the already registered frame selected; a veto or other
      // exception while selecting is ignored.
      fi.dispose();
      try {
        ((FrameIntern) framesInterns.get(fi.getIdentificador())).setSelected(true);
      } catch (Exception e) {
      }
    }
  }


  /**
   * Same flow as the two-argument version, with the given size and maximizable flag passed to
   * InicialitzadorFrameIntern.
   */
  public void insertarFrameInterior(String titol, FrameIntern fi, int width, int height, boolean maximizable) {
    if (framesInterns == null)
      framesInterns = new Hashtable<>();
    if (framesInterns.get(fi.getIdentificador()) == null) {
      framesInterns.put(fi.getIdentificador(), fi);

      SwingUtilities.invokeLater(new InicialitzadorFrameIntern(titol, fi, this, this.getIconImage(), width, height, maximizable));

      fi.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
    } else {
      fi.dispose();
      try {
        ((FrameIntern) framesInterns.get(fi.getIdentificador())).setSelected(true);
      } catch (Exception e) {
      }
    }
  }


  /**
   * Places the side bar west and the desktop in the center; init adds the tool bar north and the
   * status bar south afterwards. titolBarra and colorBarra only go to the BarraNomModul side bar.
   */
  private void inicialitza(String titolBarra, Color colorBarra) {
    escriptori = new JDesktopPane();

    escriptori.setBackground(Color.LIGHT_GRAY);

    // JFrame forwards setLayout to its content pane, so the BorderLayout positions used below
    // apply to the content pane.
    this.setLayout(new java.awt.BorderLayout());

    JPanel pBarraLateral = new JPanel(new BorderLayout());

    getContentPane().add(pBarraLateral, BorderLayout.WEST);
    getContentPane().add(escriptori, BorderLayout.CENTER);

    barraLateral = new BarraNomModul(titolBarra, colorBarra, pBarraLateral);
    pBarraLateral.add(barraLateral, BorderLayout.CENTER);

    barraMenu = new JMenuBar();
    setJMenuBar(barraMenu);
    // construeixMenu must create every item setMenusConnectatSenseDades touches: itemActualitzar,
    // itemCarregar, itemDesarDadesLocalsCom and itemDadesLocals come from construeixMenuFitxer,
    // itemGrafiques and itemVisualitzacioCarto from construeixMenuVisualitzacio, or the next call
    // throws NullPointerException.
    construeixMenu();


    // Start state: only loading from the database is enabled.
    setMenusConnectatSenseDades();
  }

  /**
   * Showing or hiding the main window also shows or hides every registered internal frame with the
   * same flag; getEnumeracioFrames returns null only when the table was set to null.
   */
  public void setVisible(boolean b) {

    super.setVisible(b);
    Enumeration e = getEnumeracioFrames();
    //si hi ha alguna finestra interior la fem visible
    if (e != null) {
      while (e.hasMoreElements()) {
        FrameIntern fi = (FrameIntern) e.nextElement();
        fi.setVisible(b);
      }
    }
    repaint();
  }


  /**
   * Subclass hook that fills barraMenu, called from inicialitza during construction; see the
   * precondition on the items it must create.
   */
  protected abstract void construeixMenu();


  public abstract void obrePanellEdicioPerEditarAElement(Object element);


  public abstract void obreInforme(Object dades);

  /**
   * Of the InternalFrameListener callbacks only internalFrameClosing acts; this and the others
   * below are empty.
   */
  public void internalFrameOpened(InternalFrameEvent e) {
  }

  /**
   * Frames use DO_NOTHING_ON_CLOSE, so a frame stays open unless tancarFrameInterior disposes it;
   * the cast assumes every frame this window listens to is a FrameIntern.
   */
  public void internalFrameClosing(InternalFrameEvent e) {
    JInternalFrame jif = e.getInternalFrame();
    //frames interns
    tancarFrameInterior((FrameIntern) jif);
  }

  /**
   * Returns true when the frame was closed. Only a PanellNavegable main panel in a state other
   * than ESTAT_ESPERAR can keep it open: yes to saving closes it only if acceptar returns true,
   * and no cancels the edit and closes. Any other panel closes at once.
   */
  public boolean tancarFrameInterior(FrameIntern frameInterior) {

    Panell panell = frameInterior.getPanellPrincipal();
    boolean tancat = true;

    if (panell instanceof PanellNavegable) {
      // Any panel state other than ESTAT_ESPERAR triggers the save question before closing.
      if (((PanellNavegable) panell).getEstat() != Botonera5Funcions.ESTAT_ESPERAR) {
        String textInter = bundleErrors.getString("desarCanvis");
        String textInter2 = bundleErrors.getString("atencio");
        // The dialog is YES_NO but compared with OK_OPTION; JOptionPane defines both OK_OPTION and
        // YES_OPTION as 0, so this tests for yes, while closing the dialog gives -1 and counts as
        // no.
        if (JOptionPane.showConfirmDialog(this, textInter, textInter2, (JOptionPane.YES_NO_OPTION)) == JOptionPane.OK_OPTION)
          tancat = ((PanellNavegable) panell).acceptar();
        else {
          ((PanellNavegable) panell).cancelar();
          tancat = true;
        }

      }


    }
    // The closed frame leaves framesInterns, frameInternPrincipal if it was that frame, and the
    // windows menu before it is disposed, so its identifier can be opened again.
    if (tancat) {
      framesInterns.remove(frameInterior.getIdentificador());
      if (frameInterior.equals(frameInternPrincipal))
        frameInternPrincipal = null;
      treureFinestraDeMenu(frameInterior);

      frameInterior.dispose();
    }

    return tancat;
  }

  public void internalFrameClosed(InternalFrameEvent e) {
  }

  public void internalFrameIconified(InternalFrameEvent e) {
  }

  public void internalFrameDeiconified(InternalFrameEvent e) {
  }

  public void internalFrameActivated(InternalFrameEvent e) {
  }

  public void internalFrameDeactivated(InternalFrameEvent e) {
  }


  /**
   * Only a property equal to 'false', ignoring case, turns disk saving off: no connection
   * properties, no key, or another value such as 'no' all give true.
   */
  public boolean serialitzarDadesEnDisc() {
    //per defecte es serialitzen les dades en disc, tret que la propietat SIPAN.SerialitzarDadesEnDisc sigui false
    if (SessioSIPAN.getInstance().getPropietatsConnexions() != null) {
      String valorClau = null;
      if ((valorClau = SessioSIPAN.getInstance().getPropietatsConnexions().getProperty("SIPAN.SerialitzarDadesEnDisc")) == null) {
        return true;
      }
      else if (valorClau.equalsIgnoreCase("false"))
        return false;
      else
        return true;
    }

    return true;
  }


  /**
   * After confirmation, every frame whose main panel is a PanellNavegable is asked to close; if
   * any refuses, the application stays open. With a session user it then registers the exit,
   * releases the user's locks, clears the filter and saves to disk, and finally disposes the
   * window and ends the JVM.
   */
  public void sortir() {

    String textInter = bundleErrors.getString("sortir");
    String textInter2 = bundleErrors.getString("atencio");
    if (JOptionPane.showConfirmDialog(this, textInter, textInter2, (JOptionPane.YES_NO_OPTION)) == JOptionPane.OK_OPTION) {

      // tancarFrameInterior removes entries while this loop runs; enumerations from
      // Hashtable.elements() are not fail-fast, so no ConcurrentModificationException is thrown.
      Enumeration<FrameIntern> enumFramesInterns = this.getFramesInterns().elements();
      boolean tancable = true;
      while (enumFramesInterns.hasMoreElements()) {
        FrameIntern frameIntern = enumFramesInterns.nextElement();
        // Thanks to the && short circuit, once one frame refuses, tancarFrameInterior is no longer
        // called for the frames after it.
        if (frameIntern.getPanellPrincipal() instanceof PanellNavegable)
          tancable = tancable && tancarFrameInterior(frameIntern);

      }
      if (tancable) {

        // Without a session user nothing is registered, unlocked or saved before the exit.
        if (SessioSIPAN.getInstance().getUsuari() != null) {
          try {


            registraUsuariSortida();


            desbloquejarTotsElsObjectes();
            this.eliminaFiltre();

            if (serialitzarDadesEnDisc()) {
              serialitzarFitxer();
            }


          } catch (SerializeException ex) {
            // A save failure is shown, and then the window is still disposed and the JVM still
            // exits.
            ExcepcioMultiple em = new ExcepcioMultiple();
            em.addExcepcio(null, ex);
            em.showDialeg(this);
          }

        }

        // System.exit(0) ends every thread, including any job still running, so all saving must be
        // finished before this point.
        this.dispose();
        System.exit(0);
      }
    }
  }


  public FrameIntern getFrameInternPrincipal() {
    return frameInternPrincipal;
  }

  public void setFrameInternPrincipal(FrameIntern frameInternPrincipal) {
    this.frameInternPrincipal = frameInternPrincipal;
  }


  /**
   * Makes sure '<user dir><module>/' and a 'modulSIPAN.sipan' file in it exist before
   * serialitzarFitxer writes; getPathDirUsuari is concatenated directly, so it must end in a
   * separator. For user dir '/dades/' and module 'M' the file is '/dades/M/modulSIPAN.sipan'.
   */
  private void crearCarpetesFitxers() throws SystemException {
    try {
      String path = SessioSIPAN.getInstance().getPathDirUsuari();

      path = path + SessioSIPAN.getInstance().getNomModul() + "/";

      File file = new File(path);
      if (!file.exists())
        file.mkdirs();

      // createNewFile makes an empty file only when none exists; an existing file is left alone.
      file = new File(path + "modulSIPAN.sipan");
      if (!file.exists())
        file.createNewFile();
    } catch (IOException ex) {
      throw new SystemException(ex);
    }
  }


  /**
   * Loads the module when a session starts: from the disk file when disk saving is on, otherwise
   * from the database, then loads the saved WMS layers and clears the filter. A disconnected user
   * gets only the filter deactivation.
   */
  public void carregaDadesInicial() {


    // This filter object is later put on the module read from disk, so the session keeps the same
    // filter instance after the module is replaced.
    FiltreMultiple fMultiple = SessioSIPAN.getInstance().getModulSIPAN().getFiltre();
    fMultiple.desactiva();


    if(SessioSIPAN.getInstance().isUsuariConnectat()){
        String fitxer = SessioSIPAN.getInstance().getPathFitxerModul();


        // The disk path is tried first; any failure in it falls through to the catch, which offers
        // a database reload.
        if (this.serialitzarDadesEnDisc()) {
          try{

              CarregarDadesDisc carregador = new CarregarDadesDisc(fitxer);
              ExecutarFeinaLlarga.executar(carregador, FrameDesktop.this);
              // The job's first exception is rethrown cast to SerializeException; the catch below
              // takes any Exception, so every load failure ends in the same question.
              if (carregador.hihaExcepcions()) {
                throw (SerializeException) carregador.getExcepcions().getExcepcio(0);
              }
              //si hi ha noves dades, cal recarregar el modul des de BD
              ModulSIPAN modul = (ModulSIPAN) carregador.getDades();
              // updateEtiquetes returns true when the three label lists differ from those stored
              // in the file; that bare Exception then sends control to the catch and its reload
              // question.
              boolean novesDades = modul.updateEtiquetes(getEtiquetesDades(), getEtiquetesTesaurus(), getEtiquetesDadesFiltrades());

              if(novesDades)
                throw new Exception();


            // The module read from disk becomes the session module only on this success path,
            // carrying the current filter.
            modul.setFiltre(fMultiple);
            SessioSIPAN.getInstance().setModulSIPAN(modul);


            if (SessioSIPAN.getInstance().getModulSIPAN().isBuit()) {
              setMenusConnectatSenseDades();
            }
            else  {
              setMenusConnectatAmbDades();
            }

          } catch (Exception ex) {
            // On no, the session keeps the module it had before this load and no database reload
            // happens.
            if(preguntaCarregarDadesAmbInfoDadesErronies())
              this.carregaDadesBD();


            // The empty-module check runs whatever the answer was, so menus fall back to the
            // no-data state for an empty module.
            if (SessioSIPAN.getInstance().getModulSIPAN().isBuit()) {
              setMenusConnectatSenseDades();
            }
          }
        }
        else {
            // Without disk saving the database is always reloaded, with no question asked.
            this.carregaDadesBD();
          if (SessioSIPAN.getInstance().getModulSIPAN().isBuit()) {
            setMenusConnectatSenseDades();
          }


        }


        // WMS layers are loaded for both paths, and only for a connected user.
        carregarCapesWMS();


      // eliminaFiltre also refreshes every open frame through canviEnFiltre.
      eliminaFiltre();


    }


  }


  /**
   * Returns true only on yes; closing the dialog gives CLOSED_OPTION (-1) and so false.
   */
  protected boolean preguntaCarregarDades() {

    String textInter = bundleErrors.getString("preguntaRecarregarDades");
    String textInter2 = bundleErrors.getString("atencio");
    return (JOptionPane.showConfirmDialog(this, textInter, textInter2, (JOptionPane.YES_NO_OPTION)) == JOptionPane.OK_OPTION);


  }


  /**
   * Same question, preceded by two lines saying a reload is needed and the local file could not be
   * read; used when loading from disk fails.
   */
  protected boolean preguntaCarregarDadesAmbInfoDadesErronies() {


    String textInter0 = bundleErrors.getString("calRecarregar");
    String textInter1 = bundleErrors.getString("fitxerLocalNoLlegible");
    String textInter2 = bundleErrors.getString("preguntaRecarregarDades");

    String textInterPregunta = textInter0+"\n"+textInter1+"\n"+textInter2;
    String textInterTitol = bundleErrors.getString("atencio");
    return (JOptionPane.showConfirmDialog(this, textInterPregunta, textInterTitol, (JOptionPane.YES_NO_OPTION)) == JOptionPane.OK_OPTION);


  }

  //carrega les capes WMS desades en disc
  protected void carregarCapesWMS() {

    // The layers are stored under the temporary key 'capesWMS' only when the job reports no
    // exceptions, and serialitzarFitxer saves that same key back to disk; other exceptions are
    // only printed.
    try {
      String fitxerwms = SessioSIPAN.getInstance().getPathFitxerCapesWMS();

      CarregarDadesDisc carregador = new CarregarDadesDisc(fitxerwms);
      String textInter = bundleErrors.getString("carregantCapesInicials");
      carregador.setMissatge(textInter);

      // The parent comes from the session rather than this, which is the same window once init has
      // registered it.
      ExecutarFeinaLlarga.executar(carregador, SessioSIPAN.getInstance().getFrameDesktop());

      if (!carregador.hihaExcepcions()) {
        SessioSIPAN.getInstance().putDadaTemporal("capesWMS", carregador.getDades());
      }


    }
    catch (Exception e) {
      System.out.println(e.getMessage());

    }


  }

  /**
   * Full reload: clears the filter, closes every frame, rebuilds the module from the database and
   * saves it to disk when enabled. A save failure here is only printed, not shown.
   */
  protected void carregaDadesBD(){

    eliminaFiltre();
    // Closing every frame can prompt about unsaved edits through tancarFrameInterior before the
    // data is replaced.
    tancaTotsFrames();
    carregarDadesDependentDeBD();
    try {


      if (this.serialitzarDadesEnDisc()) {
        serialitzarFitxer();
      }

    } catch (SerializeException ex) {
      ex.printStackTrace();
    }

    // When the reload left the module empty, the no-data state replaces the with-data state set in
    // carregarDadesDependentDeBD.
    if (SessioSIPAN.getInstance().getModulSIPAN().isBuit()) {
      setMenusConnectatSenseDades();
    }

  }




  /**
   * Empties the module, then reloads it; the menus move to the with-data state only if
   * recarregarDades throws nothing.
   */
  protected void carregarDadesDependentDeBD() {
    try {

      SessioSIPAN.getInstance().getModulSIPAN().reset();
      // Timestamp(0) is the epoch, whereas actualitzarDadesCarregades passes the session timestamp
      // to the same method.
      recarregarDades(new Timestamp(0));
      SessioSIPAN.getInstance().getFrameDesktop().setMenusConnectatAmbDades();
    }

    catch (ExcepcioMultiple ex) {
      // A cancelled job stays silent; conteExcepcio gets a fresh FeinaLLargaCanceladaException to
      // compare with, and any other error is shown.
      if (!ex.conteExcepcio(new FeinaLLargaCanceladaException())) {
        ex.showDialeg(this);
      }
    }




  }




  /**
   * Only for a connected user and after confirmation: releases locks, saves to disk, registers the
   * exit, resets the session, blanks the user in the status bar, clears filter and frames and
   * switches to disconnected menus. A save failure is shown and the logout carries on.
   */
  public void desconnectar() {
    if(SessioSIPAN.getInstance().isUsuariConnectat()) {
      String textInter = bundleErrors.getString("preguntaTancarSessio");
      String textInter2 = bundleErrors.getString("atencio");
      if (JOptionPane.showConfirmDialog(this, textInter, textInter2, (JOptionPane.YES_NO_OPTION)) == JOptionPane.OK_OPTION) {
        desbloquejarTotsElsObjectes();
        try {

          if (serialitzarDadesEnDisc()) {
            serialitzarFitxer();
          }
        } catch (SerializeException ex) {
          ExcepcioMultiple em = new ExcepcioMultiple();
          em.addExcepcio(null, ex);
          em.showDialeg(this);
        }

        // The exit is registered before the session reset, while getUsuari still returns the user
        // being logged out.
        registraUsuariSortida();
        SessioSIPAN.getInstance().reset();

        barraEstat.setUsuari(null, "");

        eliminaFiltre();
        tancaTotsFrames();
        setMenusDesconnectat();
      }
    }
  }


  /**
   * Saves the session module to getPathFitxerModul once its folders and file exist, and returns
   * quietly when there is no module. The first job exception is thrown as a SerializeException;
   * afterwards the WMS layers are saved too when the session holds them.
   */
  public void serialitzarFitxer() throws SerializeException {

    ModulSIPAN modul = SessioSIPAN.getInstance().getModulSIPAN();
    if (modul != null) {
      try {
        this.crearCarpetesFitxers();
      } catch (SystemException ex) {
        throw new SerializeException(ex);
      }

      String fitxer = SessioSIPAN.getInstance().getPathFitxerModul();

      DesarDadesDisc desador = new DesarDadesDisc(modul, fitxer);

      // The job's outcome is read as soon as executar returns, right below.
      ExecutarFeinaLlarga.executar(desador, FrameDesktop.this);

      if (desador.hihaExcepcions()) {
        throw (SerializeException) desador.getExcepcions().getExcepcio(0);
      }

      // Saving layers depends only on the temporary key being set, which carregarCapesWMS does
      // after a successful load.
      if(SessioSIPAN.getInstance().getDadaTemporal("capesWMS")!=null){
        String fitxerCapesWMS = SessioSIPAN.getInstance().getPathFitxerCapesWMS();
        DesarDadesDisc desarWMS = new DesarDadesDisc(SessioSIPAN.getInstance().getDadaTemporal("capesWMS"), fitxerCapesWMS );
        ExecutarFeinaLlarga.executar(desarWMS, this);
      }


    }
  }

  /**
   * Opens a connection with the session's application connection string, releases every lock held
   * by the user's id and closes it. A SystemException is shown and any other exception printed, so
   * callers always carry on.
   */
  protected void desbloquejarTotsElsObjectes() {
    try{
      BloqueigSIPAN bloqueig = new BloqueigSIPAN(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
      bloqueig.initConnexio();
      bloqueig.desBloquejaTots(SessioSIPAN.getInstance().getIdUsuari());
      bloqueig.tancaConnexioOracle(true);
    }catch(SystemException ex){
      ExcepcioMultiple em = new ExcepcioMultiple();
      em.addExcepcio(null, ex);
      em.showDialeg(this);
    }catch (Exception e){
      System.out.println(e.getMessage());
    }


  }


  //les subclasses poden sobreescriure aquest metode; per defecte no fa res
  protected void amagarMostrarTesaures() {

  }



  /**
   * Runs the query built for the timestamp and, when it returns a request, builds the module from
   * it with a job made by the factory; errors of either job are thrown as that job's
   * ExcepcioMultiple. A filter that was active before the load is applied again, otherwise the
   * status bar shows no filter.
   */
  public void recarregarDades(Timestamp timestamp) throws ExcepcioMultiple {
    GestorLog.getInstance().getLogger("LoggerStatsTemps").log(Level.INFO, " Carregar dades - INICI ");

    FiltreSIPAN filtreActiu = null;//localitzem el filtre que hi hagues aplicat
    filtreActiu = SessioSIPAN.getInstance().getModulSIPAN().getFiltre();
    GestorLog.getInstance().resetConfig();


    Consulta consulta = SessioSIPAN.getInstance().getConsulta(timestamp);
    PeticioConsultaBD pcbd = null;
    CarregarDades carregador = new CarregarDades(consulta);
    ExecutarFeinaLlarga.executar(carregador, this);
    GestorLog.getInstance().getLogger("LoggerStatsTemps").log(Level.INFO, " Carregar dades - FI ");
    if (carregador.hihaExcepcions()) {
      throw carregador.getExcepcions();

    } else {
      pcbd = (PeticioConsultaBD) carregador.getResultats();
      if (pcbd != null) {
        // factoria.construeix must return a ConstrueixModul here, while
        // mostrarDialegAutentificacio casts the same call to IConstructorFiltre, so the object it
        // returns has to be both.
        ConstrueixModul constructor = (ConstrueixModul) factoria.construeix();
        constructor.setPeticio(pcbd);
        // Module building runs through the critical variant of the long job runner, unlike the
        // query above.
        ExecutarFeinaLlargaCritica.executar(constructor, this);
        if (constructor.hihaExcepcions())
          throw constructor.getExcepcions();
        else if (constructor.getEliminats() > 0) {
          String textInter = bundleErrors.getString("elementsEliminats");
          String textInter2 = bundleErrors.getString("avis");
          // The count is joined to the localized text with no space between, so the text must
          // supply its own; for 3 removed elements the message starts with '3'.
          JOptionPane.showMessageDialog(this, constructor.getEliminats() + textInter, textInter2, JOptionPane.WARNING_MESSAGE);
        }
      }
      if (filtreActiu != null && filtreActiu.isActivat()) //si hi havia un filtre, el tornem a aplicar.
        PanellFiltreSIPAN.filtrar(filtreActiu);
      else {
        setFiltre(false);
      }
    }
  }


  /**
   * Only loading from the database stays enabled, both in the menu and on the tool bar.
   */
  public void setMenusConnectatSenseDades() {


    itemActualitzar.setEnabled(false);
    itemCarregar.setEnabled(true);
    itemDesarDadesLocalsCom.setEnabled(false);
    itemDadesLocals.setEnabled(false);
    itemGrafiques.setEnabled(false);
    itemVisualitzacioCarto.setEnabled(false);


    if (barraEines != null) {
      barraEines.getJbActualitzarBD().setEnabled(false);
      barraEines.getJbCarregarDades().setEnabled(true);
      barraEines.getJbFiltre().setEnabled(false);
      barraEines.getJbFullCalcul().setEnabled(false);
      barraEines.getJbMiraMon().setEnabled(false);
      barraEines.getJbRefresh().setEnabled(false);
      barraEines.getJbTree().setEnabled(false);
      barraEines.getJbGrafiques().setEnabled(false);
      barraEines.getJbCartografiaGlobal().setEnabled(false);
    }


  }

  /**
   * Everything is enabled except opening a local data file.
   */
  public void setMenusConnectatAmbDades() {

    itemActualitzar.setEnabled(true);
    itemCarregar.setEnabled(true);
    itemDesarDadesLocalsCom.setEnabled(true);
    itemDadesLocals.setEnabled(false);
    itemGrafiques.setEnabled(true);
    itemVisualitzacioCarto.setEnabled(true);

    if (barraEines != null) {
      barraEines.getJbActualitzarBD().setEnabled(true);
      barraEines.getJbCarregarDades().setEnabled(true);
      barraEines.getJbFiltre().setEnabled(true);
      barraEines.getJbFullCalcul().setEnabled(true);
      barraEines.getJbMiraMon().setEnabled(true);
      barraEines.getJbRefresh().setEnabled(true);
      barraEines.getJbTree().setEnabled(true);
      barraEines.getJbGrafiques().setEnabled(true);
      barraEines.getJbCartografiaGlobal().setEnabled(true);
    }

  }

  //com l'anterior pero per quan es carreguen les dades des de fitxer
  public void setMenusDesConnectatAmbDades() {
    // Starts from the connected state and turns database actions off; the result leaves
    // itemVisualitzacioCarto and jbCartografiaGlobal enabled and enables itemDadesLocals.
    setMenusConnectatAmbDades();
    itemActualitzar.setEnabled(false);
    itemCarregar.setEnabled(false);
    itemDesarDadesLocalsCom.setEnabled(false);
    itemDadesLocals.setEnabled(true);
    itemGrafiques.setEnabled(false);
    if (barraEines != null) {
      barraEines.getJbActualitzarBD().setEnabled(false);
      barraEines.getJbCarregarDades().setEnabled(false);
      barraEines.getJbFiltre().setEnabled(false);
      barraEines.getJbFullCalcul().setEnabled(false);
      barraEines.getJbMiraMon().setEnabled(false);
      barraEines.getJbRefresh().setEnabled(false);
      barraEines.getJbTree().setEnabled(false);
      barraEines.getJbGrafiques().setEnabled(false);
    }
  }


  /**
   * Asks each frame to close through tancarFrameInterior, which may prompt about unsaved edits,
   * then starts a new empty table.
   */
  public void tancaTotsFrames() {
    Enumeration e = getEnumeracioFrames();
    if (e != null) {
      while (e.hasMoreElements()) {
        FrameIntern fi = (FrameIntern) e.nextElement();
        tancarFrameInterior(fi);
      }
    }
    framesInterns = new Hashtable<>();


  }

  /**
   * Closes the frame directly, without the unsaved-changes question and without clearing
   * frameInternPrincipal; idFrame must be registered.
   */
  public void tancaFrame(String idFrame) {

    FrameIntern fi = (FrameIntern) framesInterns.get(idFrame);
    framesInterns.remove(idFrame);
    treureFinestraDeMenu(fi);
    fi.dispose();

  }

  /**
   * Returns null only when framesInterns was set to null; setVisible and canviEnFiltre check for
   * it.
   */
  public Enumeration getEnumeracioFrames() {
    if (framesInterns == null)
      return null;
    else
      return framesInterns.elements();
  }


  public Collection getColeccioFrames() {
    if (framesInterns == null)
      return null;
    else
      return framesInterns.values();
  }


  /**
   * Needs framesInterns to be non-null; the key is the frame's identifier.
   */
  public boolean frameEsObert(String id) {
    return (framesInterns.get(id) != null);
  }

  public FrameIntern getFrame(String id) {

    return (FrameIntern) framesInterns.get(id);
  }

  /**
   * Returns the live table rather than a copy, so changes made through it change which frames
   * count as open.
   */
  public Hashtable getFramesInterns() {
    return framesInterns;
  }

  public void setFramesInterns(Hashtable framesInterns) {
    this.framesInterns = framesInterns;
  }


  /**
   * Only opening a local data file stays enabled.
   */
  public void setMenusDesconnectat() {
    itemDadesLocals.setEnabled(true);
    itemDesarDadesLocalsCom.setEnabled(false);
    itemActualitzar.setEnabled(false);
    itemCarregar.setEnabled(false);
    itemGrafiques.setEnabled(false);
    itemVisualitzacioCarto.setEnabled(false);

    if (barraEines != null) {
      barraEines.getJbActualitzarBD().setEnabled(false);
      barraEines.getJbCarregarDades().setEnabled(false);
      barraEines.getJbFiltre().setEnabled(false);
      barraEines.getJbFullCalcul().setEnabled(false);
      barraEines.getJbMiraMon().setEnabled(false);
      barraEines.getJbRefresh().setEnabled(false);
      barraEines.getJbTree().setEnabled(false);
      barraEines.getJbGrafiques().setEnabled(false);
      barraEines.getJbCartografiaGlobal().setEnabled(false);
    }

  }


  /**
   * Builds the File menu and the items the setMenus methods switch. itemDadesLocals,
   * itemDesarDadesLocalsCom and itemExportarMiramon are created but not added to any menu here,
   * itemActualitzarConf is added by init for some users, and menuExportar holds only the
   * spreadsheet item.
   */
  protected JMenu construeixMenuFitxer() {

    String textInter = bundleMISANIA.getString("fitxer");

    menuFitxer = new JMenu();
    menuFitxer.setText(textInter);
    menuFitxer.setMnemonic('F');

    textInter = bundleMISANIA.getString("obrirDadesLocals");
    itemDadesLocals = new JMenuItem();
    itemDadesLocals.setText(textInter);
    itemDadesLocals.setMnemonic('L');
    // Opening a local file clears the filter and closes every frame first, so no frame keeps
    // showing the data being replaced.
    itemDadesLocals.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        eliminaFiltre();
        tancaTotsFrames();

        obrirDadesLocals();
      }
    });


    //iniciar nova sessio
    textInter = bundleMISANIA.getString("iniciarNovaSessio");
    itemSessio = new JMenuItem();
    itemSessio.setText(textInter);
    itemSessio.setMnemonic('S');
    itemSessio.setIcon(new ImageIcon(getClass().getResource("/Icones/link.png")));
    // New session: logout (which asks only when a user is connected), the login dialog, then the
    // initial data load.
    itemSessio.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        desconnectar();
        mostrarDialegAutentificacio();
        carregaDadesInicial();
      }
    });

    //tancar sessio
    itemTancarSessio = new JMenuItem();
    textInter = bundleMISANIA.getString("tancarSessio");
    itemTancarSessio.setText(textInter);
    itemTancarSessio.setMnemonic('C');
    itemTancarSessio.setIcon(new ImageIcon(getClass().getResource("/Icones/link_break.png")));
    itemTancarSessio.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        desconnectar();
      }
    });


    itemActualitzar = new JMenuItem();
    textInter = bundleMISANIA.getString("actualitzarDadesCarregades");
    itemActualitzar.setText(textInter);
    itemActualitzar.setMnemonic('S');
    itemActualitzar.setIcon(new ImageIcon(getClass().getResource("/Icones/database_refresh.png")));
    itemActualitzar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        actualitzarDadesCarregades();
      }
    });


    //carregar dades
    itemCarregar = new JMenuItem();
    textInter = bundleMISANIA.getString("carregarDades");
    itemCarregar.setText(textInter);
    itemCarregar.setMnemonic('C');
    itemCarregar.setIcon(new ImageIcon(getClass().getResource("/Icones/database_go.png")));
    itemCarregar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {


        // Confirmation comes before the full reload from the database.
        if (SessioSIPAN.getInstance() != null) {
          if (preguntaCarregarDades()) {
            carregaDadesBD();
          }
        }
      }
    });


    itemActualitzarConf = new JMenuItem();
    textInter = bundleMISANIA.getString("actualitzarPropietats");
    itemActualitzarConf.setText(textInter);
    itemActualitzarConf.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

              // The status text is the 'SIPAN.IPServidorOracle' setting, a separator and the
              // servlet URL, or the SIPAN server setting instead when the connection type is
              // 'ServidorSIPAN'; actualitzarEstat builds the same text.
              String cadena = SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorOracle")+"    |||||   "+SessioSIPAN.getInstance().getConfiguracio("SIPAN.URLServletBD");

              if("ServidorSIPAN".equals(SessioSIPAN.getInstance().getConfiguracio("SIPAN.TipusConnexio")))
                cadena = SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorOracle")+"    |||||   "+SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorSIPAN");

              barraEstat.setUsuari(SessioSIPAN.getInstance().getUsuari(), cadena );

        }
    });


    menuExportar = new JMenu();
    textInter = bundleMISANIA.getString("exportar");
    menuExportar.setText(textInter);

    this.itemDesarDadesLocalsCom = new JMenuItem();
    textInter = bundleMISANIA.getString("fitxerSIPAN");
    itemDesarDadesLocalsCom.setText(textInter);
    itemDesarDadesLocalsCom.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        desarDadesLocalsCom();
      }
    });


    this.itemExportarMiramon = new JMenuItem();
    textInter = bundleMISANIA.getString("capaMiraMon");
    itemExportarMiramon.setText(textInter);
    itemExportarMiramon.setIcon(new ImageIcon(getClass().getResource("/Icones/ExportarAMiraMon.jpg")));
    itemExportarMiramon.setMnemonic('S');
    itemExportarMiramon.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        exportarMiramon();
      }
    });


    //exportar a full de calcul
    JMenuItem exportarCVS = new JMenuItem();
    textInter = bundleMISANIA.getString("fullCalcul");
    exportarCVS.setText(textInter);
    exportarCVS.setMnemonic('S');
    exportarCVS.setIcon(new ImageIcon(getClass().getResource("/Icones/page_excel.png")));
    exportarCVS.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        obrirExportarCVS();
      }
    });
    exportarCVS.setEnabled(true);

    // The spreadsheet item is the only one added to menuExportar.
    menuExportar.add(exportarCVS);


    itemConfiguracio = new JMenuItem();
    textInter = bundleMISANIA.getString("configuracio");
    itemConfiguracio.setText(textInter);
    itemConfiguracio.setIcon(new ImageIcon(getClass().getResource("/Icones/bullet_wrench.png")));
    itemConfiguracio.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        obrirPanellConfiguracio();
      }
    });


    itemSortir = new JMenuItem();
    textInter = bundleMISANIA.getString("sortir");
    itemSortir.setText(textInter);
    itemSortir.setMnemonic('S');
    itemSortir.setIcon(new ImageIcon(getClass().getResource("/Icones/door_open.png")));
    itemSortir.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        sortir();
      }
    });


    // Menu order: session items, data items, configuration, separator, export submenu, separator,
    // exit.
    menuFitxer.add(itemSessio);
    menuFitxer.add(itemTancarSessio);

    menuFitxer.add(itemActualitzar);
    menuFitxer.add(itemCarregar);

    menuFitxer.add(itemConfiguracio);
    JSeparator separador = new JSeparator();
    menuFitxer.add(separador);

    menuFitxer.add( menuExportar );

    separador = new JSeparator();
    menuFitxer.add(separador);


    menuFitxer.add(itemSortir);
    return menuFitxer;
  }

  /**
   * Builds the query menu with filter, tree, map and chart items; itemTreureFiltre is created but
   * not added here.
   */
  protected JMenu construeixMenuVisualitzacio() {
    String textInter = bundleMISANIA.getString("consulta");
    JMenu menu = new JMenu();
    menu.setText(textInter);
    menu.setMnemonic('V');

    //filtre
    itemFiltre = new JMenuItem();
    textInter = bundleMISANIA.getString("aplicarFiltre");
    itemFiltre.setText(textInter);
    itemFiltre.setMnemonic('N');
    itemFiltre.setIcon(new ImageIcon(getClass().getResource("/Icones/filterOn.png")));
    itemFiltre.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        obrePantallaFiltre();
      }
    });


    itemTreureFiltre = new JMenuItem();
    textInter = bundleMISANIA.getString("treureFiltre");
    itemTreureFiltre.setText(textInter);
    itemTreureFiltre.setMnemonic('N');
    itemTreureFiltre.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        eliminaFiltre();
      }
    });

    itemVisualitzacioCarto = new JMenuItem();
    textInter = bundleMISANIA.getString("visualitzacioCarto");
    itemVisualitzacioCarto.setText(textInter);
    itemVisualitzacioCarto.setMnemonic('C');
    itemVisualitzacioCarto.setIcon(new ImageIcon(getClass().getResource("/Icones/map_magnify.png")));
    itemVisualitzacioCarto.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        visualitzacioCartografia();
      }
    });

    //arbre
    itemArbre = new JMenuItem();
    textInter = bundleMISANIA.getString("arbreLlistat");
    itemArbre.setText(textInter);
    itemArbre.setMnemonic('N');
    itemArbre.setIcon(new ImageIcon(getClass().getResource("/Icones/application_side_tree.png")));
    itemArbre.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        mostrarArbre();
      }
    });


    itemGrafiques = new JMenuItem();
    textInter = bundleMISANIA.getString("grafiques");
    itemGrafiques.setText(textInter);
    itemGrafiques.setMnemonic('G');
    itemGrafiques.setIcon(new ImageIcon(getClass().getResource("/Icones/chart_bar.png")));
    itemGrafiques.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        grafiques();
      }
    });


    menu.add(itemFiltre);
    menu.add(itemArbre);
    menu.add(itemVisualitzacioCarto);
    menu.add(itemGrafiques);

    return menu;
  }

  protected abstract void grafiques();

  /**
   * The help menu holds the guide, about and log export; itemMostraLogs is created but not added.
   */
  protected JMenu construeixMenuAjuda() {
    JMenu menu = new JMenu();
    String textInter = bundleMISANIA.getString("ajuda");
    menu.setText(textInter);
    menu.setMnemonic('A');
    itemGuia = new JMenuItem();
    textInter = bundleMISANIA.getString("guiaUsuari");
    itemGuia.setText(textInter);
    itemGuia.setMnemonic('N');
    itemGuia.setIcon(new ImageIcon(getClass().getResource("/Icones/book.png")));
    itemGuia.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        String textInter = bundleErrors.getString("operacioLlarga");
        String textInter2 = bundleMISANIA.getString("obrintAjuda");
        // The guide's path comes from the 'SIPAN.PDF_AJUDA' setting and is opened only after yes.
        if (JOptionPane.showConfirmDialog(SessioSIPAN.getInstance().getFrameDesktop(), textInter, textInter2, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) == JOptionPane.OK_OPTION)
          obrirDocument(SessioSIPAN.getInstance().getConfiguracio("SIPAN.PDF_AJUDA"));


      }
    });
    JMenuItem itemAbout = new JMenuItem();
    textInter = bundleMISANIA.getString("about");
    itemAbout.setText(textInter);
    itemAbout.setMnemonic('N');
    itemAbout.setIcon(new ImageIcon(getClass().getResource("/Icones/information.png")));
    itemAbout.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        carregarPanellAbout();
      }
    });

    // The log item calls mostrarRegistresError, which does nothing unless a subclass overrides it.
    JMenuItem itemMostraLogs = new JMenuItem();
    textInter = bundleMISANIA.getString("logserror");
    itemMostraLogs.setText(textInter);
    itemMostraLogs.setMnemonic('L');
    itemMostraLogs.setIcon(new ImageIcon(getClass().getResource("/Icones/error.png")));
    itemMostraLogs.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        mostrarRegistresError();
      }
    });


    textInter = bundleMISANIA.getString("exportarLogs");
    itemComprimirLogs = new JMenuItem();
    itemComprimirLogs.setText(textInter);
    itemComprimirLogs.setIcon(new ImageIcon(getClass().getResource("/Icones/page_white_compressed.png")));
    itemComprimirLogs.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // On an I/O error exportarLogs never reaches its own resetConfig, so the loggers it
        // stopped are reset here before the error is shown.
        try {
          exportarLogs();
        }

        catch(IOException ex){
          GestorLog.getInstance().resetConfig();
          String textInter = bundleErrors.getString("error");

          JOptionPane.showMessageDialog(SessioSIPAN.getInstance().getFrameDesktop(),textInter+" "+ex.getMessage(),null, JOptionPane.ERROR_MESSAGE);

        }



      }
    });


    menu.add(itemGuia);

    menu.add(itemAbout);

    menu.add(itemComprimirLogs);


    return menu;
  }


  // el menu 'Finestres'
  protected JMenu construeixMenuFinestres() {


    // Holds only the look-and-feel submenu at first; afegirFinestraAMenu appends one item per open
    // frame after it.
    JMenu menu = new JMenu();
    String textInter = bundleMISANIA.getString("finestres");
    menu.setText(textInter);
    menu.setMnemonic('N');


    JMenu itemLookAndFeel = new JMenu();
    textInter = bundleMISANIA.getString("aparenca");
    itemLookAndFeel.setText(textInter);
    itemLookAndFeel.setIcon(new ImageIcon(getClass().getResource("/Icones/application_form.png")));

    JMenuItem itemLFSistema = new JMenuItem();
    textInter = bundleMISANIA.getString("sistema");
    itemLFSistema.setText(textInter);
    itemLFSistema.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setLookAndFeelSistema();
      }
    });

    JMenuItem itemLFMetalic = new JMenuItem();
    textInter = bundleMISANIA.getString("metalic");
    itemLFMetalic.setText(textInter);
    itemLFMetalic.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setLookAndFeelMetalic();
      }
    });


    itemLookAndFeel.add(itemLFSistema);
    itemLookAndFeel.add(itemLFMetalic);

    menu.add(itemLookAndFeel);

    return menu;
  }

  /**
   * Incremental reload: closes every frame, reloads with the session timestamp, clears the filter
   * and refreshes the selected frame. Errors other than a cancel are shown.
   */
  public void actualitzarDadesCarregades() {

    try {

      tancaTotsFrames();
      Timestamp timestamp = SessioSIPAN.getInstance().getTimestamp();
      recarregarDades(timestamp);
      // This removes the filter that recarregarDades has just applied again, so a caller that
      // wants it back must apply it, as exportarMiramon does.
      eliminaFiltre();
      refreshFramesInteriors();
    } catch (ExcepcioMultiple ex) {
      if (!ex.conteExcepcio(new FeinaLLargaCanceladaException())) {
        ex.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
      }
    }
  }


  //refresca el panell de la finestra interior seleccionada
  public void refreshFramesInteriors() {

    // Only the selected frame's panel is refreshed, unlike canviEnFiltre, which refreshes every
    // registered frame.
    if (this.getSelectedFrame() != null) {
      Panell panell = ((FrameIntern) this.getSelectedFrame()).getPanellPrincipal();
      if (panell != null)
        panell.refresh();
    }
  }


  /**
   * Finds the item whose text after the first space equals the identifier, removes it and
   * renumbers the higher items down by one. Closing '2 B' among '1 A', '2 B' and '3 C' leaves '1
   * A' and '2 C', the latter with mnemonic '2'.
   */
  protected void treureFinestraDeMenu(FrameIntern fi) {
    JMenuItem itemFinestra = null;
    boolean trobat = false;
    for (int i = 0; !trobat && i < menuFinestres.getItemCount(); i++) {
      itemFinestra = menuFinestres.getItem(i);
      // Texts of two characters or fewer are skipped; the shortest numbered text, such as '1 X',
      // has three.
      if (itemFinestra != null && itemFinestra.getText().length() > 2)
        trobat = (itemFinestra.getText().substring(itemFinestra.getText().indexOf(' ') + 1)).equals(fi.getIdentificador());
    }
    if (trobat) {
      menuFinestres.remove(itemFinestra);
    } else {
      return;
    }
    //actualitzem les indexacions d'altres finestres
    int numFinestra = Integer.parseInt(itemFinestra.getText().split(" ")[0]);
    for (int j = 0; j < menuFinestres.getItemCount(); j++) {
      itemFinestra = menuFinestres.getItem(j);
      try {
        int numFinestraAux = -1;
        if (itemFinestra != null && itemFinestra.getText().length() > 2) {
          // A text that does not start with a number, such as the look-and-feel submenu's, throws
          // NumberFormatException, and the catch leaves that item untouched.
          numFinestraAux = Integer.parseInt(itemFinestra.getText().split(" ")[0]);
        }
        if (numFinestra < numFinestraAux) {
          numFinestraAux--;
          itemFinestra.setMnemonic(Integer.toString(numFinestraAux).toCharArray()[0]);
          // Keeps the text from the first space on and puts the new number in front of it.
          itemFinestra.setText(numFinestraAux + itemFinestra.getText().substring(itemFinestra.getText().indexOf(' ')));
        }
      } catch (NumberFormatException e) {
      }
    }
  }

  /**
   * Configuration frame of fixed 550 by 350 size. The lambda below is queued after the
   * InicialitzadorFrameIntern task, so it runs after run has made the frame resizable and
   * overrides that.
   */
  private void obrirPanellConfiguracio() {
    String textInter = bundleMISANIA.getString("configuracio");
    FrameIntern fi = new FrameIntern(textInter);
    PanellConfiguracio pConfig = new PanellConfiguracio();
    pConfig.mostrarIdioma(idiomaCastellaPossible);
    fi.add(pConfig);
    insertarFrameInterior(textInter, fi, 550, 350, false);
    //el frame interior no es pot minimitzar ni canviar de mida
    SwingUtilities.invokeLater(() -> {
      fi.setIconifiable(false);
      fi.setResizable(false);
    });


  }

  /**
   * Empty hook; the log menu item calls it.
   */
  protected void mostrarRegistresError() {
  }

  /**
   * Same fixed-size, queued-after pattern as obrirPanellConfiguracio, with the window title and
   * icon shown in the panel.
   */
  protected void carregarPanellAbout() {
    String textInter = bundleMISANIA.getString("about");
    FrameIntern fi = new FrameIntern("About");
    fi.add(new PanellAbout(this.getTitle(), this.getIconImage()));
    insertarFrameInterior(textInter, fi, 550, 350, false);
    //el frame interior no es pot minimitzar ni canviar de mida
    SwingUtilities.invokeLater(() -> {
      fi.setIconifiable(false);
      fi.setResizable(false);
    });
  }


  //actualitza la barra d'estat segons l'usuari connectat; sense usuari, desactiva els menus
  public void actualitzarEstat() {
    // A user counts as present only when the session user is not null and its name is not blank
    // after trimming. Both branches show the same server text; only the branch without a user also
    // switches to the disconnected menus.
    if (SessioSIPAN.getInstance().getUsuari() != null &&!"".equals(SessioSIPAN.getInstance().getUsuari().getNomUsuari().trim())) {


      String cadena = SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorOracle")+"    |||||   "+SessioSIPAN.getInstance().getConfiguracio("SIPAN.URLServletBD");

      if("ServidorSIPAN".equals(SessioSIPAN.getInstance().getConfiguracio("SIPAN.TipusConnexio")))
        cadena = SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorOracle")+"    |||||   "+SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorSIPAN");

      barraEstat.setUsuari(SessioSIPAN.getInstance().getUsuari(), cadena );
    }
    else {

      String cadena = SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorOracle")+"    |||||   "+SessioSIPAN.getInstance().getConfiguracio("SIPAN.URLServletBD");

      if("ServidorSIPAN".equals(SessioSIPAN.getInstance().getConfiguracio("SIPAN.TipusConnexio")))
        cadena = SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorOracle")+"    |||||   "+SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorSIPAN");

      barraEstat.setUsuari(SessioSIPAN.getInstance().getUsuari(), cadena );
      setMenusDesconnectat();
    }
  }


  /**
   * Shows no dialog and works with whatever user the session already holds;
   * mostrarDialegAutentificacio does the same steps after the login dialog.
   */
  public void autentificacio() {

    SessioSIPAN.getInstance().setNomModul(tipusAplicacio);

    actualitzarEstat();

    registreUsuariEntrada();
  }

  public void mostrarDialegAutentificacio() {
    ControladorLogin controlLogin = new ControladorLogin();
    // The login controller gets the factory's object cast to IConstructorFiltre.
    controlLogin.autentificacio(this, SessioSIPAN.getInstance(), (IConstructorFiltre) factoria.construeix(), tipusAplicacio);
    SessioSIPAN.getInstance().setNomModul(tipusAplicacio);
    actualitzarEstat();
    registreUsuariEntrada();
  }


  public BarraEstat getBarraEstat() {
    return barraEstat;
  }

  /**
   * updateComponentTreeUI refreshes only this window's components; other top-level windows keep
   * their old look until they are updated.
   */
  public void setLookAndFeelSistema() {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      SwingUtilities.updateComponentTreeUI(this);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void setLookAndFeelMetalic() {
    try {
      UIManager.setLookAndFeel(new MetalLookAndFeel());
      SwingUtilities.updateComponentTreeUI(this);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void setFiltre(boolean b) {
    barraEstat.setFiltre(b);
  }


  /**
   * Loads a module from a chosen file, gives it the current filter, makes it the session module
   * and moves to the local-data menu state. Any failure is wrapped in FitxerAmbDadesException and
   * shown.
   */
  public void obrirDadesLocals() {

    FiltreMultiple fMultiple = SessioSIPAN.getInstance().getModulSIPAN().getFiltre();
    fMultiple.desactiva();


    JFileChooser chooser = new JFileChooser();
    chooser.setFileFilter(new FiltreFitxerSIPAN());
    int returnVal = chooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      String fitxer = chooser.getSelectedFile().getAbsolutePath();
      try {
        CarregarDadesDisc carregador = new CarregarDadesDisc(fitxer);
        ExecutarFeinaLlarga.executar(carregador, this);
        if (carregador.hihaExcepcions()) {
          throw (SerializeException) carregador.getExcepcions().getExcepcio(0);
        }

        ModulSIPAN modul = (ModulSIPAN) carregador.getDades();

        // Here the result of updateEtiquetes does not stop the load, unlike in
        // carregaDadesInicial.
        modul.updateEtiquetes(getEtiquetesDades(),getEtiquetesTesaurus(),getEtiquetesDadesFiltrades());

        modul.setFiltre(fMultiple);

        SessioSIPAN.getInstance().setModulSIPAN(modul);

        this.setMenusDesConnectatAmbDades();
      } catch (Exception ex) {
        FitxerAmbDadesException fade = new FitxerAmbDadesException(ex);
        ExcepcioMultiple em = new ExcepcioMultiple();
        em.addExcepcio(null, fade);
        em.showDialeg(this);
      }
      // Runs after a success or a failure, but not when the chooser is cancelled.
      eliminaFiltre();
    }

  }


  /**
   * Writes the session module to a file chosen by the user; errors from the save job are shown in
   * its own dialog.
   */
  public void desarDadesLocalsCom() {
    JFileChooser chooser = new JFileChooser();
    chooser.setFileFilter(new FiltreFitxerSIPAN());
    // The chooser is opened with showOpenDialog, so its approve button shows the open text set in
    // internacionalitzaComponentsSwing.
    int returnVal = chooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      String fitxer = chooser.getSelectedFile().getAbsolutePath();
      DesarDadesDisc desador = new DesarDadesDisc(SessioSIPAN.getInstance().getModulSIPAN(), fitxer);
      ExecutarFeinaLlarga.executar(desador, this);
      if (desador.hihaExcepcions()) {
        desador.getExcepcions().showDialeg(this);
      }
    }
  }


  /**
   * Does exactly what eliminaFiltre does.
   */
  public void eliminaFiltreAmbDialegUsuari() {
    eliminaFiltre();

  }

  /**
   * Deactivates the filter in place: the object stays on the module, so recarregarDades or
   * exportarMiramon can activate it again later.
   */
  public void eliminaFiltre() {
    if (SessioSIPAN.getInstance().getModulSIPAN() != null)
      if (SessioSIPAN.getInstance().getModulSIPAN().getFiltre() != null) {
        SessioSIPAN.getInstance().getModulSIPAN().getFiltre().desactiva();
        getBarraEstat().setFiltre(false);
      }
    // Runs even when there is no module or no filter, refreshing every open frame.
    canviEnFiltre();
  }


  //les finestres obertes tornen a mostrar les dades segons el filtre
  public void canviEnFiltre() {
    Enumeration enumFrames = getEnumeracioFrames();
    while (enumFrames != null && enumFrames.hasMoreElements()) {
      Panell panell = ((FrameIntern) enumFrames.nextElement()).getPanellPrincipal();
      if (panell != null)
        panell.refresh();
    }
  }


  /**
   * Builds one command string from LiniaComandaStart.cadenaComandaOS() and the path and hands it
   * to Runtime.exec; a failure in either step shows a warning with the path and the message.
   */
  public void obrirDocument(String path) {
    System.getProperty("os.name");
    String command = "";

    try {
      // The system's opener, then the path.
      command = LiniaComandaStart.cadenaComandaOS() + " " + path;

    } catch (Exception e) {
      String textInter = bundleErrors.getString("errorObrintFitxer");
      JOptionPane.showMessageDialog(this, textInter + path + e.getMessage(), null, JOptionPane.WARNING_MESSAGE);


      return;
    }

    // Only a failure to start the process is reported; the method does not wait for the started
    // program.
    try {

      Runtime.getRuntime().exec(command);
    } catch (Exception e) {
      String textInter = bundleErrors.getString("errorObrintFitxer");
      JOptionPane.showMessageDialog(this, textInter + path + " , " + e.getMessage(), null, JOptionPane.WARNING_MESSAGE);

    }
  }

  public void setDescripcioEstat(String descripcio) {
    barraEstat.setDescripcio(descripcio);
  }

  public String getDescripcioEstat() {
    return barraEstat.getDescripcio();

  }


  public abstract void obrirExportarCVS();


  public abstract void mostrarArbre();


  /**
   * Changes only the JVM default locale. 'catala', 'español' and 'english' are matched after
   * trimming and lowercasing; another value containing '_' is split at its first underscore, so
   * 'fr_FR' gives language 'fr' and country 'FR'. Any other value leaves the locale unchanged, and
   * bundles or UIManager texts already loaded are not reloaded here.
   */
  public void canviarIdioma(String idioma) {

    if ("catala".equals(idioma.trim().toLowerCase())) {
      final String lang = "ca", pais = "ES";
      final Locale locale = new Locale(lang, pais);
      Locale.setDefault(locale);
    } else if ("espa\u00f1ol".equals(idioma.trim().toLowerCase())) {
      final String lang = "es", pais = "ES";
      final Locale locale = new Locale(lang, pais);
      Locale.setDefault(locale);
    }
    else if ("english".equals(idioma.trim().toLowerCase())) {
      final String lang = "en", pais = "GB";
      final Locale locale = new Locale(lang, pais);
      Locale.setDefault(locale);
    } else if (idioma.contains("_")) {
      // Only the first underscore splits: 'ca_ES_x' gives language 'ca' and country 'ES_x'.
      final int index = idioma.indexOf("_");
      final String lang = idioma.substring(0, index);
      final String pais = idioma.substring(index + 1, idioma.length());

      final Locale locale = new Locale(lang, pais);
      Locale.setDefault(locale);
    }

  }


  public abstract EditaSIPAN getEditaSIPAN(ArrayList llistaElements, ObjecteSIPAN objecte);

  public Dimension getDesktopSize() {
    return escriptori.getSize();
  }

  //deixem que sigui l'aplicacio la que en tingui una llista
  public ArrayList<String> getEtiquetesDades() {
    // Empty by default; the three label lists are passed to ModulSIPAN.updateEtiquetes when a
    // module is read from disk.
    return new ArrayList<String>();
  }

  //deixem que sigui l'aplicacio la que en tingui una llista
  public ArrayList<String> getEtiquetesDadesFiltrades() {
    return new ArrayList<String>();
  }

  //deixem que sigui l'aplicacio la que en tingui una llista
  public ArrayList<String> getEtiquetesTesaurus() {
    return new ArrayList<String>();
  }


    /**
     * Stops the loggers, lists each regular file in the application path whose name contains 'log'
     * in any case, asks where to save, and zips them flat into that file. The loggers are reset at
     * the end, also when the user cancels.
     */
    public void exportarLogs() throws IOException{

      GestorLog.getInstance().stopLoggers();

      ArrayList<String> fitxersLog = new ArrayList<>();

      // getPathAplicacio is joined to the file names directly, so it must end in a separator.
      File directoriUsuari = new File(SessioSIPAN.getInstance().getPathAplicacio());
      String[] fitxers = directoriUsuari.list();



      // A name matches anywhere, ignoring case: 'Error.LOG' and 'catalog.txt' are both included,
      // while directories are left out.
      for(int i=0;i<fitxers.length;i++){
        if(fitxers[i].toLowerCase().contains("log") && (new File(SessioSIPAN.getInstance().getPathAplicacio()+fitxers[i]).isFile()))
          fitxersLog.add(SessioSIPAN.getInstance().getPathAplicacio()+fitxers[i]);
      }



      JFileChooser chooser = new JFileChooser(SessioSIPAN.getInstance().getPathCache());
       chooser.setSelectedFile(new File("./logs.zip"));
      int returnVal = chooser.showSaveDialog(this);
      if(returnVal == JFileChooser.APPROVE_OPTION) {
        String fitxerPersistent = chooser.getSelectedFile().getName();
        String pathFile = chooser.getSelectedFile().getParent();
        // The chosen directory becomes the session cache path, so later choosers open there.
        SessioSIPAN.getInstance().setPathCache(pathFile);
        // '.zip' is added when missing, so 'registres' becomes 'registres.zip', before
        // Fitxers.processarNomFitxer cleans the name.
        if(!fitxerPersistent.endsWith(".zip")) fitxerPersistent += ".zip";
        //elimina caracters invalids del nom del fitxer
        fitxerPersistent = Fitxers.processarNomFitxer(fitxerPersistent);

        // The output path is the chosen directory, the platform separator and the cleaned name.
        comprimirZIP(pathFile + File.separator + fitxerPersistent, fitxersLog);
        String textInter = bundleMISANIA.getString("exportacioCorrecte");
        JOptionPane.showMessageDialog(SessioSIPAN.getInstance().getFrameDesktop(), textInter, null, JOptionPane.INFORMATION_MESSAGE);


      }



      // Reached after a save or a cancel; an IOException skips it and the caller's catch resets
      // instead.
      GestorLog.getInstance().resetConfig();
    }

  /**
   * Crea el fitxer ZIP a partir d'una llista de fitxers
   */
  private void comprimirZIP(String nomDesti, ArrayList<String> nomsFitxers)throws IOException{
    // Files are copied in chunks of up to 1024 bytes, writing only the count each read returns.
    int BUFFER_SIZE = 1024;
    BufferedInputStream origin = null;

    FileOutputStream desti = new FileOutputStream(nomDesti);
    ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(desti));
    byte data[] = new byte[BUFFER_SIZE];

    for(int i=0;i<nomsFitxers.size();i++){
      String nomFitxer = nomsFitxers.get(i);
      FileInputStream fitxer = new FileInputStream(nomFitxer);
      origin = new BufferedInputStream(fitxer, BUFFER_SIZE);
      // Entries carry only the file name, so the zip has no folders.
      String nomSensePath = new File(nomFitxer).getName(); //nom del fitxer sense el path
      ZipEntry entry = new ZipEntry(nomSensePath);
      // Each putNextEntry closes the previous entry before starting the next.
      zipOut.putNextEntry(entry);
      int count;
      while((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
        zipOut.write(data, 0, count);
      }
      origin.close();
    }
    zipOut.close();
  }

}
