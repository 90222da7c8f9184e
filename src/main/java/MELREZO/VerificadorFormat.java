/*
 * Colours a JFormattedTextField as valid or erroneous on each property change, depending on
 * whether its text begins with seven digits; empty text is left unchanged.
 */
package MELREZO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;

public class VerificadorFormat implements PropertyChangeListener{

  public void propertyChange(PropertyChangeEvent evt) {
    
    JFormattedTextField source = (JFormattedTextField) evt.getSource();
    
    if (source.getText().equalsIgnoreCase("")) return;
    
    String pattern = "\\d{7}";   // Cadena que comença amb 7 digits.
    Pattern p = Pattern.compile(pattern);
    
    // lookingAt checks only the start: "1234567X" passes and "123456" fails.
    if ((p.matcher(source.getText())).lookingAt()) {
      ControlsSIPAN.posaColorOKAControl(source);
    } else {
      ControlsSIPAN.posaColorErrorAControl(source);
    }
    
  }
  
}
