/*
 * Builds a Consulta for a given reference timestamp through one method.
 */
package MivaLix;

import MELSANEX.Consulta;

import java.sql.Timestamp;

public interface IFactoriaConsulta
{
    public Consulta getConsulta(Timestamp dataReferencia);
}
