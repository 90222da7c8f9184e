/*
 * Saves the pending changes of a Tesaure of AreaOrganitzacio entries to the database as one
 * background job. The constructors take the Tesaure from the first element of the data list. feina
 * then sends each entry, by its state, to esborra, edita or insereix. These look up the SQL text
 * for the current database name through SessioSIPAN and run it on the connection opened by
 * EditaSIPAN with auto-commit off. Each failure is added to excepcioMultiple instead of being
 * thrown, and at the end the single transaction is committed only when no failure was recorded,
 * otherwise it is rolled back.
 */
package MELSANEX;

import Excepcions.SystemException;

import JalveVik.ObjecteSIPANNoEsborrablePerUsException;

import DalriDor.AreaOrganitzacio;
import DalriDor.SessioSIPAN;
import DalriDor.Tesaure;

import java.sql.SQLException;
import java.util.ArrayList;

public class EditaSIPANAreaOrganitzacio extends EditaSIPAN {

  /** @supplierCardinality 1 */
  protected Tesaure tesaure;
  /** @shapeType AggregationLink
      @supplierCardinality 1
   */
  private EscriptorOperacionsPendents escriptorOperacionsPendentsTesaure;

  /**
   * Constructor.
   * regularitza les operacions.
   * Crea la connexió amb BD.
   * Especifica l'esdeveniment de final de feina.
   */
  public EditaSIPANAreaOrganitzacio(ArrayList dades)
  {
    // The base constructor appends excepcioMultiple to the end of dades, so index 0 still holds
    // the Tesaure that the caller placed first.
    super(dades);
    tesaure=(Tesaure)dades.get(0);
    // Only this constructor creates the pending-operations writer; with the second constructor it
    // stays null, and the null checks in insereix, edita and esborra then skip that logging.
    escriptorOperacionsPendentsTesaure = new EscriptorOperacionsPendents(this,
        consultaBD.getNomBD());
  }

  /**
   * Constructor 2.
   * regularitza les operacions.
   * Crea la connexió amb BD.
   * Especifica l'esdeveniment de final de feina.
   */
  public EditaSIPANAreaOrganitzacio(ArrayList dades, String cadenaConnexio)
  {
    super(dades, cadenaConnexio);
    tesaure = (Tesaure) dades.get(0);
  }

  /* feina a realitzar */
  protected Object feina()
  {
    // Walks from the last index down to index 0; entries whose state is not 3, 1 or 2 are left
    // untouched.
    for (int i=tesaure.size()-1;i>=0;i--)
    {
      AreaOrganitzacio areaOrganitzacio = (AreaOrganitzacio) tesaure.get(i);
      if(3 == areaOrganitzacio.getEstat())
      {
        //eliminem
        esborra(areaOrganitzacio);
      }else
        if(1 == areaOrganitzacio.getEstat())
        {
          //editem
          edita(areaOrganitzacio);
        }else
            if(2 == areaOrganitzacio.getEstat())
            {
              //inserim
              insereix(areaOrganitzacio);
            }
    }

    try{
      // Whether to commit or roll back depends on whether any per-entry call recorded an
      // exception; the connection is closed in both cases.
      tancaConnexioOracle(!excepcioMultiple.hihaExcepcions());

      // The Tesaure is marked unmodified only when no exception was recorded, so after a rollback
      // the entries keep their states.
      if(!excepcioMultiple.hihaExcepcions()){
        tesaure.setEstatTotalmentNoModificat();
      }
    }
    catch(Exception exTancar){
      // A failure while committing, rolling back or closing is recorded against the whole Tesaure
      // rather than against one entry.
      excepcioMultiple.addExcepcio(tesaure,exTancar);
    }

    return(null);
  }

  protected void insereix(AreaOrganitzacio areaOrganitzacio)
  {
    String [][]par;
    par=new String[5][3];
    //private String idOrganitzacio;
    areaOrganitzacio.setIdString(generadorIds.getId(areaOrganitzacio));
    par[0][0]= areaOrganitzacio.getIdString();
    par[0][1]="Caracter";
    par[0][2]="in";

    //private String organisme;
    par[1][0]= areaOrganitzacio.getOrganitzacio().getIdString();
    par[1][1]="Caracter";
    par[1][2]="in";

    //private String area;
    par[2][0]= areaOrganitzacio.getIdArea();
    par[2][1]="Caracter";
    par[2][2]="in";

    //private int periode;
    par[3][0]= Integer.toString(areaOrganitzacio.getIdPeriode());
    par[3][1]="Enter";
    par[3][2]="in";

    //private String nom;
    par[4][0]= areaOrganitzacio.getNomArea();
    par[4][1]="Caracter";
    par[4][2]="in";

    try
    {
      String nomBD = consultaBD.getNomBD();

      setMissatge("Desant "+ areaOrganitzacio.getNomArea()+" a la base de dades");

      String instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA",
                                     "SIPAN.MISANIA.Edicio." +
                                     nomBD + ".inserirObjecteSIPAN");
      // The generic SIPAN object row is inserted first with the same id, then the organigram row;
      // both run in the same open transaction.
      executaProcedure(instruccioSQL, areaOrganitzacio.getIdString() +
                       "$Caracter$in");

      instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA",
                                     "SIPAN.MISANIA.Edicio." +
                                     nomBD + ".inserirOrganigrama");
      executaProcedure(instruccioSQL,par);

      if(null != escriptorOperacionsPendentsTesaure)
        escriptorOperacionsPendentsTesaure.escriuOperacioPendent("NOU",
            "TESAURUS_AREESORGANITZACIONS", areaOrganitzacio);
    }
    catch(Exception ex)
    {
      excepcioMultiple.addExcepcio(areaOrganitzacio, ex);
    }
  }

  protected void edita(AreaOrganitzacio areaOrganitzacio)
  {
    String [][]par;
    par=new String[5][3];

    //private String organisme;
    par[0][0]=areaOrganitzacio.getOrganitzacio().getIdString();
    par[0][1]="Caracter";
    par[0][2]="in";

    //private String area;
    par[1][0]=areaOrganitzacio.getIdArea();
    par[1][1]="Caracter";
    par[1][2]="in";

    //private int periode;
    par[2][0]=Integer.toString(areaOrganitzacio.getIdPeriode());
    par[2][1]="Enter";
    par[2][2]="in";

    //private String nom;
    par[3][0]=areaOrganitzacio.getNomArea();
    par[3][1]="Caracter";
    par[3][2]="in";

    //private String idOrganitzacio;
    par[4][0]=areaOrganitzacio.getIdString();
    par[4][1]="Caracter";
    par[4][2]="in";

    try
    {
      String nomBD = consultaBD.getNomBD();

      setMissatge("Desant "+ areaOrganitzacio.getNomArea()+" a la base de dades");

      String instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA",
                                     "SIPAN.MISANIA.Edicio." +
                                     nomBD + ".editarOrganigrama");
      executaProcedure(instruccioSQL,par);

      if(null != escriptorOperacionsPendentsTesaure)
        escriptorOperacionsPendentsTesaure.escriuOperacioPendent("MODIFICAT",
          "TESAURUS_AREESORGANITZACIONS", areaOrganitzacio);
    }
    catch(Exception ex)
    {
      excepcioMultiple.addExcepcio(areaOrganitzacio, ex);
    }
  }

  protected void esborra(AreaOrganitzacio areaOrganitzacio)
  {
    String [][]par;
    par=new String[1][3];
    //private String identificador;
    par[0][0]=areaOrganitzacio.getIdString();
    par[0][1]="Caracter";
    par[0][2]="in";

    try
    {
      String nomBD = consultaBD.getNomBD();

      String instruccioSQL = SessioSIPAN.getInstance().getSentenciaSQL("MISANIA",
                                     "SIPAN.MISANIA.Edicio." +
                                     nomBD + ".esborrarObjecteSIPAN");
      // Deletion goes through the generic SIPAN object procedure, with the id passed in the
      // id$type$direction string format.
      executaProcedure(instruccioSQL, areaOrganitzacio.getIdString()+
                       "$Caracter$in");

      if(null != escriptorOperacionsPendentsTesaure)
        escriptorOperacionsPendentsTesaure.escriuOperacioPendent("ELIMINAT",
          "TESAURUS_AREESORGANITZACIONS", areaOrganitzacio);
    }
    catch(java.sql.SQLException ex)
    {
      Exception encapsulated;
      // Only SQLException is caught here, unlike insereix and edita. Error code 2292 is reported
      // as ObjecteSIPANNoEsborrablePerUsException, and every other code is wrapped as
      // SystemException.
      if (ex.getErrorCode()==2292) /* No se puede borrar las entradas
                    padre mientras existan entradas hijas.*/
        encapsulated=new ObjecteSIPANNoEsborrablePerUsException(areaOrganitzacio);
      else
        encapsulated=new SystemException(ex);
      excepcioMultiple.addExcepcio(areaOrganitzacio,encapsulated);
    }
  }
}
