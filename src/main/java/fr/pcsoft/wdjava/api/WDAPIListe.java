package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.liste.WDListe;

/**
 * Fonctions des listes et des combos.
 */
public class WDAPIListe
{
	public static void listeSupprimeTout(WDObjet liste)
	{
		liste.checkType(WDListe.class).supprimerTout();
	}

	/** Ajoute un élément ; rend son indice. */
	public static WDObjet listeAjoute(WDObjet liste, String element)
	{
		// The index is the one ajouter returns. listeSelect counts from 1.
		return new WDEntier(liste.checkType(WDListe.class).ajouter(element));
	}

	/** L'indice (à partir de 1) de l'élément sélectionné ; -1 sans sélection. */
	public static WDObjet listeSelect(WDObjet liste)
	{
		// With no selection the result is -1, so test against -1, not 0.
		return new WDEntier(liste.checkType(WDListe.class).getIndiceSelection());
	}
}
