package MISANIA.wizard.GUI;

import MELREZO.Panell;
import MELREZO.PanellRepresentant;

import MISANIABasicObj.ObjecteSIPAN;
import MISANIABasicObj.PersonaFisica;

import MivaLix.ControladorOperacioSobreObjecteSIPAN;

import static MISANIA.Dialegs.tots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * El botó "següent" de l'assistent: passa per passos que no són representants i dóna a cada pas
 * les dades del pas que es deixa.
 */
public class PanellWizardTest {

    // pas representant que només guarda les dades que rep
    private static class Pas extends PanellRepresentant {
        Object dades;

        Pas(String id) {
            dades = new PersonaFisica(id);
        }

        public Object getDades() { return dades; }
        protected void setDades(Object o) { dades = o; }
        protected void showDades() { }
        protected void removeDades() { }
        public boolean valida() { return true; }
        public void posaFonsControlsAspecteNormal() { }
    }

    private final List<String> executades = new ArrayList<String>();

    private PanellWizard wizard(int pasAExecutar, Panell... passos) {
        PanellWizard w = new PanellWizard();
        w.setPasAExecutar(pasAExecutar);
        w.setControladorOperacio(new ControladorOperacioSobreObjecteSIPAN() {
            public void iniciarOperacio() { }
            public void executarOperacio() { executades.add("executada"); }
            public void cancelarOperacio() { }
            public void setObjectiu(ObjecteSIPAN objSIPAN) { }
        });
        w.setPanellsInteriors(new ArrayList<Panell>(Arrays.asList(passos)));
        return w;
    }

    private static void seguent(PanellWizard w) {
        for (AbstractButton b : tots(w, AbstractButton.class))
            if ("Anar al pas següent".equals(b.getToolTipText())) b.doClick();
    }

    @Test
    public void seguentPassaLesDadesDelPasQueEsDeixa() {
        Pas p1 = new Pas("1"), p2 = new Pas("2"), p3 = new Pas("3");
        PanellWizard w = wizard(2, p1, p2, p3);
        seguent(w);
        assertSame(p1.dades, p2.dades);
        // el pas que executa l'operació també passa les seves dades
        p2.dades = new PersonaFisica("4");
        seguent(w);
        assertEquals(Arrays.asList("executada"), executades);
        assertSame(p2.dades, p3.dades);
    }

    @Test
    public void seguentTravessaUnPasQueNoEsRepresentant() {
        Pas p3 = new Pas("3");
        PanellWizard w = wizard(-1, new Pas("1"), new Panell(), p3);
        seguent(w);
        seguent(w);
        // arriba a l'últim pas, i el pas sense dades no esborra les del següent
        assertFalse(w.isEnmigDunaOperacio());
        assertEquals("3", ((ObjecteSIPAN) p3.dades).getIdString());
    }
}
