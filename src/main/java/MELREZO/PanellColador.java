package MELREZO;

import MELSANEX.Colar;

import Threads.ExecutarFeinaLlarga;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JList;

/**
 * Base filter panel. Subclasses register the lists to filter through associarLlista, and filtrar
 * hands all of them to Colar as a long-running job.
 */
public abstract class PanellColador extends Panell {
  /**
   * Each entry is a four-element list in the order set by associarLlista: list, module name, type,
   * null checkbox.
   */
  protected ArrayList llistes = new ArrayList();
  protected FrameDesktop framePrincipal;

  public PanellColador(FrameDesktop frame) {
    framePrincipal = frame;

    initComponents();
  }

  /*
   Inicia els filtres del panell i executa el colat de les llistes associades
   com a feina llarga sobre el frame principal.
   */
  public void filtrar() throws Exception {
    // Runs before Colar is built, so lists registered here are included in the filter.
    iniciarFiltres();
    Colar filtrar = new Colar(llistes);
    ExecutarFeinaLlarga.executar(filtrar, framePrincipal);
    // an error of the filter reaches the caller, which does not go on as if it had been applied
    if (filtrar.hihaExcepcions()) throw filtrar.getExcepcions();
  }
  /*
  Mètode cridat al principi del filtrar d'un panell concret.
  Per cada llista a filtrar es pot fer servir el mètode associarLlista.
   */

  protected void iniciarFiltres() {
  }

    /*
    Funció que associa una llista a un mòdul de la bd.
    El primer paràmetre la llista en si; el segon el nom del mòdul,
    el tercer el tipus i el quart un checkBox que indica si es
    permet el filtratge de camps amb null.
     */
  protected void associarLlista(JList jl, String modul, String tipus, JCheckBox potNull) {
    // The null checkbox may be null; it is stored as given.
    ArrayList registre = new ArrayList();
    registre.add(jl);
    registre.add(modul);
    registre.add(tipus);
    registre.add(potNull);
    llistes.add(registre);
  }

  private void initComponents() {
    setLayout(new BorderLayout());
  }
}
