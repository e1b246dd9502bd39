package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDDuree;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Conversions entre nombres, chaînes, dates et octets.
 */
public class NumericUtils
{
	public static int stringToInt(String s)
	{
		return toInt(s);
	}

	/** Entier d'une chaîne ; 0 si elle n'en est pas un. */
	public static int toInt(String s)
	{
		// Null, blank, decimal or out-of-range text all give 0. Surrounding spaces are ignored, so
		// " 42 " gives 42.
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

	public static int parseInt(String s)
	{
		return toInt(s);
	}

	/** Réel d'une chaîne (séparateur décimal . ou ,) ; 0 si elle n'en est pas un. */
	public static double toDouble(String s)
	{
		try {
			// The comma becomes a point, so "1,5" gives 1.5. "1.000,5" becomes "1.000.5", which
			// fails and gives 0.
			return Double.parseDouble(s.trim().replace(',', '.'));
		} catch (NumberFormatException | NullPointerException e) {
			return 0.0;
		}
	}

	public static String intToString(int valeur)
	{
		return Integer.toString(valeur);
	}

	/** Nom d'un code de type WLangage. */
	public static String typeToString(int type)
	{
		switch (type) {
			case 1:
				return "booléen";
			case 8:
			case 9:
				return "entier";
			case 12:
				return "réel";
			case 13:
				return "monétaire";
			case 16:
			case 17:
			case 19:
				return "chaîne";
			case 24:
				return "date";
			case 25:
				return "heure";
			case 26:
				return "dateheure";
			case 27:
				return "durée";
			case 28:
				return "numérique";
			case 30:
				return "buffer";
			default:
				return "type " + type;
		}
	}

	public static GregorianCalendar getCalendar()
	{
		return new GregorianCalendar();
	}

	/** Le nombre sur au moins le nombre de chiffres donné, complété de zéros à gauche. */
	public static String padWithZeros(int valeur, int chiffres)
	{
		// The sign is not counted among the digits: padWithZeros(-7, 3) gives "-007". A number
		// already that long is not cut.
		String s = Integer.toString(Math.abs(valeur));
		StringBuilder sb = new StringBuilder(valeur < 0 ? "-" : "");
		for (int i = s.length(); i < chiffres; i++)
			sb.append('0');
		return sb.append(s).toString();
	}

	public static String zeroPad(int valeur, int chiffres)
	{
		return padWithZeros(valeur, chiffres);
	}

	/** "JJ/MM/AAAA". */
	public static String formatDate(Date date)
	{
		// A new SimpleDateFormat is built on each call because that class is not thread-safe.
		// Locale.ROOT keeps the digits ASCII.
		return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(date);
	}

	/** "AAAAMMJJ". */
	public static String toDateString(Date date)
	{
		return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(date);
	}

	/** "AAAAMMJJHHMMSSCCC". */
	public static String toDateHeureString(Date date)
	{
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(date);
	}

	/** Nom de ressource Android d'un nom de fichier : minuscules, sans extension, "_" pour le reste. */
	public static String toResourceName(String nomFichier)
	{
		// "img/Logo-2.PNG" gives "Logo-2.PNG", then "Logo-2", then "logo-2", then "logo_2".
		return removeExtension(toFileName(nomFichier), false).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
	}

	/** Le nom sans son extension (et sans son chemin si demandé). */
	public static String removeExtension(String nom, boolean garderChemin)
	{
		String resultat = garderChemin ? nom : toFileName(nom);
		int point = resultat.lastIndexOf('.');
		int separateur = Math.max(resultat.lastIndexOf('/'), resultat.lastIndexOf('\\'));
		// A dot before the last separator is not an extension: "a.b/c" is kept whole. A leading
		// dot counts, so ".profile" gives "".
		return point > separateur ? resultat.substring(0, point) : resultat;
	}

	/** Le nom de fichier d'un chemin. */
	public static String toFileName(String chemin)
	{
		// With no separator lastIndexOf gives -1, so the whole string is returned. Both / and \
		// separate.
		int separateur = Math.max(chemin.lastIndexOf('/'), chemin.lastIndexOf('\\'));
		return chemin.substring(separateur + 1);
	}

	public static byte[] toBytes(String s)
	{
		// ISO-8859-1 maps characters 0 to 255 one-to-one onto bytes, so bytesToString gives back
		// such text unchanged.
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	public static byte[] stringToBytes(String s)
	{
		return toBytes(s);
	}

	public static String bytesToString(byte[] octets)
	{
		return new String(octets, StandardCharsets.ISO_8859_1);
	}

	/** Booléen d'un texte : un nombre non nul, ou "true"/"vrai". */
	public static boolean toBoolean(String s)
	{
		String texte = s.trim();
		// Unlike WDObjet.getBoolean, "1.5" is false here, because toInt reads a decimal as 0. A
		// null text throws.
		return toInt(texte) != 0 || texte.equalsIgnoreCase("true") || texte.equalsIgnoreCase("vrai");
	}

	/** Les chiffres hexadécimaux (majuscules) des octets d'un texte. */
	public static String toHexa(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (byte octet : toBytes(s))
			sb.append(String.format("%02X", octet & 0xFF));
		return sb.toString();
	}

	/** Le texte réduit aux caractères ANSI (Windows-1252), les autres remplacés par "?". */
	public static String toAnsi(String s)
	{
		return new String(s.getBytes(WDChaineA.ANSI), WDChaineA.ANSI);
	}

	/**
	 * Durée d'une chaîne "+JJJJJJJHHMMSSCC" (signe, jours, heures, minutes, secondes, centièmes),
	 * la forme de DateUtils.getDurationString, seule lue quel que soit le format ; dans une durée
	 * négative chaque champ peut porter son propre signe.
	 */
	public static WDDuree toDuration(String valeur, String format)
	{
		// The leading sign is skipped and every other minus sign is removed, so the digits keep
		// fixed offsets. Only the first character decides the sign of the result.
		String chiffres = valeur.substring(1).replace("-", "");
		// Fewer than 15 digits throws StringIndexOutOfBoundsException. A bad day field throws
		// NumberFormatException, while a bad two-digit field reads as 0.
		long heures = Long.parseLong(chiffres.substring(0, 7)) * 24 + toInt(chiffres.substring(7, 9));
		long secondes = (heures * 60 + toInt(chiffres.substring(9, 11))) * 60 + toInt(chiffres.substring(11, 13));
		// "+000000102030405" is 1 day, 02 h, 03 min, 04 s and 05 cs. That gives 26 h, then 93784
		// s, then 93784050 ms.
		long millis = secondes * 1000 + toInt(chiffres.substring(13, 15)) * 10L;
		return new WDDuree(valeur.charAt(0) == '-' ? -millis : millis);
	}
}
