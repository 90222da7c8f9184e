// Substitut (stand-in) del SIG MiraMon extern: NO és el MiraMon real.
// Escriu els elements en un fitxer de text pla <capa>.txt de la carpeta triada, un element per línia.
package MiraMon;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;

public class EscriptorMiraMon {

    public static File escriu(File carpeta, String capa, Collection elements) throws IOException {
        ArrayList<String> linies = new ArrayList<String>();
        for (Object o : elements)
            linies.add(o.toString());
        File fitxer = new File(carpeta, capa + ".txt");
        Files.write(fitxer.toPath(), linies, StandardCharsets.UTF_8);
        return fitxer;
    }
}
