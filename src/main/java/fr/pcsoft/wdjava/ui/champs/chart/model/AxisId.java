package fr.pcsoft.wdjava.ui.champs.chart.model;

/**
 * Axes d'un graphe : abscisses, ordonnées et leurs axes secondaires.
 */
public enum AxisId
{
	/**
	 * WDChampGraphe only sets X and Y, so the secondary axes keep the model's settings.
	 */
	X, X2, Y, Y2
}
