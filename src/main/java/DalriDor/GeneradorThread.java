package DalriDor;

import Excepcions.ExcepcioMultiple;

import java.util.ArrayList;

/**
 * Aquesta classe serveix com a base sobretots per la construccio d'informes.
 * <p/>
 * Controla el flux del proces i s'encarrega de gestionar la excepcioMultiple.
 *
 */
@SuppressWarnings("unchecked")
public abstract class GeneradorThread {

    /**
     * Excepcions acumulades durant l'execucio.
     */
    protected ExcepcioMultiple excepcioMultiple;

    /**
     * This is 0, which is ESTAT_ESPERA, until executar is first called.
     */
    protected volatile int estat;

    /**
     * Index del pas actual de l'execucio.
     */
    protected volatile int pas;

    /**
     * Noms dels passos de l'execucio.
     */
    protected ArrayList passosExecucio;

    /**
     * Indica si el progres es indeterminat.
     *
     */
    protected boolean indeterminat;

    /**
     * Constants per detectar l'estat en què es troba aquesta feina.
     */
    public static final int ESTAT_ESPERA = 0;

    public static final int ESTAT_ARRANCAT = 1;

    public static final int ESTAT_PROCESSAT = 2;

    /**
     * Constructor.
     */
    public GeneradorThread() {
        // -1 means no step has been reached yet, and getMissatge returns "" in that state.
        pas = -1;
        passosExecucio = new ArrayList();
        this.indeterminat = false;
    }

    /**
     * Defineix els passos de l'execucio.
     */
    protected abstract void setPassosExecucio();

    /**
     * Contruir el informe.
     */
    protected abstract void generar();

    /**
     * Retorna l'estat en que es troba aquesta feina.
     */
    public int getEstat() {
        return estat;
    }

    public ArrayList getPassosExecucio() {
        return passosExecucio;
    }

    /**
     * Avanca al pas seguent, si n'hi ha, i en retorna el nom.
     *
     * @return
     */
    protected String nextPas() {
        // pas stays on the last step instead of running past it. setPassosExecucio must have
        // filled the list first, because with no steps get(pas) receives an invalid index.
        if (getPassosExecucio().size() - 1 > pas) {
            pas++;
        }
        return (String) getPassosExecucio().get(pas);

    }

    public int getPas() {
        return pas;
    }

    public boolean isIndeterminat() {
        return indeterminat;
    }

    /**
     * Indica el missatge que correspon a aquest pas.
     *
     * @return
     */
    public String getMissatge() {
        if (passosExecucio != null && pas >= 0 && pas < passosExecucio.size()) {
            return (String) passosExecucio.get(pas);
        }

        return "";

    }

    /**
     * Executa aquesta feina.
     */
    public void executar() {
        ExecutaGeneraInforme exec = new ExecutaGeneraInforme();
        // executar returns at once. Progress is read through getEstat, getPas and getMissatge.
        exec.start();
    }

    private class ExecutaGeneraInforme
        extends Thread {

        /**
         * Constructor.
         */
        private ExecutaGeneraInforme() {
            // This runs on the calling thread before start. So each executar discards earlier
            // exceptions, sets the state to waiting and puts pas on step 0.
            excepcioMultiple = new ExcepcioMultiple();
            estat = GeneradorThread.ESTAT_ESPERA;
            pas = 0;
        }

        /**
         * Accions que executara aquesta feina.
         */
        @Override
        public void run() {
            estat = GeneradorThread.ESTAT_ARRANCAT;
            // If generar throws, the exception goes to excepcioMultiple and estat still reaches
            // ESTAT_PROCESSAT.
            try {
                generar();
            } catch (RuntimeException ex) {
                excepcioMultiple.addExcepcio(null, ex);
            }
            estat = GeneradorThread.ESTAT_PROCESSAT;
        }
    }

}
