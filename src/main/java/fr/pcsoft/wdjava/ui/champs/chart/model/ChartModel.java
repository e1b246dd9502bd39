package fr.pcsoft.wdjava.ui.champs.chart.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeMap;

import fr.pcsoft.wdjava.ui.color.ChartColor;

/**
 * Données d'un graphe : ses séries (désignées par leur numéro, à partir de 1), les libellés de
 * ses catégories, ses axes et ses paramètres. Le calcul lit les valeurs des séries dans leurs
 * sources et fixe les bornes des axes.
 */
public class ChartModel
{
	/** Couleurs des séries (et des secteurs) qui n'ont pas la leur. */
	private static final int[] COULEURS_AUTO = { Color.rgb(0, 90, 170), Color.rgb(230, 120, 0), Color.rgb(60, 160, 60),
		Color.rgb(200, 40, 40), Color.rgb(130, 80, 170), Color.rgb(140, 90, 70), Color.rgb(220, 110, 180), Color.rgb(120, 120, 120) };

	private final ChartOptions options = new ChartOptions();
	private final ChartAxis axeX = new ChartAxis(this, AxisId.X);
	private final ChartAxis axeY = new ChartAxis(this, AxisId.Y);
	private final TreeMap<Integer, WDChartSeries> series = new TreeMap<>();
	private final ArrayList<String> libelles = new ArrayList<>();
	private final ChartPalette palette = new ChartPalette();
	private final ScaleMapper echelle = new ScaleMapper();
	private int nNbValeurs = 0;
	private boolean bCalcule = false;

	public final ChartOptions getOptions()
	{
		return options;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Séries

	/**
	 * Série d'indice nIndice (0 = première des séries définies, dans l'ordre des numéros), null
	 * s'il n'y en a pas ; avec bNumero, série de numéro nIndice, créée si besoin.
	 */
	public final WDChartSeries getSeries(int nIndice, boolean bNumero)
	{
		if (bNumero)
		{
			return series.computeIfAbsent(nIndice, n -> new WDChartSeries(this, getColor(n - 1)));
		}
		if (nIndice < 0 || nIndice >= series.size())
		{
			return null;
		}
		Iterator<WDChartSeries> it = series.values().iterator();
		for (int i = 0; i < nIndice; i++)
		{
			it.next();
		}
		return it.next();
	}

	/** Supprime la série de numéro nNumero ; les autres gardent leur numéro. */
	public final void removeSeries(int nNumero)
	{
		series.remove(nNumero);
	}

	public final int getSeriesCount()
	{
		return series.size();
	}

	/** Rang de la série parmi les séries définies (1 = première), 0 si elle n'en est pas. */
	public final int getSeriesPosition(WDChartSeries serie)
	{
		int nRang = 1;
		for (WDChartSeries s : series.values())
		{
			if (s == serie)
			{
				return nRang;
			}
			nRang++;
		}
		return 0;
	}

	/** Nombre de valeurs de la plus longue série au dernier calcul. */
	public final int getValueCount()
	{
		return nNbValeurs;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Catégories et couleurs

	/** Fixe le libellé de la catégorie nIndice (0 = première). */
	public final void setLabel(int nIndice, String sLibelle)
	{
		while (libelles.size() <= nIndice)
		{
			libelles.add("");
		}
		libelles.set(nIndice, sLibelle);
	}

	/** Libellé de la catégorie nIndice (0 = première), chaîne vide s'il n'est pas fixé. */
	public final String getLabel(int nIndice)
	{
		return nIndice >= 0 && nIndice < libelles.size() ? libelles.get(nIndice) : "";
	}

	final boolean hasLabels()
	{
		return !libelles.isEmpty();
	}

	/** Couleur de la valeur nIndice d'un secteur : celle de sa catégorie, sinon automatique. */
	public final ChartColor getColor(int nIndice)
	{
		ChartColor couleur = palette.getColorAt(nIndice);
		return couleur != null ? couleur : new ChartColor(COULEURS_AUTO[nIndice % COULEURS_AUTO.length]);
	}

	public final ChartPalette getPalette()
	{
		return palette;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Axes et échelle

	public final Iterator<ChartAxis> getAxes()
	{
		return Arrays.asList(axeX, axeY).iterator();
	}

	public final int getAxisCount()
	{
		return 2;
	}

	/** Axe demandé, null si le graphe ne l'a pas. */
	public final ChartAxis getAxis(AxisId id)
	{
		return id == AxisId.X ? axeX : id == AxisId.Y ? axeY : null;
	}

	public final ScaleMapper getScaleMapper()
	{
		return echelle;
	}

	/** Indice de la première catégorie dont la valeur d'échelle atteint lValeur. */
	public final int toScaleIndex(long lValeur)
	{
		return echelle.indexOf(lValeur);
	}

	/** Écart (en millisecondes) entre lValeur et la première valeur de l'échelle. */
	public final long getOffset(long lValeur)
	{
		return lValeur - echelle.getMinValue();
	}

	// ////////////////////////////////////////////////////////////////////////
	// Calcul

	public final boolean isComputed()
	{
		return bCalcule;
	}

	/** Les sources seront relues au prochain tracé. */
	public final void invalidate()
	{
		bCalcule = false;
	}

	/**
	 * Lit les valeurs des séries et fixe les bornes des axes : les catégories de 0 au nombre de
	 * valeurs moins un, les valeurs de leur minimum à leur maximum, zéro compris.
	 */
	public final void compute()
	{
		nNbValeurs = 0;
		double dMin = 0.0, dMax = 0.0;
		boolean bDecimal = false;
		for (WDChartSeries serie : series.values())
		{
			serie.compute();
			nNbValeurs = Math.max(nNbValeurs, serie.getNbValues());
			for (int i = 0; i < serie.getNbValues(); i++)
			{
				double dValeur = serie.getValueAtWithNull(i);
				if (dValeur != Double.NEGATIVE_INFINITY)
				{
					dMin = Math.min(dMin, dValeur);
					dMax = Math.max(dMax, dValeur);
					bDecimal |= dValeur != Math.rint(dValeur);
				}
			}
		}
		axeX.setBornes(0.0, Math.max(0, nNbValeurs - 1), false);
		axeY.setBornes(dMin, dMax, bDecimal);
		bCalcule = true;
	}

	/** Fin d'animation : les valeurs précédentes des séries rejoignent les valeurs courantes. */
	public final void restoreValues()
	{
		for (WDChartSeries serie : series.values())
		{
			serie.restoreValues();
		}
	}
}
