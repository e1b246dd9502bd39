package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDCollection;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Fonctions des tableaux et des collections : Ajoute et SupprimeTout.
 */
public class WDAPICollection
{
	private static WDCollection collection(WDObjet variable)
	{
		WDObjet valeur = variable.getValeur();
		if (!(valeur instanceof WDCollection))
			WDErreurManager.raiseError(WDMessages.formatMessage("Ce n'est pas un tableau ni une collection", variable.getNomType()));
		return (WDCollection) valeur;
	}

	/** Ajoute un élément vide à la fin. */
	public static WDObjet ajoute(WDObjet tableau)
	{
		// Passing null makes add append an empty element, as ajoute(tableau) promises.
		return ajoute(tableau, null);
	}

	/** Ajoute l'élément donné à la fin (une copie de sa valeur) ; rend l'indice de l'élément ajouté. */
	public static WDObjet ajoute(WDObjet tableau, WDObjet element)
	{
		return new WDEntier(collection(tableau).add(element));
	}

	public static void supprimeTout(WDObjet tableau)
	{
		collection(tableau).clear();
	}
}
