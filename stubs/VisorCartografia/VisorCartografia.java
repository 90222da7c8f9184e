// Substitut (stand-in) del visor cartogràfic extern: NO és el visor real.
// Mostra en una finestra la llista dels elements de treball i de les capes WMS desades a la sessió.
package VisorCartografia;

import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class VisorCartografia {

    public static JFrame mostra(Collection elements, Object capesWMS) {
        DefaultListModel<Object> llista = new DefaultListModel<Object>();
        llista.addElement("Elements:");
        llista.addAll(elements);
        llista.addElement("Capes WMS:");
        if (capesWMS instanceof Collection)
            llista.addAll((Collection) capesWMS);
        else if (capesWMS != null)
            llista.addElement(capesWMS);
        JFrame finestra = new JFrame("Visor cartogràfic (substitut)");
        finestra.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        finestra.add(new JScrollPane(new JList<Object>(llista)));
        finestra.setSize(400, 300);
        finestra.setVisible(true);
        return finestra;
    }
}
