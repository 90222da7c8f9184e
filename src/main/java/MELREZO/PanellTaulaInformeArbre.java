package MELREZO;

import Excepcions.ExcepcioMultiple;
import Excepcions.SystemException;

import GUI.EinesJTree;

import MELSANEX.BloqueigSIPAN;
import MELSANEX.EditaSIPAN;

import MISANIABasicObj.ObjecteSIPAN;

import MELREZO.Models.DoubleCellRenderer;
import MELREZO.Models.FormatDataCellRenderer;
import MELREZO.Models.FormatDataTaula;
import MELREZO.Models.IntegerCellRenderer;

import DalriDor.LlegendaArbre;
import DalriDor.ModulSIPAN;
import DalriDor.SessioSIPAN;

import Threads.ExecutarFeinaLlarga;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Aquest Panell inclou un bosc amb estructura d'arbre, que es mostra a la
 * banda esquerra, i una taula a la banda dreta. Tots dos elements contenen el
 * mateix conjunt d'objectes.
 */
public abstract class PanellTaulaInformeArbre extends Panell {

    /**
     * El bosc que es mostra a la banda esquerra del panell.
     */
    protected Bosc boscSIPAN;
    /**
     * La llegenda associada al bosc.
     */
    protected LlegendaArbre llegenda;
    /**
     * Nom del tipus d'objecte base que es treballa des del panell.
     */
    protected String objecteBasic;
    /**
     * Referència al Frame Desktop per cridar métodes que gestionen innerFrames.
     */
    protected FrameDesktop frameDesktop;

    /**
     * Creates new form PanellTaulaInformeArbre
     */
    public PanellTaulaInformeArbre() {
        // Hooks called from this constructor (inicialitzaLlegenda, inicialitzaFrameDeskTop) run
        // before the subclass's own field initializers, so their overrides cannot rely on subclass
        // fields. initComponents must come first because the renderers and the legend need taula
        // and jpLlegenda.
        initComponents();
        //cridar els renderizadors de columnes per formatejar les dades correctament a la taula.
        taula.setDefaultRenderer(Double.class, new DoubleCellRenderer());
        taula.setDefaultRenderer(Integer.class, new IntegerCellRenderer());
        taula.setDefaultRenderer(FormatDataTaula.class, new FormatDataCellRenderer());
        //inicialitzar la llegenda
        llegenda = inicialitzaLlegenda();
        // A null legend is allowed; the panel is then left without a legend.
        if (llegenda != null) {
            jpLlegenda.add(llegenda.generarLlegenda(), BorderLayout.CENTER);
        }

        frameDesktop = inicialitzaFrameDeskTop();
        // boscSIPAN is still null here and is only set by inicilitzaBoscSIPAN, so refresca must
        // run before the buttons, getBosc or getElementActiu are used.
        setNumElements(taula.getRowCount());
    }

    public void refresca() {
        inicilitzaBoscSIPAN();
    }

    @Override
    public void refresh() {
        refresca();
    }

    /**
     * Inicialitza l'arbre del panell. Si s'acaba de crear no el guarda allà on
     * es crida el métode, simplement deixa l'apuntador Bosc d'aquesta classe
     * portant al nou arbre.
     */
    public void inicilitzaBoscSIPAN() {
        // Both stay null on the first call, so steps 6 are skipped for a freshly built tree.
        String[] vectorEstat = null;
        TreePath tp = null;
        if (boscSIPAN != null) {
            //1. Guardar l'estat de l'arbre actual.
            vectorEstat = EinesJTree.creaVectorEstatArbre(boscSIPAN.getBosc());
            //2. Guardar la selecció
            tp = boscSIPAN.getBosc().getSelectionPath();
        }
        //3. Inicialitzar l'arbre
        boscSIPAN = inicialitzaBoscSIPAN(llegenda, taula, SessioSIPAN.getInstance().getModulSIPAN());
        //4. Afegir l'arbre al scroll pane.
        jscpArbre.add(boscSIPAN.getBosc());
        jscpArbre.setViewportView(boscSIPAN.getBosc());
        //5. Passar la referencia del panell a l'arbre
        boscSIPAN.setTaulaInformeArbre(this);

        // 6. Feina final: Restaurar l'estat i la selecció (nomes si l'arbre no és nou)
        if (vectorEstat != null) {
            // The expansion state is restored first, then the previous selection.
            EinesJTree.restauraEstatArbre(boscSIPAN.getBosc(), vectorEstat);
        }
        if (tp != null) {
            boscSIPAN.getBosc().setSelectionPath(tp);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        spliPaneArbreTaula = new JSplitPane();
        pnlArbre = new JPanel();
        jpLlegenda = new JPanel();
        jscpArbre = new JScrollPane();
        pnlTaulaBotonera = new JPanel();
        pnlTaula = new JPanel();
        jScrollPane1 = new JScrollPane();
        taula = new JTable();
        jPanel1 = new JPanel();
        jpInfoTaula = new JPanel();
        jlNumElems = new JLabel();
        jLabel1 = new JLabel();
        pnlBotonera = new JPanel();
        btnEditar = new JButton();
        btnEsborrar = new JButton();
        btnInforme = new JButton();

        setLayout(new BorderLayout());

        pnlArbre.setLayout(new BorderLayout());

        jpLlegenda.setLayout(new BorderLayout());
        pnlArbre.add(jpLlegenda, BorderLayout.SOUTH);
        pnlArbre.add(jscpArbre, BorderLayout.CENTER);

        spliPaneArbreTaula.setLeftComponent(pnlArbre);

        pnlTaulaBotonera.setLayout(new BorderLayout());

        pnlTaula.setLayout(new BorderLayout());

        taula.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(taula);

        pnlTaula.add(jScrollPane1, BorderLayout.CENTER);

        pnlTaulaBotonera.add(pnlTaula, BorderLayout.CENTER);

        jPanel1.setLayout(new BorderLayout());

        jpInfoTaula.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jpInfoTaula.add(jlNumElems, gridBagConstraints);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);

        ResourceBundle bundle = ResourceBundle.getBundle("Literals/MISANIA"); // NOI18N
        jLabel1.setText(bundle.getString("PanellTaulaInformeArbre.jLabel1.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jpInfoTaula.add(jLabel1, gridBagConstraints);

        jPanel1.add(jpInfoTaula, BorderLayout.EAST);

        pnlBotonera.setLayout(new FlowLayout(FlowLayout.LEFT));

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/Icones/pencil.png"))); // NOI18N
        btnEditar.setText(bundle.getString("PanellTaulaInformeArbre.btnEditar.text")); // NOI18N
        btnEditar.setMaximumSize(new Dimension(95, 25));
        btnEditar.setMinimumSize(new Dimension(95, 25));
        btnEditar.setPreferredSize(new Dimension(95, 25));
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        pnlBotonera.add(btnEditar);

        btnEsborrar.setIcon(new ImageIcon(getClass().getResource("/Icones/cross.png"))); // NOI18N
        btnEsborrar.setText(bundle.getString("PanellTaulaInformeArbre.btnEsborrar.text")); // NOI18N
        btnEsborrar.setMaximumSize(new Dimension(95, 25));
        btnEsborrar.setMinimumSize(new Dimension(95, 25));
        btnEsborrar.setPreferredSize(new Dimension(95, 25));
        btnEsborrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEsborrarActionPerformed(evt);
            }
        });
        pnlBotonera.add(btnEsborrar);

        btnInforme.setIcon(new ImageIcon(getClass().getResource("/Icones/report.png"))); // NOI18N
        btnInforme.setText(bundle.getString("PanellTaulaInformeArbre.btnInforme.text")); // NOI18N
        btnInforme.setMaximumSize(new Dimension(95, 25));
        btnInforme.setMinimumSize(new Dimension(95, 25));
        btnInforme.setPreferredSize(new Dimension(95, 25));
        btnInforme.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInformeActionPerformed(evt);
            }
        });
        pnlBotonera.add(btnInforme);

        jPanel1.add(pnlBotonera, BorderLayout.CENTER);

        pnlTaulaBotonera.add(jPanel1, BorderLayout.SOUTH);

        spliPaneArbreTaula.setRightComponent(pnlTaulaBotonera);

        add(spliPaneArbreTaula, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

        /**
         * o may be null here because the editability check runs before the null check, so
         * overrides of objecteSeleccionatEsEditable must accept null.
         */
        private void btnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
            Object o = boscSIPAN.getElementActiu();
            if(!objecteSeleccionatEsEditable(o)){
                return;
            }
            if (o == null) {
                ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
                String textInter = bundleErrors.getString("selecionarUnElement");
                String textInter2 = bundleErrors.getString("atencio");

                JOptionPane.showMessageDialog(this, textInter, textInter2, JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            frameDesktop.obrePanellEdicioPerEditarAElement(o);
        }//GEN-LAST:event_btnEditarActionPerformed

        private void btnInformeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnInformeActionPerformed
            // The active element is passed on even when it is null.
            Object o = boscSIPAN.getElementActiu();
            frameDesktop.obreInforme(o);
        }//GEN-LAST:event_btnInformeActionPerformed

        private void btnEsborrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEsborrarActionPerformed
            //Esborra els objectes que siguin esborrables, i només aquests.
            ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
            ResourceBundle bundleSIPAN = ResourceBundle.getBundle("Literals/MISANIA");
            String textInter = bundleErrors.getString("esborrarTotsElements");
            String textInter2 = bundleErrors.getString("confirmacio");
            String textInter3 = bundleErrors.getString("atencio");
            String textInterExit = bundleSIPAN.getString("PanellTaulaInformeArbre.EsborratAmbExit");

            int retVal = JOptionPane.showConfirmDialog(this, textInter + "\n" + textInter2, textInter3,
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            // No and closing the dialog (-1) leave everything untouched.
            if (retVal == JOptionPane.YES_OPTION) {
                //esborrem les files seleccionades a la taula, de l'ultima a la primera.
                int[] indexSel = taula.getSelectedRows();
                // The confirmation is still shown when no rows are selected; the method only
                // returns after that.
                if (indexSel.length == 0) {
                    return;
                }
                // getSelectedRows is in ascending order, so this is the highest selected index,
                // e.g. {2, 5, 7} gives 7.
                int maxFilaSelect = indexSel[taula.getSelectedRowCount() - 1];
                // Descending order keeps the lower indices still to be read pointing at the same
                // rows after a higher row disappears.
                for (int i = indexSel.length - 1; i >= 0; i--) {

                    // Column 0 of the table model must hold the ObjecteSIPAN. The cast is outside
                    // the try, so any other value aborts the whole loop.
                    ObjecteSIPAN objSIPAN = (ObjecteSIPAN) taula.getValueAt(indexSel[i], 0); //objecte amb les dades a esborrar a la BD.
                    if (objecteSeleccionatEsEsborrable(objSIPAN)) {
                        int estatAnterior = objSIPAN.getEstat();
                        //marquem l'objecte com esborrat
                        objSIPAN.setEstat(3);
                        //inicialitzem la connexio de bloquejos i la tanquem al final
                        BloqueigSIPAN bloqueig = null;
                        try {
                            ArrayList dades = new ArrayList();
                            dades.add(objSIPAN);
                            ExcepcioMultiple exBD = null;
                            boolean hayExcepcio = false;
                            //Al guardar executo el procés en segon pla. Hi poso els objectes a guardar a una arraylist i cridare la excepcio al final del process si hi ha alguna excepcio
                            EditaSIPAN editaSIPAN = SessioSIPAN.getInstance().getFrameDesktop().getEditaSIPAN(dades, objSIPAN);
                            ExecutarFeinaLlarga.executar(editaSIPAN, new JFrame()); //el frame (segon parametre) fa de pare pel dialeg de carrega.

                            // The job's collected errors are examined whatever the job has
                            // added to the list.
                            ExcepcioMultiple exMultip = editaSIPAN.getExcepcions();
                            if (exMultip.hihaExcepcions()) {
                                throw exMultip;
                            }

                            //si tot ha anat correcte. registrem a la taula de bloqueigs
                            bloqueig = new BloqueigSIPAN(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
                            bloqueig.initConnexio();
                            // The check is case-sensitive on the connection string. The other
                            // branch supplies its own id from generarId.
                            if (SessioSIPAN.getInstance().getCadenaConnexioAplicacio().matches(".*(oracle|mysql|postgresql).*")) {
                                bloqueig.setTimestampActual(SessioSIPAN.getInstance().getIdUsuari(), SessioSIPAN.getInstance().getNomModul(), inicialitzaTipusObjecteBasic(objSIPAN), objSIPAN.getIdString(), "ELIMINAT");
                            } else {
                                bloqueig.setTimestampActualAccess(SessioSIPAN.getInstance().generarId(), SessioSIPAN.getInstance().getIdUsuari(), SessioSIPAN.getInstance().getNomModul(), inicialitzaTipusObjecteBasic(objSIPAN), objSIPAN.getIdString(), "ELIMINAT");

                            }
                            // After this call the finally block closes with false only if the
                            // connection is still open, i.e. when an error interrupted the steps
                            // above.
                            bloqueig.tancaConnexioOracle(true);


                            // Tree state and selected node are captured before the data change,
                            // because refrescaVistes rebuilds the tree with new nodes. With no
                            // selection in the tree nothing is selected again afterwards.
                            String[] estat = EinesJTree.creaVectorEstatArbre(boscSIPAN.getBosc());
                            TreePath cami = boscSIPAN.getBosc().getSelectionPath();
                            DefaultMutableTreeNode seleccio = (cami == null) ? null : (DefaultMutableTreeNode) cami.getLastPathComponent();

                            eliminaObjecteDeLesDades(objSIPAN);

                            JOptionPane.showMessageDialog(this, textInterExit);
                            refrescaVistes(estat);
                            //tornem a seleccionar a l'arbre
                            if (seleccio != null && seleccio.isLeaf()) {
                                EinesJTree.estiraISeleccionaPath(boscSIPAN.getBosc(), ((DefaultMutableTreeNode) seleccio.getParent()).getUserObject());
                            } else if (seleccio != null) {
                                EinesJTree.estiraISeleccionaPath(boscSIPAN.getBosc(), seleccio.getUserObject());
                            }
                        } catch (SystemException sysEx) {
                            //només en tenim una, l'associem a l'objecteSIPAN principal.
                            ExcepcioMultiple excm = new ExcepcioMultiple();
                            excm.addExcepcio(objSIPAN, sysEx);
                            excm.showDialeg(new JFrame()); //frame de referencia per al dialeg
                        } catch (ExcepcioMultiple excm) {
                            //per les que he generat nomes cal cridar el showDialeg.
                            excm.showDialeg(new JFrame());
                        } catch (Exception e) {
                            // Any other failure gives the object back its state and is shown, and
                            // the loop moves on to the next selected row.
                            objSIPAN.setEstat(estatAnterior);
                            ExcepcioMultiple excm = new ExcepcioMultiple();
                            excm.addExcepcio(objSIPAN, new SystemException(e));
                            excm.showDialeg(new JFrame()); //frame de referencia per al dialeg
                        } finally {
                            //cridem el tancament de la connexio
                            try {
                                // Skipped when bloqueig was never created or when the success path
                                // already closed it.
                                if (bloqueig != null && !bloqueig.isConnexioTancada()) {
                                    bloqueig.tancaConnexioOracle(false);
                                }
                            } catch (Exception e) {
                                ExcepcioMultiple excm = new ExcepcioMultiple();
                                excm.addExcepcio(objSIPAN, e);
                                excm.showDialeg(new JFrame()); //frame de referencia per al dialeg
                            }
                        }
                    }
                }
                //si hem esborrat alguna fila ens assegurem que nomes es seleccione una fila
                //la de sota del ultim element seleccionat.
                if (taula.getRowCount() > maxFilaSelect) {
                    taula.setRowSelectionInterval(maxFilaSelect, maxFilaSelect);
                    //si no el poso a l'ultim (si n'hi ha alguna).
                } else if (taula.getRowCount() > 0) {
                    taula.setRowSelectionInterval(taula.getRowCount() - 1, taula.getRowCount() - 1);
                }
            }

        }//GEN-LAST:event_btnEsborrarActionPerformed

    /**
     * The tree and the table are rebuilt first. The new tree is then put in the viewport, and its
     * expansion state is restored last, once the tree is in place.
     */
    private void refrescaVistes(String[] estat) {
        boscSIPAN.inicialitzaArbre();
        boscSIPAN.inicialitzaTaula();
        jscpArbre.add(boscSIPAN.getBosc());
        jscpArbre.setViewportView(boscSIPAN.getBosc());
        EinesJTree.restauraEstatArbre(boscSIPAN.getBosc(),estat);
    }

    public void setNumElements(int numElements) {
        jlNumElems.setText("" + numElements);
    }

    /**
     * Si l'objecte selecccionat a l'arbre és un nivell inferior podrà ser
     * editable.
     */
    protected boolean objecteSeleccionatEsEditable(Object o) {
        // By default every element, including null, passes; subclasses narrow it.
        return true;
    }

    /**
     * Si l'objecte selecccionat a l'arbre és un nivell inferior podrà ser
     * esborrable.
     */
    protected boolean objecteSeleccionatEsEsborrable(Object o) {
        // By default every selected row is deleted; subclasses narrow it.
        return true;
    }

    public JTree getBosc() {
        return boscSIPAN.getBosc();
    }

    public Object getElementActiu() {
        return boscSIPAN.getElementActiu();
    }

    /**
     * Expands the tree down to obj and selects it.
     */
    public void setElementActiu(Object obj) {
        EinesJTree.estiraISeleccionaPath(getBosc(), obj);
    }

    /**
     * Called once from the constructor; may return null.
     */
    protected abstract LlegendaArbre inicialitzaLlegenda();

    /**
     * Called on every refresh to build a new Bosc; the result is used at once, so it must not be
     * null.
     */
    protected abstract Bosc inicialitzaBoscSIPAN(LlegendaArbre llegenda, JTable taula, ModulSIPAN modul);

    /**
     * After removal the desktop's filter indicator is updated to the module's current filter
     * state.
     */
    protected void eliminaObjecteDeLesDades(Object o) {
        //borrar de la dada principal i treure l'objecte de la VM
        SessioSIPAN.getInstance().getModulSIPAN().removeElementTreball(o, inicialitzaTipusObjecteBasic(o));
        SessioSIPAN.getInstance().getFrameDesktop().setFiltre(SessioSIPAN.getInstance().getModulSIPAN().hihaFiltre());
    }

    protected abstract FrameDesktop inicialitzaFrameDeskTop();

    /**
     * Conversió del nom de la classe de l'objecte passat a un nom base, per fer
     * el bloqueig.
     *
     * @param objecte : ObjecteSIPAN del qual es vol saber el seu nom de classe
     * base.
     * @return : El nom de la classe base de l'objecte passat.
     */
    protected abstract String inicialitzaTipusObjecteBasic(Object objecte);

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnEditar;
    private JButton btnEsborrar;
    private JButton btnInforme;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JLabel jlNumElems;
    private JPanel jpInfoTaula;
    private JPanel jpLlegenda;
    private JScrollPane jscpArbre;
    private JPanel pnlArbre;
    private JPanel pnlBotonera;
    private JPanel pnlTaula;
    private JPanel pnlTaulaBotonera;
    private JSplitPane spliPaneArbreTaula;
    private JTable taula;
    // End of variables declaration//GEN-END:variables

    /**
     * Retorna la referencia al botó d'editar.
     */
    public JButton getBotoEditar() {
        return btnEditar;
    }

    /**
     * Retorna la referencia al botó d'esborrar.
     */
    public JButton getBotoEsborrar() {
        return btnEsborrar;
    }

    /**
     * Retorna la referencia al botó d'informe.
     */
    public JButton getBotoInforme() {
        return btnInforme;
    }
}
