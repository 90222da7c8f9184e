package MELSANEX;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.SessioSIPAN;

import MSeguretatObj.Usuari;

public class GeneradorIds {
    
    /** Retorna l'id que s'ha d'assignar a l'objecte en ser insertat.
     * @param obj Objecte que requereix l'Id
     * @return String amb l'id del objecte o un de nou si cal
     */
    public String getId(ObjecteSIPAN obj) {
        // si tenim permís de pujada de dades i l'objecte ja té id (diferent de -1)
        // es conserva el seu id; si no, se'n genera un de nou
        if ((tePermisPujadaDeDades() == true) && !(obj.getIdString().equalsIgnoreCase("-1")) ) {
            return obj.getIdString();
        } else {
            return SessioSIPAN.getInstance().generarId();
        }
    }
    
    private boolean tePermisPujadaDeDades() {
        Usuari u = SessioSIPAN.getInstance().getUsuari();
        // A non-null result counts as having the role. The session must have a user.
        return u.containsRolAplicacio("PujarDadesNovesABDCentral") != null;
    }
    

    
}
