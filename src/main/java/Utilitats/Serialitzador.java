package Utilitats;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Desa i carrega objectes a disc amb la serialització de Java.
 */
public class Serialitzador {

    /**
     * Desa l'objecte al fitxer, que se sobreescriu si ja existeix.
     */
    public static void desa(Object objecte, String fitxer) throws IOException {
        try (ObjectOutputStream sortida = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(fitxer)))) {
            sortida.writeObject(objecte);
        }
    }

    public static Object carrega(String fitxer) throws IOException, ClassNotFoundException {
        try (ObjectInputStream entrada = new ObjectInputStream(new BufferedInputStream(new FileInputStream(fitxer)))) {
            return entrada.readObject();
        }
    }

}
