/*
 * Stores a signed duration in milliseconds. Each component is taken from the absolute value, so
 * the sign appears only as the leading "-" of the formatted string. getDouble returns the raw
 * millisecond count.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Locale;

/**
 * Durée WLangage, en millisecondes ; sa chaîne est "JJJJJJJHHMMSSCCC".
 */
public class WDDuree extends WDObjet
{
	private long millis;

	public WDDuree()
	{
	}

	public WDDuree(long millis)
	{
		this.millis = millis;
	}

	public boolean isNegative()
	{
		return millis < 0;
	}

	private long abs()
	{
		return Math.abs(millis);
	}

	public int getJours()
	{
		// Whole days, with no upper limit.
		return (int) (abs() / 86400000L);
	}

	public int getHeures()
	{
		return (int) (abs() / 3600000L % 24);
	}

	public int getMinutes()
	{
		return (int) (abs() / 60000L % 60);
	}

	public int getSecondes()
	{
		return (int) (abs() / 1000L % 60);
	}

	public int getMillisecondes()
	{
		return (int) (abs() % 1000);
	}

	public int getCentiemes()
	{
		return getMillisecondes() / 10;
	}

	public int getDixiemes()
	{
		return getMillisecondes() / 100;
	}

	public String formatDuree()
	{
		// -90061001 ms is one day, one hour, one minute, one second and one millisecond, giving
		// "-0000001010101001".
		return (isNegative() ? "-" : "") + String.format(Locale.ROOT, "%07d%02d%02d%02d%03d", getJours(), getHeures(), getMinutes(), getSecondes(), getMillisecondes());
	}

	@Override
	public String getString()
	{
		return formatDuree();
	}

	@Override
	public double getDouble()
	{
		return millis;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Any other value is read with getLong as a millisecond count.
		millis = valeur instanceof WDDuree ? ((WDDuree) valeur).millis : valeur.getLong();
	}

	@Override
	public int getTypeVar()
	{
		return 27;
	}
}
