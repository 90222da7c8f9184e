/*
 * Static lookup helpers for ArrayLists of domain objects. cercaPerClau runs a binary search. It
 * builds the probe by reflection, calling the class's public constructor whose first parameter is
 * a ClauCodificada. The other methods scan the list linearly, matching either by exact id string
 * or by ComparadorClauString's case-insensitive id comparison.
 */
package DalriDor;

import Interficies.IObjecteDelDominiAmbClauString;

import MISANIABasicObj.ObjecteSIPAN;

import ObjectesDades.ClauCodificada;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CerquesArrayList {
  
      /**
       * Any negative index from cercaPerClau, whether not found or a failure, becomes null.
       */
      public static Object cercaIRetornaPerClau(String unaClauCodificada, Class unaClasse, ArrayList unaLlistaDeObjectesDeLaClasse, Comparator comp) {
        int index; 
        if ((index=cercaPerClau(unaClauCodificada,unaClasse,unaLlistaDeObjectesDeLaClasse,comp)) < 0) {
            return null;
        } else return unaLlistaDeObjectesDeLaClasse.get(index);
    }
      
      
          /**
           * The list must already be sorted by comp, as Collections.binarySearch requires. A
           * missing key gives a negative insertion-point code. Any exception, including a
           * constructor that needs more than one argument, gives -1, so the two cases cannot be
           * told apart.
           */
          public static int cercaPerClau(String unaClauCodificada,  Class unaClasse,ArrayList unaLlistaDeObjectesDeLaClasse, Comparator comp) {
            try {
                Constructor c= recuperaConstructorGeneral(unaClasse);
                if (c==null) {
                    System.out.println("La classe "+unaClasse.getName()+" no té un constructor\n"+
                    "apropiat per fer cerques generals.");
                    return -1;
                }
                Object[] argument=new Object[1];
                argument[0]=new ClauCodificada(unaClauCodificada);
                Object clau=c.newInstance(argument);
                return Collections.binarySearch(unaLlistaDeObjectesDeLaClasse,clau,comp);
            } catch(Exception e) {
                return -1;
            }
             
        }    

          
       // Busca el constructor públic que rep una ClauCodificada com a primer paràmetre
       private static Constructor recuperaConstructorGeneral(Class unaClasse) {  
            // getConstructors lists public constructors only. The first match in the array's order
            // is taken, and that order is not specified.
            Constructor[] llistatConstructors= unaClasse.getConstructors();
            Class[] patro=new Class[1];
            patro[0]=ClauCodificada.class;         
            for(int i=0;i<llistatConstructors.length;i++) {
                Constructor c=llistatConstructors[i];
                if (c.getParameterTypes().length > 0 && c.getParameterTypes()[0].equals(patro[0])) return c;
            }
            return null;
           
       }

         /**
          * Linear scan returning the first element whose id equals obj's id ignoring case.
          */
         public static ObjecteSIPAN getObjecteSIPAN(ArrayList<ObjecteSIPAN> objectes, ObjecteSIPAN obj) {
             ComparadorClauString comparador=new ComparadorClauString();
             for (int i=0;i<objectes.size();i++) {
                 if ((comparador.compare(obj,objectes.get(i)) == 0)) return objectes.get(i);
             }
             return null;
         }
         
          /**
           * Uses exact, case-sensitive equals, unlike getObjecteSIPAN. An element with a null id
           * throws NullPointerException, and a null id finds nothing.
           */
          public static IObjecteDelDominiAmbClauString getObjecteSIPANPerId(ArrayList<? extends IObjecteDelDominiAmbClauString> elements,String id) {
             for (int i=0;i<elements.size();i++) {
                IObjecteDelDominiAmbClauString obj=(IObjecteDelDominiAmbClauString) elements.get(i);
                if (obj.getIdString().equals(id)) return obj;
            }
            return null;
         }
          
         /**
          * Behaves like getObjecteSIPANPerId, without the redundant cast.
          */
         public static IObjecteDelDominiAmbClauString getObjecteSIPANPerId2(ArrayList<? extends IObjecteDelDominiAmbClauString> elements,String id) {
             for (int i=0;i<elements.size();i++) {
                IObjecteDelDominiAmbClauString obj= elements.get(i);
                if (obj.getIdString().equals(id)) return obj;
            }
            return null;
         }          
}
