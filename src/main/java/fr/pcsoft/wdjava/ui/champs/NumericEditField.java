package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Champ de saisie tel que le manipulent la navigation au clavier et ses masques (numérique,
 * date/heure). Un champ qui est un WDObjet a déjà getValeur, setValeur et getString. La
 * persistance garde sa valeur (PersistentField).
 */
public interface NumericEditField extends PersistentField
{
	/**
	 * Same return type as WDChamp.getNom, so a field subclass satisfies this without another
	 * method.
	 */
	WDObjet getNom();

	void prendreFocus();

	void transfererFocus();

	WDObjet getValeur();

	void setValeur(String valeur);

	String getString();
}
