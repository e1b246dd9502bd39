package fr.pcsoft.wdjava.math;

/**
 * Calculs numériques.
 */
public class MathUtils
{
	/** Plus petit multiple de dMultiple supérieur ou égal à dValeur. */
	public static double ceilToMultiple(double dValeur, double dMultiple)
	{
		return Math.ceil(dValeur / dMultiple) * dMultiple;
	}
}
