package DalriDor;

import MELREZO.Panell;

import Utilitats.Llistes;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * S'utilitza per generar una llegenda a dins d'un panell
 */
public abstract class LlegendaArbre {
//********************************************
//                 ATRIBUTS
//********************************************
	/**
	 * atribut que indica per cada tipus d'objecte, quina és la seva icona de la llegenda
	 */
	protected Hashtable llegenda; // clau tipus objecte valor icona (ImageIcon, Icon)
	
	private boolean ambCheckBox; // indica si la llegenda tindrà checkbox o no
	/**
	 * Filled only by generarLlegenda, with one JCheckBox per legend key. Each call replaces the
	 * entries, so isSelected reads the checkboxes of the last panel built.
	 */
	private Hashtable checks; // guarda per cada clau el seu checkbox
	
//********************************************
//                 MÈTODES
//********************************************
	/**
	 * constructor
	 */
	public LlegendaArbre(){
		// altres inicialitzacions
		llegenda = new Hashtable();
		// cridem al mètode genèric d'inicialització d'icones
		inicialitzaIcones();
		ambCheckBox = false;
		checks = new Hashtable();
	}
	
	/**
	 * constructor
	 */
	public LlegendaArbre(boolean ambCheckBox){
		// altres inicialitzacions
		llegenda = new Hashtable();
		// cridem al mètode genèric d'inicialització d'icones
		inicialitzaIcones();
		// Assigned only after inicialitzaIcones has run, so an override of it sees ambCheckBox
		// false and checks still null. llegenda is created first because that override fills it.
		this.ambCheckBox = ambCheckBox;
		checks = new Hashtable();
	}
	
	
	/**
	 * mètode que s'utilitza per assignar una icona per poder pintar
	 * un element i que s'ha d'implementar a les subclasses
	 * @param element: Object, element al qual li volem aplicar una icona
	 * @return Icon (ImageIcon)
	 */
	public abstract Icon aplicaIconaLlegenda(Object element);
	
	/**
	 * mètode amb el qual es carreguen les icones que s'utilitzaran
	 * per omplir l'espai de llegenda de l'arbre
	 * IMPL·MENTAR ALS FILLS
	 */
	public abstract void inicialitzaIcones();
	
	/**
	 * genera un panell amb la llegenda dels elements que apareixeran a l'arbre
	 * @return Panell
	 */
	public Panell generarLlegenda(){
		// An empty llegenda gives an empty white panel.
		Panell pLlegenda = new Panell();
		pLlegenda.setBackground(Color.WHITE);
		pLlegenda.setLayout(new BoxLayout(pLlegenda,BoxLayout.Y_AXIS));
		
		// ordenem de forma alfabètica les claus obtingudes de la hashtable de la llegenda
		ArrayList clausOrdenades= Llistes.convertir(llegenda.keySet().toArray());
		Collections.sort(clausOrdenades,new ComparadorStringES());
		
		for (int i=0;i<clausOrdenades.size();i++){
			// Every key must be a String and every value an ImageIcon, or these casts throw
			// ClassCastException.
			String clau=(String)clausOrdenades.get(i);
			ImageIcon icon = (ImageIcon)llegenda.get(clau);
			
			// cadascun dels elements estarà conformat per la clau que hi ha al costat de la llegenda
			// i a l'esquerra de la llegenda estarà l'icona que representa el tipus d'objecte associat
			// a cadascuna de les claus i si s'ha indicat que hi haurà checkboxs, aquests apareixen
			// abans del label que conté la clau que representa el text.

			// creem un label, amb la icona, en el que posarem les icones i l'altre amb el text que definirà la clau
			JLabel lIcona = new JLabel();
			JLabel lText = new JLabel(clau);
			lIcona.setIcon(icon);
			// creem un panell en el que posarem els checkboxs, icones i text;
			// indicarem que els elements d'aquest panell es vagin afegint un a un per la fila
			JPanel pFila = new JPanel();
			pFila.setBackground(Color.WHITE);
			GridBagLayout gbl = new GridBagLayout();
			pFila.setLayout(gbl);
			GridBagConstraints gridBagConstraints;
			// si s'ha d'afegir checkboxs s'afegirà un per fila, indicant que per defecte en un principi
			// estigui sempre activat
			if (ambCheckBox){
				JCheckBox chb = new JCheckBox();
				/*******************************************************************************************
				 * EVENT QUE CONTROLARÀ QUAN UN CHECK SIGUI ACTIVAT O DESACTIVAT
				 ******************************************************************************************/
				chb.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						// Runs for a toggle of any key. The override finds which keys are on
						// through isSelected.
						filtrarArbre();
					}
				});
				chb.setBackground(Color.WHITE);
				// setSelected does not fire an ActionEvent, so filtrarArbre is not called for this
				// initial state. Only user clicks reach it.
				chb.setSelected(true);
				// posem a la taula de checks el check i la seva clau
				checks.put(clau,chb);
				// configurem les propietats d'aquest checkbox
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.insets = new Insets(1, 5, 1, 1);
				// el posem dins del grid bag
				pFila.add(chb,gridBagConstraints);
			}
			// configurem el gridbag per a la icona i l'afegim
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(2, 9, 2, 2);
			pFila.add(lIcona, gridBagConstraints);
			// configurem el gridbag per a l'etiqueta amb la clau i l'afegim
			// el panell de fila
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			// Only the text label takes the extra width, so the checkbox and icon stay packed at
			// the left of each row.
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(2, 9, 2, 2);
			pFila.add(lText, gridBagConstraints);
			// afegim el panell de fila al panell
			pLlegenda.add(pFila);
		}
		return pLlegenda;
	}

	/**
	 * funció que retorna si el checkbox d'una clau està o no seleccionat
	 * @param clau: String
	 * @return boolean; true si està seleccionat, false altrament
	 */
	public boolean isSelected(String clau){
		// Precondition: generarLlegenda has run with ambCheckBox true and clau is one of its keys.
		// Otherwise checks holds no checkbox for clau.
		JCheckBox jchbAux=(JCheckBox)checks.get(clau);
		return jchbAux.isSelected();
	}

	/**
	 * funció que es crida automàticament quan un check s'activa o desactiva i que la pot
	 * sobreescriure qui l'estengui per filtrar l'arbre segons el check que estigui activat o no
	 */
	public void filtrarArbre(){
		
	}
}
