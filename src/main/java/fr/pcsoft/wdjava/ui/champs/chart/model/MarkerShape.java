package fr.pcsoft.wdjava.ui.champs.chart.model;

/**
 * Forme des points d'une courbe.
 */
public enum MarkerShape
{
	/**
	 * ChartOptions.getPointStyle returns NONE, whatever the series or chart type.
	 */
	NONE, CIRCLE, CROSS, DIAMOND, SQUARE, TRIANGLE
}
