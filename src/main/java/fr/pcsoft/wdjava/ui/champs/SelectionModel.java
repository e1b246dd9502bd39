package fr.pcsoft.wdjava.ui.champs;

/**
 * Sélection d'un champ liste.
 */
public interface SelectionModel
{
	int getSelectionMode();

	/**
	 * Takes an item index and returns true while that item is selected.
	 */
	boolean isSelected(int indice);
}
