/*
 * Application-level exception that records a user name and adds it, after a space, to the
 * errorDadesBloquejades text from Literals/Errors to form its default message.
 */
package JalveVik;

import Excepcions.AplicationException;

import java.util.ResourceBundle;

public class ObjecteSIPANBloquejatException extends AplicationException {
		
	//Valors d'estat
	private String usuari;

        public ObjecteSIPANBloquejatException(String usuari){
            this.usuari=usuari;
        }

	public String getUsuari(){
            return usuari;
	}

        /**
         * Torna el missatge per defecte d'aquesta excepció
         */
        public String getMissatgePredeterminat(){
            ResourceBundle bundleErrors=ResourceBundle.getBundle("Literals/Errors");
            String textInter=bundleErrors.getString("errorDadesBloquejades");
            // A null usuari is appended as the text "null".
            return textInter+" "+usuari;
        }

}
