package GUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Utilitats generals per als components.
 */
public class GUIUtil {

    // Centra el component a la pantalla; la mida només es retalla per fer el càlcul.
    public static void centrarComponent(Component component) {
        Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension mida = component.getSize();
        mida.width = Math.min(mida.width, pantalla.width);
        mida.height = Math.min(mida.height, pantalla.height);
        component.setLocation((pantalla.width - mida.width) / 2,
                (pantalla.height - mida.height) / 2);
    }

}
