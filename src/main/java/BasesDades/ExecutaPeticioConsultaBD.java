package BasesDades;

import MISANIABasicLog.GestorLog;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Executa les comandes d'una petició sobre la base de dades de la seva cadena de connexió i hi
 * anota els resultats: taules Object[][] amb els noms de les columnes a la fila 0.
 */
public class ExecutaPeticioConsultaBD {

    private PeticioConsultaBD peticio;

    public ExecutaPeticioConsultaBD(PeticioConsultaBD peticio) {
        this.peticio = peticio;
    }

    public PeticioConsultaBD getPeticio() {
        return peticio;
    }

    /**
     * Els errors no es llancen: queden anotats a la comanda que ha fallat.
     */
    public void executa() {
        Consulta consulta = new Consulta(true);
        consulta.setCadenaConnexio(peticio.getCadenaConnexio());
        Object[][] comandes = peticio.getComandes();
        try {
            consulta.setConnexio();
            for (Object[] comanda : comandes) {
                try (ResultSet rs = consulta.getResultatsResultsetOracle((String) comanda[PeticioConsultaBD.SQL], (ArrayList) comanda[PeticioConsultaBD.PARAMETRES])) {
                    comanda[PeticioConsultaBD.RESULTAT] = taula(rs);
                } catch (SQLException ex) {
                    anotaError(comanda, ex);
                }
            }
            consulta.tancaConexio();
        } catch (SQLException ex) {
            for (Object[] comanda : comandes) {
                anotaError(comanda, ex);
            }
        }
    }

    private static void anotaError(Object[] comanda, SQLException ex) {
        comanda[PeticioConsultaBD.ERROR] = ex;
        GestorLog.getInstance().getLogger().log(Level.SEVERE, "Error executant la comanda " + comanda[PeticioConsultaBD.NOM], ex);
    }

    private static Object[][] taula(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        ArrayList<Object[]> files = new ArrayList<Object[]>();
        Object[] fila = new Object[md.getColumnCount()];
        for (int i = 0; i < fila.length; i++) {
            fila[i] = md.getColumnLabel(i + 1);
        }
        files.add(fila);
        while (rs.next()) {
            fila = new Object[fila.length];
            for (int i = 0; i < fila.length; i++) {
                fila[i] = rs.getObject(i + 1);
            }
            files.add(fila);
        }
        return files.toArray(new Object[0][]);
    }
}
