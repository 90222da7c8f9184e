package Operacions;

//No es fa servir el decorator ja que no es veu clar com actuar per fer-ho.
//el decorator ens podria ser util per poder capturar cada pas que es fa durant un cicle de vida i poder-lo repetir de nou
//pero no els operadors:
//    O
//    |  \
//    |    O
//    |    |  \
//    |    |    O
//    |    |    |
//    |    |    O
//    |    |  / 
//    |    O
//    |  /           
//    O
//
//Quan cal desfer la operacio que executa un i te'n crea 3 sobreposades
//podria venir malament el decorator ja que implicaria desfer els canvis dels operadors desprès que és a 
public abstract class Operacio
{
    public abstract void fer();
    public abstract void desfer();
}
