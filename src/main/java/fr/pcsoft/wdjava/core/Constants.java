package fr.pcsoft.wdjava.core;

/**
 * Constantes partagées de l'exécution.
 */
public class Constants
{
	/** Marque qui protège une partie d'un masque pendant un remplacement. */
	public static final String MASK_PLACEHOLDER = "\u0001";
}
