package GUI;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 * Validacions dels controls dels formularis. Només responen; el color i el
 * missatge d'error els posa qui les crida.
 */
public class ValidacionsComunsControls {

    // En blanc si no hi ha text o només hi ha espais.
    public static boolean caixaDeTextEstaEnBlanc(JTextComponent caixa) {
        return caixa.getText() == null || caixa.getText().trim().length() == 0;
    }

    public static boolean desplegableEstaEnBlanc(JComboBox desplegable) {
        return desplegable.getSelectedItem() == null;
    }

}
