/*
 * A JDialog that ignores the window system's close request unless its Tancable agrees. Every
 * constructor registers the dialog as its own WindowListener and turns off the default close
 * action. windowClosing then disposes the dialog only when preparatPerTancar returns true.
 */
package MELREZO;

import MivaLix.Tancable;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

/**
 * La feina d'aquesta classe especial és que si hi ha un intent de tancament
 * generic, no es tanqui mentre no hi ha guardat o cancelat
 */
public class DialegTancable extends JDialog implements WindowListener {
  /**
   * Must be set with setTancable before the user tries to close the window. While it is null,
   * windowClosing throws a NullPointerException.
   */
  private Tancable tancable;  

  public DialegTancable() {
    addWindowListener(this);
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
  }

  public DialegTancable(java.awt.Frame parent,boolean modal) {
    super(parent,modal);
    addWindowListener(this);
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
  }

  public DialegTancable(java.awt.Frame parent,String title,boolean modal) {
    super(parent,title,modal);
    addWindowListener(this);
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
  }

  /**
   * This and the other empty callbacks exist only because WindowListener requires them.
   */
  public void windowOpened(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
    if (tancable.preparatPerTancar()) {
      dispose();
    }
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

  public void setTancable(Tancable tancable) {
    this.tancable = tancable;
  }

  public Tancable getTancable() {
    return tancable;
  }

  
}
