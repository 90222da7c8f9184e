/*
 * Writes the user's database filter from a set of Swing selection controls as a long job. feina
 * opens a lock connection, resets the user's filter, passes one row per selected value and one
 * NULLS row per ticked checkbox to setRegistreFiltre, runs the resulting statement once, registers
 * the last module, and closes the connection with true. A failure closes it with false and is
 * recorded in excepcioMultiple, which getExcepcions exposes, since the job always returns null.
 */
package MELSANEX;

import Excepcions.ExcepcioMultiple;
import Excepcions.SystemException;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.SessioSIPAN;

import Threads.FeinaLlarga;

import Utilitats.Llistes;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JList;

public class Colar extends FeinaLlarga {

    /**
     * Each element is an ArrayList of four: a JList or null, the module name, the object type, and
     * a JCheckBox or null.
     */
    private ArrayList llistes;

    public Colar(ArrayList llistes) {
        super(true);
        this.llistes = llistes;
    }

    @Override
    protected Object feina() {
        ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
        String textInter = bundleMISANIA.getString("aplicantFiltres");
        this.setMissatge(textInter);
        BloqueigSIPAN bloqueig = null;

        try {
            BloqueigSIPAN obert = new BloqueigSIPAN(SessioSIPAN.getInstance().getCadenaConnexioAplicacio());
            obert.initConnexio();
            // Set only once the connection is open, so the failure paths never roll back a
            // connection that was not opened.
            bloqueig = obert;

            // Declared outside the loop so that afterwards it holds the module of the last entry;
            // it stays null when llistes is empty, and the final registration is then skipped.
            String modul = null;
            // Each setRegistreFiltre call receives the statement returned by the previous one; it
            // stays null when no row was passed, so nothing is executed.
            CallableStatement cstmt = null;

            bloqueig.resetFiltre(SessioSIPAN.getInstance().getIdUsuari());

            for (int i = 0; i < llistes.size(); i++) {
                ArrayList llista;
                ArrayList registre = (ArrayList) llistes.get(i);
                if (registre.get(0) != null) {
                    llista = Llistes.convertir(((JList) registre.get(0)).getSelectedValues());
                } else {
                    // A null JList contributes no value rows, but its checkbox can still add the
                    // NULLS row.
                    llista = new ArrayList();
                }
                modul = (String) registre.get(1);
                String tipus = (String) registre.get(2);
                JCheckBox potNulls = (JCheckBox) registre.get(3);
                String idObjecteSIPAN = null;
                
                for (int j = 0; j < llista.size(); j++) {
                    if (llista.get(j) instanceof ObjecteSIPAN) {
                        // ObjecteSIPAN values are keyed by their string id and Integer values by
                        // their decimal text, so 42 becomes "42".
                        idObjecteSIPAN = ((ObjecteSIPAN) llista.get(j)).getIdString();
                    } else if (llista.get(j) instanceof Integer) {
                        idObjecteSIPAN = llista.get(j) + "";
                    }
                    cstmt = bloqueig.setRegistreFiltre(SessioSIPAN.getInstance().getIdUsuari(), modul, tipus, idObjecteSIPAN, cstmt);
                }
                if (potNulls != null) {
                    if (potNulls.isSelected()) {
                        cstmt = bloqueig.setRegistreFiltre(SessioSIPAN.getInstance().getIdUsuari(), modul, tipus, "NULLS", cstmt);
                    }
                }
            }
            if (cstmt != null) {
                bloqueig.executaProcedureBatch(cstmt);
            }

            if (modul != null) {
                bloqueig.setRegistreFiltreSIPAN(SessioSIPAN.getInstance().getIdUsuari(), modul);
            }
            bloqueig.tancaConnexioOracle(true);
        } catch (SystemException ex) {
            // bloqueig is null when opening failed, so there is no connection to close; a close
            // failure is recorded before the original error.
            if (bloqueig != null) {
                try {
                    bloqueig.tancaConnexioOracle(false);
                } catch (SystemException ex2) {
                    excepcioMultiple.addExcepcio(null, ex2);
                }
            }
            excepcioMultiple.addExcepcio(null, ex);

        } catch (SQLException ex) {
            if (bloqueig != null) {
                try {
                    bloqueig.tancaConnexioOracle(false);
                } catch (SystemException ex2) {
                    SystemException exInterna = new SystemException(ex2);
                    excepcioMultiple.addExcepcio(null, exInterna);
                }
            }
            SystemException exInterna = new SystemException(ex);
            excepcioMultiple.addExcepcio(null, exInterna);

        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (bloqueig != null) {
                try {
                    bloqueig.tancaConnexioOracle(false);
                } catch (SystemException ex2) {
                    excepcioMultiple.addExcepcio(null, ex2);
                }
            }
            excepcioMultiple.addExcepcio(null, new SystemException(e));

        }

        return null;
    }

    @Override
    public ExcepcioMultiple getExcepcions() {
        return this.excepcioMultiple;
    }

    protected void finalitzaFeina() {
    }
}
