package fr.pcsoft.wdjava.ui.list;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.execution.WDExecutable;
import fr.pcsoft.wdjava.ui.scroll.ScrollEventListener;

/**
 * Interface des listes dont les éléments sont sélectionnables.
 */
public interface SelectableList
	extends
		WDExecutable,
		ScrollEventListener
{

	/**
	 * La méthode pour sélectionner les éléments compris dans l'intervalle.
	 * 
	 * @param deb de l'intervalle.
	 * @param end autre bout de de l'interval.
	 * @param select L'état de sélection.
	 */
	void selectElements(int deb,
						int end,
						boolean select);

	/**
	 * Méthode de sélection d'un élément de manière simple
	 * 
	 * @param posSelectedItem position de l'élément
	 * @param first
	 * @param last
	 */
	void setElementSelected(int posSelectedItem,
							boolean first,
							boolean last);

	/**
	 * Permet de modifier le mode de sélection
	 * 
	 * @param p_isSelectionMode
	 */
	void setSelectable(boolean p_isSelectionMode);

	/**
	 * @param deb
	 *          bout de l'intervalle
	 * @param fin
	 *          autre bout de l'intervalle.
	 */
	boolean isRangeSelected(int deb,int fin);

	/**
	 * @param value
	 *          la valeur à tester
	 */
	boolean isValidValue(WDObjet value);
	
	/**
	 * @param p_position <code>int</code>
	 * @return <code>boolean</code>
	 */
	boolean isElementSelected(int p_position);

	/**
	 * @param p_position <code>int</code>
	 * @return <code>boolean</code> indiquant si l'élément est rendu sélectionnable.
	 */
	boolean isElementEnabled(int p_position);
	
	/**
	 * Methode renvoyant l'état indiquant si la liste est multi-sélectionnable ou non.
	 */
	boolean isMultiSelection();

	/**
	 * Methode renvoyant l'état indiquant si au moins un élément est sélectionné dans la liste.
	 */
	boolean hasSelection();

	/**
	 * La méthode de rafraichissement de l'affichage
	 */
	void refresh();
}
