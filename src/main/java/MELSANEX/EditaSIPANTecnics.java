/*
 * Saves the changes held in a thesaurus of technicians: feina walks every Tecnic and sends state-3
 * ones to esborra, state-1 ones to edita and state-2 ones to insereix, ignoring any other state.
 * Each of those builds positional parameters and runs SQL statements looked up from the session by
 * database name. Any failure is recorded against the technician in excepcioMultiple and the loop
 * goes on. After the loop the connection is closed with a commit only if no exception was
 * recorded, and only then are the thesaurus states reset.
 */
package MELSANEX;

import Excepcions.SystemException;

import JalveVik.ObjecteSIPANNoEsborrablePerUsException;

import DalriDor.SessioSIPAN;
import DalriDor.Organitzacio;
import DalriDor.Tecnic;
import DalriDor.Tesaure;

import java.sql.SQLException;
import java.util.ArrayList;

public class EditaSIPANTecnics extends EditaSIPAN {
    
    /**
     * Taken from the first element of the data list; feina reads every technician from it.
     */
    protected Tesaure tesaure;
    
    public EditaSIPANTecnics(ArrayList dades) {
        super(dades);
        // dades must be non-empty with a Tesaure at index 0, otherwise get or the cast throws
        // during construction.
        tesaure = (Tesaure) dades.get(0);
    }
    public EditaSIPANTecnics(ArrayList dades,String cadenaConnexio) {
        super(dades, cadenaConnexio);
        tesaure = (Tesaure) dades.get(0);
    }
    
    /**
     * Always returns null; the outcome is reported only through excepcioMultiple, so callers must
     * inspect that rather than the return value.
     */
    protected Object feina() {
        for(int i = 0; i < tesaure.size(); i++) {
            Tecnic tecnic = (Tecnic) tesaure.get(i);
            // estats: 3 eliminat, 1 modificat, 2 nou
            if(3 == tecnic.getEstat()) {
                esborra(tecnic);
            }
            else if(1 == tecnic.getEstat()) {
                edita(tecnic);
            }
            else if(2 == tecnic.getEstat()) {
                insereix(tecnic);
            }
        }
        try {
            // només es fa el commit si no hi ha hagut excepcions
            tancaConnexioOracle(!excepcioMultiple.hihaExcepcions());
            if (! excepcioMultiple.hihaExcepcions()) {
                tesaure.setEstatTotalmentNoModificat();
            }
        } catch(Exception exTancar) {
            excepcioMultiple.addExcepcio(tesaure, exTancar);

        }

        return null;
    }
    
    protected void insereix(Tecnic tecnic) {
        // The id is assigned to the technician before the rows are filled, so row 0 carries the
        // final id; the new id stays on the object even if a later statement fails.
        String par [][] = new String [3][3];
        
        // l'id l'assigna el generador d'ids
        tecnic.setIdString(generadorIds.getId(tecnic));
        
        // EDICIO TECNIC
        par[0][0] = tecnic.getIdString();
        par[0][1] = "Caracter";
        par[0][2] = "in";
        
        par[1][0] = tecnic.getDNI();
        par[1][1] = "Caracter";
        par[1][2] = "in";
        
        par[2][0] = tecnic.getNom();
        par[2][1] = "Caracter";
        par[2][2] = "in";
        
        try {
            // Desem a la taula de ObjecteSIPAN
            String nomBD = consultaBD.getNomBD();
            setMissatge("Desant " + tecnic.getNom() + " a la base de dades");
            // Three steps run in order: the generic object row, then the technician row with id,
            // DNI and name, then one link per organisation. An exception in any step skips the
            // remaining steps for this technician.
            String instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA","SIPAN.MISANIA.Edicio."+nomBD+".inserirObjecteSIPAN");
            // A single parameter is passed as one value$type$direction string, the same three
            // parts as each par row.
            executaProcedure(instruccioSQL,tecnic.getIdString()+"$Caracter$in");

            instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA","SIPAN.MISANIA.Edicio."+nomBD+".inserirTecnic");
            executaProcedure(instruccioSQL , par);
            
            instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA","SIPAN.MISANIA.Edicio."+nomBD+".inserirTecnicOrganitzacio");
            inserirOrganitzacions(instruccioSQL, tecnic);
            
         } catch(Exception ex) {
            excepcioMultiple.addExcepcio(tecnic, ex);
         }
        
    }
    
    protected void edita(Tecnic tecnic) {
        // Rows are positional and ordered differently from insereix: DNI and name come first and
        // the id last, so each array must keep the order its own statement expects.
        String par [][] = new String [3][3];
        // EDICIO TECNIC
        par[0][0] = tecnic.getDNI();
        par[0][1] = "Caracter";
        par[0][2] = "in";
        par[1][0] = tecnic.getNom();
        par[1][1] = "Caracter";
        par[1][2] = "in";
        par[2][0] = tecnic.getIdString();
        par[2][1] = "Caracter";
        par[2][2] = "in";
        
        try {
            String nomBD = consultaBD.getNomBD();
            setMissatge("Desant " + tecnic.getNom() + " a la base de dades");
            String instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA","SIPAN.MISANIA.Edicio."+nomBD+".editarTecnic");
            executaProcedure(instruccioSQL , par);
            
            //esborro les anteriors referencies a organitzacions
            instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA","SIPAN.MISANIA.Edicio."+nomBD+".esborrarOrgsTecnic");
            // All existing organisation links are removed and then rebuilt from the current
            // organisations, so a link dropped in memory disappears. If a later step fails, the
            // exception is recorded and the transaction is not committed.
            executaProcedure(instruccioSQL , tecnic.getIdString()+"$Caracter$in");

            instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA","SIPAN.MISANIA.Edicio."+nomBD+".inserirTecnicOrganitzacio");
            inserirOrganitzacions(instruccioSQL, tecnic);
            
        } catch (Exception ex) {
            excepcioMultiple.addExcepcio(tecnic, ex);
        }
        
    }
    
    /**
     * Desa la relació del tècnic amb cada organització del mòdul que el té entre els seus tècnics.
     */
    private void inserirOrganitzacions(String instruccioSQL, Tecnic tecnic) throws SQLException {
        // Scans every organisation in the module's organisation thesaurus and tests membership
        // with contains, so matching follows Tecnic's equals; organisations with a null technician
        // list are skipped.
        ArrayList organitzacions = SessioSIPAN.getInstance().getModulSIPAN().getObjectesTesaure("TESAURUS_ORGANITZACIONS");
        for (int i = 0; i < organitzacions.size(); i++) {
            Organitzacio org = (Organitzacio) organitzacions.get(i);
            if (org.getTecnics() != null && org.getTecnics().contains(tecnic)) {
                // Two parameters are joined by &: for technician T1 and organisation O4 the string
                // is T1$Caracter$in&O4$Caracter$in. An SQLException stops the loop and reaches the
                // caller's catch.
                executaProcedure(instruccioSQL, tecnic.getIdString() + "$Caracter$in&" + org.getIdString() + "$Caracter$in");
            }
        }
    }
    
    protected void esborra(Tecnic tecnic) {
        
        String par [][] = new String [1][3];
        // EDICIO TECNIC
        par[0][0] = tecnic.getIdString();
        par[0][1] = "Caracter";
        par[0][2] = "in";
        
        try {
            //esborrem al tecnic
            String nomBD = consultaBD.getNomBD();
            setMissatge("Desant " + tecnic.getNom() + " a la base de dades");

            String instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA","SIPAN.MISANIA.Edicio."+nomBD+".esborrarObjecteSIPAN");
            // Only the generic object deletion statement is run for a technician.
            executaProcedure(instruccioSQL, tecnic.getIdString()+"$Caracter$in");

        } catch(SQLException ex) {
            Exception encapsulated;
            // 2292: l'objecte està referenciat per altres registres
            if(ex.getErrorCode() == 2292){
                encapsulated = new ObjecteSIPANNoEsborrablePerUsException(tecnic);
            } else {
                encapsulated = new SystemException(ex);
            }
            excepcioMultiple.addExcepcio(tecnic, encapsulated);
        }
        
        
    }
    
}
