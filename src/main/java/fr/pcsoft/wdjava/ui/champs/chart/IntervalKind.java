package fr.pcsoft.wdjava.ui.champs.chart;

/**
 * Mode de l'axe des abscisses lié à une échelle : aucun, par jours ou par heures.
 */
public enum IntervalKind
{
	/**
	 * NONE when the X axis is not tied to a date or time scale.
	 */
	NONE, DATE, TIME
}
