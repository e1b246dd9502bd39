package fr.pcsoft.wdjava.ui.champs.chart.model;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.color.ChartColor;

/**
 * Série d'un graphe : son libellé, sa couleur et ses valeurs, lues dans sa source (un tableau) à
 * chaque calcul du graphe. Une valeur nulle vaut Double.NEGATIVE_INFINITY.
 */
public class WDChartSeries
{
	/**
	 * A shared empty array, so a new series reports zero values before its first calculation.
	 */
	private static final double[] AUCUNE_VALEUR = new double[0];

	private final ChartModel modele;
	private String sLibelle = "";
	private ChartColor couleur;
	private WDObjet source = null;
	private double[] tabValeurs = AUCUNE_VALEUR;
	private double[] tabValeursPrecedentes = AUCUNE_VALEUR;

	WDChartSeries(ChartModel modele, ChartColor couleur)
	{
		this.modele = modele;
		this.couleur = couleur;
	}

	public final String getLabel()
	{
		return sLibelle;
	}

	public final void setLabel(String sLibelle)
	{
		this.sLibelle = sLibelle;
	}

	public final ChartColor getColor()
	{
		return couleur;
	}

	public final void setColor(ChartColor couleur)
	{
		this.couleur = couleur;
	}

	/** Tableau dont les éléments (à partir de 1) sont les valeurs de la série. */
	public final void setSource(WDObjet tableau)
	{
		source = tableau;
	}

	/** Relit les valeurs de la source ; les valeurs lues jusque-là deviennent les précédentes. */
	final void compute()
	{
		tabValeursPrecedentes = tabValeurs;
		// No source means no values; otherwise the count comes from the source's occurrence count.
		int nNb = source != null ? source.getOccurrence().getInt() : 0;
		tabValeurs = new double[nNb];
		for (int i = 0; i < nNb; i++)
		{
			// Source elements are 1-based: tabValeurs[0] holds element 1.
			WDObjet valeur = source.get(i + 1);
			// NEGATIVE_INFINITY marks null, so a source value of negative infinity also reads as
			// null.
			tabValeurs[i] = valeur.isNull() ? Double.NEGATIVE_INFINITY : valeur.getDouble();
		}
	}

	/** Fin d'animation : les valeurs précédentes rejoignent les valeurs courantes. */
	final void restoreValues()
	{
		// Both fields then share one array. compute replaces tabValeurs with a new array, so the
		// previous values stay intact.
		tabValeursPrecedentes = tabValeurs;
	}

	public final int getNbValues()
	{
		return tabValeurs.length;
	}

	public final double getValueAtWithNull(int nIndice)
	{
		// Raw value: nulls come back as NEGATIVE_INFINITY, unlike getValueAt.
		return tabValeurs[nIndice];
	}

	/** Valeur d'indice nIndice (0 = première) ; une valeur nulle vaut 0. */
	public final double getValueAt(int nIndice)
	{
		double dValeur = tabValeurs[nIndice];
		return dValeur == Double.NEGATIVE_INFINITY ? 0.0 : dValeur;
	}

	/** Valeur avant le dernier calcul (0 si elle n'existait pas), départ d'une animation. */
	public final double getPreviousValueAt(int nIndice)
	{
		// A series that grew animates its new points from 0.
		if (nIndice >= tabValeursPrecedentes.length || tabValeursPrecedentes[nIndice] == Double.NEGATIVE_INFINITY)
		{
			return 0.0;
		}
		return tabValeursPrecedentes[nIndice];
	}

	public final float getLineThickness()
	{
		return modele.getOptions().getLineThickness();
	}

	public final MarkerShape getPointStyle()
	{
		return modele.getOptions().getPointStyle();
	}

	/** Les séries sont toutes sur l'axe principal des valeurs. */
	public final boolean isOnSecondaryAxis()
	{
		return false;
	}

	/** Image tracée dans les barres de la série : aucune, les barres sont peintes de sa couleur. */
	public final Drawable getImageBars()
	{
		return null;
	}
}
