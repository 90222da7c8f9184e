package MISANIABasicObj;

import java.util.HashMap;

/**
 * Mapa de caràcters especials i el text que els substitueix.
 */
public class MapaCaracters extends HashMap<Character, String> {

    // per defecte no hi ha cap substitució
    public void initDefault() {
        clear();
    }
}
