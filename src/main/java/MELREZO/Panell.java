/*
 * Base panel carrying a writable flag, false by default, and an empty refresh method.
 */
package MELREZO;

import javax.swing.JPanel;

public class Panell extends JPanel{
    
    protected boolean escrivible = false;
    public void setEscrivible( boolean b){
        escrivible = b;
    }
    public boolean isEscrivible(){
        return escrivible;
    }
    
    public void refresh(){
        
    }
    
}
