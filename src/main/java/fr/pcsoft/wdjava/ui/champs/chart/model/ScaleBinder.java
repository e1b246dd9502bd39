package fr.pcsoft.wdjava.ui.champs.chart.model;

import fr.pcsoft.wdjava.ui.champs.chart.IntervalKind;

/**
 * Liaison de l'axe des abscisses à une échelle de dates ou d'heures.
 */
public interface ScaleBinder
{
	/**
	 * Interval kind of the date or time scale bound to the X axis.
	 */
	IntervalKind getMode();
}
