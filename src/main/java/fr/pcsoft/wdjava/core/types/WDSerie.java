package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

/**
 * Série de valeurs entre crochets ([a, b, c]) : affectée à un tableau, elle le remplit de ses
 * valeurs.
 */
public class WDSerie extends WDObjet
{
	private final WDObjet[] valeurs;

	public WDSerie(WDObjet[] valeurs)
	{
		// The array is kept as passed, not copied.
		this.valeurs = valeurs;
	}

	@Override
	public WDObjet get(int indice)
	{
		// Valid positions run from 1 to the number of values.
		if (indice < 1 || indice > valeurs.length)
			WDErreurManager.raiseError(WDMessages.formatMessage("Indice hors limites", String.valueOf(indice), String.valueOf(valeurs.length)));
		return valeurs[indice - 1];
	}

	@Override
	public WDObjet getOccurrence()
	{
		return new WDEntier(valeurs.length);
	}

	public int getNbElements()
	{
		return valeurs.length;
	}
}
