/*
 * Abstract base for builders that load a module's data in the session, run as a long job whose
 * body reports progress and calls the subclass's construeix. initDades runs each command of the
 * request, turns each result table into a list of Hashtables keyed by uppercased column name, and
 * stores the map in the session. The static helpers then read one of those tables by command name
 * and sync an in-memory list with it: they find each row's object by id, make it through a String
 * constructor when missing, call load on it, drop objects no row mentions, and move the session
 * timestamp forward. initDades must therefore run before any helper.
 */
package MELSANEX;

import BasesDades.PeticioConsultaBD;

import Interficies.IObjecteDelDominiAmbClauString;

import MISANIABasicObj.ObjecteSIPAN;

import DalriDor.CerquesArrayList;
import DalriDor.ModulSIPAN;
import DalriDor.ObjecteSIPANAmbNom;
import DalriDor.SessioSIPAN;

import MSeguretatInterficies.IConstructorFiltre;

import Threads.FeinaLlarga;

import UtilitatsBD.Utilitats;

import java.lang.reflect.Constructor;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Superclasse de la qual hereten les classes que construeixen els objectes del
 * modul. Aquesta es adicionalment un filtre
 */
public abstract class ConstrueixModul extends FeinaLlarga
    implements IConstructorFiltre {
  /**
   * Set through setPeticio and read by initDades, so it must be set first; otherwise
   * peti.getComandes() throws a NullPointerException.
   */
  protected PeticioConsultaBD peticio;
  protected ModulSIPAN modul;
  /**
   * Starts at zero and only grows through incEliminats; nothing here resets it.
   */
  protected int numEliminats;

  public ConstrueixModul(ModulSIPAN modul) {
    super(false);
    this.modul = modul;
    this.numEliminats = 0;
  }

  public void setPeticio(PeticioConsultaBD peticio) {
    this.peticio = peticio;
  }

  protected abstract void construeix(ModulSIPAN modul);

  public abstract ArrayList construeixFiltre();

  /**
   * Sets the construintModul message, builds the module, then sets procesFinalitzat; if construeix
   * throws, the final message is never set.
   */
  protected Object feina() {
    ResourceBundle bundleMISANIA = ResourceBundle.getBundle("Literals/MISANIA");
    String textInter = bundleMISANIA.getString("construintModul");
    setMissatge(textInter);
    construeix(modul);
    textInter = bundleMISANIA.getString("procesFinalitzat");
    setMissatge(textInter);
    return null;
  }

  public int getEliminats() {
    return numEliminats;
  }

  public void incEliminats() {
    numEliminats++;
  }

  /**
   * Collects removal candidates keyed by id; a null list gives an empty table, and a later
   * duplicate id replaces the earlier one. Callers strike out each id found in the incoming rows,
   * so what is left is stale.
   */
  public static Hashtable omplirObjectesEliminats(ArrayList array) {
    Hashtable objectesEliminats = new Hashtable();
    if (array == null)
      return objectesEliminats;

    for (int i = 0; i < array.size(); i++) {
      ObjecteSIPAN obj = (ObjecteSIPAN) array.get(i);
      // Els objectes en estat 2 no es consideren candidats a eliminar
      if (obj.getIdString() != null && obj.getEstat() != 2) {
        objectesEliminats.put(obj.getIdString(), obj);
      }
    }
    return objectesEliminats;
  }

  /**
   * Walks backwards so a removal does not shift items still to visit: in [A,B,C], removing B at
   * index 1 leaves A at index 0 unchanged. Objects in state 2 were never candidates, so they
   * always survive.
   */
  public static void esborrarObjectesEliminats(ArrayList array,
                                               Hashtable eliminats) {
    for (int i = array.size() - 1; i >= 0; i--) {
      ObjecteSIPAN obj = (ObjecteSIPAN) array.get(i);
      if (eliminats.get(obj.getIdString()) != null) {
        array.remove(i);
      }
    }
  }

  public PeticioConsultaBD getPeticio() {
    return peticio;
  }

  /**
   * Needs a non-null table under comanda, which initDades skips when the command returned no data.
   * Each row also needs a non-null TIMESTAMP_, because null columns are dropped during conversion
   * and getTime() would then fail.
   */
  public static void construeixTesaurus(String comanda,
                                        String tipusDadesModul,
                                        Class classe) {
    //Agafo les dades
    ArrayList taula = SessioSIPAN.
        getInstance().getDadesEnCarrega().get(comanda);

    //Estableixo el modul com a modificat
    SessioSIPAN.getInstance().getModulSIPAN().setModificat(true);

    //Omplo la taula d'objectes eliminats
    Hashtable objectesEliminats = omplirObjectesEliminats(SessioSIPAN.getInstance().
        getModulSIPAN().getObjectesTesaure(tipusDadesModul));

    // Declared outside the loop, so after the loop it holds only the last row's value. With rows
    // dated t1, t2, t3, only t3 is compared with the session, and a later t1 is ignored. It stays
    // null on an empty table, which skips the update.
    Timestamp timestamp = null;

    //Recorro les files
    for (int i = 0; i < taula.size(); i++) {
      //Agafo la fila
      Hashtable fila = (Hashtable)taula.get(i);

      //Recupero l'identificador
      String id = (String)fila.get("ID");

      //Recupero el timestamp
      timestamp = new Timestamp(
          ( (Date) fila.get("TIMESTAMP_")).getTime());

      ObjecteSIPAN objTesaurus = (ObjecteSIPAN) CerquesArrayList.
          getObjecteSIPANPerId(SessioSIPAN.getInstance().getModulSIPAN().
                               getObjectesTesaure(
          tipusDadesModul), id);
      // Lookup uses getObjectesTesaure but the add uses getTesaure; both must point to the same
      // list, or the new object would be unfindable and would not take part in the removal step.
      if (objTesaurus == null) {
        try {
          // classe must declare a one-String constructor that can be invoked from here. Any
          // failure is printed and rethrown, which stops the remaining rows and the stale removal;
          // rows already loaded stay changed.
          Constructor constructor = classe.getDeclaredConstructor(new Class[] {
              String.class});
          objTesaurus = (ObjecteSIPAN) constructor.newInstance(new Object[] {id});
        }
        catch (Exception ex) {
          System.out.println(ex.getMessage());
          throw new RuntimeException(ex);
        }

        //Afeigeixo objTesaurus a la llista
        SessioSIPAN.getInstance().getModulSIPAN().getTesaure(tipusDadesModul).
            add(objTesaurus);
      }
      else {
        //Eliminar objTesaurus
        objectesEliminats.remove(objTesaurus.getIdString());
      }
      //Carrego les dades de l'objecte objTesaurus
      objTesaurus.load(fila);
    }
    //Eliminar objectes que hi havien en memòria
    esborrarObjectesEliminats(SessioSIPAN.getInstance().getModulSIPAN().
                              getObjectesTesaure(tipusDadesModul),
                              objectesEliminats);
    if (timestamp != null &&
        timestamp.after(SessioSIPAN.getInstance().getTimestamp())) {
      //Si el timestamp del tesaure del objecte és més gran que el timestamp de la sessió
      //actualitzo el timestamp de la sessió pel timestamp del tesaure
      SessioSIPAN.getInstance().setTimestamp(timestamp);
    }
  }

  /**
   * Same sync as construeixTesaurus, but new entries are always ObjecteSIPANAmbNom. The cast below
   * requires every existing entry in that thesaurus to be of that type.
   */
  public static void construeixTesaurusObjecteSIPANAmbNom(String comanda,
      String tipusDadesModul) {
    //Agafo les dades
    ArrayList taula = SessioSIPAN.
        getInstance().getDadesEnCarrega().get(comanda);

    SessioSIPAN.getInstance().getModulSIPAN().setModificat(true);

    //Omplo la taula d'objectes eliminats
    Hashtable objectesEliminats = omplirObjectesEliminats(SessioSIPAN.getInstance().
        getModulSIPAN().getObjectesTesaure(tipusDadesModul));

    Timestamp timestamp = null;

    for (int i = 0; i < taula.size(); i++) {
      Hashtable fila = (Hashtable)taula.get(i);

      //Recupero l'identificador
      String id = (String)fila.get("ID");

      //Recupero el timestamp
      timestamp = new Timestamp(
          ( (Date) fila.get("TIMESTAMP_")).getTime());

      ObjecteSIPANAmbNom resposta =
          (ObjecteSIPANAmbNom) CerquesArrayList.getObjecteSIPANPerId(SessioSIPAN.
          getInstance().getModulSIPAN().getObjectesTesaure(
          tipusDadesModul), id);
      if (resposta == null) {
        resposta = new ObjecteSIPANAmbNom(id);
        SessioSIPAN.getInstance().getModulSIPAN().getTesaure(tipusDadesModul).
            add(resposta);
      }
      else {
          objectesEliminats.remove(resposta.getIdString());
      }

      resposta.load(fila);
    }
    //Eliminar objectes que hi havien en memòria
    esborrarObjectesEliminats(SessioSIPAN.getInstance().getModulSIPAN().
                              getObjectesTesaure(tipusDadesModul),
                              objectesEliminats);

    if (timestamp != null &&
        timestamp.after(SessioSIPAN.getInstance().getTimestamp())) {
      //Si el timestamp del tesaure del objecte és més gran que el timestamp de la sessió
      //actualitzo el timestamp de la sessió pel timestamp del tesaure
      SessioSIPAN.getInstance().setTimestamp(timestamp);
    }
  }

  /**
   * Syncs relacionats with the rows whose IDOBJECTESIPAN equals objSIPAN's id, keeping matching
   * objects, adding missing ones and removing the rest. Rows must be grouped by IDOBJECTESIPAN,
   * because the scan stops at the end of the first matching run.
   */
  public static void ompleArrayListRelacionatPerObjecteSIPAN(String
      consulta, ObjecteSIPAN objSIPAN, ArrayList relacionats,
      Class classe) {
    String idObjSIPAN = objSIPAN.getIdString();

    ArrayList taula = SessioSIPAN.getInstance().getDadesEnCarrega().
        get(consulta);

    Hashtable objectesEliminats = omplirObjectesEliminats(relacionats);

    int length = taula.size();

    boolean completat = false;

    //Recorro les files
    for (int i = 0; i < length && !completat; i++) {
      Hashtable fila = (Hashtable) taula.get(i);
      if (idObjSIPAN.equals( (String) fila.get("IDOBJECTESIPAN"))) {
        String idRelacionat = (String) fila.get("IDRELACIONAT");
        ObjecteSIPAN objRelacionat = (ObjecteSIPAN) CerquesArrayList.
            getObjecteSIPANPerId(relacionats, idRelacionat);
        if (objRelacionat == null) {
          try {
            Constructor constructor = classe.getDeclaredConstructor(new Class[] {
                String.class});
            objRelacionat = (ObjecteSIPAN) constructor.newInstance(new Object[] {
                idRelacionat});
          }
          catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw new RuntimeException(ex);
          }
          relacionats.add(objRelacionat);
        }
        else {
          objectesEliminats.remove(objRelacionat.getIdString());
        }

        objRelacionat.load(fila);

        // Ends the loop when the next row belongs to another owner. With owners [A,A,B,A], a scan
        // for A stops after index 1 and never sees index 3. Rows before the run are read without
        // effect.
        if (i + 1 < length) {
          completat = !idObjSIPAN.equals(
              (String) ( (Hashtable) taula.get(i + 1)).
              get("IDOBJECTESIPAN"));
        }
      }
    }

    // Runs even when no row matched, in which case every candidate in relacionats is removed.
    esborrarObjectesEliminats(relacionats, objectesEliminats);
  }

  /**
   * Rebuilds relacionats from scratch for the owner's contiguous run of rows. Objects only get
   * their id through the constructor, and load is not called. A construction failure is printed
   * and that row is skipped instead of aborting.
   */
  public static void ompleArrayListRelacionatPerObject(String consulta,
      ObjecteSIPAN objSIPAN, ArrayList relacionats, Class classe) {
    String idObjSIPAN = objSIPAN.getIdString();

    ArrayList taula = SessioSIPAN.getInstance().getDadesEnCarrega().
        get(consulta);

    relacionats.clear();

    int length = taula.size();

    boolean completat = false;

    //Recorro les files
    for (int i = 0; i < length && !completat; i++) {
      Hashtable fila = (Hashtable) taula.get(i);
      if (idObjSIPAN.equals((String) fila.get("IDOBJECTESIPAN"))) {
        String relacionat = (String)fila.get("IDRELACIONAT");
        Object objRelacionat = null;
        try {
          Constructor constructor = classe.getDeclaredConstructor(new Class[] {
              String.class});
          objRelacionat = constructor.newInstance(new Object[] {relacionat});
        }
        catch (Exception ex) {
          System.out.println(ex.getMessage());
        }

        // objRelacionat stays null only when construction failed, so failed rows leave no
        // placeholder in the list.
        if (objRelacionat != null) {
          relacionats.add(objRelacionat);
        }

        if (i + 1 < length) {
          completat = !idObjSIPAN.equals(
              (String) ( (Hashtable) taula.get(i + 1)).
              get("IDOBJECTESIPAN"));

        }
      }
    }
  }

  /**
   * Returns a new list of the existing tesaurus entries named by IDRELACIONAT in the owner's
   * contiguous run, in row order. The result is added without a null check, so a lookup miss is
   * stored as is.
   */
  public static ArrayList relacionaObjecteSIPANAmbTesaurus(String consulta,
      ObjecteSIPAN objSIPAN, ArrayList<? extends IObjecteDelDominiAmbClauString> tesaurus) {
    ArrayList relacionats = new ArrayList();

    String idObjSIPAN = objSIPAN.getIdString();

    ArrayList taula = SessioSIPAN.getInstance().getDadesEnCarrega().get(consulta);

    int length = taula.size();

    boolean completat = false;

    //Recorro les files
    for (int i = 0; i < length && !completat; i++) {
      Hashtable fila = (Hashtable) taula.get(i);
      if (idObjSIPAN.equals((String) fila.get("IDOBJECTESIPAN"))) {
        String idObjecteLlista = (String) fila.get("IDRELACIONAT");
        ObjecteSIPAN objSIPANLlista = (ObjecteSIPAN) CerquesArrayList.getObjecteSIPANPerId(
            tesaurus, idObjecteLlista);
        //Empleni la llista
        relacionats.add(objSIPANLlista);

        if (i + 1 < length) {
          completat = ! (idObjSIPAN.equals( (String) ( (Hashtable) taula.get(i +
              1)).get("IDOBJECTESIPAN")));
        }
      }
    }

    return relacionats;
  }

  /**
   * Unlike the thesaurus builders, this has no removal step: objects no longer in the rows stay in
   * the module. New objects go in through addDada, and existing ones are reloaded.
   */
  public static void construeixLlistaObjecteBasic(String comanda,
                                                  String tipusObjecteAModul,
                                                  Class classe) {
    //Agafo les dades
    ArrayList taula = SessioSIPAN.
        getInstance().getDadesEnCarrega().get(comanda);

    //Estableixo el modul com a modificat
    SessioSIPAN.getInstance().getModulSIPAN().setModificat(true);


    //Recorro les files
    for (int i = 0; i < taula.size(); i++) {
      //Agafo la fila
      Hashtable fila = (Hashtable) taula.get(i);

      //Recupero l'identificador
      String id = (String) fila.get("ID");

      //Recupero el timestamp
      Timestamp timestamp = new Timestamp(
          ( (Date) fila.get("TIMESTAMP_")).getTime());

      ObjecteSIPAN objBasic = (ObjecteSIPAN) CerquesArrayList.
          getObjecteSIPANPerId(SessioSIPAN.getInstance().getModulSIPAN().
                               getElements(
          tipusObjecteAModul), id);
      if (objBasic == null) {
        try {
          Constructor constructor = classe.getDeclaredConstructor(new Class[] {
              String.class});
          objBasic = (ObjecteSIPAN) constructor.newInstance(new Object[] {id});
        }
        catch (Exception ex) {
          System.out.println(ex.getMessage());
          throw new RuntimeException(ex);
        }

        //Afeigeixo objBasic a la llista
        SessioSIPAN.getInstance().getModulSIPAN().addDada(tipusObjecteAModul,
            objBasic);
      }
      //Carrego les dades de l'objecte objBasic
      objBasic.load(fila);

      // Checked on every row, so the session ends with the newest timestamp of any row: with rows
      // dated t3, t1, t2 it becomes t3 whatever the order.
      if (timestamp != null &&
          timestamp.after(SessioSIPAN.getInstance().getTimestamp())) {
        //Si el timestamp de l'objecte és més gran que el timestamp de la sessió
        //actualitzo el timestamp de la sessió pel timestamp de l'objecte
        SessioSIPAN.getInstance().setTimestamp(timestamp);
      }
    }
  }

  public void initDades() {
    PeticioConsultaBD peti = getPeticio();
    //Agafo les comandes
    Object[][] comandes = peti.getComandes();

    //Creo el hashtable on guardaré les dades de cada comanda
    Hashtable<String,ArrayList> dades = new Hashtable<String,ArrayList>();
    // Column 0 of each command row holds the command name. Commands whose query gives null are
    // left out of the map, so helpers asking for them get no table.
    for (int i=0;i < comandes.length;i++) {
      //Agafo el nom de la comanda
      String nomComanda = comandes[i][0].toString();
      //Executo la comanda
      Object[][] dadesConsulta = Utilitats.retornaDades(nomComanda,
          getPeticio());

      if (dadesConsulta != null) {
        // Static method called through this; each stored list drops row 0, the column titles.
        ArrayList<Hashtable> dadesComandaHT = this.
            convertirTaulaDadesATaulaHashtable(
                dadesConsulta);
        //Emmagatzemo dadesComandaHT
        dades.put(nomComanda, dadesComandaHT);
      }
    }
    //Emmagatzemo les dades a la sessió
    SessioSIPAN.getInstance().setDadesEnCarrega(dades);
  }

  /**
   * Row 0 is used only as titles, and rows whose values are all null are dropped. For example,
   * [[id,timestamp_],[x,t],[null,null]] gives one map {ID=x, TIMESTAMP_=t}.
   */
  public static ArrayList<Hashtable> convertirTaulaDadesATaulaHashtable(Object[][] dades) {
    ArrayList<Hashtable> resultat = new ArrayList<Hashtable>();

    // La fila 0 conté els títols de les columnes
    for (int i=1;i < dades.length;i++) {
      Hashtable fila = convertirTaulaDadesAHashtable(dades,i);
      if (fila != null && fila.size() > 0) {
        resultat.add(fila);
      }

    }
    return resultat;
  }

  /**
   * Titles are uppercased so lookups such as "ID" and "IDRELACIONAT" match whatever case the query
   * used. Null cells are skipped because Hashtable rejects null values, so a missing key means a
   * null column. Each data row must be at least as long as the title row.
   */
  public static Hashtable convertirTaulaDadesAHashtable(Object[][] dades,int fila) {
    Hashtable hash = new Hashtable();

    Object[] titols = dades[0];

    for (int i=0;i < titols.length; i++) {
      if (dades[fila][i] != null) {
        hash.put(titols[i].toString().toUpperCase(),dades[fila][i]);
      }
    }
    return hash;
  }
}
