/*
 * Holds a natural person's name, surnames, DNI and contact fields as plain strings under an
 * ObjecteSIPAN id. setCognoms splits one surname string into the two surname fields, and toString
 * joins the non-blank name parts. save copies every field from another PersonaFisica after the
 * inherited id and state.
 */
package MISANIABasicObj;

import MISANIABasicInterficies.IPersona;

import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Persona física. La província i la localitat es guarden pel nom.
 */
public class PersonaFisica extends ObjecteSIPAN implements IPersona {

    private String nom;
    private String cognom1;
    private String cognom2;
    /**
     * Also returned by getNif; there is no separate NIF field.
     */
    private String DNI;
    private String adreca;
    private String provincia;
    private String localitat;
    private String codiPostal;
    private String telefon;
    private String telefonMobil;
    private String fax;
    private String email;

    public PersonaFisica(String id) {
        super(id);
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String get1rCognom() {
        return cognom1;
    }

    public void set1rCognom(String cognom1) {
        this.cognom1 = cognom1;
    }

    public String get2nCognom() {
        return cognom2;
    }

    public void set2nCognom(String cognom2) {
        this.cognom2 = cognom2;
    }

    // el 1r cognom és la primera paraula i el 2n la resta (null si no n'hi ha)
    public void setCognoms(String cognoms) {
        // Splitting at the first run of whitespace with limit 2 keeps any later words together. "
        // Garcia   de la Torre " gives cognom1 "Garcia" and cognom2 "de la Torre". A single word
        // leaves cognom2 null, null clears both fields, and an empty string sets cognom1 to "".
        String[] parts = cognoms == null ? new String[]{null} : cognoms.trim().split("\\s+", 2);
        cognom1 = parts[0];
        cognom2 = parts.length > 1 ? parts[1] : null;
    }

    public String getDNI() {
        return DNI;
    }

    public void setDNI(String DNI) {
        this.DNI = DNI;
    }

    // el NIF d'una persona física és el seu DNI
    public String getNif() {
        return DNI;
    }

    public String getAdreca() {
        return adreca;
    }

    public void setAdreca(String adreca) {
        this.adreca = adreca;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getLocalitat() {
        return localitat;
    }

    public void setLocalitat(String localitat) {
        this.localitat = localitat;
    }

    public String getCodiPostal() {
        return codiPostal;
    }

    public void setCodiPostal(String codiPostal) {
        this.codiPostal = codiPostal;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getTelefonMobil() {
        return telefonMobil;
    }

    public void setTelefonMobil(String telefonMobil) {
        this.telefonMobil = telefonMobil;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    // nom i cognoms, sense les parts buides
    public String toString() {
        // Null and blank parts are skipped. nom "Anna" with cognom1 null and cognom2 "Vidal" gives
        // "Anna Vidal", and all three missing gives an empty string.
        return Stream.of(nom, cognom1, cognom2).filter(s -> s != null && !s.isBlank()).collect(Collectors.joining(" "));
    }

    // copia l'estat i tots els camps de la persona indicada
    public void save(Object o) {
        super.save(o);
        // Throws ClassCastException if the argument is not a PersonaFisica. A field added to the
        // class has to be copied here as well.
        PersonaFisica p = (PersonaFisica) o;
        nom = p.nom;
        cognom1 = p.cognom1;
        cognom2 = p.cognom2;
        DNI = p.DNI;
        adreca = p.adreca;
        provincia = p.provincia;
        localitat = p.localitat;
        codiPostal = p.codiPostal;
        telefon = p.telefon;
        telefonMobil = p.telefonMobil;
        fax = p.fax;
        email = p.email;
    }
}
