package fr.pcsoft.wdjava.core;

/**
 * Bits d'un entier de drapeaux.
 */
public class BitUtils
{
	/** Drapeaux avec le bit nBit (0 = bit de poids faible) mis à bValeur. */
	public static int setBit(int nDrapeaux, int nBit, boolean bValeur)
	{
		// nBit must be 0 to 31. Java keeps only the low five bits of a shift count, so bit 32 acts
		// on bit 0.
		return bValeur ? nDrapeaux | (1 << nBit) : nDrapeaux & ~(1 << nBit);
	}

	public static boolean isBitSet(int nDrapeaux, int nBit)
	{
		return (nDrapeaux & (1 << nBit)) != 0;
	}

	/** Tous les bits de nMasque sont présents dans nDrapeaux. */
	public static boolean hasFlag(int nDrapeaux, int nMasque)
	{
		// An empty mask (0) always gives true.
		return (nDrapeaux & nMasque) == nMasque;
	}
}
