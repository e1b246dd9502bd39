package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.NumericEditField;

/**
 * Ce que les tâches et la navigation au clavier demandent d'une fenêtre.
 */
public interface Fenetre extends WindowInfo, UIElement
{
	boolean estOuverte();

	/**
	 * Next or previous visible input field; null at either end.
	 */
	NumericEditField getChampNavigableSuivant();

	NumericEditField getChampNavigablePrecedent();
}
