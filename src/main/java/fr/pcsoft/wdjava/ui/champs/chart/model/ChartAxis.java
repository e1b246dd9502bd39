package fr.pcsoft.wdjava.ui.champs.chart.model;

/**
 * Axe d'un graphe. Les abscisses portent les catégories (indices des valeurs, à partir de 0),
 * les ordonnées les valeurs des séries. Les bornes sont fixées par le calcul du modèle,
 * l'origine par la mise en page des graduations.
 */
public class ChartAxis
{
	private final ChartModel modele;
	private final AxisId id;
	/**
	 * Bounds stay 0 until ChartModel.compute sets them.
	 */
	private double dMin = 0.0;
	private double dMax = 0.0;
	private boolean bDecimal = false;
	private double dOrigine = 0.0;

	ChartAxis(ChartModel modele, AxisId id)
	{
		this.modele = modele;
		this.id = id;
	}

	/**
	 * ChartModel.compute sets both axes here on each calculation.
	 */
	final void setBornes(double dMin, double dMax, boolean bDecimal)
	{
		this.dMin = dMin;
		this.dMax = dMax;
		this.bDecimal = bDecimal;
	}

	public final ChartModel getChartModel()
	{
		return modele;
	}

	public final AxisId getAxisId()
	{
		return id;
	}

	public final AxisId getId()
	{
		return id;
	}

	public final double getMin()
	{
		return dMin;
	}

	public final double getMax()
	{
		return dMax;
	}

	/** Valeur au point d'origine de l'axe (début de l'axe, ou 0 s'il a des valeurs négatives). */
	public final double getOrigin()
	{
		return dOrigine;
	}

	public final void setOrigin(double dOrigine)
	{
		this.dOrigine = dOrigine;
	}

	public final double getStart()
	{
		return dOrigine;
	}

	/** Indices de la première et de la dernière catégorie affichées. */
	public final double getFirstIndex()
	{
		return 0.0;
	}

	public final double getLastIndex()
	{
		// Gives -1 when the last calculation found no values.
		return modele.getValueCount() - 1;
	}

	public final boolean isCategory()
	{
		return id == AxisId.X || id == AxisId.X2;
	}

	public final boolean hasLabels()
	{
		return isCategory() && modele.hasLabels();
	}

	/** Axe des valeurs dont une valeur au moins a des décimales. */
	public final boolean isDecimal(ChartOptions options)
	{
		// Only the value axis can be true; compute always passes false for X.
		return bDecimal;
	}

	public final boolean isNumberFormatted()
	{
		return !isCategory() && modele.getOptions().getNumberFormatter() != null;
	}

	public final AxisOrientation getOrientation()
	{
		return isCategory() ? AxisOrientation.HORIZONTAL : AxisOrientation.VERTICAL;
	}

	public final boolean isOpposite()
	{
		return id == AxisId.X2 || id == AxisId.Y2;
	}

	/** L'axe des abscisses suit l'échelle de dates ou d'heures du graphe. */
	public final boolean usesScaleMode()
	{
		// Only X follows the scale; X2 never does.
		return id == AxisId.X;
	}
}
