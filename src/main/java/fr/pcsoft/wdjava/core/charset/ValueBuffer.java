package fr.pcsoft.wdjava.core.charset;

import java.util.Arrays;

/**
 * Suite de réels rangés par indice (à partir de 0), qui s'agrandit à la demande.
 */
public class ValueBuffer
{
	private double[] valeurs;
	private int nTaille = 0;

	public ValueBuffer(int nCapacite)
	{
		// Capacity is at least 1, even for 0 or a negative request.
		valeurs = new double[Math.max(1, nCapacite)];
	}

	/** Nombre d'indices rangés : le plus grand indice rangé plus un. */
	public final int size()
	{
		return nTaille;
	}

	public final double get(int nIndice)
	{
		// Indices at or past the size read 0.0 instead of throwing; a negative index still throws.
		return nIndice < nTaille ? valeurs[nIndice] : 0.0;
	}

	public final void store(double dValeur, int nIndice)
	{
		if (nIndice >= valeurs.length)
		{
			// Grows to the larger of double the capacity and the index plus one: capacity 4 and
			// index 10 give 11.
			valeurs = Arrays.copyOf(valeurs, Math.max(nIndice + 1, valeurs.length * 2));
		}
		valeurs[nIndice] = dValeur;
		// Size only grows; indices skipped over in between read 0.0.
		nTaille = Math.max(nTaille, nIndice + 1);
	}
}
