package MivaLix;

//Es simplement una factoria
public interface IFactoria
{
    /**
     * This returns Object, so callers cast to the type they expect.
     */
    public Object construeix();
}
