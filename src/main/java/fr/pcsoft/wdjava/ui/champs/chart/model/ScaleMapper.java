package fr.pcsoft.wdjava.ui.champs.chart.model;

import java.util.Arrays;

/**
 * Échelle de l'axe des abscisses en mode date ou heure : la valeur (en millisecondes) de chaque
 * catégorie, dans l'ordre croissant. Sans liaison (binder), le graphe n'est pas en mode échelle.
 */
public class ScaleMapper
{
	/**
	 * Must stay in ascending order, because indexOf uses a binary search.
	 */
	private long[] valeurs = new long[0];
	private ScaleBinder binder = null;

	public final int getNbValues()
	{
		return valeurs.length;
	}

	public final long getMinValue()
	{
		// An empty scale gives 0 for both ends.
		return valeurs.length > 0 ? valeurs[0] : 0L;
	}

	public final long getMaxValue()
	{
		return valeurs.length > 0 ? valeurs[valeurs.length - 1] : 0L;
	}

	public final ScaleBinder getBinder()
	{
		return binder;
	}

	/** Valeur de la catégorie d'indice nIndice (0 = première). */
	public final long getScaledValue(int nIndice)
	{
		// Throws outside 0 to getNbValues() - 1.
		return valeurs[nIndice];
	}

	/** Valeur de la première catégorie, origine des positions sur l'échelle. */
	public final long getOffset()
	{
		return getMinValue();
	}

	/** Indice de la première catégorie dont la valeur atteint lValeur. */
	final int indexOf(long lValeur)
	{
		int nPos = Arrays.binarySearch(valeurs, lValeur);
		// A missing value gives its insertion point. In {10, 20, 30}, 25 gives 2 and 40 gives 3,
		// one past the end.
		return nPos >= 0 ? nPos : -nPos - 1;
	}
}
