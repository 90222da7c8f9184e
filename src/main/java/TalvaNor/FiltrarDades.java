/*
 * Runs as a long task that walks the given list and keeps each element the FiltreSIPAN accepts for
 * the given object type, then returns the kept elements in their original order. A progress
 * message is posted about every hundredth of the list, and a cancellation check after each element
 * ends the task early with null.
 */
package TalvaNor;

import DalriDor.FiltreSIPAN;

import Threads.FeinaLlarga;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Filtra les dades indicades de la llista donada
 */
public class FiltrarDades extends FeinaLlarga {

    private ArrayList noFiltrats;
    private FiltreSIPAN filtre;
    private String tipusObjecte;

    /** Creates a new instance of FiltrarDades */
    public FiltrarDades(FiltreSIPAN filtre,ArrayList elements,String tipusObjecte) {
        super(true);
        this.filtre=filtre;
        this.noFiltrats=elements;
        this.tipusObjecte=tipusObjecte;
    }

    protected Object feina() {
        // Integer division: 250 elements give 2, so a message is posted at every second index;
        // fewer than 100 elements give 0, so no progress messages are posted.
        int deltaPasMissatge=noFiltrats.size()/100;
        ArrayList filtrats=new ArrayList();
        int numElementsAFiltre=0;

        //Literals
        ResourceBundle bundleMISANIA=ResourceBundle.getBundle("Literals/MISANIA");
        String textInter=bundleMISANIA.getString("filtrant");
        String textInter2=bundleMISANIA.getString("de");
        
        for(int i=0;i<noFiltrats.size();i++){
            if ((deltaPasMissatge!=0)&&(i%deltaPasMissatge==0))

                setMissatge(textInter+" "+i+" "+textInter2+" "+noFiltrats.size());

            if (filtre.compleixCriteriFiltre(noFiltrats.get(i),tipusObjecte)) {
                filtrats.add(noFiltrats.get(i));
                numElementsAFiltre++;
            }
            if (isCancelled()) {
                return null;
            }
        }

        return filtrats;
    }

    protected void finalitzaFeina() {
    }

}
