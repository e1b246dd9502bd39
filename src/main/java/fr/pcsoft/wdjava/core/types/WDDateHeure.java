/*
 * Combines a WDDate and a WDHeure that it owns and changes in place. Its string is the eight-digit
 * date followed by the nine-digit time. getPartieDate, getPartieHeure and the matching properties
 * hand out those same objects, so writing through them changes this value. Conversions to an
 * instant use the device time zone, except for the day number, which is computed in UTC.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * DateHeure WLangage ; sa chaîne est "AAAAMMJJHHMMSSCCC".
 */
public class WDDateHeure extends WDObjet
{
	/**
	 * Final and shared with callers through the accessors; assignment copies values into it
	 * instead of replacing it.
	 */
	private final WDDate date;
	private final WDHeure heure;

	/** La date et l'heure courantes. */
	public WDDateHeure()
	{
		this(System.currentTimeMillis());
	}

	public WDDateHeure(String valeur)
	{
		// The final parts must exist before parsing, so the epoch instant is built first and then
		// overwritten.
		this(0);
		setValeur(valeur);
	}

	public WDDateHeure(long millis)
	{
		Calendar calendrier = Calendar.getInstance();
		calendrier.setTimeInMillis(millis);
		// Read from Calendar.getInstance, so the parts follow the device's local time zone.
		date = new WDDate(calendrier.get(Calendar.YEAR), calendrier.get(Calendar.MONTH) + 1, calendrier.get(Calendar.DAY_OF_MONTH));
		heure = new WDHeure(calendrier.get(Calendar.HOUR_OF_DAY), calendrier.get(Calendar.MINUTE), calendrier.get(Calendar.SECOND), calendrier.get(Calendar.MILLISECOND));
	}

	@Override
	public String getString()
	{
		return date.getString() + heure.getString();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		if (valeur instanceof WDDateHeure) {
			// Copies field values into this object's own parts, so the two date-times stay
			// independent.
			date.setValeur(((WDDateHeure) valeur).date);
			heure.setValeur(((WDDateHeure) valeur).heure);
		} else if (valeur instanceof WDDate) {
			// Only the date is replaced and the time of day is kept; a WDHeure does the reverse.
			date.setValeur(valeur);
		} else if (valeur instanceof WDHeure) {
			heure.setValeur(valeur);
		} else {
			setValeur(valeur.getString());
		}
	}

	@Override
	public void setValeur(String valeur)
	{
		String s = valeur.trim();
		date.setValeur(s);
		// Everything after the eighth character goes to the time; "20240315" alone passes "",
		// which WDHeure pads to 00:00:00.000.
		heure.setValeur(s.length() > 8 ? s.substring(8) : "");
	}

	public WDDate getPartieDate()
	{
		return date;
	}

	public WDHeure getPartieHeure()
	{
		return heure;
	}

	/** Instant en millisecondes, dans le fuseau de l'appareil. */
	public long toMillis()
	{
		// Built on a lenient calendar, so fields out of range roll over into the resulting
		// instant.
		GregorianCalendar calendrier = date.toCalendar();
		calendrier.set(Calendar.HOUR_OF_DAY, heure.getHeures());
		calendrier.set(Calendar.MINUTE, heure.getMinutes());
		calendrier.set(Calendar.SECOND, heure.getSecondes());
		calendrier.set(Calendar.MILLISECOND, heure.getMillisecondes());
		return calendrier.getTimeInMillis();
	}

	public long getTimestamp()
	{
		return toMillis();
	}

	public String getTimeString()
	{
		return heure.getString();
	}

	public int getYear()
	{
		return date.getAnnee();
	}

	public int getMonth()
	{
		return date.getMois();
	}

	public int getDay()
	{
		return date.getJour();
	}

	public int getDayOfWeek()
	{
		return date.getJourSemaine();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_PARTIEDATE:
				// The live part, not a copy.
				return date;
			case PROP_PARTIEHEURE:
				return heure;
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public WDObjet getClone()
	{
		// The clone gets its own date and time objects, so it shares no state with this one.
		WDDateHeure copie = new WDDateHeure(0);
		copie.setValeur(this);
		return copie;
	}

	@Override
	public int getTypeVar()
	{
		return 26;
	}

	public boolean isValid()
	{
		return date.isValide() && heure.getHeures() < 24 && heure.getMinutes() < 60 && heure.getSecondes() < 60;
	}

	/** Négatif, nul ou positif selon que cette date-heure est avant, à ou après l'autre. */
	public int compare(WDDateHeure autre)
	{
		// Compared as device-zone milliseconds, so two values that denote the same instant compare
		// equal.
		return Long.compare(toMillis(), autre.toMillis());
	}

	/** Numéro du jour, compté depuis le 1er janvier 1970. */
	public int getDayNumber()
	{
		// UTC avoids offset and daylight-saving shifts; clear() zeroes the time fields so the
		// instant is exactly midnight.
		GregorianCalendar calendrier = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		calendrier.clear();
		calendrier.set(date.getAnnee(), date.getMois() - 1, date.getJour());
		// 1970-01-02 gives 86400000 / 86400000 = 1, and 1969-12-31 gives -1.
		return (int) (calendrier.getTimeInMillis() / 86400000L);
	}
}
