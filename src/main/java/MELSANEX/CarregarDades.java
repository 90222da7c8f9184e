/*
 * Runs a database query request as a long job and returns the answered PeticioConsultaBD, or null
 * on failure. feina picks the route from the session: with neither a servlet URL nor a server IP
 * configured it executes the request in-process over the local connection string, otherwise it
 * sends it over the network through EnviaObjecte. Progress and error texts are pushed with
 * setMissatge from the Literals bundles, and failures are recorded with addExcepcio rather than
 * thrown. netejaPostFinalitzacio closes the network connection once the job ends.
 */
package MELSANEX;

import BasesDades.ExecutaPeticioConsultaBD;
import BasesDades.PeticioConsultaBD;

import Excepcions.FitxerConfiguracioMalFormatException;
import Excepcions.SystemException;

import DalriDor.SessioSIPAN;

import Threads.FeinaLlarga;

import gcomunicacions.EnviaObjecte;

import java.io.EOFException;
import java.net.UnknownHostException;
import java.util.ResourceBundle;

public class CarregarDades extends FeinaLlarga {

    private Consulta consulta;
    private PeticioConsultaBD peticio,  peticioC;
    /**
     * Created only on the remote path; it stays null for local runs or when setup fails before
     * construction, which netejaPostFinalitzacio checks before closing.
     */
    private EnviaObjecte eo = null;

    public CarregarDades(Consulta consulta) {
        super(true);
        this.consulta = consulta;
        // The request is read from the query once, here; every route sends this peticioC
        // reference, and the answer is stored separately in peticio.
        peticioC = consulta.getPeticio();

    }

    @Override
    protected void netejaPostFinalitzacio() {
        if (eo != null) {
            eo.tancaConnexions();
        }
    }

    @Override
    protected Object feina() {
        // Reset so that, in local mode without a connection string, neither branch assigns it and
        // the job returns null.
        peticio = null;
        // comprova a quin objecte han d'enviar el missatge, depenent de
        // si l'acces es fa via servlet sipan o via ServidorSIPAN
        if ((SessioSIPAN.getInstance().getURLServletSIPAN() == null) && (SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorSIPAN") == null)) {
            // es local a traves de la xarxa local
            if (SessioSIPAN.getInstance().getCadenaConnexio() != null) {
                peticio = executaEnXarxaLocalOracle();
            }
        } else {
            // es remot a traves d'Internet o Intranet
            peticio = executaRemotament();
        }
        return peticio;
    }

    private PeticioConsultaBD executaEnXarxaLocalOracle() {
        ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
        String textInter = bundleMISANIA.getString("enviantDades");
        this.setMissatge(textInter);
        ExecutaPeticioConsultaBD ep = new ExecutaPeticioConsultaBD(peticioC);
        textInter = bundleMISANIA.getString("rebentDades");
        this.setMissatge(textInter);
        ep.executa();
        peticio = ep.getPeticio();
        textInter = bundleMISANIA.getString("dadesRebudes");
        this.setMissatge(textInter);
        return peticio;
    }

    /**
     * The route is chosen by SIPAN.TipusConnexio, not by which of the URL or IP is set:
     * ServletSIPAN posts to the servlet URL, ServidorSIPAN opens the configured host and port, and
     * any other value, null included, raises the configuration exception. Each failure sets a
     * message, records the error and returns null; only an EOFException gets the timeout text.
     */
    private PeticioConsultaBD executaRemotament() {
        try {
            // obre connexio 
            ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
            String textInter = bundleMISANIA.getString("obrintConnexio");
            this.setMissatge(textInter);
            String tipusConnexio = SessioSIPAN.getInstance().getConfiguracio("SIPAN.TipusConnexio");

            if ("ServletSIPAN".equals(tipusConnexio)) {
                this.eo = new EnviaObjecte(SessioSIPAN.getInstance().getURLServletSIPAN());
                textInter = bundleMISANIA.getString("enviantIRebent");
                this.setMissatge(textInter);
                this.peticio = (PeticioConsultaBD) this.eo.enviaObjecteRetornaObjecte(peticioC);
            // amb servidor sipan  
            } else if ("ServidorSIPAN".equals(tipusConnexio)) {
                // A non-numeric port makes Integer.parseInt throw NumberFormatException, which
                // lands in the generic catch below and is reported as a connection error.
                this.eo = new EnviaObjecte(SessioSIPAN.getInstance().getConfiguracio("SIPAN.IPServidorSIPAN"), Integer.parseInt(SessioSIPAN.getInstance().getConfiguracio("SIPAN.PortServidorSIPAN")));
                textInter = bundleMISANIA.getString("enviantIRebent");
                this.setMissatge(textInter);
                this.peticio = (PeticioConsultaBD) this.eo.enviaAmbProgres(this.peticioC);
            } else {
                throw new FitxerConfiguracioMalFormatException("SIPAN.TipusConnexio");
            }

        } catch (FitxerConfiguracioMalFormatException ex) {
            ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
            String textInter = bundleErrors.getString("errorConnexioServidor");
            this.setMissatge(textInter);
            addExcepcio(null, ex);
            return null;
        } catch (UnknownHostException uhe) {
            ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
            String textInter = bundleErrors.getString("errorConnexioServidor");
            this.setMissatge(textInter);
            addExcepcio(null, new SystemException(uhe));
            return null;
        } catch (EOFException eoExc) {
            ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
            String textInter = bundleErrors.getString("tempsEsperaExcedit");
            this.setMissatge(textInter);
            addExcepcio(null, new SystemException(eoExc));
            return null;
        } catch (Exception ex) {
            ResourceBundle bundleErrors = ResourceBundle.getBundle("Literals/Errors");
            String textInter = bundleErrors.getString("errorConnexioServidor");
            this.setMissatge(textInter);
            addExcepcio(null, new SystemException(ex));
            return null;
        }
        return peticio;

    }
}
