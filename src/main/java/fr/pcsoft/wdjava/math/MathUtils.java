package fr.pcsoft.wdjava.math;

/**
 * Outils de calcul.
 */
public class MathUtils
{
	/** Arrondi au plus proche à n décimales. */
	public static double round(double valeur, int decimales)
	{
		// The factor is 10^decimales, so round(3.14159, 2) gives 314.159, which rounds to 314,
		// then 3.14. A negative count rounds to tens, hundreds and so on.
		double facteur = Math.pow(10, decimales);
		// Math.round rounds halves toward positive infinity, so -2.5 gives -2. A scaled value
		// beyond the long range is clamped to Long.MIN_VALUE or Long.MAX_VALUE.
		return Math.round(valeur * facteur) / facteur;
	}

	/** Plus petit multiple de dMultiple supérieur ou égal à dValeur. */
	public static double ceilToMultiple(double dValeur, double dMultiple)
	{
		// Example: ceilToMultiple(7, 5) gives ceil(1.4) = 2, times 5, so 10. A multiple of zero
		// gives NaN.
		return Math.ceil(dValeur / dMultiple) * dMultiple;
	}
}
