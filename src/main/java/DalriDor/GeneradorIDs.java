package DalriDor;

import java.net.InetAddress;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * Classe amb un mètode estàtic que s'encarrega de retornar un ID produït a partir del nom de l'usuari, la direcció ip i el moment en què es crida a aquest mètode.
 *
 */
public class GeneradorIDs {

    /**
     * El format de l'ID és: usuari_ip_horaactual.
     * @return l'ID generat.
     */
    public static String getId() {
        StringBuffer retVal = new StringBuffer();
        String usuari;
        // obtenim el nom de l'usuari que s'ha identificat a la sessió;
        if (SessioSIPAN.getInstance().getUsuari() == null || (usuari = SessioSIPAN.getInstance().getUsuari().getNomUsuari()) == null){
            usuari = "noidentificat";
        }
        String ip;
        try{
            InetAddress i = InetAddress.getLocalHost();
            ip = i.getHostAddress();
        }catch(Exception e){
            ip = "ipnoidentificada";
        }
        Timestamp t = new Timestamp(System.currentTimeMillis());
        // The date and the 24-hour time are written, so the time part does not repeat.
        SimpleDateFormat spdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The Timestamp is built from milliseconds, so nanos is a multiple of 1000000. For
        // example, 10:15:30 on 2 May 2024 plus 250 ms gives "2024-05-02T10:15:30.250000000".
        String temps = spdf.format(t)+"."+t.getNanos(); // també es posen els nanosegons
        retVal.append(usuari);
        retVal.append("_");
        retVal.append(ip);
        retVal.append("_");
        retVal.append(temps);
        return retVal.toString();
    }

}
