// Substitut (stand-in) del servidor SIPAN extern: NO és el servidor real.
// Per cada connexió rep una PeticioConsultaBD serialitzada, l'executa contra la BD
// amb la cadena de connexió que porta la petició i la retorna pel mateix socket.
package ServidorSIPAN;

import BasesDades.ExecutaPeticioConsultaBD;
import BasesDades.PeticioConsultaBD;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ServidorSIPAN {

    public static void main(String[] args) throws IOException {
        int port = inicia(Integer.parseInt(args[0]));
        System.out.println("ServidorSIPAN (substitut) a localhost:" + port);
    }

    // obre el port a localhost i atén les peticions en un fil; amb port 0 en tria un de lliure
    public static int inicia(int port) throws IOException {
        ServerSocket servidor = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> atenPeticions(servidor), "ServidorSIPAN").start();
        return servidor.getLocalPort();
    }

    // una petició per connexió
    private static void atenPeticions(ServerSocket servidor) {
        while (true) {
            try (Socket socket = servidor.accept()) {
                PeticioConsultaBD peticio = (PeticioConsultaBD) new ObjectInputStream(socket.getInputStream()).readObject();
                ExecutaPeticioConsultaBD ep = new ExecutaPeticioConsultaBD(peticio);
                ep.executa();
                ObjectOutputStream sortida = new ObjectOutputStream(socket.getOutputStream());
                sortida.writeObject(ep.getPeticio());
                sortida.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
