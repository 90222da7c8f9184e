package MISANIA;

import DalriDor.SessioSIPAN;

import MELREZO.FrameDesktop;
import MELREZO.FrameIntern;
import MELREZO.PanellNavegable;
import MELREZO.PanellTesaureTecnics;

import java.util.ArrayList;

/**
 * Navegació i edició dels tècnics de treball, amb el formulari PanellTesaureTecnics.
 */
public class PanellNavegableTecnics extends PanellNavegable {

    public PanellNavegableTecnics(FrameDesktop frame) {
        super(null, SessioSIPAN.getInstance().getModulSIPAN(), frame, "TECNICS");
        initPanells(new PanellTesaureTecnics(modul.getObjectesTesaure("TESAURUS_ORGANITZACIONS")));
        // una còpia: el mòdul avisa el model de les altes i les baixes
        setDades(new ArrayList(modul.getElementsTreball("TECNICS")));
    }

    protected void initPopUpMenu() {
    }

    /**
     * Obre el panell en una finestra nova amb l'element en edició.
     */
    public static void obreEditant(FrameDesktop frame, Object element) {
        PanellNavegableTecnics panell = new PanellNavegableTecnics(frame);
        FrameIntern fi = new FrameIntern();
        fi.setPanellPrincipal(panell);
        frame.insertarFrameInterior(element.toString(), fi);
        panell.setSelectedElement(element);
        panell.posaEnEstatEditar();
    }
}
