package fr.pcsoft.wdjava.math;

/**
 * Outils de calcul.
 */
public class MathUtils
{
	/** Arrondi au plus proche à n décimales. */
	public static double round(double valeur, int decimales)
	{
		double facteur = Math.pow(10, decimales);
		return Math.round(valeur * facteur) / facteur;
	}
}
