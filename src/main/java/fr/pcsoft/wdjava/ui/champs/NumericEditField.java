package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Champ de saisie numérique ou date/heure, tel que ses masques le manipulent. Un champ qui est un
 * WDObjet a déjà getValeur, setValeur et getString.
 */
public interface NumericEditField
{
	void transfererFocus();

	WDObjet getValeur();

	void setValeur(String valeur);

	String getString();
}
