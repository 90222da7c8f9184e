/*
 * Application-level exception that holds the ObjecteSIPAN that cannot be deleted; its default
 * message builds a sentence from four Literals/Errors texts and names the object twice through
 * toString().
 */
package JalveVik;

import Excepcions.AplicationException;

import MISANIABasicObj.ObjecteSIPAN;

import java.util.ResourceBundle;

public class ObjecteSIPANNoEsborrablePerUsException extends AplicationException{
    
    protected ObjecteSIPAN objSIPAN;
    
    public ObjecteSIPANNoEsborrablePerUsException(ObjecteSIPAN objSIPAN){
        this.objSIPAN=objSIPAN;
    }

    public ObjecteSIPAN getObjecteSIPAN(){
        return objSIPAN;
    }

    /**
     * Torna el missatge per defecte d'aquesta excepció
     */
    public String getMissatgePredeterminat(){
        ResourceBundle bundleErrors=ResourceBundle.getBundle("Literals/Errors");
        String textInter=bundleErrors.getString("impossibleEsborrar");
        String textInter2=bundleErrors.getString("encaraUsat");
        String textInter3=bundleErrors.getString("esborriReferencies");
        String textInter4=bundleErrors.getString("abansEsborrarAquest");
        // Pieces are joined with single spaces, except textInter2 and textInter3, which are joined
        // directly; a null objSIPAN makes this line throw NullPointerException.
        return textInter+" "+objSIPAN.toString()+" "+textInter2+textInter3+" "+objSIPAN.toString()+" "+textInter4;
    }
}
