/*
 * Declares parent and editable-child links plus lock and unlock calls for hierarchically linked
 * objects.
 */
package MivaLix;

public interface IJerarquitzable
{
    public void setFillEditable(IJerarquitzable fill);
    public void setPare(IJerarquitzable pare);
    public IJerarquitzable getPare();
    public void bloquejar();
    public void desbloquejar();
}
