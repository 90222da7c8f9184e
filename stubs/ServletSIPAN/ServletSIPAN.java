// Substitut (stand-in) del servlet SIPAN extern: NO és el servlet real.
// Rep una PeticioConsultaBD per HTTP POST, l'executa contra la BD amb la cadena
// de connexió que porta la petició i la retorna serialitzada.
package ServletSIPAN;

import BasesDades.ExecutaPeticioConsultaBD;
import BasesDades.PeticioConsultaBD;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class ServletSIPAN {

    public static void main(String[] args) throws IOException {
        int port = inicia(Integer.parseInt(args[0]));
        System.out.println("ServletSIPAN (substitut) a http://localhost:" + port + "/ServletSIPAN");
    }

    // engega el servidor HTTP a localhost; amb port 0 en tria un de lliure i el retorna
    public static int inicia(int port) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        servidor.createContext("/", ServletSIPAN::atenPeticio);
        servidor.start();
        return servidor.getAddress().getPort();
    }

    private static void atenPeticio(HttpExchange intercanvi) throws IOException {
        try {
            PeticioConsultaBD peticio = (PeticioConsultaBD) new ObjectInputStream(intercanvi.getRequestBody()).readObject();
            ExecutaPeticioConsultaBD ep = new ExecutaPeticioConsultaBD(peticio);
            ep.executa();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream sortida = new ObjectOutputStream(bytes)) {
                sortida.writeObject(ep.getPeticio());
            }
            intercanvi.getResponseHeaders().set("Content-Type", "application/octet-stream");
            intercanvi.sendResponseHeaders(200, bytes.size());
            try (OutputStream cos = intercanvi.getResponseBody()) {
                bytes.writeTo(cos);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            intercanvi.sendResponseHeaders(500, -1);
        } finally {
            intercanvi.close();
        }
    }
}
