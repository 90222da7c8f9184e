package SyneLia.GUI;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *
 * Control que permet seleccionar un gruix de línia i que mostra el gruix seleccionat,
 * tant en forma de número com en forma d'una línia.
 *
 */
public class PanellGruixLiniaSlider extends JPanel {
    
    /** Creix una nova instància de la classe PanellGruixLiniaSlider. */
    public PanellGruixLiniaSlider() {
        initComponents();
        initSlider();
    }

    /**
     * Donat el valor en format String el posa al Slider.
     * @param valorIni valor en format String.
     */
    public void setValor(String valorIni){
        // Text that is not a number, or null, throws here before the slider changes.
        float f = Float.parseFloat(valorIni);
        // The text is stored in tenths and cut, not rounded: "2.5" gives 25 and "2.59" gives 25.
        // The slider clamps values outside 1.0–5.0 to 10 or 50.
        int valor = (int)(f * 10.0F);
        sliderGruix.setValue(valor);
    }

    /**
     * Retorna el gruix de línia seleccionat en format String.
     * @return gruix de línia en format String.
     */
    public String getValor(){
        return getValorFloatDeInt(sliderGruix.getValue()); 
    }

    /**
     * Configura el slider de gruix (rang, marques i etiquetes) i hi afegeix
     * el listener que actualitza el text i la línia de mostra.
     */
    private void initSlider() {
        // The slider works in tenths: 10..50 stands for thicknesses 1.0..5.0. This keeps every
        // value two digits long, as getValorFloatDeInt requires.
        sliderGruix.setMinimum(10);
        sliderGruix.setMaximum(50);
        sliderGruix.setMajorTickSpacing(10);
        sliderGruix.setMinorTickSpacing(1);
        // 1 is below the minimum, so the model holds 10. No listener is attached yet, so nothing
        // is notified and the text is set by hand below to match.
        sliderGruix.setValue(1);
        Hashtable labels = new Hashtable<Integer,JLabel>();
        labels.put(10, new JLabel("1.0"));
        labels.put(20, new JLabel("2.0"));
        labels.put(30, new JLabel("3.0"));
        labels.put(40, new JLabel("4.0"));
        labels.put(50, new JLabel("5.0"));
        sliderGruix.setLabelTable(labels);
        sliderGruix.setPaintLabels(true);
        sliderGruix.setPaintTicks(true);
        // Minor spacing is 1, so snapping still allows every tenth from 1.0 to 5.0.
        sliderGruix.setSnapToTicks(true);
        txtValorGruix.setText("1.0");
        sliderGruix.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e){
                JSlider source = (JSlider)e.getSource();
                int valor = source.getValue();
                notificaTextGruixEtiqueta(valor);
                // The number follows the thumb while dragging, but the sample line is redrawn only
                // once the drag ends.
                if(!source.getValueIsAdjusting()){
                    notificaCanviGruixMostra(valor);
                }
            }            
        });
    }

    /**
     * Repinta el panell i torna a dibuixar la línia de mostra amb el gruix
     * seleccionat al slider.
     * @param g gràfics de la finestra que la mostra
     */
     @Override
     protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Drawing done through the label's getGraphics is not kept, so each repaint of the panel
        // draws it again.
        dibuixaLiniaEtiquetaMostra(sliderGruix.getValue());
     }

    /**
     * Donat el valor del gruix de línia en format int el converteix a número
     * i el mostra al control corresponent.
     * @param valor valor del gruix de línia en format int.
     */
    private void notificaTextGruixEtiqueta(int valor) {
        txtValorGruix.setText(getValorFloatDeInt(valor));        
    }

    /**
     * Donat un valor el converteix a float i el retorna.
     * @param valor valor en format int.
     * @return el valor ja convertit a float.
     */
    private String getValorFloatDeInt(int valor) {
        // Reads the value as two digits: 25 becomes "2.5" and 50 becomes "5.0". Only 10..99
        // converts correctly, and a one-digit value throws. The slider range keeps it within
        // 10..50.
        String numero = Integer.toString(valor);
        return  numero.substring(0, 1) + "." + numero.substring(1, 2);
    }

    /**
     * Donat el valor del gruix de línia en format int el converteix i el mostra
     * en el control corresponent gràficament.
     * @param valor valor del gruix en format int.
     */
    private void notificaCanviGruixMostra(int valor) {
        dibuixaLiniaEtiquetaMostra(valor);
    }

    /**
     * Donat el valor del gruix de línia en format int el converteix i el mostra
     * en el control corresponent gràficament.
     * @param gruix valor del gruix de línia.
     */
    private void dibuixaLiniaEtiquetaMostra(int gruix) {
        // getGraphics returns null while the label is not displayable, for example before the
        // panel is shown. Nothing is drawn then.
        Graphics2D g = (Graphics2D)lblMostra.getGraphics(); 
        if(g!= null){
            // The 20x20 area matches the fixed size of lblMostra, and the stroke width ranges from
            // 1.0 to 5.0.
            g.clearRect(0,0,20,20);
            g.setColor(Color.RED);
            g.setStroke(new BasicStroke(Float.parseFloat(getValorFloatDeInt(gruix))));
            g.drawLine(0,0,20,20);
            g.dispose();
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
  @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="desc" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtValorGruix = new JTextField();
        sliderGruix = new JSlider();
        lblMostra = new JLabel();

        setLayout(new GridBagLayout());

        txtValorGruix.setEditable(false);
        txtValorGruix.setMaximumSize(new Dimension(30, 20));
        txtValorGruix.setMinimumSize(new Dimension(30, 20));
        txtValorGruix.setPreferredSize(new Dimension(30, 20));
        add(txtValorGruix, new GridBagConstraints());

        sliderGruix.setBackground(new Color(255, 255, 255));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(sliderGruix, gridBagConstraints);

        // Kept at 20x20 because the sample is cleared and drawn over exactly that area.
        lblMostra.setMaximumSize(new Dimension(20, 20));
        lblMostra.setMinimumSize(new Dimension(20, 20));
        lblMostra.setPreferredSize(new Dimension(20, 20));
        add(lblMostra, new GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel lblMostra;
    private JSlider sliderGruix;
    private JTextField txtValorGruix;
    // End of variables declaration//GEN-END:variables

}
