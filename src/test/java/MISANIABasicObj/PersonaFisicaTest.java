/*
 * Exercises how PersonaFisica splits surnames and how save restores one instance's fields from
 * another; the assertions here are the expected contract.
 */
package MISANIABasicObj;

import static org.junit.Assert.*;

import org.junit.Test;

public class PersonaFisicaTest {

    @Test
    public void setCognomsSeparaElPrimerDeLaResta() {
        PersonaFisica p = new PersonaFisica("1");
        // Leading, trailing and doubled spaces are expected to go away. The first word becomes the
        // first surname, and the rest, "de la Vila", becomes the second with its inner single
        // spaces kept.
        p.setCognoms(" Puig  de la Vila ");
        assertEquals("Puig", p.get1rCognom());
        assertEquals("de la Vila", p.get2nCognom());
        p.setCognoms("Puig");
        assertEquals("Puig", p.get1rCognom());
        // A single word leaves no second surname, and null clears the first one too.
        assertNull(p.get2nCognom());
        p.setCognoms(null);
        assertNull(p.get1rCognom());
    }

    @Test
    public void saveRecuperaTotsElsCamps() {
        PersonaFisica original = new PersonaFisica("1");
        original.setNom("Anna");
        original.setCognoms("Puig Vila");
        original.setDNI("12345678-Z");
        original.setProvincia("Girona");
        original.setEmail("anna@exemple.cat");
        PersonaFisica editada = (PersonaFisica) original.clone();
        editada.setNom("Berta");
        editada.set2nCognom("Soler");
        editada.setEmail(null);
        // save is expected to undo every edit on the clone, bringing back the name, the second
        // surname and the nulled email, so toString gives "Anna Puig Vila".
        editada.save(original);
        assertEquals("Anna Puig Vila", editada.toString());
        // The value set through setDNI is read back through getNif.
        assertEquals("12345678-Z", editada.getNif());
        assertEquals("Girona", editada.getProvincia());
        assertEquals("anna@exemple.cat", editada.getEmail());
    }
}
