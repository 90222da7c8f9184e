/*
 * Deletes the target object after the user confirms. The constructor turns logging on and sets the
 * operation to deletion, and operacioCRUD shows a Yes/No dialog. A yes runs executarOperacio, and
 * anything else runs cancelarOperacio.
 */
package DalriDor.Controladors;

import Excepcions.OperacioCanceladaException;
import Excepcions.SystemException;

import DalriDor.SessioSIPAN;

import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class ControladorEsborrarObjecte extends ControladorCRUDSIPAN
{
    public ControladorEsborrarObjecte()
    {
        super();
        setFerLog(true);
        setOperacioEnCurs(ControladorCRUDSIPAN.OPERACIO_ESBORRAT);
    }
    
    @Override
    public void operacioCRUD() throws OperacioCanceladaException, SystemException
    {
        ResourceBundle bundle = ResourceBundle.getBundle("Literals/MISANIA");
        String textInter1 = bundle.getString("esborrar");
        String textInter2 = bundle.getString("confirmacioEsborrat");
        
        // Closing the dialog returns CLOSED_OPTION rather than YES_OPTION, so it cancels just as a
        // no does.
        int resposta = JOptionPane.showConfirmDialog(SessioSIPAN.getInstance().getFrameDesktop(),textInter2,textInter1,JOptionPane.YES_NO_OPTION);
        if (resposta == JOptionPane.YES_OPTION)
            executarOperacio();
        else
            cancelarOperacio();
    }

    /**
     * The overridden operacioCRUD never calls these three hooks.
     */
    @Override
    protected void iniciarNouObjecte()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void desferNouObjecte()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void ferOperacioInsercioEdicio() throws Exception
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
