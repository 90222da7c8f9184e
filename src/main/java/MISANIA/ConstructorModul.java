package MISANIA;

import MELSANEX.ConstrueixModul;
import MELSANEX.ConstrueixModulMISANIA;

import MISANIABasicObj.TipusOrganisme;

import DalriDor.AreaOrganitzacio;
import DalriDor.ModulSIPAN;
import DalriDor.SessioSIPAN;

import GLimAdmObjOO.Provincia;

import static MivaLix.NominaliaMISANIA.*;

import java.util.ArrayList;

/**
 * Construeix els tesaures de MISANIA amb les files de la petició carregada. L'ordre compta: les
 * organitzacions abans dels tècnics i de les àrees, i els tipus abans de les persones jurídiques.
 */
public class ConstructorModul extends ConstrueixModul {

    public ConstructorModul(ModulSIPAN modul) {
        super(modul);
    }

    protected void construeix(ModulSIPAN modul) {
        initDades();
        ConstrueixModulMISANIA misania = new ConstrueixModulMISANIA(modul, this);
        misania.ompleOrganitzacions();
        misania.ompleTecnics();
        // Les dades TECNICS són la mateixa llista que el tesaure de tècnics
        modul.putDada(FrameMISANIA.TECNICS, modul.getObjectesTesaure(TESAURUS_TECNICS));
        construeixTesaurusSiCanvia(TESAURUS_AREESORGANITZACIONS, AreaOrganitzacio.class);
        construeixTesaurusSiCanvia(TESAURUS_TIPUSPERSONESJURIDIQUES, TipusOrganisme.class);
        construeixTesaurusSiCanvia(FrameMISANIA.PROVINCIES, Provincia.class);
        misania.construeixTesaurusPersonesFisiques();
        misania.construeixTesaurusPersonesJuridiques();
    }

    // Sense files el tesaure no ha canviat: construeixTesaurus l'esborraria sencer
    private static void construeixTesaurusSiCanvia(String etiqueta, Class classe) {
        ArrayList files = SessioSIPAN.getInstance().getDadesEnCarrega().get(etiqueta);
        if (files != null && !files.isEmpty()) construeixTesaurus(etiqueta, etiqueta, classe);
    }

    // MISANIA no restringeix les dades de cap usuari
    public ArrayList construeixFiltre() {
        return new ArrayList();
    }
}
