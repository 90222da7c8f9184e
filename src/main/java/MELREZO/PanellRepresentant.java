package MELREZO;

import MivaLix.IValidador;

import javax.swing.text.JTextComponent;

/**
 * Panel base that describes an object
*/
public abstract class PanellRepresentant extends PanellAmbDades implements IValidador
{

    /** El text del camp, o null si és buit, de manera que buidar un camp buida la dada. */
    protected static String textONull(JTextComponent camp) {
        return camp.getText().equals("") ? null : camp.getText();
    }
}
