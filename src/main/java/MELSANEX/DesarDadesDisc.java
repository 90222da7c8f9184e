/*
 * Long-running task that serialises one object to a file with Serialitzador, showing a localised
 * progress message first. Any failure is wrapped in a SerializeException and added to
 * excepcioMultiple instead of being thrown; the result is null.
 */
package MELSANEX;

import Excepcions.SerializeException;

import Threads.FeinaLlarga;

import Utilitats.Serialitzador;

import java.util.ResourceBundle;

public class DesarDadesDisc extends FeinaLlarga{

    private String fitxer;
    private Object oASerialitzar;
    
    public DesarDadesDisc(Object oASerialitzar, String fitxer){
        super(true);
        this.fitxer = fitxer;
        this.oASerialitzar = oASerialitzar;
    }

        @Override
    protected Object feina(){
       try{
           ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
           String textInter = bundleMISANIA.getString("desantDadesHD");
           setMissatge(textInter);

           // A name such as data becomes data.sipan; names already ending in .sipan are kept.
           if(!fitxer.endsWith(".sipan")){
               fitxer = fitxer + ".sipan";
           }
           Serialitzador.desa(oASerialitzar, fitxer);
       }catch(Exception ex){
           SerializeException se = new SerializeException(ex);
           excepcioMultiple.addExcepcio(null, se);
       }
       return null;
    }

}
