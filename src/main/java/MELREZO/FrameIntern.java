/*
 * An internal frame that carries a string identifier and a main panel that is added to the frame
 * when set.
 */
package MELREZO;

import javax.swing.JInternalFrame;

public class FrameIntern extends JInternalFrame {

  protected Panell panellPrincipal;

  private String identificador;


  public FrameIntern(){
    super();
    // The default id is the creation time in milliseconds, so two frames made in the same
    // millisecond share it.
    this.setIdentificador(Long.toString(System.currentTimeMillis()));
  }

  public FrameIntern(String identificador){
    this.setIdentificador(identificador);
  }

  public Panell getPanellPrincipal(){
    return this.panellPrincipal;
  }

  public void setPanellPrincipal(Panell p){
    this.panellPrincipal=p;
    // Each call stores the panel and adds it to this frame.
    this.add(this.panellPrincipal);
  }

  public String getIdentificador() {
    return identificador;
  }

  public void setIdentificador(String identificador) {
    this.identificador = identificador;
  }
}
