package MivaLix;

//No caldria borrar d ela taula ja que aquesta es tancara o netejara tant sols
public interface IObservadorTesaure
{
    /**
     * Elements are typed Object, so implementers check or cast them.
     */
    public void addElement(Object element);    
    public void removeElement(Object element);
}
