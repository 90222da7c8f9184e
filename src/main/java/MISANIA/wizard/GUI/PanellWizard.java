/*
 * Hosts a sequence of step panels in a CardLayout with back, next and exit buttons and a step
 * counter, and runs an operation through a controller when the user leaves a chosen step. Steps
 * are numbered from 1, each card is named by its number, and pasActiu tracks the visible one.
 * setPanellsInteriors must be called before navigation, and the caller sets the controller, the
 * execution step and the containing dialog. Leaving a step copies its data into the next panel,
 * and closing before the operation has run cancels it through the controller.
 */
package MISANIA.wizard.GUI;

import Excepcions.ExcepcioMultiple;
import Excepcions.SystemException;

import MISANIABasicLog.GestorLog;

import MISANIABasicObj.ObjecteSIPAN;

import MELREZO.Panell;
import MELREZO.PanellRepresentant;

import DalriDor.SessioSIPAN;

import MivaLix.ControladorOperacioSobreObjecteSIPAN;
import MivaLix.Tancable;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Panell genèric wizard
 **/
public class PanellWizard extends Panell implements Tancable {

    /**
     * Receives executarOperacio on leaving the execution step and cancelarOperacio when the wizard
     * closes before that step is passed.
     */
    private ControladorOperacioSobreObjecteSIPAN controladorOperacio;
    // pas a partir del qual s'ha de realitzar l'operacio
    private int pasAExecutar;
    /**
     * Components in step order; index i is shown as step i + 1.
     */
    private List panellsInteriors;
    //panell o pas en accio
    private int pasActiu;
    // dialeg contenidor
    private JDialog dialegContenidor;
    // indica si ha estat tancat per calcelacio de l'usuari
    private boolean tancatPerUsuari;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JButton jbAnterior;
    private javax.swing.JButton jbSeguent;
    private javax.swing.JButton jbSortir;
    private javax.swing.JLabel jlPas;
    private javax.swing.JLabel jlTotalPassos;
    private javax.swing.JPanel jpPrincipal;

    public PanellWizard() {
        initComponents();
        // While this is -1 there is no execution step: the back button never enables, since no
        // step is at most -1, and closing never cancels.
        pasAExecutar = -1;
        tancatPerUsuari = false;
    }

    private void initComponents() {
        jpPrincipal = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jlPas = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jlTotalPassos = new javax.swing.JLabel();
        jbAnterior = new javax.swing.JButton();
        jbSeguent = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jbSortir = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        jpPrincipal.setLayout(new java.awt.CardLayout());
        add(jpPrincipal, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.add(jlPas);

        jLabel2.setText("/");
        jPanel4.add(jLabel2);
        jPanel4.add(jlTotalPassos);
        jbAnterior.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/Icones/arrow_left.png")));
        jbAnterior.setToolTipText("Anar al pas anterior");
        jbAnterior.setMaximumSize(new java.awt.Dimension(25, 25));
        jbAnterior.setMinimumSize(new java.awt.Dimension(25, 25));
        jbAnterior.setPreferredSize(new java.awt.Dimension(25, 25));
        jbAnterior.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbAnteriorActionPerformed(evt);
            }
        });

        jPanel4.add(jbAnterior);
        jbSeguent.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/Icones/arrow_right.png")));
        jbSeguent.setToolTipText("Anar al pas següent");
        jbSeguent.setMaximumSize(new java.awt.Dimension(25, 25));
        jbSeguent.setMinimumSize(new java.awt.Dimension(25, 25));
        jbSeguent.setPreferredSize(new java.awt.Dimension(25, 25));
        jbSeguent.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbSeguentActionPerformed(evt);
            }
        });

        jPanel4.add(jbSeguent);

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        jbSortir.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/Icones/door_open.png")));
        jbSortir.setToolTipText("Cancel·lar i tancar");
        jbSortir.setMaximumSize(new java.awt.Dimension(25, 25));
        jbSortir.setMinimumSize(new java.awt.Dimension(25, 25));
        jbSortir.setPreferredSize(new java.awt.Dimension(25, 25));
        jbSortir.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbSortirActionPerformed(evt);
            }
        });

        jPanel3.add(jbSortir);

        jPanel2.add(jPanel3, java.awt.BorderLayout.EAST);

        add(jPanel2, java.awt.BorderLayout.PAGE_END);

    }

    /**
     * On step 1 this asks for step 0, which setPanellVisible ignores.
     */
    private void jbAnteriorActionPerformed(java.awt.event.ActionEvent evt) {
        setPanellVisible(pasActiu - 1);
    }

    private void jbSeguentActionPerformed(java.awt.event.ActionEvent evt) {
        seguent();
    }

    private void jbSortirActionPerformed(java.awt.event.ActionEvent evt) {
        tancar();
    }

    /**
     * Replaces all cards, marks every PanellRepresentant writable, names each card after its
     * 1-based step so setPanellVisible can show it by number, and starts at step 1.
     */
    public void setPanellsInteriors(List panellsInteriors) {
        this.panellsInteriors = panellsInteriors;
        jpPrincipal.removeAll();
        for (int i = 0; i < panellsInteriors.size(); i++) {
            if (panellsInteriors.get(i) instanceof PanellRepresentant) {
                ((PanellRepresentant) panellsInteriors.get(i)).setEscrivible(true);
            }
            jpPrincipal.add((Component) panellsInteriors.get(i), (i + 1) + "");
        }
        jlTotalPassos.setText(panellsInteriors.size() + "");
        // Showing step 1 also sets the button states, which read pasAExecutar as it stands at this
        // moment.
        setPanellVisible(1);
    }

    /**
     * Out-of-range steps are ignored, leaving the current one. Back is enabled only up to the
     * execution step: with 4 steps and pasAExecutar 2, back works on step 2 but not on steps 3 or
     * 4, so the user cannot return past an executed operation; next is off on step 4.
     */
    public void setPanellVisible(int pas) {
        if ((pas > 0) && (pas <= panellsInteriors.size())) {
            ((CardLayout) jpPrincipal.getLayout()).show(jpPrincipal, pas + "");
            jlPas.setText(pas + "");
            pasActiu = pas;
            jbAnterior.setEnabled((pas > 1) && (pas <= pasAExecutar));
            jbSeguent.setEnabled(pas < panellsInteriors.size());
        }
    }

    /**
     * Panels that are not PanellRepresentant always pass; otherwise the active panel's valida
     * decides whether next may proceed.
     */
    public boolean validarPanellEnAccio() {
        // el panell es valid per defecte si no es representant
        if (!(panellsInteriors.get(pasActiu - 1) instanceof PanellRepresentant)) {
            return true;
        } // en cas contrari retornarem el metode valida
        else {
            PanellRepresentant pRepresentant = (PanellRepresentant) panellsInteriors.get(pasActiu - 1);
            return pRepresentant.valida();
        }
    }

    /**
     * True on every step but the last: with 4 steps only step 4 counts as finished, so closing
     * there asks nothing.
     */
    public boolean isEnmigDunaOperacio() {
        return pasActiu < this.panellsInteriors.size();
    }

    public JDialog getDialegContenidor() {
        return dialegContenidor;
    }

    /**
     * Disposed by tancar; while it is null, tancar does nothing.
     */
    public void setDialegContenidor(JDialog dialegContenidor) {
        this.dialegContenidor = dialegContenidor;
    }

    /** Abans de tancar el dialeg permet l'opció de continuar
     * editant-lo en cas que estiguem enmig d'una operacio.
    
     * @return cert si es pot tancar
     **/
    public boolean preparatPerTancar() {
        // pregunta si volen cancelar l'operacio i sortir
        ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
        String textInter = bundleErrors.getString("enmigOperacio");
        String textInter2 = bundleErrors.getString("atencio");
        if (isEnmigDunaOperacio()) {
            // Answering no or closing the question box keeps the wizard open.
            if (JOptionPane.showConfirmDialog(this, textInter, textInter2, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Does nothing if the user declines or no dialog was set. The controller is cancelled only
     * while the execution step has not been passed (pasAExecutar >= pasActiu); a cancel failure is
     * logged and closing still proceeds, and tancatPerUsuari records that a cancel was attempted.
     */
    public void tancar() {
        if (preparatPerTancar() && dialegContenidor != null) {
            if (pasAExecutar >= pasActiu) {
                try {
                    controladorOperacio.cancelarOperacio();
                } catch (Exception ex) {
                    GestorLog.getInstance().getLogger().log(java.util.logging.Level.SEVERE, "No s\'ha pogut cancelar una operació en un Controlador", ex);
                }
                tancatPerUsuari = true;
            }
            // tancar dialeg contenidor
            dialegContenidor.dispose();
        }
    }

    /**
     * Stays on the current step if validation fails. The active panel's data is read before
     * moving, because after setPanellVisible, pasActiu - 1 indexes the newly shown panel, which is
     * where the data is then put.
     */
    private void seguent() {
        if (validarPanellEnAccio()) {
            // recuperar dades del panell en accio (un panell que no es representant no en te)
            ObjecteSIPAN objSIPAN = (panellsInteriors.get(pasActiu - 1) instanceof PanellRepresentant) ? (ObjecteSIPAN) ((PanellRepresentant) panellsInteriors.get(pasActiu - 1)).getDades() : null;
            // si aquest es el pas a executar, l'usuari ha fet totes les operacions excepte l'execucio
            if (pasAExecutar == pasActiu) {
                // On the execution step the operation runs first; a SystemException is logged and
                // shown in a dialog together with the step's data, and the wizard stays on that
                // step.
                try {
                    // realitzar operacio
                    controladorOperacio.executarOperacio();
                    // activar panell seguent
                    setPanellVisible(pasActiu + 1);
                    // actualitzar dades al panell seguent amb les del pas que es deixa
                    if (objSIPAN != null && panellsInteriors.get(pasActiu - 1) instanceof PanellRepresentant) {
                        ((PanellRepresentant) panellsInteriors.get(pasActiu - 1)).putDades(objSIPAN);
                    }
                } catch (SystemException ex) {
                    GestorLog.getInstance().getLogger().log(java.util.logging.Level.SEVERE, "No s\'ha pogut executar una operació en un Controlador", ex);
                    ExcepcioMultiple exMult = new ExcepcioMultiple();
                    exMult.addExcepcio(objSIPAN, ex);
                    exMult.showDialeg(SessioSIPAN.getInstance().getFrameDesktop());
                }
            } // si no ho es 
            else {
                // activar panell seguent
                setPanellVisible(pasActiu + 1);
                // actualitzar dades al panell seguent amb les del pas que es deixa
                if (objSIPAN != null && panellsInteriors.get(pasActiu - 1) instanceof PanellRepresentant) {
                    ((PanellRepresentant) panellsInteriors.get(pasActiu - 1)).putDades(objSIPAN);
                }
            }
        }
    }

    public ControladorOperacioSobreObjecteSIPAN getControladorOperacio() {
        return controladorOperacio;
    }

    public void setControladorOperacio(ControladorOperacioSobreObjecteSIPAN controladorOperacio) {
        this.controladorOperacio = controladorOperacio;
    }

    public int getPasAExecutar() {
        return pasAExecutar;
    }

    public void setPasAExecutar(int pasAExecutar) {
        this.pasAExecutar = pasAExecutar;
    }

    /**
     * True only after tancar attempted to cancel the controller's operation; finishing, or closing
     * after the execution step, leaves it false.
     */
    public boolean getTancatPerUsuari() {
        return tancatPerUsuari;
    }
}
