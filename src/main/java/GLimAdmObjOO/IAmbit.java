package GLimAdmObjOO;

import java.util.ArrayList;

/**
 * Àmbit territorial: un nom i els municipis que cobreix.
 */
public interface IAmbit {

    String getNom();

    ArrayList<Municipi> getMunicipisAmbit();
}
