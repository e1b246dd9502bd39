package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Fonctions mathématiques du WLangage.
 */
public class WDAPIMath
{
	/** L'entier immédiatement inférieur ou égal. */
	public static WDObjet arrondiInferieur(WDObjet nombre)
	{
		// This is floor, not truncation: -2.5 gives -3 and 2.5 gives 2.
		return new WDEntier((long) Math.floor(nombre.getDouble()));
	}
}
