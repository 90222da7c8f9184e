package MELREZO;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Window listener for the main desktop frame.
 */
public class EventsFinestraPrincipal implements WindowListener {
	FrameDesktop frame;

	/**
	 * Constructor de la classe sense paràmetres.
	 */
	public EventsFinestraPrincipal() {
		frame = null;

	}

	/**
	 * Constructor de la classe que associa un frame mare amb aquesta classe
	 * d'esdeveniments de finestra.
	 * 
	 * @param frame
	 *            Objecte del tipus FrameDesktop principal de l'aplicació.
	 */
	public EventsFinestraPrincipal(FrameDesktop frame) {
		this.frame = frame;
	}

	/**
	 * Mètode que es crida en obrir el desktop.
	 */
	public void windowOpened(WindowEvent e) {
		// With the no-argument constructor frame is null, so the initial data load is skipped.
		if (frame != null) {
			frame.carregaDadesInicial();
		}
	}

	/**
	 * Mètode que descriu el comportament de tancar una finestra, en aquest cas
	 * demanant confirmació per realitzar-la.
	 * 
	 * @param e
	 *            Objecte del tipus WindowEvent que genera l'esdeveniment.
	 */
	public void windowClosing(WindowEvent e) {
		// Both bundle keys are read before branching, so a missing key throws even when frame is
		// set and the text is not used.
		ResourceBundle bundleErrors = ResourceBundle.getBundle ("Literals/Errors");
		String textInter = bundleErrors.getString ("sortir");
		String textInter2 = bundleErrors.getString ("atencio");
		if (frame != null) {
			// With a frame, confirmation and exit are left to sortir. Without one, confirmation is
			// asked here and the JVM exits on yes.
			frame.sortir();
		} else {
			if (JOptionPane.showConfirmDialog(null,textInter,textInter2,
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				// Assumes the event source is a JFrame.
				JFrame finestra = (JFrame) e.getComponent();
				finestra.dispose();
				// finalitzar l'aplicació.
				System.exit(0);
			}
		}
	}

	/**
	 * Mètode que es crida en tancar la principal.
	 */
	public void windowClosed(WindowEvent e) {
		
	}

	/**
	 * Mètode que es crida en iconificar el desktop.
	 */
	public void windowIconified(WindowEvent e) {
		
	}

	/**
	 * Mètode que es crida deiconificar el desktop.
	 */
	public void windowDeiconified(WindowEvent e) {
		
	}

	/**
	 * Mètode que es crida en activar el desktop.
	 */
	public void windowActivated(WindowEvent e) {
		
	}

	/**
	 * Mètode que es crida en desactivar el desktop.
	 */
	public void windowDeactivated(WindowEvent e) {
		
	}
}
