package MISANIA;

import MELREZO.DialegTesaure;
import MELREZO.FrameDesktop;
import MELREZO.FrameIntern;
import MELREZO.Panell;
import MELREZO.PanellExportacioExcel;
import MELREZO.PanellRepresentant;
import MELREZO.PanellTesaureObjecteSIPANAmbNom;
import MELREZO.PanellTesaureOrganigrames;
import MELREZO.PanellTesaureTecnics;

import MELSANEX.EditaSIPAN;
import MELSANEX.EditaSIPANTecnics;
import MELSANEX.FactoriaEditaSIPANAreaOrganitzacio;
import MELSANEX.FactoriaEditaSIPANObjecteSIPANAmbNom;
import MELSANEX.FactoriaEditaSIPANPersonesFisiques;
import MELSANEX.FactoriaEditaSIPANPersonesJuridiques;
import MELSANEX.FactoriaEditaSIPANTecnics;

import MISANIABasicObj.ObjecteSIPAN;
import MISANIABasicObj.TipusOrganisme;

import DalriDor.AreaOrganitzacio;
import DalriDor.ModulSIPAN;
import DalriDor.SessioSIPAN;
import DalriDor.Tesaure;

import MivaLix.IFactoria;

import MSeguretatInterficies.IConstructorFiltre;

import MSeguretatObj.ControladorLogin;
import MSeguretatObj.Usuari;

import MiraMon.EscriptorMiraMon;

import VisorCartografia.VisorCartografia;

import SyneLia.GUI.PanellRepresentantPersonaFisica;
import SyneLia.GUI.PanellRepresentantPersonaJuridica;

import static MivaLix.NominaliaMISANIA.*;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Finestra principal de MISANIA: els tesaures del mòdul SIPAN_MISANIA i les seves dades.
 */
public class FrameMISANIA extends FrameDesktop {

  // el mòdul és també l'esquema de la BD que llegeixen les consultes
  public static final String MODUL = "SIPAN_MISANIA";
  public static final String TECNICS = "TECNICS";
  public static final String PROVINCIES = "PROVINCIES";
  public static final String MUNICIPIS = "MUNICIPIS";
  private static final String[] DADES = {TECNICS};
  private static final String[] TESAURUS = {TESAURUS_ORGANITZACIONS, TESAURUS_TECNICS, TESAURUS_AREESORGANITZACIONS,
      TESAURUS_PERSONES_FISIQUES, TESAURUS_PERSONES_JURIDIQUES, TESAURUS_TIPUSPERSONESJURIDIQUES, PROVINCIES};

  // construeix el mòdul de la sessió; és també el filtre que rep l'inici de sessió
  private static final IFactoria FACTORIA = () -> new ConstructorModul(SessioSIPAN.getInstance().getModulSIPAN());

  public FrameMISANIA() {
    super("MISANIA", new Color(0, 102, 153), MODUL, FACTORIA, "Icones/IcMISANIA.png");
    // la pàgina de novetats s'obre després de la càrrega inicial que fa la finestra en obrir-se
    addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        obrePantallaInfoNovetats("/Novetats/MISANIA.html", bundleMISANIA.getString("novetats"), "MISANIA", "1.0");
      }
    });
  }

  // la sessió: fitxers de sentències SQL, mòdul amb les etiquetes i factories
  private static void preparaSessio() {
    SessioSIPAN sessio = SessioSIPAN.getInstance();
    for (String clau : new String[] {"MSeguretat", "MISANIA"}) {
      try (InputStream is = FrameMISANIA.class.getResourceAsStream("/Properties/" + clau + "SentenciesSQL.properties")) {
        sessio.carregarFitxerSentenciesSQL(clau, is);
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
    ModulSIPAN modul = new ModulSIPAN();
    modul.setEtiquetes(DADES, TESAURUS, DADES);
    sessio.setModulSIPAN(modul);
    sessio.setConstructor(FACTORIA);
    sessio.setFactoriaConsulta(ConsultaMISANIA::new);
  }

  public static void main(String[] args) {
    preparaSessio();
    // si l'usuari cancel·la, la finestra s'obre desconnectada
    new ControladorLogin().autentificacio(null, SessioSIPAN.getInstance(), (IConstructorFiltre) FACTORIA.construeix(), MODUL);
    new FrameMISANIA().setVisible(true);
  }

  protected void construeixMenu() {
    barraMenu.add(construeixMenuFitxer());
    // elements que FrameDesktop construeix però no posa a cap menú
    menuFitxer.insert(itemDadesLocals, 0);
    menuExportar.add(itemDesarDadesLocalsCom);
    menuExportar.add(itemExportarMiramon);
    JMenu menuConsulta = construeixMenuVisualitzacio();
    menuConsulta.insert(itemTreureFiltre, 1);
    barraMenu.add(menuConsulta);
    barraMenu.add(construeixMenuTesaurus());
    barraMenu.add(menuFinestres);
    barraMenu.add(construeixMenuAjuda());
  }

  private JMenu construeixMenuTesaurus() {
    JMenu menu = new JMenu(bundleMISANIA.getString("tesaurus"));
    afegeixTesaure(menu, bundleMISANIA.getString("tesaurusTecnics"), TESAURUS_TECNICS, null,
        () -> new PanellTesaureTecnics(SessioSIPAN.getInstance().getModulSIPAN().getObjectesTesaure(TESAURUS_ORGANITZACIONS)),
        t -> new FactoriaEditaSIPANTecnics(llista(t)));
    afegeixTesaure(menu, bundleMISANIA.getString("tesaurusOrganigrames"), TESAURUS_AREESORGANITZACIONS,
        new AreaOrganitzacio().getTitolsPerTaula(), PanellTesaureOrganigrames::new, t -> new FactoriaEditaSIPANAreaOrganitzacio(llista(t)));
    afegeixTesaure(menu, bundleMISANIA.getString("tesaurusPersonesFisiques"), TESAURUS_PERSONES_FISIQUES, null,
        PanellRepresentantPersonaFisica::new, t -> new FactoriaEditaSIPANPersonesFisiques(llista(t)));
    afegeixTesaure(menu, bundleMISANIA.getString("tesaurusPersonesJuridiques"), TESAURUS_PERSONES_JURIDIQUES, null,
        PanellRepresentantPersonaJuridica::new, t -> new FactoriaEditaSIPANPersonesJuridiques(llista(t)));
    String nom = bundleMISANIA.getString("tesaurusTipusPersonesJuridiques");
    // els tipus nous són TipusOrganisme, com els que es carreguen, perquè el formulari de persona jurídica els vol així
    afegeixTesaure(menu, nom, TESAURUS_TIPUSPERSONESJURIDIQUES, null, () -> new PanellTesaureObjecteSIPANAmbNom(nom) {
          public Object getDades() {
            if (isEscrivible() && objecteSIPANAmbNom == null) objecteSIPANAmbNom = new TipusOrganisme("-1");
            return super.getDades();
          }
        }, t -> new FactoriaEditaSIPANObjecteSIPANAmbNom(t, MODUL + "." + TESAURUS_TIPUSPERSONESJURIDIQUES, "Id", "Nom"));
    return menu;
  }

  // element del menú Tesaurus que obre l'editor del tesaure (modal) amb el formulari i l'editor de la BD donats
  private void afegeixTesaure(JMenu menu, String text, String etiqueta, String[] titols,
                              Supplier<PanellRepresentant> formulari, Function<Tesaure, IFactoria> editor) {
    JMenuItem item = new JMenuItem(text);
    item.addActionListener(e -> {
      Tesaure tesaure = SessioSIPAN.getInstance().getModulSIPAN().getTesaure(etiqueta);
      new DialegTesaure(factoria, editor.apply(tesaure), tesaure, this, text, formulari.get(), MODUL, permisos(),
          titols != null ? titols : new String[] {text});
    });
    menu.add(item);
  }

  private static ArrayList llista(Tesaure tesaure) {
    return new ArrayList(Arrays.asList(tesaure));
  }

  // [0] editar, [1] esborrar, [2] inserir segons els rols de dades de l'usuari; [4] bloqueja el tesaure. Sense usuari, només es consulta
  private static boolean[] permisos() {
    Usuari usuari = SessioSIPAN.getInstance().getUsuari();
    if (usuari == null) return new boolean[5];
    boolean[] permisos = Arrays.copyOf(usuari.resoldreRolsDades(new String[][] {{"GENERAL", "GENERAL"}}), 5);
    permisos[4] = true;
    return permisos;
  }

  public ArrayList<String> getEtiquetesDades() {
    return new ArrayList<String>(Arrays.asList(DADES));
  }

  public ArrayList<String> getEtiquetesDadesFiltrades() {
    return new ArrayList<String>(Arrays.asList(DADES));
  }

  public ArrayList<String> getEtiquetesTesaurus() {
    return new ArrayList<String>(Arrays.asList(TESAURUS));
  }

  // ganxos de les dades (arbre, edició, filtre, informes, exportacions, cartografia)
  public void executarExportarMiramon(File dirSortidaMiramon) {
    try {
      EscriptorMiraMon.escriu(dirSortidaMiramon, TECNICS, SessioSIPAN.getInstance().getModulSIPAN().getElementsTreball(TECNICS));
      JOptionPane.showMessageDialog(this, bundleMISANIA.getString("exportacioCorrecte"));
    } catch (IOException ex) {
      JOptionPane.showMessageDialog(this, ex.getMessage(), bundleErrors.getString("error"), JOptionPane.ERROR_MESSAGE);
    }
  }

  public void obrePantallaFiltre() {
    obre(bundleMISANIA.getString("aplicarFiltre"), new PanellFiltreTecnics());
  }

  public boolean teFiltre() {
    return SessioSIPAN.getInstance().getModulSIPAN().hihaFiltre();
  }

  public void visualitzacioCartografia() {
    VisorCartografia.mostra(SessioSIPAN.getInstance().getModulSIPAN().getElementsTreball(TECNICS), SessioSIPAN.getInstance().getDadaTemporal("capesWMS"));
  }

  public void obrePanellEdicioPerEditarAElement(Object element) {
    PanellNavegableTecnics.obreEditant(this, element);
  }

  public void obreInforme(Object dades) {
    new GeneradorInformeTecnic(this, dades).executar();
  }

  protected void grafiques() {
    obre(bundleMISANIA.getString("grafiques"), new PanellGraficTecnics());
  }

  public void obrirExportarCVS() {
    obre(bundleMISANIA.getString("fullCalcul"), new PanellExportacioExcel(new PanellDadesTecnics()));
  }

  public void mostrarArbre() {
    obre(bundleMISANIA.getString("arbreLlistat"), new PanellArbreTecnics());
  }

  // l'editor de tècnics llegeix un tesaure del primer element de la llista de qui el crida
  public EditaSIPAN getEditaSIPAN(ArrayList llistaElements, ObjecteSIPAN objecte) {
    llistaElements.add(0, new Tesaure(TESAURUS_TECNICS, new ArrayList(llistaElements)));
    return new EditaSIPANTecnics(llistaElements);
  }

  // finestra interna amb el panell, que es refresca quan canvia el filtre
  private void obre(String titol, Panell panell) {
    FrameIntern fi = new FrameIntern(titol);
    fi.setPanellPrincipal(panell);
    insertarFrameInterior(titol, fi);
  }
}
