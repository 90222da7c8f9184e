package MISANIABasicInterficies;

import Interficies.IObjecteDelDominiAmbClauString;

/**
 * Persona física o jurídica.
 */
public interface IPersona extends IObjecteDelDominiAmbClauString {

    String getNom();
}
