package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Fonctions de dessin et de couleurs. Une couleur est un entier BVR : rouge + 256 x vert +
 * 65536 x bleu.
 */
public class WDAPIDessin
{
	/** Marques qui encadrent la valeur d'un élément de liste posée par gLien. */
	public static final char DEBUT_LIEN = '\u0002';
	public static final char FIN_LIEN = '\u0003';

	public static WDObjet rvb(int rouge, int vert, int bleu)
	{
		return new WDEntier(rouge + 256 * vert + 65536 * bleu);
	}

	/** Code qui, en tête d'un élément de liste, lui donne la valeur indiquée. */
	public static WDObjet gLien(String valeur)
	{
		return new WDChaineU(DEBUT_LIEN + valeur + FIN_LIEN);
	}
}
