/*
 * Merges rows returned for the request of a ConstrueixModul into the thesaurus lists of one
 * ModulSIPAN: organisations, technicians, natural and legal persons, and any thesaurus of named
 * objects. Each method reads its table from row 1 onward, matches rows to existing items by id,
 * updates the matches and appends new items, then for all but organisations drops items that no
 * row mentioned. Technicians are attached to organisations while they are read, so
 * ompleOrganitzacions needs to run before ompleTecnics. The technician, person and named-object
 * methods may also move the session timestamp forward to the timestamp of their last row.
 */
package MELSANEX;

import MISANIABasicObj.PersonaFisica;
import MISANIABasicObj.PersonaJuridica;
import MISANIABasicObj.TipusOrganisme;

import DalriDor.CerquesArrayList;
import DalriDor.ComparadorClauString;
import DalriDor.ModulSIPAN;
import DalriDor.ObjecteSIPANAmbNom;
import DalriDor.Organitzacio;
import DalriDor.SessioSIPAN;
import DalriDor.Tecnic;

import UtilitatsBD.Utilitats;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

/**
 * M\u00e9todes que omplen els tesaures d'un mòdul SIPAN
 */
public class ConstrueixModulMISANIA {

    /**
     * Module whose thesauri are filled; every lookup, addition and deletion goes through it except
     * the lookup in ompleTesaurusObjecteSIPANAmbNom.
     */
    private ModulSIPAN modul;
    /**
     * Supplies the request that holds the result tables, and the helpers that list and remove
     * items no row mentioned.
     */
    private ConstrueixModul construeixModul;

    /**
     * Constructor
     *
     * @param modul
     * @param construeixModul
     */
    public ConstrueixModulMISANIA(ModulSIPAN modul, ConstrueixModul construeixModul) {
        this.modul = modul;
        this.construeixModul = construeixModul;
    }

    /**
     * Omple el tesaure d'organitzacions
     */
    public void ompleOrganitzacions() {
        Object[][] dades;
        String idOrganitzacio, codiOrganitzacio, nomOrganitzacio;

        dades = Utilitats.retornaDades("TESAURUS_ORGANITZACIONS", this.construeixModul.getPeticio());
        // A null result or a single row (the loop starts at 1) means there is nothing to merge, so
        // the module is left as it was and is not marked modified.
        if (dades == null || dades.length == 1) {
            return;
        }
        modul.setModificat(true);
        // An existing organisation is updated in place and keeps its technicians; nothing is
        // removed, unlike the other thesauri.
        for (int i = 1; i < dades.length; i++) {
            idOrganitzacio = Utilitats.retornaValorString(dades, i, "IdOrganitzacio");
            codiOrganitzacio = Utilitats.retornaValorString(dades, i, "CodiOrganitzacio");
            nomOrganitzacio = Utilitats.retornaValorString(dades, i, "Organitzacio");
            // The existing organisation is found through a probe Organitzacio built from the id
            // alone.
            Organitzacio org = (Organitzacio) CerquesArrayList.getObjecteSIPAN(modul.getObjectesTesaure("TESAURUS_ORGANITZACIONS"), new Organitzacio(idOrganitzacio));
            if (org == null) {
                // Each new organisation starts with an empty list.
                org = new Organitzacio(idOrganitzacio, codiOrganitzacio, nomOrganitzacio, new ArrayList());
                modul.getObjectesTesaure("TESAURUS_ORGANITZACIONS").add(org);
            }else{
                org.setCodiOrganitzacio(codiOrganitzacio);
                org.setNom(nomOrganitzacio);
            }
        }
        // New organisations were appended at the end, so the list is re-sorted with
        // ComparadorClauString.
        Collections.sort(modul.getObjectesTesaure("TESAURUS_ORGANITZACIONS"), new ComparadorClauString());
    }

    /**
     * Omple el tesaure de t\u00e8cnics
     */
    public void ompleTecnics() {
        Object[][] dades;
        String id, nif, nom, email;
        Tecnic t;
        Timestamp timestamp = null;
        Hashtable objectesEliminats;

        dades = Utilitats.retornaDades("TESAURUS_TECNICS", this.construeixModul.getPeticio());
        if (dades == null || dades.length == 1) {
            return;
        }
        modul.setModificat(true);
        // Taken before the loop, so it lists only technicians already present; technicians created
        // below are never candidates for removal.
        objectesEliminats = this.construeixModul.omplirObjectesEliminats(modul.getObjectesTesaure("TESAURUS_TECNICS"));
        for (int i = 1; i < dades.length; i++) {
            id = Utilitats.retornaValorString(dades, i, "IdTecnic");
            nif = Utilitats.retornaValorString(dades, i, "niftecnic");
            nom = Utilitats.retornaValorString(dades, i, "nomtecnic");
            email = Utilitats.retornaValorString(dades, i, "email");
            timestamp = Utilitats.retornaValorTimestamp(dades, i, "timestamp_");

            // As for organisations, the lookup uses a probe Tecnic built from the id.
            t = (Tecnic) CerquesArrayList.getObjecteSIPAN(modul.getObjectesTesaure("TESAURUS_TECNICS"), new Tecnic(id));
            if (t == null) {
                t = new Tecnic(id);
                modul.getObjectesTesaure("TESAURUS_TECNICS").add(t);
            }else{
                // Removing a matched technician's id keeps it out of the set that
                // esborrarObjectesEliminats receives after the loop.
                objectesEliminats.remove(t.getIdString());
            }

            // Fields are set after the lookup so new and existing technicians are filled the same
            // way; an existing technician's values are overwritten by the row.
            t.setNom(nom);
            t.setDNI(nif);
            t.setEmail(email);
            // Called once per technician; each call fetches TECNICS_ORGANITZACIO again and scans
            // it from the start, so the work grows with technicians times link rows.
            ompleOrganitzacionsTecnic(t);
        }
        // Items still left in objectesEliminats had no row in this table and are removed now.
        this.construeixModul.esborrarObjectesEliminats(modul.getObjectesTesaure("TESAURUS_TECNICS"), objectesEliminats);
        // timestamp holds only the last row's value, since each iteration overwrites it; the
        // session timestamp moves forward only when that value is later, never backward.
        if (timestamp != null && timestamp.after(SessioSIPAN.getInstance().getTimestamp())) {
            SessioSIPAN.getInstance().setTimestamp(timestamp);
        }
        Collections.sort(modul.getObjectesTesaure("TESAURUS_TECNICS"), new ComparadorClauString());
    }

    /**
     * Cerca les organitzacions del t\u00e8cnic
     * @param t
     */
    private void ompleOrganitzacionsTecnic(Tecnic t) {
        Object[][] dades;
        Organitzacio org;
        String idOrganitzacio;

        String idTecnic = t.getIdString();
        // An empty or header-only link table leaves every organisation's technician list
        // unchanged.
        dades = Utilitats.retornaDades("TECNICS_ORGANITZACIO", this.construeixModul.getPeticio());
        if (dades == null || dades.length == 1) {
            return;
        }
        modul.setModificat(true);
        int length = dades.length;
        boolean completat = false;
        // Rows for one technician are expected to be contiguous: the scan stops at the first row
        // after a match whose IdTecnic differs. Example with rows (A,o1), (B,o2), (B,o3), (C,o1)
        // and technician B: row 1 is passed over, row 2 adds B to o2, row 3 adds B to o3, then row
        // 4 holds C so completat becomes true and the loop ends; a later B row would not be read.
        for (int i = 1; i < length && !completat; i++) {
            if (idTecnic.equals(Utilitats.retornaValorString(dades, i, "IdTecnic"))) {
                idOrganitzacio = Utilitats.retornaValorString(dades, i, "IdOrganitzacio");
                org = (Organitzacio)CerquesArrayList.getObjecteSIPAN(modul.getObjectesTesaure("TESAURUS_ORGANITZACIONS"), new Organitzacio(idOrganitzacio));
                // Organisation ids not present in the thesaurus are skipped, and contains keeps a
                // technician from being added twice when ompleTecnics runs again.
                if (org != null && !org.getTecnics().contains(t)) {
                    org.getTecnics().add(t);
                }
                // On the last row there is no next row to compare, and the loop bound ends the
                // scan.
                if (i + 1 < length) {
                    completat = !idTecnic.equals(Utilitats.retornaValorString(dades, i + 1, "IdTecnic"));
                }
            }
        }
    }

    /**
     * Construeix el tesaure de persones físiques
     */
    public void construeixTesaurusPersonesFisiques() {
        Object[][] dades;
        String id, dni, nom, cognoms, adreca, provincia, localitat, codiPostal,
               telefon, mobil, fax, email;
        PersonaFisica persona;
        Timestamp timestamp = null;
        Hashtable objectesEliminats;

        dades = Utilitats.retornaDades("TESAURUS_PERSONES_FISIQUES", this.construeixModul.getPeticio());
        if (dades == null || dades.length == 1) {
            return;
        }
        modul.setModificat(true);
        // Snapshot of existing persons taken before new ones are added, so only previously loaded
        // persons can be removed.
        objectesEliminats = this.construeixModul.omplirObjectesEliminats(modul.getObjectesTesaure("TESAURUS_PERSONES_FISIQUES"));
        for (int i = 1; i < dades.length; i++) {
            id = Utilitats.retornaValorString(dades, i, "Id");
            dni = Utilitats.retornaValorString(dades, i, "DNI");
            nom = Utilitats.retornaValorString(dades, i, "Nom");
            cognoms = Utilitats.retornaValorString(dades, i, "Cognoms");
            adreca = Utilitats.retornaValorString(dades, i, "Adreca");
            provincia = Utilitats.retornaValorString(dades, i, "IdProvincia");
            localitat = Utilitats.retornaValorString(dades, i, "Localitat");
            codiPostal = Utilitats.retornaValorString(dades, i, "CodiPostal");
            telefon = Utilitats.retornaValorString(dades, i, "Telefon");
            mobil = Utilitats.retornaValorString(dades, i, "TelefonMobil");
            fax = Utilitats.retornaValorString(dades, i, "Fax");
            email = Utilitats.retornaValorString(dades, i, "Email");
            timestamp = Utilitats.retornaValorTimestamp(dades, i, "timestamp_");

            // This lookup passes the id string itself rather than a probe object.
            persona = (PersonaFisica) CerquesArrayList.getObjecteSIPANPerId(modul.getObjectesTesaure("TESAURUS_PERSONES_FISIQUES"), id);
            if (persona == null) {
                persona = new PersonaFisica(id);
                modul.getTesaure("TESAURUS_PERSONES_FISIQUES").add(persona);
            }else{
                // The row's id marks this person as still present, so it is not removed after the
                // loop.
                objectesEliminats.remove(id);
            }

            persona.setDNI(dni);
            persona.setNom(nom);
            persona.setCognoms(cognoms);
            persona.setAdreca(adreca);
            persona.setProvincia(provincia);
            persona.setLocalitat(localitat);
            persona.setCodiPostal(codiPostal);
            persona.setTelefon(telefon);
            persona.setTelefonMobil(mobil);
            persona.setFax(fax);
            persona.setEmail(email);
        }
        // Persons with no row are removed; unlike technicians and organisations, this list is not
        // re-sorted.
        this.construeixModul.esborrarObjectesEliminats(modul.getObjectesTesaure("TESAURUS_PERSONES_FISIQUES"), objectesEliminats);
        // As for technicians, only the last row's timestamp is compared with the session's.
        if (timestamp != null && timestamp.after(SessioSIPAN.getInstance().getTimestamp())) {
            SessioSIPAN.getInstance().setTimestamp(timestamp);
        }
    }

    /**
     * Construeix el tesaure de persones jur\u00eddiques
     */
    public void construeixTesaurusPersonesJuridiques() {
        Object[][] dades;
        String id, cif, nom, adreca, provincia, localitat, codiPostal, telefon, mobil, fax, email;
        PersonaJuridica persona;
        Timestamp timestamp = null;
        Hashtable objectesEliminats;

        dades = Utilitats.retornaDades("TESAURUS_PERSONES_JURIDIQUES", this.construeixModul.getPeticio());
        if (dades == null || dades.length == 1) {
            return;
        }
        modul.setModificat(true);
        // Snapshot of existing legal persons, taken before the loop so new entries cannot be
        // removed.
        objectesEliminats = this.construeixModul.omplirObjectesEliminats(modul.getObjectesTesaure("TESAURUS_PERSONES_JURIDIQUES"));
        for (int i = 1; i < dades.length; i++) {
            id = Utilitats.retornaValorString(dades, i, "Id");
            cif = Utilitats.retornaValorString(dades, i, "CIF");
            nom = Utilitats.retornaValorString(dades, i, "Nom");
            adreca = Utilitats.retornaValorString(dades, i, "Adreca");
            provincia = Utilitats.retornaValorString(dades, i, "Provincia");
            localitat = Utilitats.retornaValorString(dades, i, "Localitat");
            codiPostal = Utilitats.retornaValorString(dades, i, "CodiPostal");
            telefon = Utilitats.retornaValorString(dades, i, "Telefon");
            mobil = Utilitats.retornaValorString(dades, i, "TelefonMobil");
            fax = Utilitats.retornaValorString(dades, i, "Fax");
            email = Utilitats.retornaValorString(dades, i, "Email");
            timestamp = Utilitats.retornaValorTimestamp(dades, i, "timestamp_");

            persona = (PersonaJuridica) CerquesArrayList.getObjecteSIPANPerId(modul.getObjectesTesaure("TESAURUS_PERSONES_JURIDIQUES"), id);
            if (persona == null) {
                persona = new PersonaJuridica(id);
                modul.getTesaure("TESAURUS_PERSONES_JURIDIQUES").add(persona);
            }else{
                objectesEliminats.remove(id);
            }

            persona.setCIF(cif);
            // The type is looked up by IdTipus in TES_TIPUSPERSONESJURIDIQUES of the same module,
            // so that thesaurus should be filled first for the type to be found.
            persona.setTipus((TipusOrganisme) CerquesArrayList.getObjecteSIPANPerId(modul.getObjectesTesaure("TES_TIPUSPERSONESJURIDIQUES"), Utilitats.retornaValorString(dades, i, "IdTipus")));
            persona.setNom(nom);
            persona.setAdreca(adreca);
            persona.setProvincia(provincia);
            persona.setLocalitat(localitat);
            persona.setCodiPostal(codiPostal);
            persona.setTelefon(telefon);
            persona.setTelefonMobil(mobil);
            persona.setFax(fax);
            persona.setEmail(email);
        }
        // Legal persons with no row are removed and, as with natural persons, the list is not
        // re-sorted.
        this.construeixModul.esborrarObjectesEliminats(modul.getObjectesTesaure("TESAURUS_PERSONES_JURIDIQUES"), objectesEliminats);
        if (timestamp != null && timestamp.after(SessioSIPAN.getInstance().getTimestamp())) {
            SessioSIPAN.getInstance().setTimestamp(timestamp);
        }
    }

    /**
     * Construeix un tesaure en el qual els elements \u00e9s un objecte SIPAn amb nom
     * @param tipusResposta
     */
    public void ompleTesaurusObjecteSIPANAmbNom(String tipusResposta) {
        Object[][] dades;
        String id, nom;
        ObjecteSIPANAmbNom resposta;
        Timestamp timestamp = null;
        Hashtable objectesEliminats;

        // tipusResposta names both the result table in the request and the thesaurus in the
        // module, so the two must share one key.
        dades = Utilitats.retornaDades(tipusResposta, this.construeixModul.getPeticio());
        if (dades == null || dades.length == 1) {
            return;
        }
        modul.setModificat(true);
        objectesEliminats = this.construeixModul.omplirObjectesEliminats(modul.getObjectesTesaure(tipusResposta));
        for (int i = 1; i < dades.length; i++) {
            id = Utilitats.retornaValorString(dades, i, "Id");
            nom = Utilitats.retornaValorString(dades, i, "Nom");
            // Named-object tables are read with the column Timestamp_.
            timestamp = Utilitats.retornaValorTimestamp(dades, i, "Timestamp_");

            // Existing entries are searched in the session's current module, while new entries,
            // the snapshot and removals use modul; matching relies on both being the same module.
            resposta = (ObjecteSIPANAmbNom) CerquesArrayList.getObjecteSIPANPerId(SessioSIPAN.getInstance().getModulSIPAN().getObjectesTesaure(tipusResposta), id);
            if (resposta == null) {
                resposta = new ObjecteSIPANAmbNom(id);
                modul.getTesaure(tipusResposta).add(resposta);
            }else{
                objectesEliminats.remove(resposta.getIdString());
            }
            resposta.setNom(nom);
        }
        // Entries of this thesaurus with no row are removed.
        this.construeixModul.esborrarObjectesEliminats(modul.getObjectesTesaure(tipusResposta), objectesEliminats);
        if (timestamp != null && timestamp.after(SessioSIPAN.getInstance().getTimestamp())) {
            SessioSIPAN.getInstance().setTimestamp(timestamp);
        }
    }

}
