/*
 * Draws one blue bar per organization, in thesaurus order, with height proportional to how many of
 * its technicians are in the working set. getRecompte recomputes the counts from the session
 * module on every paint, so refresh only needs to repaint.
 */
package MISANIA;

import DalriDor.Organitzacio;
import DalriDor.SessioSIPAN;

import MELREZO.Panell;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gràfica de barres dels tècnics de treball de cada organització.
 */
public class PanellGraficTecnics extends Panell {

    /** Nombre de tècnics de treball per organització, calculat de les dades carregades. */
    public LinkedHashMap<String, Integer> getRecompte() {
        LinkedHashMap<String, Integer> recompte = new LinkedHashMap<String, Integer>();
        ArrayList tecnics = SessioSIPAN.getInstance().getModulSIPAN().getElementsTreball("TECNICS");
        for (Object org : SessioSIPAN.getInstance().getModulSIPAN().getObjectesTesaure("TESAURUS_ORGANITZACIONS")) {
            int n = 0;
            for (Object t : ((Organitzacio) org).getTecnics())
                if (tecnics.contains(t))
                    n++;
            recompte.put(org.toString(), n);
        }
        return recompte;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        LinkedHashMap<String, Integer> recompte = getRecompte();
        // Starting at 1 keeps the division below defined when every count is 0; those bars get
        // height 0.
        int max = 1;
        for (int n : recompte.values())
            max = Math.max(max, n);
        int amplada = getWidth() / Math.max(1, recompte.size()), alcada = getHeight() - 40, x = 0;
        for (Map.Entry<String, Integer> e : recompte.entrySet()) {
            // With a panel height of 240, alcada is 200. Counts 3 and 5 give max 5 and bars of 120
            // and 200 pixels, each standing on a baseline 25 pixels above the bottom with its
            // label below.
            int h = alcada * e.getValue() / max;
            g.setColor(Color.BLUE);
            g.fillRect(x + 10, getHeight() - 25 - h, amplada - 20, h);
            g.setColor(Color.BLACK);
            g.drawString(e.getKey() + " (" + e.getValue() + ")", x + 10, getHeight() - 8);
            x += amplada;
        }
    }

    public void refresh() {
        repaint();
    }
}
