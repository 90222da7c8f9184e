package MELREZO;

import java.util.ArrayList;

/*
 * Penel que crea l'opció de poder triar dades sobre un PanellElements.
 */
public abstract class PanellTriarDades extends PanellAmbDades{

  //Element contenidor que permet crear un panell amb una llista dins seu amb diferents 
  //elements.
  protected PanellElements pElements;
  // Element que es está editant/creant.
  protected Object oEnEdicio;
  // Les dades que presenta.
  protected IModelConjuntDades modelDades;

  /**
   * Intercanvia el model de dades actual per un nou model de dades.
   *
   * @param modelDades nou model de dades al que canviar.
   */
  public void setModelDades(IModelConjuntDades modelDades) {
    this.modelDades = modelDades;
  }
  
  /**
   * Intercanvia el panell d'elements actual per un nou panell d'elements.
   *
   * @param pElements al que canviar.
   */
  public void setPanellElements(PanellElements pElements){
    this.pElements = pElements;
  }
  
  /**
   * Indica quin és l'objecte seleccionat.
   *
   * @return object seleccionat.
   */
  public abstract Object getSelectedItem();
  
  /**
   * Indica la posició en la que es troba l'objecte seleccionat.
   *
   * @return posició de l'objecte.
   */
  public abstract int getSelectedIndex();

  /**
   * Posa seleccionat l'element de la posició indicada del conjunt de dades.
   *
   * @param i posició de l'objecte que volem seleccionar.
   * @return object que es troba a la posició i del conjunt de dades.
   */
  public abstract Object setSelectedIndex(int i);

  /**
   * Posa seleccionat un objecte que passem per paràmetre.
   *
   * @param o objecte a seleccionar.
   */
  public abstract void setSelectedItem(Object o);

  /* (non-Javadoc)
     * @see MELREZO.PanellAmbDades#setDades(java.lang.Object)
     */
  protected void setDades(Object o) {
    // A null argument becomes an empty list, so the model is never given null.
    if (o != null) {
      modelDades.setConjuntDades((ArrayList) o);
    } else {
      modelDades.setConjuntDades(new ArrayList());
    }
  }

  /* (non-Javadoc)
     * @see MELREZO.PanellAmbDades#getDades()
     */
  public Object getDades() {
    return modelDades.getConjuntDades();
  }

  /* (non-Javadoc)
     * @see MELREZO.PanellAmbDades#showDades()
     */
  protected abstract void showDades();

  /* (non-Javadoc)
     * @see MELREZO.PanellAmbDades#removeDades()
     */
  protected abstract void removeDades();

  /**
   * Insereix un objecte al model i el selecciona.
   *
   * @param object objecte a inserir.
   */
  public void insertar(Object object) {
    // The object is added to the model before it is selected.
    modelDades.afegeixElement(object);
    setSelectedItem(object);
  }


  /**
   * Prepara l'edició d'un objecte seleccionant-lo.
   */
   public void editar(Object object) {
       setSelectedItem(object);
   }

   /**
   * Esborra l'objecte que passem.
   * @param object objecte a esborrar.
   */
  public void esborrar(Object object) {
    // Removes from the model without changing the selection.
    modelDades.eliminaElement(object);
  }

  /**
   * Esborra l'objecte seleccionat del model i fa el repintatge mostrant
   * el seguent element de la llista.
   */
  public void esborrar() {
    // The index is read before removal, since it locates the neighbour to select afterwards.
    int index = getSelectedIndex();
    Object old = getSelectedItem();
    //Eliminem l'objecte.
    modelDades.eliminaElement(old);

    //Seleccionem el que ocupa la mateixa posició, o l'anterior si era l'últim.
    if (index == modelDades.getSize()) {
      index--;
    }
    // When the list becomes empty the index is -1 and nothing is selected.
    if (index >= 0) {
        setSelectedIndex(index);
    }
  }

  public Object getElementEnEdicio() {
    return oEnEdicio;
  }

   /**
   * Retorna el nombre d'elements del panell d'elements.
   */
   public int getElementCount() {
       // Counts through pElements, not modelDades, so setPanellElements must have been called.
       return this.pElements.getSizeDades();
   }
}
