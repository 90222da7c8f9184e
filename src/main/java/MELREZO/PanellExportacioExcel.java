/*
 * Lets the user pick fields from a data panel, preview the matching rows in a table and export
 * them as CSV. The data panel supplies the field names and the rows, and gets a reference back to
 * this panel. Its field names fill the origin list of a two-list selector, and the chosen
 * destination fields decide which columns are shown and in what order. Each button first rebuilds
 * the preview by projecting every source row onto the chosen fields and dropping duplicates. The
 * open and save actions then write that preview table to a temporary or a chosen CSV file.
 */
package MELREZO;

import EntradaSortida.Fitxers;

import GUI.PanellLlistesOrigenDesti;

import MELREZO.Models.DoubleCellRenderer;
import MELREZO.Models.FormatDataCellRenderer;
import MELREZO.Models.FormatDataTaula;
import MELREZO.Models.IntegerCellRenderer;

import Taules.ModelTaula;
import Taules.TableSorter;

import java.awt.BorderLayout;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Panell usat a l'hora d'exportar taules.
 */
public class PanellExportacioExcel extends Panell {

    /**
     * Source of field names and rows; it is also placed in the top area of this panel.
     */
    private PanellDadesAExportar pDadesAExportar;
    /**
     * Two-list selector whose destination list gives the exported columns and their order.
     */
    private PanellLlistesOrigenDesti panellCamps;
    /**
     * Field names in the same order as the values of each source row, so indexOf on this list
     * turns a chosen field name into a row position. It is replaced on each actualitzarLlistes.
     */
    private ArrayList totsElsCamps;
    /**
     * Passed to the CSV writer by both the open and the save action.
     */
    private final int NUM_DECIMALS = 2;
    /**
     * Model and sorter of the last preview. ompleTaula replaces both on every preview, and the
     * sorter is what the table displays.
     */
    private ModelTaula mt;
    private TableSorter ts;
    private JButton btnDesar;
    private JButton btnObrir;
    private JButton btnPrevi;
    private ButtonGroup grupBotons;
    private JLabel jLabel1;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JLabel jlFiles;
    private JPanel pSuperior;
    private JPanel pnlCamps;
    private JPanel pnlTaula;
    /**
     * Preview table. The open and save actions export exactly what it holds, which is why they
     * rebuild the preview first.
     */
    private JTable tablePrevis;

    public PanellExportacioExcel(PanellDadesAExportar pDadesAExportar) {
        initComponents();

        // Configuram la taula per tal de formatar decimals, enters i dates
        tablePrevis.setDefaultRenderer(Double.class, new DoubleCellRenderer());
        tablePrevis.setDefaultRenderer(Integer.class, new IntegerCellRenderer());
        tablePrevis.setDefaultRenderer(FormatDataTaula.class, new FormatDataCellRenderer());

        this.pDadesAExportar = pDadesAExportar;
        // Gives the data panel a reference to this panel, then shows the data panel in the top
        // area.
        pDadesAExportar.setPanellExportacioExcel(this);
        pSuperior.add(pDadesAExportar, BorderLayout.CENTER);

        ArrayList<String> camps = pDadesAExportar.getCamps();
        // Starts with the current field names. actualitzarLlistes then reloads both lists and
        // relabels the destination list.
        panellCamps = new PanellLlistesOrigenDesti(camps, null, null, null, true);
        pnlCamps.add(panellCamps, BorderLayout.CENTER);

        // Must run after panellCamps exists, because it resets that selector and sets
        // totsElsCamps, which the preview needs.
        actualitzarLlistes();


    }

    /**
     * Construeix les dades de la taula amb les columnes triades, sense files repetides.
     */
    private Object[][] getModelTaulaDeLlista(ArrayList llista, ArrayList columnes) {
        // Each selected column name must occur in totsElsCamps, otherwise indexOf gives -1 and the
        // get fails. Example: totsElsCamps [A, B, C], columnes [C, A] and row [1, 2, 3] give [3,
        // 1].
        Object[][] retVal = new Object[llista.size()][columnes.size()];

        for (int i = 0; i < llista.size(); i++) {
            ArrayList fila = (ArrayList)llista.get(i);
            for (int j = 0; j < columnes.size(); j++)
                retVal[i][j] = fila.get(totsElsCamps.indexOf(columnes.get(j)));
        }

        // Duplicates are removed after projection, so rows that differ only in unselected fields
        // collapse into one. The row count shown can therefore be lower than the source size.
        retVal = eliminarFilesRepetides(retVal);


        return retVal;
    }

    /**
     * Keeps the first occurrence of each row in input order. Each row is compared with every kept
     * row, so time grows with the square of the row count. Example: rows [1,x], [1,x], [2,y] give
     * [1,x], [2,y].
     */
    private Object[][] eliminarFilesRepetides(Object[][] dades) {
        // With no rows there is no dades[0] to size the result from, so the input is returned as
        // is.
        if (dades.length == 0) return dades;

         ArrayList<Object[]> conjuntFinal = new ArrayList<Object[]>();

         for (int i = 0; i < dades.length; i++) {
             if (!conte(conjuntFinal, dades[i])) {
                 conjuntFinal.add(dades[i]);
             }
         }

        // Column count is taken from the first row, since all rows built here have the same width.
        Object[][] retVal = new Object[conjuntFinal.size()][dades[0].length];

        for (int i = 0; i < conjuntFinal.size(); i++) {
            // The kept row arrays themselves are placed in the result; they are not copied.
            retVal[i] = conjuntFinal.get(i);
        }

         return retVal;
    }

    /**
     * Reports whether any row in dades matches objectiu column by column with equals, returning at
     * the first match.
     */
    private boolean conte(ArrayList<Object[]> dades, Object[] objectiu) {
        for (int i = 0; i < dades.size(); i++) {
            Object[] fila = dades.get(i);
            boolean iguals = true;

            // The column loop stops as soon as one column differs.
            for (int j = 0; iguals && j < fila.length; j++) {
                // A null in the candidate row is skipped, so it matches any value in that column.
                // Example: [null, x] counts as already present when [1, x] was kept, and is
                // dropped.
                if (objectiu[j] != null)
                    iguals = objectiu[j].equals(fila[j]);
            }

            if (iguals) return true;
        }

        return false;
    }

    /**
     * Resets the selection to the data panel's current fields. All fields go back to the origin
     * list, the destination list is emptied and the preview is cleared to one blank column. Call
     * it whenever the data panel's fields change, so totsElsCamps matches the rows it returns.
     */
    public void actualitzarLlistes() {
        ArrayList<String> camps = pDadesAExportar.getCamps();
        panellCamps.setDadesOrigen(camps);
        panellCamps.setDadesDesti(null);

        tablePrevis.setModel(new ModelTaula(new Object[][]{},new String[]{""}));
        ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
        String textInter = bundleMISANIA.getString("campsSortida");
        panellCamps.getLblDesti().setText(textInter);

        // The same list object that fed the origin list is kept as the map from field name to
        // position.
        totsElsCamps = camps;

    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        grupBotons = new javax.swing.ButtonGroup();
        pnlCamps = new javax.swing.JPanel();
        pSuperior = new javax.swing.JPanel();
        pnlTaula = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tablePrevis = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jlFiles = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        btnPrevi = new javax.swing.JButton();
        btnObrir = new javax.swing.JButton();
        btnDesar = new javax.swing.JButton();

        // Three stacked rows: data panel, then field selector, then preview and buttons. Only the
        // preview row has vertical weight, so it takes any extra height.
        setLayout(new java.awt.GridBagLayout());

        pnlCamps.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCamps.setLayout(new java.awt.BorderLayout());

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        add(pnlCamps, gridBagConstraints1);

        pSuperior.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pSuperior.setLayout(new java.awt.BorderLayout());

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 1.0;
        add(pSuperior, gridBagConstraints4);

        pnlTaula.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTaula.setLayout(new java.awt.GridBagLayout());

        // Placeholder model, replaced by the empty model in actualitzarLlistes before the panel is
        // used.
        tablePrevis.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tablePrevis);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 1.0;
        // The scroll pane grows in both directions inside the preview area.
        gridBagConstraints3.weighty = 1.0;
        pnlTaula.add(jScrollPane1, gridBagConstraints3);

        jPanel4.setLayout(new java.awt.BorderLayout());

        // jPanel4 is added empty with default constraints.
        pnlTaula.add(jPanel4, new java.awt.GridBagConstraints());

        // jlFiles later shows the number of preview rows.
        jlFiles.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Literals/MISANIA"); // NOI18N
        jlFiles.setText(bundle.getString("PanellExportacioExcel.jlFiles.text")); // NOI18N
        jPanel5.add(jlFiles);

        jLabel1.setText(bundle.getString("PanellExportacioExcel.jLabel1.text")); // NOI18N
        jPanel5.add(jLabel1);

        btnPrevi.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/application_view_columns.png")));
        btnPrevi.setText(bundle.getString("PanellExportacioExcel.btnPrevi.text")); // NOI18N
        btnPrevi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviActionPerformed(evt);
            }
        });

        jPanel5.add(btnPrevi);

        btnObrir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/page_excel.png")));
        btnObrir.setText(bundle.getString("PanellExportacioExcel.btnObrir.text")); // NOI18N
        btnObrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnObrirActionPerformed(evt);
            }
        });

        jPanel5.add(btnObrir);

        btnDesar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/drive_disk.png")));
        btnDesar.setText(bundle.getString("PanellExportacioExcel.btnDesar.text")); // NOI18N
        btnDesar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDesarActionPerformed(evt);
            }
        });

        jPanel5.add(btnDesar);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        pnlTaula.add(jPanel5, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlTaula, gridBagConstraints);

    }//GEN-END:initComponents

    private void btnObrirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnObrirActionPerformed
        // Rebuilding first makes the file hold the current selection. With no destination fields
        // previsualitza has already warned, so the return below just ends the action.
        previsualitza();

        // Si no hi ha elements a la llista destí del panell de camps
        if (panellCamps.getElementsALlistaDesti().size() == 0)
            return;


        String directoriUsuari = System.getProperties().getProperty("user.home");
        File fitxer = null;

        try {
            // Temporary CSV in the user's home folder, deleted when the JVM exits, so it still
            // exists while the opened program reads it.
            fitxer = File.createTempFile("TMP",".csv",new File(directoriUsuari));
            fitxer.deleteOnExit();
            // Headers come from the destination list, not from the table header.
            Fitxers.desaTaulaCsv(tablePrevis,fitxer,NUM_DECIMALS,getCapcaleresTaulaLlistaSortida());
            Fitxers.obreFitxerConsola(fitxer.getPath());
        }
        catch (Exception e) {
            ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
            String textInter = bundleErrors.getString("error");
            JOptionPane.showMessageDialog(this,e.getMessage(),textInter,JOptionPane.ERROR_MESSAGE);
        }

    }//GEN-LAST:event_btnObrirActionPerformed

    private void btnDesarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDesarActionPerformed
        previsualitza();

        // Si no hi ha elements a la llista destí del panell de camps
        if (panellCamps.getElementsALlistaDesti().size() == 0)
            return;

        JFileChooser chooser = new JFileChooser();
        // The chooser shows folders and files ending in .csv in any letter case.
        chooser.setFileFilter(new javax.swing.filechooser.FileFilter() {
            @Override
            public boolean accept(File f) {
                if (f.isDirectory() || f.getName().toLowerCase().endsWith(".csv"))
                    return true;
                return false;
            }
            @Override
            public String getDescription() {
                ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
                return bundleMISANIA.getString("fitxersCSV");
            }
        });

        int returnVal = chooser.showSaveDialog(this);

        if(returnVal == JFileChooser.APPROVE_OPTION) {
            File file = null;
            // This check is case-sensitive, so a name ending in .CSV gets .csv appended. Example:
            // "dades" becomes "dades.csv".
            if (chooser.getSelectedFile().getPath().endsWith(".csv")) {
                file = new File(chooser.getSelectedFile().getPath());
            }
            else {
                file = new File(chooser.getSelectedFile().getPath() + ".csv");
            }

            if (file.exists()) {
                ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
                String textInter = bundleErrors.getString("fitxerJaExisteix");
                String textInter2 = bundleErrors.getString("sobreescriure");
                String textInter3 = bundleErrors.getString("atencio");
                // Closing the dialog or answering No abandons the save.
                returnVal = JOptionPane.showOptionDialog(this,textInter + "\n" + textInter2, textInter3, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);
                if (returnVal != JOptionPane.YES_OPTION)
                    return;
            }

            try {
                // On success the message names the full path written; on failure the exception
                // message is shown instead.
                Fitxers.desaTaulaCsv(tablePrevis,file,NUM_DECIMALS,getCapcaleresTaulaLlistaSortida());
                ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
                String textInter = bundleErrors.getString("fitxer");
                String textInter2 = bundleErrors.getString("desatExit");
                String textInter3 = bundleErrors.getString("exit");
                JOptionPane.showMessageDialog(this,textInter + " " + file.getPath() + "\n" + textInter2, textInter3, JOptionPane.INFORMATION_MESSAGE);
            }
            catch (Exception e) {
                ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
                String textInter = bundleErrors.getString("error");
                JOptionPane.showMessageDialog(this,e.getMessage(),textInter,JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_btnDesarActionPerformed

    /**
     * One header per destination element, taken with toString in destination list order. This
     * matches the column order built in getModelTaulaDeLlista.
     */
    private String[] getCapcaleresTaulaLlistaSortida() {
        String[] retVal = new String[panellCamps.getElementsALlistaDesti().size()];

        for (int i = 0; i < retVal.length; i++) {
            retVal[i] = panellCamps.getElementsALlistaDesti().get(i).toString();
        }

        return retVal;
    }

    /**
     * Omple la taula de previsualització amb les dades i capçaleres donades, ordenada per la primera columna.
     */
    private void ompleTaula(Object[][] dades, String[] capcaleres) {
        // A new model and sorter are made each time, so any earlier sort state is discarded.
        mt = new ModelTaula(dades,capcaleres);
        ts = new TableSorter(mt);
        tablePrevis.setModel(ts);
        // Linking the header lets clicks on column titles change the sort.
        ts.setTableHeader(tablePrevis.getTableHeader());
        // Sorts on the first column, ascending, right after loading.
        ts.setSortingStatus(0, TableSorter.ASCENDING);
        // Columns cannot be dragged, so the displayed column order stays the same as the exported
        // headers.
        tablePrevis.getTableHeader().setReorderingAllowed(false);

        // Date cells use RendererData; other types use the renderers set in the constructor.
        tablePrevis.setDefaultRenderer(Date.class, new RendererData());
    }

    /**
    * Renderer per formatar una data de la taula.
    */
   private class RendererData extends DefaultTableCellRenderer {

       /**
        * Created on first use and then reused for every later cell.
        */
       DateFormat formatter;

       public RendererData() {
         super();
       }

       @Override
       public void setValue(Object value) {
         if (formatter==null)
            formatter = new SimpleDateFormat("dd/MM/yyyy");

           // Null shows as empty text; any other value is shown as day/month/four-digit year.
           setText((value == null) ? "" : formatter.format(value));

       }
   }

    /**
     * With no destination fields it only warns. Otherwise it fetches the rows fresh from the data
     * panel, projects them and drops duplicates, shows them sorted, and writes the resulting row
     * count to jlFiles.
     */
    private void previsualitza() {
          // Si no hi ha elements a la llista destí del panell de camps
          if (panellCamps.getElementsALlistaDesti().size() == 0) {
              ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
              String textInter = bundleErrors.getString("errorTriarCamp");
              String textInter2 = bundleErrors.getString("atencio");
              JOptionPane.showMessageDialog(this,textInter,textInter2,JOptionPane.INFORMATION_MESSAGE);
          }
          else {
              ArrayList dades = pDadesAExportar.getDadesAExportar();
              Object[][] dadesTaula = getModelTaulaDeLlista(dades,panellCamps.getElementsALlistaDesti());
              ompleTaula(dadesTaula,getCapcaleresTaulaLlistaSortida());
              // This is the count after duplicates are removed.
              jlFiles.setText(Integer.toString(dadesTaula.length));
          }
    }


    private void btnPreviActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPreviActionPerformed
        // Preview only; nothing is written.
        previsualitza();
    }//GEN-LAST:event_btnPreviActionPerformed

}
