package AutoInspeccio;

/**
 * Comanda del sistema operatiu per obrir un document amb el programa associat.
 */
public class LiniaComandaStart {

    /**
     * Torna la comanda, a la qual cal afegir el camí del document.
     */
    public static String cadenaComandaOS() {
        String os = System.getProperty("os.name").toLowerCase();
        if (os.startsWith("windows"))
            return "cmd /c start";
        if (os.startsWith("mac"))
            return "open";
        return "xdg-open";
    }

}
