/*
 * Holds an organization's name, CIF, organism type and contact fields under an ObjecteSIPAN id.
 * Both the copy constructor and save go through copiaCamps, so the copied fields are listed in one
 * place. toString shows just the name.
 */
package MISANIABasicObj;

import MISANIABasicInterficies.IPersona;

/**
 * Persona jurídica. La província i la localitat es guarden pel nom.
 */
public class PersonaJuridica extends ObjecteSIPAN implements IPersona {

    private String nom;
    private String CIF;
    /**
     * Copies share this same instance, since copiaCamps assigns the reference.
     */
    private TipusOrganisme tipus;
    private String adreca;
    private String provincia;
    private String localitat;
    private String codiPostal;
    private String telefon;
    private String telefonMobil;
    private String fax;
    private String email;

    public PersonaJuridica(String id) {
        super(id);
    }

    // constructor còpia: id, estat i tots els camps
    public PersonaJuridica(PersonaJuridica p) {
        // super(p) copies the id and the state, including a new or deleted state, before the
        // fields are copied.
        super(p);
        copiaCamps(p);
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getCIF() {
        return CIF;
    }

    public void setCIF(String CIF) {
        this.CIF = CIF;
    }

    public TipusOrganisme getTipus() {
        return tipus;
    }

    public void setTipus(TipusOrganisme tipus) {
        this.tipus = tipus;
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

    public String toString() {
        // Returns null when no name is set, whereas PersonaFisica returns an empty string.
        return nom;
    }

    // copia l'estat i tots els camps de la persona indicada
    public void save(Object o) {
        super.save(o);
        // The cast throws ClassCastException for anything but a PersonaJuridica, after super.save
        // has already overwritten the id and state.
        copiaCamps((PersonaJuridica) o);
    }

    /**
     * Fields are copied as references. A field added to the class needs a line here to be carried
     * by both the copy constructor and save.
     */
    private void copiaCamps(PersonaJuridica p) {
        nom = p.nom;
        CIF = p.CIF;
        tipus = p.tipus;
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
