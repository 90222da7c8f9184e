/*
 * Renders a side bar as a diagonal gradient from the given colour to white, with the label text
 * drawn in white and rotated to read from bottom to top. The constructor builds a fixed-size image
 * label once. paint redraws the same composition at the size of the panel passed in, so changes
 * made through setColor and setText show up on the next paint.
 */
package MELREZO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BarraNomModul extends JPanel {

    /**
     * Its size, not this bar's own size, sets the drawing area in paint.
     */
    protected JPanel panell;
    private Color color;
    private String text;
    
    public BarraNomModul(String text,Color color,JPanel panell) {
        initComponents();
        add(crearBarraLateral(text,color),BorderLayout.CENTER);
        this.panell = panell;
        this.color = color;
        this.text = text;
    }
    
    private JPanel crearBarraLateral(String text,Color color) {
        // The label image has a fixed size of 16 by 570 pixels, whatever the panel's size.
        int width=16,height=570;
        JPanel barraLateral = new JPanel();
        barraLateral.setLayout(new BorderLayout());
       
        JLabel barra = new JLabel();
        Image composicio = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
        Graphics2D grap = (Graphics2D)composicio.getGraphics();
        
        // The gradient starts with color at the bottom-left corner (0, height) and ends in white
        // at the top-right corner (width, 0).
        grap.setPaint(new GradientPaint(0, height, color, width, 0, Color.WHITE));
        grap.fillRect(0, 0, width, height);
        
        // The text is drawn on a separate transparent layer, so only the glyphs are copied over
        // the gradient.
        Image aux = new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB );
        Graphics2D grap2 =(Graphics2D) aux.getGraphics();
        // After a -90 degree rotation, a point (x, y) lands at device (y, -x). Drawing at (-500,
        // 12) therefore starts the text 12 px from the left and 500 px down, reading upward.
        grap2.rotate(-Math.PI/2);
        grap2.setPaint(Color.WHITE);
        grap2.setFont(new Font("Dialog", Font.PLAIN, 13));
        grap2.drawString(text, -500, 12);
        grap.drawImage(aux,0,0,null);
        barra.setIcon(new ImageIcon(composicio));
        
        barraLateral.add(barra);
     

        
        return barraLateral;
    }
    
    public void paint(Graphics g) {
        Graphics2D gPrincipal = (Graphics2D) g;
        // BufferedImage throws IllegalArgumentException for a zero width or height, so this needs
        // panell to have been laid out.
        Dimension dimension = panell.getSize();  
        final int width  = new Double(dimension.getWidth()).intValue();
        final int height = new Double(dimension.getHeight()).intValue();  
        Image composicio = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
        Graphics2D grap = (Graphics2D)composicio.getGraphics();
        
        grap.setPaint(new GradientPaint(0, height, color, width, 0, Color.WHITE));
        grap.fillRect(0, 0, width, height);
        
        Image aux = new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB );
        Graphics2D grap2 =(Graphics2D) aux.getGraphics();
        grap2.rotate(-Math.PI/2);
        grap2.setPaint(Color.WHITE);
        grap2.setFont(new Font("Dialog", Font.PLAIN, 13));
        // By the same mapping, x = 50 - height starts the baseline 50 px above the bottom edge.
        // For a panel 500 px high, that is device y = 450.
        grap2.drawString(text, 50-height, 12);
    
        grap.drawImage(aux,0,0,null);
       
        gPrincipal.drawImage(composicio,0,0, null);
    }             
                      
    private void initComponents() {
        // This runs before the bar is added, so that BorderLayout.CENTER takes effect.
        setLayout(new BorderLayout());
    }
    
    public Color getColor() {
        return this.color;
    }

    public void setColor(Color color) {
        this.color=color;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text=text;
    }    
    
}
