/*
 * Stores a date as three raw ints that no setter checks, so out-of-range values stay until
 * normaliser, addDays or the day property rolls them through a lenient GregorianCalendar. isValide
 * reports whether the stored triple is a real date. getString writes the fields exactly as stored.
 * Name lookups build a Calendar from the fields and index shared French symbol tables.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date WLangage ; sa chaîne est "AAAAMMJJ". Les jours de la semaine vont de 1 (lundi) à 7.
 */
public class WDDate extends WDObjet
{
	/**
	 * Shared French symbols; the month arrays are indexed by mois - 1, and the weekday arrays by
	 * Calendar.DAY_OF_WEEK, where Sunday is 1 and slot 0 is empty.
	 */
	private static final DateFormatSymbols NOMS = DateFormatSymbols.getInstance(Locale.FRENCH);

	private int annee;
	private int mois;
	private int jour;

	/** La date du jour. */
	public WDDate()
	{
		Calendar maintenant = Calendar.getInstance();
		set(maintenant.get(Calendar.YEAR), maintenant.get(Calendar.MONTH) + 1, maintenant.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Input that is not eight leading digits leaves the date at 0/0/0, which isValide rejects.
	 */
	public WDDate(String valeur)
	{
		setValeur(valeur);
	}

	public WDDate(int annee, int mois, int jour)
	{
		set(annee, mois, jour);
	}

	/**
	 * No range check, so set(2024, 2, 31) is stored as is.
	 */
	private void set(int annee, int mois, int jour)
	{
		this.annee = annee;
		this.mois = mois;
		this.jour = jour;
	}

	/** Ramène les débordements (jour 0, jour 32, ...) sur une date du calendrier. */
	private void normaliser()
	{
		// Starts from day 1 of the month and adds jour - 1 days, so overflow in either direction
		// rolls over: 2024-01-32 becomes 2024-02-01, and day 0 of January 2024 becomes 2023-12-31.
		GregorianCalendar calendrier = new GregorianCalendar(annee, mois - 1, 1);
		calendrier.add(Calendar.DAY_OF_MONTH, jour - 1);
		set(calendrier.get(Calendar.YEAR), calendrier.get(Calendar.MONTH) + 1, calendrier.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public String getString()
	{
		// An unnormalised date prints as stored, for example "20240132"; Locale.ROOT keeps the
		// digits ASCII.
		return String.format(Locale.ROOT, "%04d%02d%02d", annee, mois, jour);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		if (valeur instanceof WDDate) {
			WDDate date = (WDDate) valeur;
			set(date.annee, date.mois, date.jour);
		} else if (valeur instanceof WDDateHeure) {
			// Only the date part of a date-time is taken; its time is dropped.
			setValeur(((WDDateHeure) valeur).getPartieDate());
		} else {
			setValeur(valeur.getString());
		}
	}

	@Override
	public void setValeur(String valeur)
	{
		String chiffres = valeur.trim();
		// Only the first eight characters must be digits and the rest is ignored, so
		// "20240315123000000" gives 2024-03-15.
		if (chiffres.length() >= 8 && chiffres.substring(0, 8).chars().allMatch(Character::isDigit))
			set(Integer.parseInt(chiffres.substring(0, 4)), Integer.parseInt(chiffres.substring(4, 6)), Integer.parseInt(chiffres.substring(6, 8)));
		else
			set(0, 0, 0);
	}

	public int getAnnee()
	{
		return annee;
	}

	public int getMois()
	{
		return mois;
	}

	public int getJour()
	{
		return jour;
	}

	public void setAnnee(int annee)
	{
		this.annee = annee;
	}

	public void setMois(int mois)
	{
		this.mois = mois;
	}

	/** Un jour au-delà du mois est ramené au dernier jour du mois. */
	public void setJour(int jour)
	{
		// Capped with the current year and month, so set those first: with February 2023 stored,
		// setJour(31) keeps 28. Zero or negative days are not raised.
		this.jour = Math.min(jour, new GregorianCalendar(annee, mois - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/** 1 pour lundi ... 7 pour dimanche. */
	public int getJourSemaine()
	{
		int jourJava = toCalendar().get(Calendar.DAY_OF_WEEK);
		// Calendar counts Sunday as 1 through Saturday as 7; subtracting one gives Monday 1
		// through Saturday 6, and Sunday is mapped to 7.
		return jourJava == Calendar.SUNDAY ? 7 : jourJava - 1;
	}

	public int getYear()
	{
		return getAnnee();
	}

	public int getMonth()
	{
		return getMois();
	}

	public int getDay()
	{
		return getJour();
	}

	public int getDayOfWeek()
	{
		return getJourSemaine();
	}

	public boolean isValide()
	{
		// Uses the real length of the month, so 2023-02-29 fails and 2024-02-29 passes; year 0 or
		// less always fails.
		return mois >= 1 && mois <= 12 && jour >= 1 && annee > 0
			&& jour <= new GregorianCalendar(annee, mois - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public boolean isValid()
	{
		return isValide();
	}

	public boolean isBissextile()
	{
		// GregorianCalendar.isLeapYear applies the Julian rule to years before its 1582 cutover.
		return new GregorianCalendar().isLeapYear(annee);
	}

	/** Ajoute (ou retire) des jours. */
	public void addDays(int jours)
	{
		jour += jours;
		// Adding first and normalising after lets the day overflow: 2024-02-28 plus 2 gives day
		// 30, which becomes 2024-03-01.
		normaliser();
	}

	/** Ramène la date sur le calendrier avant un formatage. */
	public void preparerFormatage(boolean normaliser)
	{
		if (normaliser)
			normaliser();
	}

	public String getNomMois()
	{
		// mois must be 1 to 12; index mois - 1 would be -1 for month 0.
		return NOMS.getMonths()[mois - 1];
	}

	public String getNomMoisAbrege()
	{
		return NOMS.getShortMonths()[mois - 1];
	}

	public String getNomJour()
	{
		// DAY_OF_WEEK serves directly as the index because the weekday arrays leave slot 0 empty.
		return NOMS.getWeekdays()[toCalendar().get(Calendar.DAY_OF_WEEK)];
	}

	public String getNomJourAbrege()
	{
		return NOMS.getShortWeekdays()[toCalendar().get(Calendar.DAY_OF_WEEK)];
	}

	public String getJourString()
	{
		return String.format(Locale.ROOT, "%02d", jour);
	}

	public String getMoisString()
	{
		return String.format(Locale.ROOT, "%02d", mois);
	}

	public String getAnneeString()
	{
		return String.format(Locale.ROOT, "%04d", annee);
	}

	public GregorianCalendar toCalendar()
	{
		// The calendar is lenient, so an out-of-range day rolls over here without changing the
		// fields.
		return new GregorianCalendar(annee, mois - 1, jour);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_JOUR:
				// A new WDEntier holding the current day; changing it does not change this date.
				return new WDEntier(jour);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_JOUR) {
			jour = valeur.getInt();
			// Unlike setJour, which caps, and setDay, which keeps the raw value, writing this
			// property rolls overflow into the next months.
			normaliser();
		} else {
			super.setProp(propriete, valeur);
		}
	}

	/** Date + nombre de jours. */
	@Override
	public WDObjet opPlus(WDObjet autre)
	{
		if (!autre.isNumerique())
			return super.opPlus(autre);
		// Works on the value from getClone, so this date is unchanged: 20241231 + 1 gives
		// 20250101.
		WDDate resultat = (WDDate) getClone();
		resultat.addDays(autre.getInt());
		return resultat;
	}

	@Override
	public int getTypeVar()
	{
		return 24;
	}

	@Override
	public void razVariable()
	{
		set(0, 0, 0);
	}

	/** Le jour tel quel (setJour le ramène dans le mois courant, ce que la saisie jour avant mois ne veut pas). */
	public void setDay(int jour)
	{
		this.jour = jour;
	}
}
