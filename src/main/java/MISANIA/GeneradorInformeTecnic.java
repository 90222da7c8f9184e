/*
 * Builds a plain-text report for one technician and opens it in an info window of the given
 * desktop frame. generar is the only step. When the data is null or not a Tecnic, it queues an
 * InformeSenseDadesException and shows the error dialog instead. Otherwise it assembles the name,
 * NIF and organizations with labels from the MISANIA bundle. Both outcomes reach Swing through
 * invokeLater, so they run on the event thread.
 */
package MISANIA;

import DalriDor.GeneradorThread;
import DalriDor.Tecnic;

import JalveVik.InformeSenseDadesException;

import MELREZO.FrameDesktop;

import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

/**
 * Informe d'un tècnic (dades i organitzacions), mostrat en una finestra.
 */
public class GeneradorInformeTecnic extends GeneradorThread {

    private FrameDesktop frame;
    private Object dades;

    public GeneradorInformeTecnic(FrameDesktop frame, Object dades) {
        this.frame = frame;
        this.dades = dades;
    }

    // un sol pas, sense missatges
    protected void setPassosExecucio() {
    }

    protected void generar() {
        if (!(dades instanceof Tecnic)) {
            excepcioMultiple.addExcepcio(null, new InformeSenseDadesException());
            SwingUtilities.invokeLater(() -> excepcioMultiple.showDialeg(frame));
            return;
        }
        ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
        Tecnic t = (Tecnic) dades;
        String text = bundleMISANIA.getString("tecnic") + ": " + t + "\nNIF: " + t.getDNI() + "\n"
            + bundleMISANIA.getString("organitzacions") + ": " + PanellDadesTecnics.organitzacions(t) + "\n";
        String titol = bundleMISANIA.getString("PanellTaulaInformeArbre.btnInforme.text") + " " + t;
        SwingUtilities.invokeLater(() -> frame.obrePantallaInfo(text, titol));
    }
}
