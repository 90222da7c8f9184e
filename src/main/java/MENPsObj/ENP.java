package MENPsObj;

import MISANIABasicObj.ObjecteSIPAN;

/**
 * Espai natural protegit d'una organització.
 */
public class ENP extends ObjecteSIPAN {

    public ENP(String id) {
        super(id);
    }
}
