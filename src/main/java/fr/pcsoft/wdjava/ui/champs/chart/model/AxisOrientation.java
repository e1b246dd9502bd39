/*
 * Direction of a chart axis: ChartAxis makes category axes horizontal, value axes vertical.
 */
package fr.pcsoft.wdjava.ui.champs.chart.model;

public enum AxisOrientation
{
	HORIZONTAL, VERTICAL
}
