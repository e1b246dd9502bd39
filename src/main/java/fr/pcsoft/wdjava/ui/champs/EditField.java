package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie dont un masque filtre et formate le texte.
 */
public interface EditField
{
	String getTexteAffiche();

	void modifValeurInterne(String sValeur);

	boolean isFinSaisieAutomatique();

	void selectionnerTout();
}
