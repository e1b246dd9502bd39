package fr.pcsoft.wdjava.core;

/**
 * Opérations sur les bits d'un entier de drapeaux.
 */
public class BitUtils
{
	/** L'entier avec le bit de rang donné mis à 1 ou à 0. */
	public static int setBit(int valeur, int rang, boolean actif)
	{
		return actif ? valeur | (1 << rang) : valeur & ~(1 << rang);
	}

	/** Vrai si tous les bits du masque sont à 1. */
	public static boolean hasFlag(int valeur, int masque)
	{
		return (valeur & masque) == masque;
	}

	/** Vrai si le bit de rang donné est à 1. */
	public static boolean isBitSet(int valeur, int rang)
	{
		return (valeur & (1 << rang)) != 0;
	}
}
