package Operacions;

import MELSANEX.EditaSIPANBatch;

import java.sql.SQLException;

/**
 * Permite realitzr tota operació Local, mes una de remota.
 */
public abstract class OperacioRemota extends Operacio
{
    public abstract void ferRemotament(EditaSIPANBatch editaSIPAN) throws SQLException;
}
