package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.text.StringSplitter;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fonctions de chaînes du WLangage. Les options de comparaison s'additionnent : 1 ou 4 sans tenir
 * compte de la casse, 16 sans tenir compte des accents.
 */
public class WDAPIChaine
{
	/**
	 * Leading blanks are skipped. The pattern accepts 12, 12., 12.5, .5 and an exponent, so "
	 * -3.5e2xyz" reads as -3.5e2. Only the point is a decimal separator.
	 */
	private static final Pattern NOMBRE = Pattern.compile("^\\s*([+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)");

	/** Le nombre qui commence la chaîne (séparateur décimal point) ; 0 s'il n'y en a pas. */
	public static WDObjet val(WDObjet chaine)
	{
		Matcher m = NOMBRE.matcher(chaine.getString());
		if (!m.find())
			return new WDEntier(0);
		String nombre = m.group(1);
		// Integers of up to 18 digits, sign excluded, fit in a long. Longer ones are parsed as
		// doubles so Long.parseLong cannot overflow; for example, 9223372036854775808 becomes a
		// real.
		if (nombre.matches("[+-]?\\d+") && nombre.replaceAll("[+-]", "").length() < 19)
			return new WDEntier(Long.parseLong(nombre));
		return new WDReel(Double.parseDouble(nombre));
	}

	private static String comparable(String s, int options)
	{
		// Bit 16 strips accents and bit 1 or 4 lowers case. For example, options 17 applies both.
		String resultat = (options & 16) != 0 ? StringUtils.normalize(s) : s;
		return (options & 5) != 0 ? resultat.toLowerCase(Locale.ROOT) : resultat;
	}

	public static WDObjet remplace(WDObjet chaine, WDObjet recherche, WDObjet remplacement, int options)
	{
		// Only the case bits are read here; option 16 does not affect replacement.
		return new WDChaineU(StringUtils.replaceAllIgnoreCase(chaine.getString(), recherche.getString(), remplacement.getString(), (options & 5) != 0));
	}

	/** Le n-ième champ (à partir de 1) ; "" au-delà du dernier. Séparateur par défaut : tabulation. */
	public static WDObjet extraitChaine(WDObjet chaine, int rang, WDObjet separateur)
	{
		String[] champs = StringSplitter.split(chaine.getString(), separateur.getString());
		return new WDChaineU(rang >= 1 && rang <= champs.length ? champs[rang - 1] : "");
	}

	public static WDObjet extraitChaine(WDObjet chaine, int rang)
	{
		return extraitChaine(chaine, rang, new WDChaineU("\t"));
	}

	/** Longueur du début trouvé, 0 sinon (toujours 0 pour un début vide). */
	public static WDObjet chaineCommencePar(WDObjet chaine, WDObjet debut, int options)
	{
		String d = debut.getString();
		// The result is the length of debut as given. For example, "Bon" at the start of "Bonjour"
		// gives 3.
		boolean trouve = !d.isEmpty() && comparable(chaine.getString(), options).startsWith(comparable(d, options));
		return new WDEntier(trouve ? d.length() : 0);
	}

	public static WDObjet chaineFinitPar(WDObjet chaine, WDObjet fin, int options)
	{
		String f = fin.getString();
		boolean trouve = !f.isEmpty() && comparable(chaine.getString(), options).endsWith(comparable(f, options));
		return new WDEntier(trouve ? f.length() : 0);
	}

	public static WDObjet chaineFinitPar(WDObjet chaine, WDObjet fin)
	{
		return chaineFinitPar(chaine, fin, 0);
	}

	public static WDObjet contient(WDObjet chaine, WDObjet recherche, int options)
	{
		// An empty search string is contained in any string, so it gives true.
		return new WDBooleen(comparable(chaine.getString(), options).contains(comparable(recherche.getString(), options)));
	}

	public static WDObjet majuscule(WDObjet chaine)
	{
		// Case conversion uses French locale rules, while comparisons use Locale.ROOT.
		return new WDChaineU(chaine.getString().toUpperCase(Locale.FRENCH));
	}

	public static WDObjet minuscule(WDObjet chaine)
	{
		return new WDChaineU(chaine.getString().toLowerCase(Locale.FRENCH));
	}

	/** Sans les espaces et tabulations de début et de fin. */
	public static WDObjet sansEspace(WDObjet chaine)
	{
		// Only spaces and tabs are removed; line breaks and other whitespace stay.
		return new WDChaineU(chaine.getString().replaceAll("^[ \\t]+|[ \\t]+$", ""));
	}

	/** Le texte des octets d'un buffer lus dans la page de code Ansi. */
	public static WDObjet ansiVersUnicode(WDObjet buffer)
	{
		return new WDChaineU(new String(buffer.getDonneeBinaire(), WDChaineA.ANSI));
	}
}
