/*
 * Translates between integer language codes, option indexes, `java.util.Locale` objects, localized
 * language labels, numeric code pages and charset names, and holds one process-wide current
 * charset name. Every text the lookups use comes from the `charsetNames` table, which is built
 * when the class loads by passing each entry through `toCharArray` and then `decode`. The language
 * code is the pivot. `toOptionIndex` and `toLanguageIndex` convert it to and from option indexes,
 * while `createLocale`, `localeToCode`, `getLanguageLabel` and `toCodePage` start from it or end
 * in it. `codePageName` and `codePageFromName` convert between numeric code pages and their names.
 */
package fr.pcsoft.wdjava.core.charset;

import java.nio.charset.Charset;
import java.util.Locale;

import fr.pcsoft.wdjava.core.CoreConstants;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.exception.WDException;

/**
 * Holds only static members. A server-type argument picks a regional variant for codes 4, 9, 12,
 * 22 and 26, and the same variant choices recur across `getLanguageLabel`, `createLocale` and
 * `toOptionIndex`.
 */
public class CodePages implements CoreConstants
{
	/**
	 * Built at class initialisation, before any method can read it, and filled once. Slices of
	 * indices serve different lookups: 0 to 14 are code page names, 15 to 61 are message keys for
	 * `getLanguageLabel`, 62 is the unsupported-charset error key, 63 to 103 are compared with
	 * `Locale.getLanguage()` and used as locale languages, and 104 and above are the second
	 * `Locale` constructor argument. Reordering entries silently changes every one of these
	 * lookups.
	 */
	private static final String[] charsetNames = 
	{
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray(""))
	};

	/**
	 * Starts as the JVM default charset name and changes only through `setCurrentCharset`.
	 * `getCurrentCharset` returns it, and `codePageName(255)` returns it.
	 */
	static private String currentCharset = Charset.defaultCharset().name();

	/**
	 * Correspondance d'un index vers un autre code.
	 */
	public static int normalizeCode(int p_nLang)
	{
		// The input is rewritten in place and returned. For example 2 becomes 3, 19 becomes 201,
		// 31 becomes 19 and 65 becomes 50.
		switch (p_nLang)
		{
			case 2:
				p_nLang = 3;
				break;
			case 3:
				p_nLang = 1;
				break;
			case 4:
				p_nLang = 2;
				break;
			case 5:
				p_nLang = 4;
				break;
			case 6:
				p_nLang = 9;
				break;
			case 7:
				p_nLang = 6;
				break;
			case 8:
				p_nLang = 7;
				break;
			case 9:
				p_nLang = 8;
				break;
			// Inputs 10 to 18 map to themselves, but each still needs its own case, or it would
			// fall into the default and become 5.
			case 10:
				p_nLang = 10;
				break;
			case 11:
				p_nLang = 11;
				break;
			case 12:
				p_nLang = 12;
				break;
			case 13:
				p_nLang = 13;
				break;
			case 14:
				p_nLang = 14;
				break;
			case 15:
				p_nLang = 15;
				break;
			case 16:
				p_nLang = 16;
				break;
			case 17:
				p_nLang = 17;
				break;
			case 18:
				p_nLang = 18;
				break;
			// Inputs 19 to 30 are moved into the 201 to 212 range, one for one.
			case 19:
				p_nLang = 201;
				break;
			case 20:
				p_nLang = 202;
				break;
			case 21:
				p_nLang = 203;
				break;
			case 22:
				p_nLang = 204;
				break;
			case 23:
				p_nLang = 205;
				break;
			case 24:
				p_nLang = 206;
				break;
			case 25:
				p_nLang = 207;
				break;
			case 26:
				p_nLang = 208;
				break;
			case 27:
				p_nLang = 209;
				break;
			case 28:
				p_nLang = 210;
				break;
			case 29:
				p_nLang = 211;
				break;
			case 30:
				p_nLang = 212;
				break;
			// Inputs 31 to 61 map to the input minus 12, so 45 gives 33.
			case 31:
				p_nLang = 19;
				break;
			case 32:
				p_nLang = 20;
				break;
			case 33:
				p_nLang = 21;
				break;
			case 34:
				p_nLang = 22;
				break;
			case 35:
				p_nLang = 23;
				break;
			case 36:
				p_nLang = 24;
				break;
			case 37:
				p_nLang = 25;
				break;
			case 38:
				p_nLang = 26;
				break;
			case 39:
				p_nLang = 27;
				break;
			case 40:
				p_nLang = 28;
				break;
			case 41:
				p_nLang = 29;
				break;
			case 42:
				p_nLang = 30;
				break;
			case 43:
				p_nLang = 31;
				break;
			case 44:
				p_nLang = 32;
				break;
			case 45:
				p_nLang = 33;
				break;
			case 46:
				p_nLang = 34;
				break;
			case 47:
				p_nLang = 35;
				break;
			case 48:
				p_nLang = 36;
				break;
			case 49:
				p_nLang = 37;
				break;
			case 50:
				p_nLang = 38;
				break;
			case 51:
				p_nLang = 39;
				break;
			case 52:
				p_nLang = 40;
				break;
			case 53:
				p_nLang = 41;
				break;
			case 54:
				p_nLang = 42;
				break;
			case 55:
				p_nLang = 43;
				break;
			case 56:
				p_nLang = 44;
				break;
			case 57:
				p_nLang = 45;
				break;
			case 58:
				p_nLang = 46;
				break;
			case 59:
				p_nLang = 47;
				break;
			case 60:
				p_nLang = 48;
				break;
			case 61:
				p_nLang = 49;
				break;
			case 65:
				p_nLang = 50;
				break;
			// Every input without a case ends here, including 1, 62 to 64 and any negative value,
			// so 1 and 62 both return 5.
			default:
				p_nLang = 5;
				break;
		}
		return p_nLang;
	}

	/**
	 * Converti une Locale Java en code langue.
	 */
	public static int localeToCode(Locale p_locale)
	{
		// `Locale.equals` compares language, country and variant, so these constant tests only
		// match exact locales. The later branches test only `getLanguage()` and accept any
		// country. Branches are tried top to bottom and the first match wins.
		if (p_locale.equals(java.util.Locale.FRENCH) || p_locale.equals(java.util.Locale.CANADA_FRENCH))
		{
			return 12;
		}
		else if (p_locale.equals(java.util.Locale.US) || p_locale.equals(java.util.Locale.UK) || p_locale.getVariant().equals(charsetNames[93]))
		{
			return 9;
		}
		else if (p_locale.getLanguage().equals(charsetNames[75]))
		{
			return 10;
		}
		else if (p_locale.equals(java.util.Locale.GERMAN))
		{
			return 7;
		}
		else if (p_locale.equals(java.util.Locale.ITALIAN))
		{
			return 16;
		}
		else if (p_locale.equals(java.util.Locale.JAPANESE))
		{
			return 17;
		}
		else if (p_locale.getLanguage().equals(charsetNames[92]))
		{
			return 22;
		}
		else if (p_locale.equals(java.util.Locale.TRADITIONAL_CHINESE) || p_locale.equals(java.util.Locale.SIMPLIFIED_CHINESE))
		{
			return 4;
		}
		else if (p_locale.getLanguage().equals(charsetNames[69]))
		{
			return 1;
		}
		else if (p_locale.getLanguage().equals(charsetNames[67]))
		{
			return 2;
		}
		else if (p_locale.equals(java.util.Locale.KOREAN))
		{
			return 18;
		}
		else if (p_locale.getLanguage().equals(charsetNames[77]) || p_locale.getLanguage().equals(charsetNames[71]))
		{
			return 26;
		}
		else if (p_locale.getLanguage().equals(charsetNames[74]))
		{
			return 6;
		}
		else if (p_locale.getLanguage().equals(charsetNames[100]))
		{
			return 37;
		}
		else if (p_locale.getLanguage().equals(charsetNames[86]))
		{
			return 11;
		}
		else if (p_locale.getLanguage().equals(charsetNames[68]))
		{
			return 8;
		}
		else if (p_locale.getLanguage().equals(charsetNames[79]))
		{
			return 13;
		}
		else if (p_locale.getLanguage().equals(charsetNames[66]))
		{
			return 14;
		}
		else if (p_locale.getLanguage().equals(charsetNames[80]))
		{
			return 15;
		}
		else if (p_locale.getLanguage().equals(charsetNames[78]))
		{
			return 38;
		}
		else if (p_locale.getLanguage().equals(charsetNames[84]))
		{
			return 39;
		}
		else if (p_locale.getLanguage().equals(charsetNames[64]))
		{
			return 19;
		}
		else if (p_locale.getLanguage().equals(charsetNames[82]))
		{
			return 20;
		}
		else if (p_locale.getLanguage().equals(charsetNames[70]))
		{
			return 21;
		}
		else if (p_locale.getLanguage().equals(charsetNames[94]))
		{
			return 24;
		}
		else if (p_locale.getLanguage().equals(charsetNames[102]))
		{
			return 25;
		}
		else if (p_locale.getLanguage().equals(charsetNames[81]))
		{
			return 27;
		}
		else if (p_locale.getLanguage().equals(charsetNames[85]))
		{
			return 36;
		}
		else if (p_locale.getLanguage().equals(charsetNames[63]))
		{
			return 29;
		}
		else if (p_locale.getLanguage().equals(charsetNames[96]))
		{
			return 5;
		}
		else if (p_locale.getLanguage().equals(charsetNames[65]))
		{
			return 30;
		}
		else if (p_locale.getLanguage().equals(charsetNames[99]))
		{
			return 31;
		}
		else if (p_locale.getLanguage().equals(charsetNames[101]))
		{
			return 42;
		}
		else if (p_locale.getLanguage().equals(charsetNames[83]))
		{
			return 35;
		}
		else if (p_locale.getLanguage().equals(charsetNames[88]))
		{
			return 47;
		}
		else if (p_locale.getLanguage().equals(charsetNames[73]))
		{
			return 54;
		}
		else if (p_locale.getLanguage().equals(charsetNames[91]))
		{
			return 69;
		}
		else if (p_locale.getLanguage().equals(charsetNames[97]))
		{
			return 3;
		}
		else if (p_locale.getLanguage().equals(charsetNames[76]))
		{
			return 33;
		}
		else if (p_locale.getLanguage().equals(charsetNames[98]))
		{
			return 70;
		}
		else if (p_locale.getLanguage().equals(charsetNames[75]))
		{
			return 89;
		}
		else if (p_locale.getLanguage().equals(charsetNames[72]))
		{
			return 57;
		}
		else if (p_locale.getLanguage().equals(charsetNames[95]))
		{
			return 28;
		}
		else if (p_locale.getLanguage().equals(charsetNames[103]))
		{
			return 34;
		}
		else if (p_locale.getLanguage().equals(charsetNames[87]))
		{
			return 43;
		}
		else if (p_locale.getLanguage().equals(charsetNames[89]))
		{
			return 55;
		}
		else if (p_locale.getLanguage().equals(charsetNames[90]))
		{
			return 67;
		}

		// Returned when no branch matches. `createLocale` does not accept -1 and maps it to
		// `Locale.UK`. A null locale fails earlier, on the first `equals` call.
		return -1;
	}

	/**
	 * Retourne le jeu de caractères courant.
	 */
	public final static String getCurrentCharset()
	{
		return currentCharset;
	}

	/**
	 * Retourne le libellé de la langue.
	 */
	public final static String getLanguageLabel(int p_nIndex, int p_nTypeServeur)
	{
		// Looks up a message key from `charsetNames` and resolves it through `WDMessages`. Codes
		// 4, 9, 12, 22 and 26 choose between keys by server type, following the same variant split
		// as `createLocale` and `toOptionIndex`.
		switch (p_nIndex)
		{
			case 1:
				return WDMessages.getMessage(charsetNames[56]);
			case 2:
				return WDMessages.getMessage(charsetNames[17]);
			case 3:
				return WDMessages.getMessage(charsetNames[16]);
			case 4:
			{
				switch (p_nTypeServeur)
				{
					case 1:
						return WDMessages.getMessage(charsetNames[25]);
					default:
						return WDMessages.getMessage(charsetNames[32]);
				}
			}
			case 5:
				return WDMessages.getMessage(charsetNames[47]);
			case 6:
				return WDMessages.getMessage(charsetNames[39]);
			case 7:
				return WDMessages.getMessage(charsetNames[21]);
			case 8:
				return WDMessages.getMessage(charsetNames[15]);
			case 9:
			{
				switch (p_nTypeServeur)
				{
					case 1:
						return WDMessages.getMessage(charsetNames[26]);
					case 3:
						return WDMessages.getMessage(charsetNames[42]);
					case 6:
						return WDMessages.getMessage(charsetNames[37]);
					default:
						return WDMessages.getMessage(charsetNames[53]);
				}
			}
			case 10:
				return WDMessages.getMessage(charsetNames[36]);
			case 11:
				return WDMessages.getMessage(charsetNames[35]);
			case 12:
			{
				switch (p_nTypeServeur)
				{
					case 3:
						return WDMessages.getMessage(charsetNames[20]);
					default:
						return WDMessages.getMessage(charsetNames[34]);
				}
			}
			case 13:
				return WDMessages.getMessage(charsetNames[24]);
			case 14:
				return WDMessages.getMessage(charsetNames[30]);
			case 15:
				return WDMessages.getMessage(charsetNames[58]);
			case 16:
				return WDMessages.getMessage(charsetNames[43]);
			case 17:
				return WDMessages.getMessage(charsetNames[59]);
			case 18:
				return WDMessages.getMessage(charsetNames[29]);
			case 19:
				return WDMessages.getMessage(charsetNames[45]);
			case 20:
				return WDMessages.getMessage(charsetNames[27]);
			case 21:
				return WDMessages.getMessage(charsetNames[54]);
			case 22:
			{
				switch (p_nTypeServeur)
				{
					case 1:
						return WDMessages.getMessage(charsetNames[57]);
					default:
						return WDMessages.getMessage(charsetNames[22]);
				}
			}
			case 24:
				return WDMessages.getMessage(charsetNames[33]);
			case 25:
				return WDMessages.getMessage(charsetNames[18]);
			case 26:
			{
				switch (p_nTypeServeur)
				{
					case 2:
					case 3:
						return WDMessages.getMessage(charsetNames[19]);
					default:
						return WDMessages.getMessage(charsetNames[55]);
				}
			}
			case 27:
				return WDMessages.getMessage(charsetNames[52]);
			case 29:
				return WDMessages.getMessage(charsetNames[23]);
			case 30:
				return WDMessages.getMessage(charsetNames[28]);
			case 31:
				return WDMessages.getMessage(charsetNames[61]);
			case 33:
				return WDMessages.getMessage(charsetNames[44]);
			case 36:
				return WDMessages.getMessage(charsetNames[31]);
			case 37:
				return WDMessages.getMessage(charsetNames[48]);
			case 38:
				return WDMessages.getMessage(charsetNames[38]);
			case 39:
				return WDMessages.getMessage(charsetNames[46]);
			case 42:
				return WDMessages.getMessage(CodePages.charsetNames[60]);
			case 54:
				return WDMessages.getMessage(charsetNames[49]);
			case 57:
				return WDMessages.getMessage(charsetNames[51]);
			case 69:
				return WDMessages.getMessage(charsetNames[40]);
			case 70:
				return WDMessages.getMessage(charsetNames[50]);
			case 89:
				return WDMessages.getMessage(charsetNames[41]);
			// Codes with no label (for example 23, 28, 32) give an empty string and not an
			// exception.
			default:
				return "";
		}
	}

	/**
	 * Change le jeu de caractères courant.
	 */
	public final static void setCurrentCharset(String p_sCharset) throws WDException
	{
		// A supported name is stored; an unsupported one raises a `WDException` carrying the
		// message for `charsetNames[62]` and leaves `currentCharset` untouched.
		try
		{
			// `Charset.isSupported` throws `IllegalArgumentException` for null and
			// `IllegalCharsetNameException` for a malformed name. Neither is a `WDException`, so
			// both pass through the catch block and also leave the field unchanged.
			if (!Charset.isSupported(p_sCharset))
			{
				throw new WDException(WDMessages.getErrorMessage(charsetNames[62]));
			}
		}
		catch (WDException e)
		{
			throw e;
		}
		// Reached only after the support check passes. The new value is then visible through
		// `getCurrentCharset` and `codePageName(255)`.
		currentCharset = p_sCharset;
	}

	/**
	 * Retourne le code page associé.
	 */
	public static int toCodePage(int p_nIndex)
	{

		// Several language codes share a code page, for example 2, 25 and 34 all give 204. Each
		// returned value is one that `codePageName` recognises.
		switch (p_nIndex)
		{
			case 1:
				return 178;
			case 2:
			case 25:
			case 34:
				return 204;
			case 4:
				return 134;
			case 5:
			case 14:
			case 21:
			case 24:
			case 26:
			case 27:
			case 28:
			case 35:
			case 36:
			case 43:
			case 47:
			case 55:
			case 67:
				return 238;
			case 8:
				return 161;
			case 13:
				return 177;
			case 17:
				return 128;
			case 18:
				return 129;
			case 30:
				return 222;
			case 31:
				return 162;
			case 37:
			case 38:
			case 39:
				return 186;
			case 42:
				return 163;
			case 57:
			case 69:
			case 70:
			case 89:
				return 65001;
			// Codes without a dedicated page, such as 7 or 12, give 0. `codePageName(0)` turns
			// that into `charsetNames[2]`.
			default:
				return 0;
		}
	}

	/**
	 * Converti un nom de codepage en code.
	 */
	public final static int codePageFromName(String p_sName)
	{
		// Comparisons ignore case. The name-to-number pairs mirror `codePageName`, so
		// `codePageFromName(codePageName(n))` returns n for each of the 15 named codes. A null
		// name throws `NullPointerException`.
		if (p_sName.equalsIgnoreCase(charsetNames[2]))
		{
			return 0;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[12]))
		{
			return 178;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[14]))
		{
			return 186;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[13]))
		{
			return 134;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[7]))
		{
			return 136;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[9]))
		{
			return 129;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[10]))
		{
			return 238;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[4]))
		{
			return 161;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[11]))
		{
			return 177;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[1]))
		{
			return 128;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[0]))
		{
			return 65001;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[3]))
		{
			return 204;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[5]))
		{
			return 222;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[6]))
		{
			return 162;
		}
		else if (p_sName.equalsIgnoreCase(charsetNames[8]))
		{
			return 163;
		}
		// An unknown name gives 127, which `codePageName` does not list, so converting back yields
		// the JVM default charset name.
		return 127;
	}

	/**
	 * Retourne la Locale équivalente.
	 */
	public static Locale createLocale(int p_nLang, int p_nTypeServeur)
	{
		// Builds a locale from table strings, or returns a library constant where one fits. For
		// the languages it handles, `localeToCode` on the result returns the same code; the
		// exception is 89, which shares language and country strings with 10.
		switch (p_nLang)
		{
			case 1:
				return new java.util.Locale(charsetNames[69], charsetNames[116]);
			case 2:
				return new java.util.Locale(charsetNames[67], charsetNames[139]);
			case 3:
				return new java.util.Locale(charsetNames[97], charsetNames[105]);
			case 4:
			{
				switch (p_nTypeServeur)
				{
					case 1:
						return java.util.Locale.TRADITIONAL_CHINESE;
					default:
						return java.util.Locale.SIMPLIFIED_CHINESE;
				}
			}
			case 5:
				return new java.util.Locale(charsetNames[96], charsetNames[117]);
			case 6:
				return new java.util.Locale(charsetNames[74], charsetNames[124]);
			case 7:
				return java.util.Locale.GERMAN;
			case 8:
				return new java.util.Locale(charsetNames[68], charsetNames[138]);
			// Server types 3 and 6 produce the same locale; only `getLanguageLabel` and
			// `toOptionIndex` keep them apart.
			case 9:
			{
				switch (p_nTypeServeur)
				{
					case 1:
						return java.util.Locale.US;
					case 3:
						return new java.util.Locale(charsetNames[107], charsetNames[93]);
					case 6:
						return new java.util.Locale(charsetNames[107], charsetNames[93]);
					default:
						return Locale.UK;
				}
			}
			case 10:
				return new java.util.Locale(charsetNames[75], charsetNames[105]);
			case 11:
				return new java.util.Locale(charsetNames[86], charsetNames[129]);
			case 12:
			{
				switch (p_nTypeServeur)
				{
					case 3:
						return java.util.Locale.CANADA_FRENCH;
					default:
						return java.util.Locale.FRENCH;
				}
			}
			case 13:
				return new java.util.Locale(charsetNames[79], charsetNames[108]);
			case 14:
				return new java.util.Locale(charsetNames[66], charsetNames[120]);
			case 15:
				return new java.util.Locale(charsetNames[80], charsetNames[115]);
			case 16:
				return java.util.Locale.ITALIAN;
			case 17:
				return java.util.Locale.JAPANESE;
			case 18:
				return java.util.Locale.KOREAN;
			case 19:
				return new java.util.Locale(charsetNames[64], charsetNames[121]);
			case 20:
				return new java.util.Locale(charsetNames[82], charsetNames[141]);
			case 21:
				return new java.util.Locale(charsetNames[70], charsetNames[125]);
			case 22:
			{
				switch (p_nTypeServeur)
				{
					case 1:
						return new java.util.Locale(charsetNames[92], charsetNames[109]);
					default:
						return new java.util.Locale(charsetNames[92], charsetNames[113]);
				}
			}
			case 24:
				return new java.util.Locale(charsetNames[94], charsetNames[134]);
			case 25:
				return new java.util.Locale(charsetNames[102], charsetNames[114]);
			case 26:
			{
				switch (p_nTypeServeur)
				{
					case 2:
					case 3:
						return new java.util.Locale(charsetNames[77], charsetNames[144]);
					default:
						return new java.util.Locale(charsetNames[71], charsetNames[119]);
				}
			}
			case 27:
				return new java.util.Locale(charsetNames[81], charsetNames[136]);
			case 28:
				return new java.util.Locale(charsetNames[95], charsetNames[142]);
			case 29:
				return new java.util.Locale(charsetNames[63], charsetNames[133]);
			case 30:
				return new java.util.Locale(charsetNames[65], charsetNames[130]);
			case 31:
				return new java.util.Locale(charsetNames[99], charsetNames[110]);
			case 33:
				return new java.util.Locale(charsetNames[76], charsetNames[135]);
			case 34:
				return new java.util.Locale(charsetNames[103], charsetNames[118]);
			case 35:
				return new java.util.Locale(charsetNames[83], charsetNames[143]);
			case 36:
				return new java.util.Locale(charsetNames[85], charsetNames[111]);
			case 37:
				return new java.util.Locale(charsetNames[100], charsetNames[127]);
			case 38:
				return new java.util.Locale(charsetNames[78], charsetNames[104]);
			case 39:
				return new java.util.Locale(charsetNames[84], charsetNames[132]);
			case 42:
				return new java.util.Locale(charsetNames[101], charsetNames[140]);
			case 43:
				return new java.util.Locale(charsetNames[87], charsetNames[112]);
			case 47:
				return new java.util.Locale(charsetNames[88], charsetNames[122]);
			case 54:
				return new java.util.Locale(charsetNames[73], charsetNames[126]);
			case 55:
				return new java.util.Locale(charsetNames[89], charsetNames[131]);
			case 57:
				return new java.util.Locale(charsetNames[72], charsetNames[106]);
			case 67:
				return new java.util.Locale(charsetNames[90], charsetNames[128]);
			case 69:
				return new java.util.Locale(charsetNames[91], charsetNames[137]);
			case 70:
				return new java.util.Locale(charsetNames[98], charsetNames[118]);
			case 89:
				return new java.util.Locale(charsetNames[75], charsetNames[105]);
			// Unknown codes, including the -1 from `localeToCode`, are logged with the
			// `charsetNames[123]` prefix and fall back to `Locale.UK`. The caller therefore always
			// receives a non-null locale.
			default:
				DebugLog.log(charsetNames[123] + p_nLang);
				return Locale.UK;
		}
	}

	/**
	 * Retourne le code langue correspondant à un index d'option.
	 */
	public final static int toLanguageIndex(int p_nOption)
	{
		// Inverse of `toOptionIndex`, but many-to-one. Options 2, 3, 4 and 30 all give 9, options
		// 5 and 9 give 12, and 20, 25 and 36 give 26. For example option 19 gives language 1, and
		// `toOptionIndex(1, ...)` gives 19 back.
		switch (p_nOption)
		{
			case 1:
				return 7;
			case 2:
			case 3:
			case 4:
			case 30:
				return 9;
			case 5:
				return 12;
			case 6:
				return 6;
			case 7:
				return 10;
			case 8:
				return 11;
			case 9:
				return 12;
			case 10:
				return 15;
			case 11:
				return 16;
			case 12:
				return 19;
			case 13:
				return 20;
			case 14:
				return 22;
			case 15:
				return 22;
			case 16:
				return 25;
			case 17:
				return 29;
			case 18:
				return 5;
			case 19:
				return 1;
			case 20:
				return 26;
			case 21:
				return 2;
			case 22:
				return 4;
			case 23:
				return 4;
			case 24:
				return 18;
			case 25:
				return 26;
			case 26:
				return 37;
			case 27:
				return 8;
			case 28:
				return 13;
			case 29:
				return 14;
			case 31:
				return 17;
			case 32:
				return 38;
			case 33:
				return 39;
			case 34:
				return 21;
			case 35:
				return 24;
			case 36:
				return 26;
			case 37:
				return 27;
			case 38:
				return 36;
			case 39:
				return 30;
			case 40:
				return 31;
			case 41:
				return 42;
			case 42:
				return 54;
			case 43:
				return 69;
			case 44:
				return 35;
			case 45:
				return 3;
			case 46:
				return 33;
			case 47:
				return 47;
			case 48:
				return 70;
			case 49:
				return 89;
			case 50:
				return 57;
			default:
				// Unknown options give 0, which `toOptionIndex` in turn maps back to option 0.
				return 0;
		}
	}

	/**
	 * Retourne l'index d'option correspondant à un code langue.
	 */
	public static int toOptionIndex(int p_nNumLangue, int p_nTypeServeur)
	{
		// The server type picks which of several equivalent options to return. For example
		// language 26 gives 36 for types 2 and 3 and 25 otherwise, so option 20, which also gives
		// language 26, is never produced here.
		switch (p_nNumLangue)
		{
			case 1:
				return 19;
			case 2:
				return 21;
			case 3:
				return 45;
			case 4:
			{
				switch (p_nTypeServeur)
				{
					case 1:
						return 22;
					default:
						return 23;
				}
			}
			case 5:
				return 18;
			case 6:
				return 6;
			case 7:
				return 1;
			case 8:
				return 27;
			case 9:
			{
				switch (p_nTypeServeur)
				{
					case 1:
						return 2;
					case 3:
						return 4;
					case 6:
						return 30;
					default:
						return 3;
				}
			}
			case 10:
				return 7;
			case 11:
				return 8;
			case 12:
			{
				switch (p_nTypeServeur)
				{
					case 3:
						return 9;
					default:
						return 5;
				}
			}
			case 13:
				return 28;
			case 14:
				return 29;
			case 15:
				return 10;
			case 16:
				return 11;
			case 17:
				return 31;
			case 18:
				return 24;
			case 19:
				return 12;
			case 20:
				return 13;
			case 21:
				return 34;
			case 22:
			{
				switch (p_nTypeServeur)
				{
					case 1:
						return 15;
					default:
						return 14;
				}
			}
			case 24:
				return 35;
			case 25:
				return 16;
			case 26:
			{
				switch (p_nTypeServeur)
				{
					case 2:
					case 3:
						return 36;
					default:
						return 25;
				}
			}
			case 27:
				return 37;
			case 29:
				return 17;
			case 30:
				return 39;
			case 31:
				return 40;
			case 33:
				return 46;
			case 35:
				return 44;
			case 36:
				return 38;
			case 37:
				return 26;
			case 38:
				return 32;
			case 39:
				return 33;
			case 42:
				return 41;
			case 47:
				return 47;
			case 54:
				return 42;
			case 57:
				return 50;
			case 69:
				return 43;
			case 70:
				return 48;
			case 89:
				return 49;
			// Language codes with no option, such as 23 or 28, give 0.
			default:
				return 0;
		}
	}

	/**
	 * Retourne le nom d'un code page.
	 */
	public final static String codePageName(int p_nCodePage)
	{
		// Reverse of `codePageFromName` for the 15 named codes. Two values bypass the table: 255
		// follows the settable current charset, and anything else follows the JVM default.
		switch (p_nCodePage)
		{
			case 0:
				return charsetNames[2];
			case 128:
				return charsetNames[1];
			case 129:
				return charsetNames[9];
			case 178:
				return charsetNames[12];
			case 186:
				return charsetNames[14];
			case 238:
				return charsetNames[10];
			case 177:
				return charsetNames[11];
			case 136:
				return charsetNames[7];
			case 65001:
				return charsetNames[0];
			case 134:
				return charsetNames[13];
			case 204:
				return charsetNames[3];
			case 222:
				return charsetNames[5];
			case 161:
				return charsetNames[4];
			case 162:
				return charsetNames[6];
			case 163:
				return charsetNames[8];
			// Lets callers ask for whatever `setCurrentCharset` last stored. Until it is called,
			// that is the JVM default charset name.
			case 255:
				return currentCharset;
			// Covers 127, which `codePageFromName` returns for unknown names, so the pair never
			// produces an unknown name.
			default:
				return Charset.defaultCharset().name();
		}
	}

	/**
	 * Used only while `charsetNames` is initialised. It XORs each character with one of five keys
	 * chosen by position and changes the array it is given in place.
	 */
	private static String decode(char[] p_data)
	{
		int nLen = p_data.length;
		for (int i = 0; nLen > i; i++)
		{

			int nKey = 0;
			// The key repeats every five characters. Position 7 gives 7 % 5 = 2 and so key 100,
			// and position 10 wraps back to key 69.
			switch (i % 5)
			{
				case 0:
					nKey = 69;
					break;
				case 1:
					nKey = 99;
					break;
				case 2:
					nKey = 100;
					break;
				case 3:
					nKey = 35;
					break;
				default:
					nKey = 70;
					break;
			}

			// All keys are below 128, so only the low seven bits change and the compound
			// assignment keeps the value within `char`.
			p_data[i] ^= nKey;
		}
		// Interning lets equal table strings share one instance. `equals` is still used for every
		// comparison, so behaviour does not depend on it.
		return new String(p_data).intern();
	}

	/**
	 * Copies the literal into a fresh array, which `decode` then changes in place, so the string
	 * itself is never modified.
	 */
	private static char[] toCharArray(String p_data)
	{
		char[] aTemp = p_data.toCharArray();

		// Chaîne trop courte : xor supplémentaire du premier caractère.
		if (aTemp.length == 1)
		{
			// This extra XOR runs before `decode`, so a one-character entry is effectively XORed
			// with 69 ^ 70 = 3 instead of 69. Longer entries, and empty ones, are left as they
			// are.
			aTemp[0] ^= 0x46;
		}
		return aTemp;
	}

}
