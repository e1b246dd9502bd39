/*
 * Stores a time of day as four raw ints with no range checks; a setter can store 25 hours. Its
 * string is "HHMMSSCCC". getValeur converts to milliseconds since midnight, while getDouble reads
 * that digit string as a number. Parsing pads or cuts the input to nine characters, and anything
 * that is not all digits resets to midnight.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Calendar;
import java.util.Locale;

/**
 * Heure WLangage ; sa chaîne est "HHMMSSCCC" (CCC : millisecondes).
 */
public class WDHeure extends WDObjet
{
	private int heures;
	private int minutes;
	private int secondes;
	private int millisecondes;
	/**
	 * Only stored and returned; nothing else in this class reads it.
	 */
	private String meridien = "";

	/** L'heure courante. */
	public WDHeure()
	{
		Calendar maintenant = Calendar.getInstance();
		set(maintenant.get(Calendar.HOUR_OF_DAY), maintenant.get(Calendar.MINUTE), maintenant.get(Calendar.SECOND), maintenant.get(Calendar.MILLISECOND));
	}

	public WDHeure(int heures, int minutes, int secondes, int millisecondes)
	{
		set(heures, minutes, secondes, millisecondes);
	}

	private void set(int heures, int minutes, int secondes, int millisecondes)
	{
		this.heures = heures;
		this.minutes = minutes;
		this.secondes = secondes;
		this.millisecondes = millisecondes;
	}

	@Override
	public String getString()
	{
		return String.format(Locale.ROOT, "%02d%02d%02d%03d", heures, minutes, secondes, millisecondes);
	}

	/** La valeur en millisecondes depuis minuit. */
	@Override
	public WDObjet getValeur()
	{
		// 60L makes the arithmetic long: 12:30:45.123 gives ((12 * 60 + 30) * 60 + 45) * 1000 +
		// 123 = 45045123.
		return new WDEntier(((heures * 60L + minutes) * 60 + secondes) * 1000 + millisecondes);
	}

	@Override
	public double getDouble()
	{
		// Not milliseconds: 12:30:45.123 gives the number 123045123.
		return Long.parseLong(getString());
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		if (valeur instanceof WDHeure) {
			WDHeure heure = (WDHeure) valeur;
			set(heure.heures, heure.minutes, heure.secondes, heure.millisecondes);
		} else if (valeur instanceof WDDateHeure) {
			// The time part of a date-time; its date is dropped.
			setValeur(((WDDateHeure) valeur).getPartieHeure());
		} else {
			setValeur(valeur.getString());
		}
	}

	@Override
	public void setValeur(String valeur)
	{
		// Pads with zeros, then keeps nine characters: "1230" reads as 12:30:00.000, and
		// characters after the ninth are ignored.
		String s = (valeur.trim() + "000000000").substring(0, 9);
		// A single non-digit among the nine characters, such as a colon, gives 00:00:00.000.
		if (s.chars().allMatch(Character::isDigit))
			set(Integer.parseInt(s.substring(0, 2)), Integer.parseInt(s.substring(2, 4)), Integer.parseInt(s.substring(4, 6)), Integer.parseInt(s.substring(6, 9)));
		else
			set(0, 0, 0, 0);
	}

	public int getHeures()
	{
		return heures;
	}

	public int getMinutes()
	{
		return minutes;
	}

	public int getSecondes()
	{
		return secondes;
	}

	public int getMillisecondes()
	{
		return millisecondes;
	}

	public String getMinutesString()
	{
		return String.format(Locale.ROOT, "%02d", minutes);
	}

	public String getSecondesString()
	{
		return String.format(Locale.ROOT, "%02d", secondes);
	}

	public String getFractionString()
	{
		return String.format(Locale.ROOT, "%03d", millisecondes);
	}

	@Override
	public int getTypeVar()
	{
		return 25;
	}

	@Override
	public void razVariable()
	{
		set(0, 0, 0, 0);
	}

	public WDHeure(String valeur)
	{
		setValeur(valeur);
	}

	public String getHour()
	{
		return String.format(Locale.ROOT, "%02d", heures);
	}

	/**
	 * Like the other setters below, stores the value with no range check.
	 */
	public void setHour(int heures)
	{
		this.heures = heures;
	}

	public void setMinute(int minutes)
	{
		this.minutes = minutes;
	}

	public void setSecond(int secondes)
	{
		this.secondes = secondes;
	}

	public void setMillisecond(int millisecondes)
	{
		this.millisecondes = millisecondes;
	}

	/** Symbole AM/PM d'une heure saisie sur 12 heures ; vide sinon. */
	public String getMeridiem()
	{
		return meridien;
	}

	public void setMeridiem(String meridien)
	{
		this.meridien = meridien;
	}
}
