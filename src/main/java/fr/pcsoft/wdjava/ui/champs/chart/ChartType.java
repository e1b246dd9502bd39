package fr.pcsoft.wdjava.ui.champs.chart;

/**
 * Types de graphe dessinés (ChartView choisit le rendu d'après le type).
 */
public enum ChartType
{
	/**
	 * Of these, setTypeGraphe only ever selects LINE.
	 */
	LINE, BAR, STACKED_BAR, PIE, DONUT, AREA
}
