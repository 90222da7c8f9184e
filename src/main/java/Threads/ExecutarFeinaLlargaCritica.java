package Threads;

import javax.swing.JFrame;

/**
 * Executa una feina llarga que no es pot cancel·lar ni tancar.
 */
public class ExecutarFeinaLlargaCritica {

    public static void executar(FeinaLlarga feina, JFrame pare) {
        ExecutarFeinaLlarga.executar(feina, pare, false);
    }

}
