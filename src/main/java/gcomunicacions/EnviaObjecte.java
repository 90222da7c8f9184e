package gcomunicacions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

/**
 * Envia un objecte serialitzat i en retorna la resposta, també serialitzada:
 * per HTTP (servlet SIPAN) o per socket (servidor SIPAN).
 */
public class EnviaObjecte {

    private HttpURLConnection connexioHttp;
    private Socket socket;

    // connexio amb el servlet
    public EnviaObjecte(String urlServlet) throws IOException {
        connexioHttp = (HttpURLConnection) new URL(urlServlet).openConnection();
        connexioHttp.setRequestMethod("POST");
        connexioHttp.setDoOutput(true);
        connexioHttp.setRequestProperty("Content-Type", "application/octet-stream");
    }

    // connexio amb el servidor
    public EnviaObjecte(String host, int port) throws IOException {
        socket = new Socket(host, port);
    }

    // POST amb l'objecte com a cos; la resposta és l'objecte retornat
    public Object enviaObjecteRetornaObjecte(Object o) throws IOException, ClassNotFoundException {
        try (ObjectOutputStream sortida = new ObjectOutputStream(connexioHttp.getOutputStream())) {
            sortida.writeObject(o);
        }
        try (ObjectInputStream entrada = new ObjectInputStream(connexioHttp.getInputStream())) {
            return entrada.readObject();
        }
    }

    // escriu l'objecte al socket i espera l'objecte de resposta
    public Object enviaAmbProgres(Object o) throws IOException, ClassNotFoundException {
        ObjectOutputStream sortida = new ObjectOutputStream(socket.getOutputStream());
        sortida.writeObject(o);
        sortida.flush();
        return new ObjectInputStream(socket.getInputStream()).readObject();
    }

    public void tancaConnexions() {
        if (connexioHttp != null) {
            connexioHttp.disconnect();
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
                // ja no hi ha res a tancar
            }
        }
    }
}
