package MISANIA;

import MELSANEX.ConstrueixModul;
import MELSANEX.ConstrueixModulMISANIA;

import MISANIABasicObj.TipusOrganisme;

import DalriDor.AreaOrganitzacio;
import DalriDor.CerquesArrayList;
import DalriDor.ModulSIPAN;
import DalriDor.SessioSIPAN;

import GLimAdmObjOO.Municipi;
import GLimAdmObjOO.Provincia;

import static MivaLix.NominaliaMISANIA.*;

import java.util.ArrayList;
import java.util.Hashtable;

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
        ompleMunicipis(modul);
        misania.construeixTesaurusPersonesFisiques();
        misania.construeixTesaurusPersonesJuridiques();
    }

    // Sense files el tesaure no ha canviat: construeixTesaurus l'esborraria sencer
    private static void construeixTesaurusSiCanvia(String etiqueta, Class classe) {
        ArrayList files = SessioSIPAN.getInstance().getDadesEnCarrega().get(etiqueta);
        if (files != null && !files.isEmpty()) construeixTesaurus(etiqueta, etiqueta, classe);
    }

    // Els municipis van a la llista de la seva província; sense files no han canviat
    private static void ompleMunicipis(ModulSIPAN modul) {
        ArrayList files = SessioSIPAN.getInstance().getDadesEnCarrega().get(FrameMISANIA.MUNICIPIS);
        if (files == null || files.isEmpty()) return;
        ArrayList provincies = modul.getObjectesTesaure(FrameMISANIA.PROVINCIES);
        for (Object p : provincies) ((Provincia) p).getMunicipisAmbit().clear();
        for (Object f : files) {
            Hashtable fila = (Hashtable) f;
            Municipi m = new Municipi((String) fila.get("ID"));
            m.load(fila);
            Provincia p = (Provincia) CerquesArrayList.getObjecteSIPANPerId(provincies, (String) fila.get("IDPROVINCIA"));
            if (p != null) p.getMunicipisAmbit().add(m);
        }
        modul.setModificat(true);
    }

    // MISANIA no restringeix les dades de cap usuari
    public ArrayList construeixFiltre() {
        return new ArrayList();
    }
}
