package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie vu par ses masques (ui.date) : le texte affiché, la sélection et la valeur
 * interne que le masque lui donne.
 */
public interface EditField
{
	String getTexteAffiche();

	int getDebutSelection();

	int getFinSelection();

	/**
	 * Receives the value the mask derives from the typed text, which is kept apart from
	 * getTexteAffiche.
	 */
	void modifValeurInterne(String valeur);

	boolean isFinSaisieAutomatique();

	void selectionnerTout();
}
