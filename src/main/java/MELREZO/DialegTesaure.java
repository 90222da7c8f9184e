/*
 * A modal dialog that shows a thesaurus (`Tesaure`) in a `PanellTesaure`, optionally checking its
 * server lock and freshness first. Every constructor stores the fields, runs `bloquejaTesaure`,
 * and only if that returns true builds the panel, loads the thesaurus into it and makes the dialog
 * visible. `desar` persists through an `EditaSIPAN` job and records a "MODIFICAT" timestamp.
 * `tancar` releases the lock. Long work (lock check, data reload, module rebuild, save) runs
 * through `ExecutarFeinaLlarga`, and errors are gathered into an `ExcepcioMultiple` shown against
 * the main frame.
 */
package MELREZO;

import BasesDades.PeticioConsultaBD;

import Excepcions.ExcepcioMultiple;
import Excepcions.FeinaLLargaCanceladaException;
import Excepcions.SystemException;

import GUI.GUIUtil;

import MELSANEX.BloqueigSIPAN;
import MELSANEX.CarregarDades;
import MELSANEX.ComprovarBloqueigObjecte;
import MELSANEX.ConstrueixModul;
import MELSANEX.Consulta;
import MELSANEX.EditaSIPAN;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.SessioSIPAN;
import DalriDor.Tesaure;

import MivaLix.IFactoria;

import Threads.ExecutarFeinaLlarga;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class DialegTesaure extends JDialog implements WindowListener {
  /**
   * Of these modes, only `MODE_INSERCIO` is tested, in the constructor taking `mode`, where it
   * puts the panel into insertion; any other value leaves the panel as loaded.
   */
  public static final int MODE_INSERCIO =0;
  public static final int MODE_EDICIO =1;
  public static final int MODE_ESBORRAT =2;
  protected PanellTesaure pTesaure;

  protected String[][] filtre;
  protected Tesaure tesaure;
  protected JFrame framePrincipal;
  protected IFactoria factoriaConstrueixModul;
  protected IFactoria factoriaEditaSIPAN;
  protected String modul;
  /**
   * The caller's array is kept by reference. Index 4 turns lock checking and unlocking on, and
   * `bloquejaTesaure` may set indexes 0 to 2 to false in this same array before the panel receives
   * it.
   */
  protected boolean[] permisos;

  /**
   * This variant also hands a `PanellElementsDialeg` to the panel; otherwise it follows the same
   * build order as the others.
   */
  public DialegTesaure(IFactoria factoriaConstrueixModul,IFactoria factoriaEditaSIPAN,Tesaure tesaure,JFrame frame,String titol,PanellRepresentant pDadesBasiques,String modul,boolean[] permisos,String[] titols,PanellElementsDialeg pDialeg) {
    super(frame,titol,true);
    initComponents();
    this.tesaure=tesaure;
    this.factoriaConstrueixModul=factoriaConstrueixModul;
    this.factoriaEditaSIPAN=factoriaEditaSIPAN;
    this.modul=modul;
    this.framePrincipal=frame;
    this.filtre=new String[0][0];
    this.permisos=permisos;
    // The fields must be assigned first because `bloquejaTesaure` reads `modul` and `tesaure`. On
    // false no panel is created and the dialog is never made visible.
    if(!bloquejaTesaure(permisos)){
return;
    }
    pTesaure=new PanellTesaure(this,pDadesBasiques,permisos,titols,pDialeg);
    pTesaure.putDades(tesaure);
    getContentPane().add(pTesaure,BorderLayout.CENTER);
    // This replaces the `DISPOSE_ON_CLOSE` set in `initComponents`, so the window close button
    // only triggers `windowClosing`, which hands closing to the panel.
    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    this.addWindowListener(this);
    pack();
    // `pack` runs first, then the fixed 640x480 size overrides the packed size before centring.
    this.setSize(640,480);
    GUIUtil.centrarComponent(this);
    // The dialog is modal, so this call blocks the constructor's caller until the dialog is
    // hidden.
    setVisible(true);
  }

  public DialegTesaure(IFactoria factoriaConstrueixModul,IFactoria factoriaEditaSIPAN,Tesaure tesaure,JFrame frame,String titol,PanellRepresentant pDadesBasiques,String modul,boolean[] permisos,String[] titols){
    super(frame,titol,true);
    initComponents();
    this.tesaure=tesaure;
    this.factoriaConstrueixModul=factoriaConstrueixModul;
    this.factoriaEditaSIPAN=factoriaEditaSIPAN;
    this.modul=modul;
    this.framePrincipal=frame;
    this.filtre=new String[0][0];
    this.permisos=permisos;
    if(!bloquejaTesaure(permisos)){
return;
    }
    pTesaure=new PanellTesaure(this,pDadesBasiques,permisos,titols);
    pTesaure.putDades(tesaure);
    getContentPane().add(pTesaure,BorderLayout.CENTER);
    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    this.addWindowListener(this);
    pack();
    this.setSize(640,480);
    GUIUtil.centrarComponent(this);
    setVisible(true);
  }

  /**
   * This variant differs only by passing a `PanellCercarATaula` to the panel.
   */
  public DialegTesaure(IFactoria factoriaConstrueixModul,IFactoria factoriaEditaSIPAN,Tesaure tesaure,JFrame frame,String titol,PanellRepresentant pDadesBasiques,PanellCercarATaula pc,String modul,boolean[] permisos,String[] titols){
    super(frame,titol,true);
    initComponents();
    this.tesaure=tesaure;
    this.factoriaConstrueixModul=factoriaConstrueixModul;
    this.factoriaEditaSIPAN=factoriaEditaSIPAN;
    this.modul=modul;
    this.framePrincipal=frame;
    this.filtre=new String[0][0];
    this.permisos=permisos;
    if(!bloquejaTesaure(permisos)){
return;
    }
    pTesaure=new PanellTesaure(this,pDadesBasiques,pc,permisos,titols);
    pTesaure.putDades(tesaure);
    getContentPane().add(pTesaure,BorderLayout.CENTER);
    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    this.addWindowListener(this);
    pack();
    this.setSize(640,480);
    GUIUtil.centrarComponent(this);
    setVisible(true);
  }

  public DialegTesaure(IFactoria factoriaConstrueixModul,IFactoria factoriaEditaSIPAN,Tesaure tesaure,JFrame frame,String titol,PanellRepresentant pDadesBasiques,String modul,boolean[] permisos,String[] titols,ObjecteSIPAN objSel){
    super(frame,titol,true);
    initComponents();
    this.tesaure=tesaure;
    this.factoriaConstrueixModul=factoriaConstrueixModul;
    this.factoriaEditaSIPAN=factoriaEditaSIPAN;
    this.modul=modul;
    this.framePrincipal=frame;
    this.filtre=new String[0][0];
    this.permisos=permisos;
    if(!bloquejaTesaure(permisos)){
return;
    }
    pTesaure=new PanellTesaure(this,pDadesBasiques,permisos,titols);
    pTesaure.putDades(tesaure);
    // Selection is applied after `putDades`, so the item can be chosen among the freshly loaded
    // data.
    if(objSel!=null){
      pTesaure.setSelectedItem(objSel);
    }
    getContentPane().add(pTesaure,BorderLayout.CENTER);
    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    this.addWindowListener(this);
    pack();
    this.setSize(640,480);
    GUIUtil.centrarComponent(this);
    setVisible(true);
  }



  public DialegTesaure(IFactoria factoriaConstrueixModul,IFactoria factoriaEditaSIPAN,Tesaure tesaure,JFrame frame,String titol,PanellRepresentant pDadesBasiques,String modul,boolean[] permisos,String[] titols,ObjecteSIPAN objSel,int mode){
    super(frame,titol,true);
    initComponents();
    this.tesaure=tesaure;
    this.factoriaConstrueixModul=factoriaConstrueixModul;
    this.factoriaEditaSIPAN=factoriaEditaSIPAN;
    this.modul=modul;
    this.framePrincipal=frame;
    this.filtre=new String[0][0];
    this.permisos=permisos;
    if(!bloquejaTesaure(permisos)){
return;
    }
    pTesaure=new PanellTesaure(this,pDadesBasiques,permisos,titols);
    pTesaure.putDades(tesaure);
    if(objSel!=null){
      pTesaure.setSelectedItem(objSel);
    }
    getContentPane().add(pTesaure,BorderLayout.CENTER);
    // Insertion mode is switched on only after the panel is loaded and added.
    if(mode==DialegTesaure.MODE_INSERCIO){
      pTesaure.setEnInsercio();
    }
    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    this.addWindowListener(this);
    pack();
    this.setSize(640,480);
    GUIUtil.centrarComponent(this);
    setVisible(true);
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    pack();
  }//GEN-END:initComponents

  public void windowOpened(WindowEvent e) {

  }
  public void windowClosing(WindowEvent e) {
		// Closing is delegated to the panel rather than hiding the dialog here.
		pTesaure.tancar();

  }

  public void windowClosed(WindowEvent e) {

  }

  public void windowIconified(WindowEvent e) {

  }

  public void windowDeiconified(WindowEvent e) {

  }

  public void windowActivated(WindowEvent e) {

  }

  public void windowDeactivated(WindowEvent e) {


  }
  /**
   * Unlocks under the same permisos[4] condition bloquejaTesaure checks. The dialog is hidden, not
   * disposed. If unlocking throws, the error is shown, setVisible(false) is skipped and the dialog
   * stays open.
   */
  public void tancar(){
    try{
      if(this.permisos[4]){
        BloqueigSIPAN bloqueig=new BloqueigSIPAN(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
        bloqueig.initConnexio();
        // The lock is identified by module, the fixed type "TESAURUS", the thesaurus id and the
        // session user, the same module, type and object used for the check in `bloquejaTesaure`.
        bloqueig.desBloquejaObjecteSIPAN(modul,"TESAURUS",tesaure.getIdString(),SessioSIPAN.getInstance().getIdUsuari());
        bloqueig.tancaConnexioOracle(true);
      }
      setVisible(false);
    }
    catch (SystemException ex){
      ExcepcioMultiple em=new ExcepcioMultiple();
      em.addExcepcio(null,ex);
      em.showDialeg(framePrincipal);
    }
    catch (Exception e){
      ExcepcioMultiple em=new ExcepcioMultiple();
      em.addExcepcio(null,e);
      em.showDialeg(framePrincipal);
    }


  }
  public Object getSelectedItem(){
    return pTesaure.getSelectedItem();

  }
  /**
   * Saves the thesaurus, stamps it as "MODIFICAT" for this user and module, then reloads the
   * panel. Returns false, after showing the error, when anything throws.
   */
  public boolean desar(){
    try{
      // The selection is captured before saving because `putDades` reloads the panel; it is
      // restored at the end.
      ObjecteSIPAN oSel=(ObjecteSIPAN)pTesaure.getSelectedItem();
      BloqueigSIPAN bloqueig=new BloqueigSIPAN(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
      bloqueig.initConnexio();

      // If saving throws, the "MODIFICAT" timestamp is not written and control goes to the
      // matching catch.
      this.desarDades(tesaure);
      // A connection string containing "oracle", "mysql" or "postgresql" uses
      // `setTimestampActual`. Any other string uses the Access variant, which also takes a new id
      // from `generarId`.
      if(SessioSIPAN.getInstance().getCadenaConnexio().contains("oracle")||
              SessioSIPAN.getInstance().getCadenaConnexio().contains("mysql")||
              SessioSIPAN.getInstance().getCadenaConnexio().contains("postgresql")){
        bloqueig.setTimestampActual(SessioSIPAN.getInstance().getIdUsuari(),modul,"TESAURUS",tesaure.getIdString(),"MODIFICAT");
      }
      else{
        bloqueig.setTimestampActualAccess(SessioSIPAN.getInstance().generarId(),SessioSIPAN.getInstance().getIdUsuari(),modul,"TESAURUS",tesaure.getIdString(),"MODIFICAT");
      }
      bloqueig.tancaConnexioOracle(true);
      pTesaure.putDades(tesaure);
      pTesaure.setSelectedItem(oSel);

    }
    catch (SystemException ex){
      ExcepcioMultiple em=new ExcepcioMultiple();
      em.addExcepcio(null,ex);
      em.showDialeg(framePrincipal);
      return false;
    }
    catch (ExcepcioMultiple exM){
      exM.showDialeg(framePrincipal);
      return false;
    }
    catch (Exception e){
      ExcepcioMultiple em=new ExcepcioMultiple();
      em.addExcepcio(null,e);
      em.showDialeg(framePrincipal);
      return false;
    }
    return true;
  }

  /**
   * Returns true without contacting the server when `permisos[4]` is false.
   */
  public boolean bloquejaTesaure(boolean[] permisos){

     try {
      if(permisos[4]){
        ComprovarBloqueigObjecte comprovador= new ComprovarBloqueigObjecte(modul,"TESAURUS",tesaure);
        ExecutarFeinaLlarga.executar(comprovador,SessioSIPAN.getInstance().getFrameDesktop());
        if(comprovador.hihaExcepcions()){
          comprovador.getExcepcions().showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
          // A failed lock check still returns true. The dialog opens, but with `permisos` 0 to 2
          // cleared for the panel.
          permisos[0]=false;
          permisos[1]=false;
          permisos[2]=false;
        }
        else{
          // The check's result is the object's server timestamp; it may be null, in which case no
          // reload happens.
          Timestamp timestamp=(Timestamp)comprovador.getResultats();
          //si la timestamp de l'objecte és posterior a la timestamp d'accés es demanen dades noves al servidor.
          if(timestamp!=null&&(SessioSIPAN.getInstance().getTimestamp()==null||
                  (SessioSIPAN.getInstance().getTimestamp()!=null&&SessioSIPAN.getInstance().getTimestamp().before(timestamp)))&&recarregaDadesActivada()){
            // Reloads when the session has no timestamp or an earlier one, provided reloading is
            // enabled. For example, session 10:00 and object 10:05 reload; session 10:05 and
            // object 10:00 do not.
            this.recarregarDades(SessioSIPAN.getInstance().getTimestamp());
          }
        }
      }
      return true;
   }
   catch (ExcepcioMultiple ex) {
    // A cancelled long job makes the method return false without showing any message.
    if(ex.conteExcepcio(new FeinaLLargaCanceladaException())){

    }
    else{
      ex.showDialeg(framePrincipal);
    }
     return false;
   }
   catch (Exception ex) {
    ExcepcioMultiple em=new ExcepcioMultiple();
    em.addExcepcio(null,ex);
    em.showDialeg(framePrincipal);
    // Unexpected errors also dispose the dialog before returning false.
    this.dispose();
    return false;
   }
}


  /**
   * Joins each filter value followed by "_" in front of the base name: {"a","b"} with "T" gives
   * "a_b_T", and an empty filter gives "T".
   */
  private String crearNomTaula(String nomBasic,String[] filtre){
    String nom="";
    for(int i=0;i<filtre.length;i++){
      nom+= filtre[i]+"_";
    }
    nom+=nomBasic;
    return nom;
  }

  /**
   * Returns false only when the property SIPAN.RecarregaEnEdicio equals "false" in any case. A
   * missing properties object or missing key gives true.
   */
  protected boolean recarregaDadesActivada(){
    if(SessioSIPAN.getInstance().getPropietatsConnexions()!=null){
      String valorClau=null;
      if((valorClau=(SessioSIPAN.getInstance().getPropietatsConnexions()).getProperty("SIPAN.RecarregaEnEdicio"))==null){
        return true;
      }
      else{
        if(valorClau.equalsIgnoreCase("false")){
          return false;
        }
        return true;
      }
    }
    else{
      return true;
    }
  }

  protected void recarregarDades(Timestamp timestamp)throws ExcepcioMultiple{
    if(timestamp==null){
// A null timestamp is replaced by the epoch before the query is built.
timestamp=new Timestamp(0);
    }
    Consulta consulta=SessioSIPAN.getInstance().getConsulta(timestamp);
    PeticioConsultaBD pcbd=null;
    ExcepcioMultiple exCarrega=null;
    boolean hayExcepcio=false;
    CarregarDades carregador=new CarregarDades(consulta);
    ExecutarFeinaLlarga.executar(carregador,framePrincipal);
    if(carregador.hihaExcepcions()){
      // Loader errors propagate to `bloquejaTesaure`, which shows them and returns false.
      throw carregador.getExcepcions();
    }
    else{
      pcbd=(PeticioConsultaBD)carregador.getResultats();
    }
    // The module is rebuilt only when the loader returned a request.
    if(pcbd!=null){
      ConstrueixModul constructor=(ConstrueixModul)factoriaConstrueixModul.construeix();
      constructor.setPeticio(pcbd);
      ExecutarFeinaLlarga.executar(constructor,framePrincipal);
    }
  }
  protected void desarDades(ObjecteSIPAN objSIPAN)throws ExcepcioMultiple{
    ArrayList dades=new ArrayList();
    dades.add(objSIPAN);
    ExcepcioMultiple exBD=null;

    // The editor comes from the factory and runs as a long job; its collected errors are read
    // after it finishes and thrown if there are any.
    EditaSIPAN editaSIPAN=(EditaSIPAN)factoriaEditaSIPAN.construeix();
    ExecutarFeinaLlarga.executar(editaSIPAN,framePrincipal);
    exBD=editaSIPAN.getExcepcions();
    if(exBD.hihaExcepcions()){
      throw exBD;
    }

  }
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton jbAcceptar;
  private JPanel jpInferior;
  private JPanel jpPrincipal;
  // End of variables declaration//GEN-END:variables

}
