/*
 * Returns the current time or date-time, and formats a date or a time by scanning a mask from left
 * to right. At each position the longer code is tried first (AAAA before AA, MMMM before MM, CCC
 * before CC). The matched code is replaced by that part of the value, and any other character is
 * copied as is.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDHeure;

/**
 * Fonctions de dates et d'heures du WLangage. Masques de date : AAAA, AA, MMMM (nom du mois),
 * MM, JJJJ (nom du jour), JJ. Masques d'heure : HH, MM (minutes), SS, CCC ou CC.
 */
public class WDAPIDate
{
	public static WDObjet heureSys()
	{
		return new WDHeure();
	}

	public static WDObjet dateHeureSys()
	{
		return new WDDateHeure();
	}

	public static WDObjet dateVersChaine(WDObjet date, String masque)
	{
		WDDate d = new WDDate(0, 0, 0);
		// Copying through setValeur lets any value that WDDate accepts be formatted.
		d.setValeur(date);
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < masque.length()) {
			if (masque.startsWith("AAAA", i)) {
				sb.append(d.getAnneeString());
				i += 4;
			} else if (masque.startsWith("AA", i)) {
				// AA keeps the year text after its first two characters, so a four-digit year
				// gives its last two.
				sb.append(d.getAnneeString().substring(2));
				i += 2;
			} else if (masque.startsWith("MMMM", i)) {
				sb.append(d.getNomMois());
				i += 4;
			} else if (masque.startsWith("MM", i)) {
				sb.append(d.getMoisString());
				i += 2;
			} else if (masque.startsWith("JJJJ", i)) {
				sb.append(d.getNomJour());
				i += 4;
			} else if (masque.startsWith("JJ", i)) {
				sb.append(d.getJourString());
				i += 2;
			} else {
				// Unknown characters pass through one at a time, so "JJ/MM/AAAA" yields day,
				// slash, month, slash, year.
				sb.append(masque.charAt(i++));
			}
		}
		return new WDChaineU(sb.toString());
	}

	public static WDObjet heureVersChaine(WDObjet heure, String masque)
	{
		WDHeure h = new WDHeure(0, 0, 0, 0);
		h.setValeur(heure);
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < masque.length()) {
			if (masque.startsWith("HH", i)) {
				sb.append(h.getHour());
				i += 2;
			} else if (masque.startsWith("MM", i)) {
				sb.append(h.getMinutesString());
				i += 2;
			} else if (masque.startsWith("SS", i)) {
				sb.append(h.getSecondesString());
				i += 2;
			} else if (masque.startsWith("CCC", i)) {
				sb.append(h.getFractionString());
				i += 3;
			} else if (masque.startsWith("CC", i)) {
				// CC keeps only the first two characters of the fraction text.
				sb.append(h.getFractionString(), 0, 2);
				i += 2;
			} else {
				sb.append(masque.charAt(i++));
			}
		}
		return new WDChaineU(sb.toString());
	}
}
