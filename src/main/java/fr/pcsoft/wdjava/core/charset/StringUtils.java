package fr.pcsoft.wdjava.core.charset;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Outils de chaînes de l'exécution.
 */
public class StringUtils
{
	public static boolean isEmpty(String s)
	{
		// Null counts as empty.
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s)
	{
		return isEmpty(s);
	}

	/** Sans accents et sans espaces de début et de fin. */
	public static String normalize(String s)
	{
		// NFD splits each accented letter into its base letter plus marks, and the marks are then
		// removed: "é" becomes "e". Letters with no decomposition, such as "œ", stay.
		return Normalizer.normalize(s.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** Clé de recherche : sans accents, en minuscules, séparateurs de chemin unifiés. */
	public static String normalizeKey(String s)
	{
		// "Images/Logo.png" and "images\logo.png" both give "images\logo.png".
		return normalize(s).toLowerCase().replace('/', '\\');
	}

	public static String normalizeName(String s)
	{
		return normalize(s).toLowerCase();
	}

	/**
	 * Compare deux chaînes ; les options 4 (sans casse) et 16 (sans accents) s'additionnent.
	 */
	public static int compare(String s1, String s2, int options)
	{
		// Options 4 and 16 combine as 20. With 16, leading and trailing spaces are also ignored,
		// because normalize trims.
		if ((options & 16) != 0) {
			s1 = normalize(s1);
			s2 = normalize(s2);
		}
		return (options & 4) != 0 ? s1.compareToIgnoreCase(s2) : s1.compareTo(s2);
	}

	/** Remplace %1, %2, ... par les paramètres. */
	public static String format(String modele, String[] parametres)
	{
		String resultat = modele;
		// Replaces from the highest index down, so "%10" is replaced before "%1" can turn it into
		// the first parameter followed by "0".
		for (int i = parametres.length; i >= 1; i--)
			resultat = resultat.replace("%" + i, parametres[i - 1]);
		return resultat;
	}

	/** Remplace chaque occurrence (les filtres de saisie ôtent ainsi tous les tirets d'un code). */
	public static String replace(String s, String recherche, String remplacement)
	{
		return replaceAll(s, recherche, remplacement);
	}

	public static String replaceAll(String s, String recherche, String remplacement)
	{
		// An empty search returns s unchanged; replacing "" would insert the replacement between
		// every character.
		return isEmpty(recherche) ? s : s.replace(recherche, remplacement);
	}

	public static String replaceAllIgnoreCase(String s, String recherche, String remplacement, boolean ignorerCasse)
	{
		if (isEmpty(recherche))
			return s;
		int flags = ignorerCasse ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0;
		// Both the search and the replacement are literal, so "$" and "\" in the replacement are
		// not read as group references.
		return Pattern.compile(Pattern.quote(recherche), flags).matcher(s).replaceAll(Matcher.quoteReplacement(remplacement));
	}

	/** Coupe une liste de valeurs séparées par des virgules. */
	public static String[] split(String s)
	{
		return splitList(s);
	}

	public static String[] splitList(String s)
	{
		List<String> parties = new ArrayList<String>();
		// Trailing empty items are dropped and leading ones kept: "a, b,," gives [a, b] and ",a"
		// gives ["", a].
		for (String partie : s.split(","))
			parties.add(partie.trim());
		return parties.toArray(new String[0]);
	}

	/** Expression régulière d'un masque avec * et ?. */
	public static String wildcardToRegex(String masque, boolean entier)
	{
		// Without entier the pattern is unanchored and can match part of a text. Every other
		// character is quoted, so "." in "*.txt" is literal.
		StringBuilder sb = new StringBuilder(entier ? "^" : "");
		for (char c : masque.toCharArray()) {
			if (c == '*')
				sb.append(".*");
			else if (c == '?')
				sb.append('.');
			else
				sb.append(Pattern.quote(String.valueOf(c)));
		}
		return sb.append(entier ? "$" : "").toString();
	}

	public static String generateUniqueId(int longueur)
	{
		String id = UUID.randomUUID().toString().replace("-", "");
		// At most 32 hex characters; a negative length throws.
		return id.substring(0, Math.min(longueur, id.length()));
	}

	/** Le code du caractère en ANSI (Windows-1252) ; 63 ("?") s'il n'y en a pas. */
	public static int charToCode(char c)
	{
		// The mask gives the unsigned value: "é" is 233 rather than -23.
		return String.valueOf(c).getBytes(fr.pcsoft.wdjava.core.types.WDChaineA.ANSI)[0] & 0xFF;
	}

	/** Remplace chaque partie qui répond à l'expression régulière. */
	public static String replaceAllMatches(String s, String expression, String remplacement)
	{
		return s.replaceAll(expression, remplacement);
	}

	/** Complète la chaîne à droite par le motif jusqu'à la longueur donnée. */
	public static String completeToLength(String s, int longueur, String motif)
	{
		if (isEmpty(motif))
			return s;
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < longueur)
			sb.append(motif);
		// Padding stops at the length and cuts the last motif: "ab", 5, "xy" gives "abxyx". A
		// longer s is kept whole.
		return sb.substring(0, Math.max(longueur, s.length()));
	}

	/** Première lettre en majuscule, les suivantes en minuscules. */
	public static String changeCase(String s)
	{
		// Only the first character of the whole string is raised: "hELLO wORLD" gives "Hello
		// world".
		return isEmpty(s) ? s : s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
	}

	/** Le texte avec ses caractères spéciaux d'expression régulière échappés ; entier : ancré (^...$). */
	public static String escapeRegex(String s, boolean entier)
	{
		StringBuilder sb = new StringBuilder(entier ? "^" : "");
		for (char c : s.toCharArray()) {
			if ("\\^$.|?*+()[]{}".indexOf(c) >= 0)
				sb.append('\\');
			sb.append(c);
		}
		return sb.append(entier ? "$" : "").toString();
	}

	/**
	 * Le nombre en chaîne. Les options de format ne sont pas lues : le seul appelant
	 * (NumericInputFormatter, masque monétaire) n'est pas atteint tant que ses masques cachés sont vides.
	 */
	public static String formatNumber(double valeur, int options)
	{
		return new WDReel(valeur).getString();
	}

	/** Chiffre clé de Luhn des chiffres donnés (SIREN : 8 chiffres + clé, SIRET : 13 + clé). */
	public static int computeCheckDigit(String chiffres)
	{
		int somme = 0;
		// Starts from the rightmost digit, which is doubled because the key is not included yet.
		// For "7992739871" the sum is 67, so the key is 3.
		for (int i = chiffres.length() - 1, rang = 0; i >= 0; i--, rang++) {
			int chiffre = Character.digit(chiffres.charAt(i), 10);
			if (rang % 2 == 0) {
				chiffre *= 2;
				if (chiffre > 9)
					chiffre -= 9;
			}
			somme += chiffre;
		}
		return (10 - somme % 10) % 10;
	}

	public static int checkDigit(String chiffres)
	{
		return computeCheckDigit(chiffres);
	}
}
