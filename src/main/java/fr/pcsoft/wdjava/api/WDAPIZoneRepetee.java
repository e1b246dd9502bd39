package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Fonctions des zones répétées.
 */
public class WDAPIZoneRepetee
{
	/** Ajoute une ligne à la fin ; rend son indice. */
	public static WDObjet zoneRepeteeAjoute(WDObjet zone)
	{
		return new WDEntier(zone.checkType(WDZoneRepetee.class).ajouterLigne());
	}

	public static void zoneRepeteeSupprime(WDObjet zone, int ligne)
	{
		zone.checkType(WDZoneRepetee.class).supprimerLigne(ligne);
	}

	public static void zoneRepeteeSupprimeTout(WDObjet zone)
	{
		zone.checkType(WDZoneRepetee.class).supprimerTout();
	}
}
