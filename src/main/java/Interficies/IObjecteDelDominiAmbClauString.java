package Interficies;

/**
 * Objecte del domini identificat per una clau String.
 */
public interface IObjecteDelDominiAmbClauString {

    String getIdString();
}
