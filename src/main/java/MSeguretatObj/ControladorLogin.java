package MSeguretatObj;

import Excepcions.ExcepcioMultiple;
import Excepcions.SystemException;

import MSeguretatBD.ConsultaLogin;

import MSeguretatInterficies.IConstructorFiltre;

import SyneLia.Model.GetPreferencies;

import Threads.ExecutarFeinaLlarga;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Inici de sessió d'un usuari contra els usuaris de la base de dades.
 */
public class ControladorLogin {

    /**
     * Demana l'usuari i la contrasenya fins que són correctes o l'usuari cancel·la. Si són
     * correctes, la sessió queda amb l'usuari, el mòdul i les preferències de l'organització.
     */
    public void autentificacio(JFrame pare, Sessio sessio, IConstructorFiltre cf, String nomModul) {
        ResourceBundle bundleSeguretat = ResourceBundle.getBundle("Literals/MSeguretat");
        String titol = bundleSeguretat.getString("titolLogin");
        JTextField jtfUsuari = new JTextField(15);
        JPasswordField jpfContrasenya = new JPasswordField(15);
        JPanel panell = new JPanel(new GridLayout(2, 2, 5, 5));
        panell.add(new JLabel(bundleSeguretat.getString("usuari")));
        panell.add(jtfUsuari);
        panell.add(new JLabel(bundleSeguretat.getString("contrasenya")));
        panell.add(jpfContrasenya);

        while (JOptionPane.showConfirmDialog(pare, panell, titol, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            try {
                if (autentificar(sessio, jtfUsuari.getText().trim(), new String(jpfContrasenya.getPassword()))) {
                    sessio.setNomModul(nomModul);
                    GetPreferencies preferencies = new GetPreferencies(sessio);
                    ExecutarFeinaLlarga.executar(preferencies, pare);
                    if (preferencies.hihaExcepcions()) preferencies.getExcepcions().showDialeg(pare);
                    return;
                }
                JOptionPane.showMessageDialog(pare, bundleSeguretat.getString("usuariIncorrecte"), titol, JOptionPane.ERROR_MESSAGE);
            } catch (SystemException ex) {
                ExcepcioMultiple em = new ExcepcioMultiple();
                em.addExcepcio(null, ex);
                em.showDialeg(pare);
            }
            jpfContrasenya.setText("");
        }
    }

    /**
     * Comprova l'usuari i la contrasenya a la base de dades. Si són correctes, l'usuari amb els
     * seus rols queda a la sessió.
     */
    public boolean autentificar(Sessio sessio, String nomUsuari, String contrasenya) throws SystemException {
        Usuari usuari = new ConsultaLogin(sessio).validarUsuari(nomUsuari, contrasenya);
        if (usuari != null) sessio.usuari = usuari;
        return usuari != null;
    }
}
