package fr.pcsoft.wdjava.ui.list;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.SelectionModel;

/**
 * Interface commune des champs liste d'éléments.
 */
public interface ElementListControl
{

	/**
	 * Indique si la sélection est faite par programmation.
	 * 
	 * @param p_selectionParProgrammation
	 */
	public void setSelectionParProgrammation(boolean p_selectionParProgrammation);

	/**
	 * @return true si la sélection est faite par programmation.
	 */
	public boolean isSelectionParProgrammation();

	/**
	 * Permet de modifier la valeur à l'indice donné dans la zone de stockage associée à la liste.
	 * 
	 * @param p_index
	 *          <code>int</code>
	 * @param p_val
	 *          <code>WDObjet</code>
	 */
	public void setElementStoredValue(int p_index,
										WDObjet p_val);

	/**
	 * Permet d'ajouter un élément à la liste.
	 * 
	 * @param caption
	 *          le libellé de l'élément.
	 * @param iconLocation
	 *          localisation de l'icône de l'élément.
	 * @param p_index
	 *          index où insérer l'élément
	 * @param index
	 *          Indice de la colonne.
	 */
	public void addElement(String caption,
							String iconLocation,
							int p_index,
							int index);

	/**
	 * Permet d'ajouter un élément à la liste avec sa valeur.
	 * 
	 * @param caption
	 *          le libellé de l'élément.
	 * @param iconLocation
	 *          localisation de l'icône de l'élément.
	 * @param value
	 *          La valeur.
	 * @param p_index
	 *          index où insérer l'élément
	 * @param index
	 *          Indice de la colonne.
	 */
	public void addElement(String caption,
							String iconLocation,
							WDObjet value,
							int p_index,
							int index);

	/**
	 * Méthode permettant de créer un élément pour la liste.
	 * 
	 * @param index
	 *          Indice de la colonne.
	 * @return l'élément créé.
	 */
	public Object createElement(int index);

	/**
	 * Crée un élément pour la liste.
	 * 
	 * @param caption
	 *          le libellé à afficher pour l'élément.
	 * @param iconLocation
	 *          localisation de l'icône d'affichage.
	 * @param index
	 *          Indice de la colonne.
	 * @return l'élément créé.
	 */
	public Object createElement(String caption,
								String iconLocation,
								int index);

	/**
	 * Crée un élément pour la liste avec sa valeur.
	 * 
	 * @param caption
	 *          le libellé à afficher pour l'élément.
	 * @param iconLocation
	 *          localisation de l'icône.
	 * @param value
	 *          Valeur.
	 * @param index
	 *          Indice de la colonne.
	 * @return l'élément créé.
	 */
	public Object createElement(String caption,
								String iconLocation,
								WDObjet value,
								int index);

	/**
	 * Permet de supprimer un élément dans la liste.
	 * 
	 * @param p_index
	 *          <code>int</code> : le numéro de l'index.
	 */
	public void removeElementAt(int p_index);

	/**
	 * Retourne l'élément à l'indice correspondant.
	 * 
	 * @param p_i
	 *          <code>int</code>
	 * @return <code>Object</code> l'élément.
	 */
	public Object getElementAt(int p_i);

	/**
	 * Permet de forcer le rafraichissement de la liste.
	 */
	public void notifyDataSetChanged();

	/**
	 * Invalide le cache de dessin de la liste.
	 */
	public void invalidateDrawCache();

	/**
	 * Initialise les liaisons du champ.
	 */
	public void initLiaisons();

	/**
	 * Exécute le code d'initialisation.
	 */
	public void execCodeInit();

	/**
	 * Gère la saisie en cascade.
	 */
	public void gestionSaisieCascade();

	/**
	 * @return true si la sélection change la position dans les données sources.
	 */
	public boolean isChangeSourcePositionOnSelection();

	/**
	 * Methode renvoyant l'état indiquant si le code INIT est exécuté pour la liste.
	 * 
	 * @return <code>boolean</code>
	 */
	public boolean isExecCodeInit();

	/**
	 * @return true si la liste est orientée verticalement.
	 */
	public boolean isVerticalOrientation();

	/**
	 * Appelée lorsque la valeur du champ change.
	 */
	public void onValueChanged();

	/**
	 * @param p_indexColonne le numéro de la colonne.
	 * @return le nombre de ligne contenues dans la liste pour une colonne.
	 */
	public int getRowCount(int p_indexColonne);

	/**
	 * @return le nombre d'éléments qui sont affichés dans une ligne (colonne) de la liste.
	 */
	public int getMaxElementsCountPerRow();

	/**
	 * @return le nombre de ligne qui sont affichées au maximum par colonne de la liste.
	 */
	public int getMaxVisibleRowCount();

	/**
	 * @return le nombre d'élément contenu dans la liste .
	 */
	public int getElementsCount();

	/**
	 * @return nombre de lignes contenues dans la liste.
	 */
	public int getRowCount();

	/**
	 * Permet de récupérer le premier élement affiché dans la liste.
	 * 
	 * @return l'indice du premier élément affiché.
	 */
	public int getFirstVisibleElement();

	/**
	 * Permet de modifier le premier élément affiché dans la liste.
	 * 
	 * @param p_index l'indice du premier élément à afficher.
	 */
	public void setFirstVisibleElement(int p_index);

	/**
	 * @return l'indice du dernier élément affiché.
	 */
	public int getLastVisibleElement();

	/**
	 * @return la hauteur d'un élément de la liste.
	 */
	public int getElementHeight();

	/**
	 * Permet de  récupérer la position Vertical ou Horizontal (selon l'orientation utilsée) d'un 
	 * 	  élément de la liste selon son indice (global).
	 * 
	 */
	public int getHFPositionAt(int p_indiceGlobal);

	/**
	 * Permet d'ajouter un élément à la liste.
	 * 
	 * @param item
	 *          <code>Object[]</code>
	 * @param item2
	 *          <code>Object</code>
	 * @param p_index
	 *          <code>int</code> : index où insérer l'élément
	 * @param index
	 *          <code>int</code> : Indice de la colonne.
	 */
	public void addElement(Object[] item,
							Object item2,
							int p_index,
							int index);

	/**
	 * @return le nom du champ.
	 */
	public String getName();

	/**
	 * @return le modèle de sélection de la liste.
	 */
	public SelectionModel getSelectionModel();
}
