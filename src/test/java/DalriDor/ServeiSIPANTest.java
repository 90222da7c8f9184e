/*
 * Checks ServeiSIPAN and SIPANService against fake DAOs built as dynamic proxies. One test records
 * the arguments of the log call to pin down their order. The other makes delete throw and checks
 * that ControladorEsborrarObjecte rolls back and passes the error on, with the session's service
 * swapped in and restored around it.
 */
package DalriDor;

import DalriDor.Controladors.ControladorEsborrarObjecte;

import Excepcions.SystemException;

import MELSANEX.MSIPANDAO;
import MELSANEX.SIPANDAO;

import MISANIABasicObj.ObjecteSIPAN;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ServeiSIPANTest {

    // DAO de prova que només recorda els arguments de log
    private static SIPANDAO dao(final Object[][] log) {
        // The proxy implements MSIPANDAO and is cast to SIPANDAO; every call returns null, and
        // each call named log overwrites log[0] with its arguments, so only the last call is kept.
        return (SIPANDAO) Proxy.newProxyInstance(SIPANDAO.class.getClassLoader(), new Class[] {MSIPANDAO.class},
            (proxy, metode, args) -> {
                if (metode.getName().equals("log")) log[0] = args;
                return null;
            });
    }

    @Test
    public void elLogPassaLOperacioIElTipusEnLOrdreDelDAO() throws Exception {
        ObjecteSIPAN obj = new ObjecteSIPANAmbNom("1");
        Object[][] log = new Object[1][];
        ServeiSIPAN servei = new ServeiSIPAN();
        servei.setDAO(dao(log));
        servei.log(obj, "NOU");
        // The expected order is the object, then the operation, then the type the service computes
        // for that object.
        assertArrayEquals(new Object[] {obj, "NOU", servei.getTipusObjecteBD(obj)}, log[0]);

        // SIPANService is checked the same way, and its call overwrites the same holder.
        SIPANService service = new SIPANService();
        service.setDAO(dao(log));
        service.log(obj, "ELIMINAT");
        assertArrayEquals(new Object[] {obj, "ELIMINAT", service.getTipusObjecteBD(obj)}, log[0]);
    }

    @Test
    public void unEsborratQueFallaFaRollbackIAvisa() throws Exception {
        List<String> crides = new ArrayList<>();
        ServeiSIPAN servei = new ServeiSIPAN();
        servei.setDAO((SIPANDAO) Proxy.newProxyInstance(SIPANDAO.class.getClassLoader(), new Class[] {MSIPANDAO.class},
            (proxy, metode, args) -> {
                crides.add(metode.getName());
                // delete is the only call that fails, so the recorded list shows what the
                // controller does after the failure.
                if (metode.getName().equals("delete")) throw new SystemException(new Exception("fila bloquejada"));
                return null;
            }));
        // The session is a shared singleton; its current service is saved so that finally can put
        // it back for other tests.
        ISIPANService abans = SessioSIPAN.getInstance().getServeiSIPAN();
        SessioSIPAN.getInstance().setServeiSIPAN(servei);
        try {
            ControladorEsborrarObjecte controlador = new ControladorEsborrarObjecte();
            controlador.setObjectiu(new ObjecteSIPANAmbNom("1"));
            controlador.executarOperacio();
            // Reached only if executarOperacio lets no SystemException out.
            fail();
        } catch (SystemException ex) {
            // Exactly delete and then rollbackTransaction: no other DAO call happens before or
            // after the failure.
            assertEquals(Arrays.asList("delete", "rollbackTransaction"), crides);
        } finally {
            SessioSIPAN.getInstance().setServeiSIPAN(abans);
        }
    }
}
