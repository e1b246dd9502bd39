package fr.pcsoft.wdjava.ui.champs.chart;

import fr.pcsoft.wdjava.ui.champs.chart.axis.ChartView;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;

/**
 * Graphe sur lequel agissent les fonctions gr* (WDAPIGraphe) : ses données et la vue qui le
 * dessine.
 */
public interface IWDGraphe
{
	ChartModel getChartModel();

	/**
	 * Null for WDChampGraphe until its view has been built.
	 */
	ChartView getChartView();
}
