package MSeguretatObj;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Usuari connectat, amb els seus rols d'aplicació i els permisos de cada rol de dades.
 */
public class Usuari {

    private String idUsuari;
    private String nomUsuari;
    private String organitzacio;
    private ArrayList<String> rolsAplicacio = new ArrayList<String>();
    // Per rol: editar, esborrar, inserir, llegir
    private Hashtable<String, boolean[]> rolsDades = new Hashtable<String, boolean[]>();

    public Usuari(String idUsuari, String nomUsuari, String organitzacio) {
        this.idUsuari = idUsuari;
        this.nomUsuari = nomUsuari;
        this.organitzacio = organitzacio;
    }

    public String getIdUsuari() {
        return idUsuari;
    }

    /** L'identificador, com el dels objectes SIPAN. */
    public String getIdString() {
        return idUsuari;
    }

    /** Nom amb què l'usuari inicia la sessió. */
    public String getNomUsuari() {
        return nomUsuari;
    }

    public String getOrganitzacio() {
        return organitzacio;
    }

    public void afegirRolAplicacio(String rol) {
        rolsAplicacio.add(rol);
    }

    public void afegirRolDades(String rol, boolean[] permisos) {
        rolsDades.put(rol, permisos);
    }

    /**
     * @return el rol si l'usuari el té; si no, null
     */
    public Object containsRolAplicacio(String rol) {
        return rolsAplicacio.contains(rol) ? rol : null;
    }

    /**
     * Permisos que donen a l'usuari els rols de dades demanats (columna 0 de cada fila):
     * [0] editar, [1] esborrar, [2] inserir, [3] llegir.
     */
    public boolean[] resoldreRolsDades(String[][] rols) {
        boolean[] permisos = new boolean[4];
        for (String[] rol : rols) {
            boolean[] p = rolsDades.get(rol[0]);
            for (int i = 0; p != null && i < permisos.length; i++) {
                permisos[i] |= p[i];
            }
        }
        return permisos;
    }

    @Override
    public String toString() {
        return nomUsuari;
    }
}
