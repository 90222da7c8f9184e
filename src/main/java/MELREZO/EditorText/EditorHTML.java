package MELREZO.EditorText;

import Excepcions.ExcepcioMultiple;
import Excepcions.SystemException;

import MELREZO.PanellRepresentant;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.StringWriter;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLWriter;

/**
 * Panel that edits rich text as HTML in a JTextPane with bold, italic and underline buttons.
 * setDades only stores the text; showDades puts it in the editor.
 */
public class EditorHTML extends PanellRepresentant {



    private String textHTML;

    /** Crea el panell editor de text HTML */
    public EditorHTML() {
        initComponents();
        //Posem l'aparença correcta depenent del tpus de dada amb el
        //qual s'ha de treballar
        //---------------------------
        // definim el tipus de contenidor
        jtpText.setContentType("text/html");
        //---------------------------
        //definim el tipus d'editor
        HTMLEditorKit editor = new HTMLEditorKit();
        // The content type is set first, then the kit is replaced with a new HTMLEditorKit, so the
        // document below is an HTMLDocument and the cast further down holds.
        jtpText.setEditorKit(editor);
        //---------------------------------
        //diem que no tinga en compte els charsets
        jtpText.getDocument().putProperty("IgnoreCharsetDirective",
                Boolean.TRUE);
        //--------------------------------------
        // les etiquetes HTML desconegudes no es conserven
        ((HTMLDocument)jtpText.getDocument()).setPreservesUnknownTags(false);
        //-----------------------------
        jtpText.setContentType("text/html");

     // Es muda l'acció dels botons de format
        // Bold
        Action a = new StyledEditorKit.BoldAction();
        // StyledEditorKit actions apply to the focused text component, or the last one focused, so
        // pressing a button formats the current selection of jtpText.
        a.putValue(Action.NAME,"Bold");
        jbNegreta.addActionListener( a );
        // Italic
        a = new StyledEditorKit.ItalicAction();
        a.putValue(Action.NAME,"Italic");
        jbCursiva.addActionListener( a );
        // Underline
        a = new StyledEditorKit.UnderlineAction();
        a.putValue(Action.NAME,"Underline");
        jbSubratllat.addActionListener( a );

    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jPanel2 = new JPanel();
        jbNegreta = new JButton();
        jbCursiva = new JButton();
        jbSubratllat = new JButton();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jtpText = new JTextPane();

        setName("Form");
        setLayout(new BorderLayout());

        jPanel2.setName("jPanel2");
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        // The icons must be on the classpath under /Icones; getResource returns null if they are
        // not.
        jbNegreta.setIcon(new ImageIcon(getClass().getResource("/Icones/text_bold.png")));
        jbNegreta.setToolTipText("negreta");
        // Minimum, preferred and maximum are all 15x15, so FlowLayout keeps the buttons at icon
        // size.
        jbNegreta.setMaximumSize(new Dimension(15, 15));
        jbNegreta.setMinimumSize(new Dimension(15, 15));
        jbNegreta.setName("jbNegreta");
        jbNegreta.setPreferredSize(new Dimension(15, 15));
        jPanel2.add(jbNegreta);

        jbCursiva.setIcon(new ImageIcon(getClass().getResource("/Icones/text_italic.png")));
        jbCursiva.setToolTipText("cursiva");
        jbCursiva.setMaximumSize(new Dimension(15, 15));
        jbCursiva.setMinimumSize(new Dimension(15, 15));
        jbCursiva.setName("jbCursiva");
        jbCursiva.setPreferredSize(new Dimension(15, 15));
        jPanel2.add(jbCursiva);

        jbSubratllat.setIcon(new ImageIcon(getClass().getResource("/Icones/text_underline.png")));
        jbSubratllat.setToolTipText("subratllat");
        jbSubratllat.setMaximumSize(new Dimension(15, 15));
        jbSubratllat.setMinimumSize(new Dimension(15, 15));
        jbSubratllat.setName("jbSubratllat");
        jbSubratllat.setPreferredSize(new Dimension(15, 15));
        jPanel2.add(jbSubratllat);

        // Buttons above the text and the scrolling text in the centre, so the text gets the spare
        // space.
        add(jPanel2, BorderLayout.PAGE_START);

        jPanel1.setName("jPanel1");
        jPanel1.setLayout(new BorderLayout());

        jScrollPane1.setName("jScrollPane1");

        jtpText.setText(null);
        jtpText.setName("jtpText");
        jScrollPane1.setViewportView(jtpText);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        add(jPanel1, BorderLayout.CENTER);

    }

    /**
     * Retorna el text que conté el control en format HTML
     * @return text HTML
     */
    private String getTextHTML(){
        //definim el document que volem tractar
        HTMLDocument htmlDoc = (HTMLDocument) jtpText.getStyledDocument();
        // Stays empty if writing fails, so callers get "" instead of an exception after the error
        // is shown to the user.
        String text = "";
        StringWriter sw = new StringWriter();
        HTMLWriter htmlWriter = new HTMLWriter(sw, htmlDoc);
        //s'escriu el document al StringWriter
        try{
            htmlWriter.write();
            text = sw.toString();
        } catch(Exception ex){
            System.out.println(ex.getMessage());
            ExcepcioMultiple exMult = new ExcepcioMultiple();
            exMult.addExcepcio(null, new SystemException(ex));
            exMult.showDialeg(this);
        }
        return text;
    }

 @Override
 public Object getDades(){
     // The split looks for the exact lowercase "<body>". If it is absent, the whole serialized
     // text is returned unchanged.
     String html = getTextHTML();
     int iniciBody = html.indexOf("<body>");
     if(iniciBody!=-1){
         String head = html.substring(0,iniciBody);
         String body = html.substring(iniciBody);
         //Es substitueixen els salts de línia per els salts de línia
         //Generats es posen en tota HTFL, en les amb format
         //text hi ha salts de línia que no també s'han de posar
         //en HTML
         body =  body.replaceAll("\n", "<br>");
         // head followed by the converted body: the text from getTextHTML with a <br> for each line
         // break after "<body>".
         return head+body;
     }
     return html;
 }

 @Override
 protected void showDades(){
        // Loads whatever setDades last stored, so setDades must be called before this.
        jtpText.setText(textHTML);
    }

 @Override
 protected void removeDades(){
        // Clears only the editor; textHTML keeps its value, so a later showDades restores it.
        jtpText.setText("");
    }

    @Override
    protected void setDades(Object o){
        // Only stores the value. A non-String argument throws ClassCastException here.
        textHTML = (String)o;
    }


    public boolean valida() {
        return true;
    }

    // Variables declaration - do not modify
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JButton jbCursiva;
    private JButton jbNegreta;
    private JButton jbSubratllat;
    private JTextPane jtpText;
    // End of variables declaration

    public void posaFonsControlsAspecteNormal() {
    }

    @Override
    public void setEscrivible(boolean b){
        // The format buttons and the text pane are switched along with the panel, so a read-only
        // panel cannot be formatted either.
        super.setEscrivible(b);
        jbNegreta.setEnabled(b);
        jbCursiva.setEnabled(b);
        jbSubratllat.setEnabled(b);
        jtpText.setEnabled(b);
    }
}
