package GLimAdmGUI;

/**
 * Arbre d'àmbits el contingut del qual construeix la subclasse a initArbre, sobre el node arrel.
 */
public abstract class ArbreAmbits extends ArbreLimitsAdministratius
{
    @Override
    protected abstract void initArbre();
}
