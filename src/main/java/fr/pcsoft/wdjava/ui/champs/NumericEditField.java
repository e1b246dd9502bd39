package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Champ de saisie numérique, que son masque met à jour et qui passe la main au champ suivant.
 */
public interface NumericEditField extends EditField
{
	void transfererFocus();

	void setValeur(String sValeur);

	WDObjet getValeur();

	String getString();
}
