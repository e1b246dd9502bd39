/*
 * Drives keyed input for date and time edit fields: a mask string is split into typeable fields,
 * each key is checked against the field under the caret, and the typed text is parsed back into a
 * WDDate and a WDHeure. setFormatCode picks the storage layout and whether time is enabled, and
 * setMaskFormat tokenizes the mask into the tokens list and loads the trimmed template into the
 * MaskFormatter. applyEdit sends each key through formatCharAt to a per-field helper that also
 * moves cursorStart and cursorEnd, inserts accepted text, reparses the values and writes
 * buildDisplayText's storage string into the field. setValueFrom works the other way: it parses a
 * stored string by format code, and formatValue renders it through the mask and refills the
 * buffer. Positions in tokens, tokenStart and the buffer's display text must stay aligned, and
 * keys produce text only once setMaskFormat has built the tokens.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.ui.champs.NumericEditField;
import fr.pcsoft.wdjava.ui.champs.EditField;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collection de méthode pour le formattage de dates, heure ou date/heure.<br>
 */
public class DateTimeMaskFormatter implements EditMaskHandler {
	/**
	 * Code de format : la valeur est le contenu du masque de saisie.<br>
	 */
	public static final int FORMAT_NONE = 0;
	/**
	 * Code de format : AAAAMMJJ.<br>
	 */
	public static final int FORMAT_YYYYMMDD = 1;
	/**
	 * Code de format : AAMMJJ.<br>
	 */
	public static final int FORMAT_YYMMDD = 2;
	/**
	 * Code de format : AAAA-MM-JJ.<br>
	 */
	public static final int FORMAT_YYYY_MM_DD = 3;
	/**
	 * Code de format : JJMMAAAA.<br>
	 */
	public static final int FORMAT_DDMMYYYY = 4;
	/**
	 * Code de format : JJMMAA.<br>
	 */
	public static final int FORMAT_DDMMYY = 5;
	/**
	 * Code de format : MMJJAAAA.<br>
	 */
	public static final int FORMAT_MMDDYYYY = 6;
	/**
	 * Code de format : MMJJAA.<br>
	 */
	public static final int FORMAT_MMDDYY = 7;
	/**
	 * Code de format : AAAAMMJJHHMMSS.<br>
	 */
	public static final int FORMAT_DATETIME = 8;
	/**
	 * Code de format : HHMM.<br>
	 */
	public static final int FORMAT_HHMM = 9;
	/**
	 * Code de format : HHMMSS.<br>
	 */
	public static final int FORMAT_HHMMSS = 10;
	/**
	 * Code de format : HHMMSSCC.<br>
	 */
	public static final int FORMAT_HHMMSSCC = 11;
	/**
	 * Code de format : HH:MM:SS.<br>
	 */
	public static final int FORMAT_HH_MM_SS = 12;
	/**
	 * Code de format : JJ-MM-AAAA.<br>
	 */
	public static final int FORMAT_DD_MM_YYYY = 13;
	/**
	 * Code de format : AAAAMMJJHHMMSSCCC.<br>
	 */
	public static final int FORMAT_DATETIME_MS = 14;
	/**
	 * Jeton année sur 4 chiffres.<br>
	 */
	private static final int TOKEN_YEAR = 0;
	/**
	 * Jeton année sur 2 chiffres.<br>
	 */
	private static final int TOKEN_YEAR_SHORT = 1;
	/**
	 * Jeton nom du mois (non saisissable).<br>
	 */
	private static final int TOKEN_MONTH_NAME = 2;
	/**
	 * Jeton nom abrégé du mois (non saisissable).<br>
	 */
	private static final int TOKEN_MONTH_SHORT_NAME = 3;
	/**
	 * Jeton mois sur 2 chiffres.<br>
	 */
	private static final int TOKEN_MONTH = 4;
	/**
	 * Jeton mois sur 1 ou 2 chiffres.<br>
	 */
	private static final int TOKEN_MONTH_VARIABLE = 5;
	/**
	 * Jeton nom du jour (non saisissable).<br>
	 */
	private static final int TOKEN_DAY_NAME = 6;
	/**
	 * Jeton nom abrégé du jour (non saisissable).<br>
	 */
	private static final int TOKEN_DAY_SHORT_NAME = 7;
	/**
	 * Jeton jour sur 2 chiffres.<br>
	 */
	private static final int TOKEN_DAY = 8;
	/**
	 * Jeton jour sur 1 ou 2 chiffres.<br>
	 */
	private static final int TOKEN_DAY_VARIABLE = 9;
	/**
	 * Jeton heure sur 2 chiffres.<br>
	 */
	private static final int TOKEN_HOUR = 10;
	/**
	 * Jeton heure sur 1 ou 2 chiffres.<br>
	 */
	private static final int TOKEN_HOUR_VARIABLE = 11;
	/**
	 * Jeton minutes.<br>
	 */
	private static final int TOKEN_MINUTE = 12;
	/**
	 * Jeton secondes.<br>
	 */
	private static final int TOKEN_SECOND = 13;
	/**
	 * Jeton centièmes de seconde.<br>
	 */
	private static final int TOKEN_CENTISECOND = 14;
	private static final int TOKEN_RESERVED = 15;
	/**
	 * Jeton symbole AM/PM.<br>
	 */
	private static final int TOKEN_AM_PM = 16;
	/**
	 * Jeton millisecondes.<br>
	 */
	private static final int TOKEN_MILLISECOND = 17;
	/**
	 * Identifie le caractère de remplacement utilisé dans les chaînes formattées.<br>
	 */
	public static final char PLACEHOLDER_CHAR = '_';
	private static final int MAX_YEAR = 2089;
	private static final int BASE_YEAR = 1900;
	/**
	 * Masque remplacé par le masque de date du projet.<br>
	 */
	public final static String DATE_FORMAT_CODE = decodeChars(toCharArray(""));
	/**
	 * Masque remplacé par le masque d'heure du projet.<br>
	 */
	public final static String TIME_FORMAT_CODE = decodeChars(toCharArray(""));
	/**
	 * Masque sans saisie : la valeur est formatée par un RelativeDateFormatter.<br>
	 */
	public final static String CLEAR_FORMAT_CODE = decodeChars(toCharArray(""));
	/**
	 * Masque remplacé par les masques de date et d'heure du projet.<br>
	 */
	public final static String DATETIME_FORMAT_CODE = decodeChars(toCharArray(""));
	/**
	 * Table of strings decoded once at class load through decodeChars; all code below refers to
	 * entries only by index, so inserting or removing an entry shifts every later index that the
	 * methods rely on.
	 */
	private final static String literals[] = {
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray(""))
	};
	/**
	 * Masque actuel.<br>
	 */
	private String text = "";
	/**
	 * Display template built by tokenizeMask in step with tokens; after tokenizing it is cut down
	 * to the span from the first to the last input token, and that trimmed text becomes the
	 * MaskFormatter's raw value.
	 */
	private StringBuffer textBuffer = new StringBuffer("");
	/**
	 * La valeur contient des informations date.<br>
	 */
	private boolean dateEnabled = true;
	/**
	 * La valeur contient des informations heure.<br>
	 */
	private boolean timeEnabled = false;
	private final int origin = 0;
	/**
	 * Liste des jetons.<br>
	 */
	private ArrayList tokens = new ArrayList();
	/**
	 * Position du premier jeton dans le masque.<br>
	 */
	private int tokenStart = -1;
	/**
	 * Length of textBuffer when the first input token was appended; with textEnd it bounds the
	 * substring that tokenizeMask keeps.
	 */
	private int textStart = -1;
	/**
	 * Position de fin du dernier jeton dans le masque.<br>
	 */
	private int tokenEnd = -1;
	/**
	 * Text offset just past the last input token, paired with tokenEnd when the template is
	 * trimmed.
	 */
	private int textEnd = -1;
	/**
	 * Position initial du curseur.<br>
	 */
	private int cursorStart = 0;
	/**
	 * Position de fin d'un saisie dans le champs.<br>
	 */
	private int cursorEnd = 0;
	/**
	 * Date.<br>
	 */
	private WDDate dateValue = null;
	/**
	 * Heure.<br>
	 */
	private WDHeure timeValue = null;
	/**
	 * Code de format utilisé.<br>
	 */
	private int formatCode = FORMAT_YYYYMMDD;
	/**
	 * Mask contains meridiem
	 */
	private boolean hasMeridiem = false;
	/**
	 * true si les noms de mois du masque sont affichés sans être saisis.
	 */
	private boolean monthNameAsText = false;
	/**
	 * Plus grand type de jeton date présent dans le masque.<br>
	 */
	private int maxDateTokenType = -1;
	/**
	 * Plus grand type de jeton heure présent dans le masque.<br>
	 */
	private int maxTimeTokenType = -1;
	/**
	 * Formateur utilisé à la place du masque de saisie.<br>
	 */
	private RelativeDateFormatter linkedValue = null;
	/**
	 * Set to true by setMaskFormat when the date-only or time-only project mask code is replaced;
	 * no code in this class sets it back to false.
	 */
	private boolean specialMask = false;
	/**
	 * Control assigned.<br>
	 */
	private EditField control = null;
	/**
	 * Masque de saisie.<br>
	 */
	private MaskFormatter maskBuffer = null;

	/**
	 * Création d'un masque de saisie pour champ édition Date/Heure.<br>
	 * @param nControlToUse Control à utiliser.
	 * @param date true si c'est un format Date.
	 */
	public DateTimeMaskFormatter(EditField nControlToUse, boolean date) {
		dateEnabled = date;
		control = nControlToUse;

		// Only the default storage layout depends on the flag here; setFormatCode can replace it
		// later, and timeEnabled stays false until then.
		if (dateEnabled) {
			formatCode = FORMAT_YYYYMMDD;
		} else {
			formatCode = FORMAT_HHMMSS;
		}

		// On crée les différents élements de base pour l'utilisation du mask
		maskBuffer = new MaskFormatter();
	}

	/**
	 * Checks one typed character at index currentPos of the trimmed tokens list and returns the
	 * text to insert, an empty string to reject the key, or the literals[30] entry as a signal
	 * that a separator key only moved the caret to the next field.
	 */
	private String formatCharAt(char newChar, int currentPos) {
		String formatted = "";

		// Out-of-range positions reject the key, and so does every position while no mask has been
		// tokenized, because the list is then empty.
		if (currentPos < 0 || currentPos >= tokens.size()) {
			return formatted;
		}

		// On récupère le jeton placé à cette position de texte
		MaskToken currentToken = (MaskToken) tokens.get(currentPos);

		// On vérifie si la des touches spéciales sont utilées
		if (newChar == '/' || newChar == ' ' || newChar == ':') {
			// On passe au jeton suivant
			setCursorPosition(currentPos, currentToken);
			// applyEdit compares the result with this same entry to recognise that nothing is to
			// be inserted.
			return literals[30];
		}

		// Non-digits are rejected unless the mask has a meridiem field; in that case only A and P,
		// in either case, go on to the token handler.
		if (!Character.isDigit(newChar)) {
			if (!hasMeridiem) {
				return formatted;
			} else {
				if (Character.toUpperCase(newChar) != 'P' && Character.toUpperCase(newChar) != 'A') {
					return formatted;
				}
			}
		}

		// Separator cells hold null in tokens, so a digit typed on a literal position is rejected
		// here.
		if (currentToken == null) {
			return formatted;
		}

		// Position du caractère à l'intérieur du jeton
		int textCurPos = tokenStart + currentPos - currentToken.getPosition();
		// The offset inside the token is tokenStart + currentPos - getPosition(), because
		// positions were recorded before the list was trimmed; e.g. tokenStart 2, token recorded
		// at 6, caret at trimmed index 5 gives offset 1. Types with no case yield an empty string
		// and reject the key.
		switch (currentToken.getType()) {
		case TOKEN_YEAR:
			formatted = formatYearToken(newChar, currentToken, currentPos, textCurPos);
			break;

		case TOKEN_YEAR_SHORT:
			formatted = formatShortYearToken(newChar, currentToken, currentPos, textCurPos);
			break;

		case TOKEN_MONTH:
		case TOKEN_MONTH_VARIABLE:
			formatted = formatMonthToken(newChar, currentToken, currentPos, textCurPos);
			break;

		case TOKEN_DAY:
		case TOKEN_DAY_VARIABLE:
			formatted = formatDayToken(newChar, currentToken, currentPos, textCurPos);
			break;

		case TOKEN_HOUR:
		case TOKEN_HOUR_VARIABLE:
			formatted = formatHourToken(newChar, currentToken, currentPos, textCurPos);
			break;

		case TOKEN_MINUTE:
		case TOKEN_SECOND:
			formatted = formatMinuteSecondToken(newChar, currentToken, currentPos, textCurPos);
			break;

		case TOKEN_CENTISECOND:
			formatted = formatCentisecondToken(newChar, currentToken, currentPos, textCurPos);
			break;

		case TOKEN_AM_PM:
			formatted = formatAmPmToken(newChar, currentToken, currentPos, textCurPos);
			break;

		case TOKEN_MILLISECOND:
			formatted = formatMillisecondToken(newChar, currentToken, currentPos, textCurPos);
			break;

		default:
			formatted = "";
			break;
		}

		// On retourne le résultat du formatage
		return formatted;
	}

	/**
	 * Maps a storage format code to a literal from the table, with an empty string for
	 * FORMAT_NONE. FORMAT_YYYYMMDD has no case of its own and, like any unknown code, gets
	 * literals[42], which parseTypeCode maps back to FORMAT_YYYYMMDD; the other date codes apart
	 * from the two date-time codes, and the time codes, also get an entry that parseTypeCode maps
	 * back to the same code.
	 */
	public static String literalForCode(int formatCode) {
		String literal = "";
		switch (formatCode) {
		case FORMAT_NONE:
			literal = "";
			break;
		case FORMAT_YYMMDD:
			literal = literals[45];
			break;
		case FORMAT_YYYY_MM_DD:
			literal = literals[36];
			break;
		case FORMAT_DDMMYYYY:
			literal = literals[48];
			break;
		case FORMAT_DDMMYY:
			literal = literals[37];
			break;
		case FORMAT_MMDDYYYY:
			literal = literals[33];
			break;
		case FORMAT_MMDDYY:
			literal = literals[50];
			break;
		case FORMAT_DATETIME:
			literal = literals[64];
			break;
		case FORMAT_HHMM:
			literal = literals[47];
			break;
		case FORMAT_HHMMSS:
			literal = literals[54];
			break;
		case FORMAT_HHMMSSCC:
			literal = literals[35];
			break;
		case FORMAT_HH_MM_SS:
			literal = literals[53];
			break;
		case FORMAT_DD_MM_YYYY:
			literal = literals[32];
			break;
		case FORMAT_DATETIME_MS:
			literal = literals[63];
			break;
		default:
			literal = literals[42];
			break;
		}

		return literal;
	}

	/**
	 * Builds the input for a RelativeDateFormatter by joining the date string with, for date-time
	 * fields, the time string; a missing part adds nothing, so a date field with no value passes
	 * an empty string.
	 */
	private final String applyMask(RelativeDateFormatter r) {
		String textToFormat = (dateEnabled && dateValue != null ? dateValue.getString() : "")
				+ (timeEnabled && timeValue != null ? timeValue.getString() : "");
		return r.format(textToFormat);
	}

	/**
	 * Builds the storage form of the current value in formatCode's layout, which applyEdit and
	 * setValueFrom write into the field. While editing, time parts the mask does not show are
	 * written as filler entries instead of real values, judged from the highest time token type; a
	 * linked RelativeDateFormatter, on the source or on this instance, turns editing off so real
	 * values are written.
	 */
	private String buildDisplayText(boolean isEditing, DateTimeMaskFormatter source) {
		int lastTimeToken = maxTimeTokenType;
		// A different source formatter supplies its own highest time token type, so the filler
		// follows the mask that is actually on screen.
		if (source != null && source != this) {
			if (source.linkedValue != null) {
				isEditing = false;
			} else {
				lastTimeToken = source.maxTimeTokenType;
			}
		} else if (linkedValue != null) {
			isEditing = false;
		}

		StringBuffer formatted = new StringBuffer("");
		// With no value for the enabled kind there is nothing to store and the result is empty.
		if (dateEnabled && dateValue == null) {
			return "";
		}
		if (!dateEnabled && timeValue == null) {
			return "";
		}

		// On convertit l'heure sur 24 heures
		String time = "";
		// The hour is brought to 24-hour form from the meridiem: with the literals[4] meridiem an
		// hour below 12 gains 12 (3 becomes 15), with literals[5] an hour of 12 becomes
		// literals[2]; any exception is swallowed and the hour string from WDHeure is kept.
		if (timeValue != null) {
			time = timeValue.getHour();
			try {
				if ((timeValue.getMeridiem()).equals(literals[4])) {
					int hour = Integer.parseInt(timeValue.getHour());
					if (hour < 12) {
						hour += 12;
						time = "" + hour;
					}
				} else if ((timeValue.getMeridiem()).equals(literals[5])) {
					if (Integer.parseInt(timeValue.getHour()) == 12) {
						time = (literals[2]);
					}
				}
			} catch (Exception e) {
			}
		}

		// On formate le texte à l'affichage en fonction du format de masque
		// saisi
		switch (formatCode) {
		// Without a storage code the MaskFormatter's current display text is stored as it stands,
		// separators included.
		case FORMAT_NONE:
			formatted.append(maskBuffer.getDisplayText());
			break;

		case FORMAT_YYYYMMDD:
			formatted.append(dateValue.getAnneeString()).append(dateValue.getMoisString()).append(dateValue.getJourString());
			break;

		case FORMAT_YYMMDD:
			// Two-digit-year layouts keep characters 2 and 3 of the four-digit year string, e.g.
			// 1987 gives 87.
			formatted.append(dateValue.getAnneeString().substring(2, 4)).append(dateValue.getMoisString()).append(dateValue.getJourString());
			break;

		case FORMAT_YYYY_MM_DD:
			formatted.append(dateValue.getAnneeString()).append('-').append(dateValue.getMoisString()).append('-').append(dateValue.getJourString());
			break;

		case FORMAT_DDMMYYYY:
			formatted.append(dateValue.getJourString()).append(dateValue.getMoisString()).append(dateValue.getAnneeString());
			break;

		case FORMAT_DDMMYY:
			formatted.append(dateValue.getJourString()).append(dateValue.getMoisString()).append(dateValue.getAnneeString().substring(2, 4));
			break;

		case FORMAT_MMDDYYYY:
			formatted.append(dateValue.getMoisString()).append(dateValue.getJourString()).append(dateValue.getAnneeString());
			break;

		case FORMAT_MMDDYY:
			formatted.append(dateValue.getMoisString()).append(dateValue.getJourString()).append(dateValue.getAnneeString().substring(2, 4));
			break;

		// The date part is always written first; with no time value the literals[58] entry
		// replaces all time digits and the case ends.
		case FORMAT_DATETIME:
		case FORMAT_DATETIME_MS:
			formatted.append(dateValue.getAnneeString()).append(dateValue.getMoisString()).append(dateValue.getJourString());
			if (timeValue == null) {
				formatted.append(literals[58]);
				break;
			}
			formatted.append(time);
			// Time token types rise in the order hour (10, 11), minute 12, second 13, centisecond
			// 14, millisecond 17; if the mask stops at the hour, e.g. highest type 11, both
			// minutes and seconds are written as literals[2] while editing.
			if (lastTimeToken < 12 && isEditing) {
				formatted.append(literals[2]);
			} else {
				formatted.append(timeValue.getMinutesString());
			}
			if (lastTimeToken < 13 && isEditing) {
				formatted.append(literals[2]);
			} else {
				formatted.append(timeValue.getSecondesString());
			}
			// Only the millisecond layout appends a fraction; while editing a mask whose highest
			// time type is below 17 writes literals[59] instead.
			if (formatCode == FORMAT_DATETIME_MS) {
				if (lastTimeToken < 17 && isEditing) {
					formatted.append(literals[59]);
				} else {
					formatted.append(timeValue.getFractionString());
				}
			}
			break;

		case FORMAT_HHMM:
			formatted.append(time);
			if (lastTimeToken < 12 && isEditing) {
				formatted.append(literals[2]);
			} else {
				formatted.append(timeValue.getMinutesString());
			}
			break;

		case FORMAT_HHMMSS:
			formatted.append(time);
			if (lastTimeToken < 12 && isEditing) {
				formatted.append(literals[2]);
			} else {
				formatted.append(timeValue.getMinutesString());
			}
			if (lastTimeToken < 13 && isEditing) {
				formatted.append(literals[2]);
			} else {
				formatted.append(timeValue.getSecondesString());
			}
			break;

		case FORMAT_HHMMSSCC:
			formatted.append(time);
			if (lastTimeToken < 12 && isEditing) {
				formatted.append(literals[2]);
			} else {
				formatted.append(timeValue.getMinutesString());
			}
			if (lastTimeToken < 13 && isEditing) {
				formatted.append(literals[2]);
			} else {
				formatted.append(timeValue.getSecondesString());
			}
			// Centiseconds are the first two characters of the fraction string, used when the mask
			// reaches type 14 or editing is off.
			if (lastTimeToken < 14 && isEditing) {
				formatted.append(literals[2]);
			} else {
				formatted.append(timeValue.getFractionString().substring(0, 2));
			}
			break;

		case FORMAT_HH_MM_SS:
			// This layout writes its own colons, so its string is longer than the digit-only
			// layouts for the same time.
			formatted.append(time).append(':');
			if (lastTimeToken < 12 && isEditing) {
				formatted.append(literals[2]);
			} else {
				formatted.append(timeValue.getMinutesString());
			}
			formatted.append(':');
			if (lastTimeToken < 13 && isEditing) {
				formatted.append(literals[2]);
			} else {
				formatted.append(timeValue.getSecondesString());
			}
			break;

		case FORMAT_DD_MM_YYYY:
			formatted.append(dateValue.getJourString()).append('-').append(dateValue.getMoisString()).append('-').append(dateValue.getAnneeString());
			break;

		default:
			break;
		}

		return formatted.toString();
	}

	/**
	 * Caret start set by applyEdit and the format helpers for the last edit.
	 */
	@Override
	public int getCursorStart() {
		return cursorStart;
	}

	/**
	 * Moves the caret to the next field after currentToken: scanning from currentPos, the first
	 * non-null cell holding a different token becomes cursorStart and the selection covers that
	 * token's length, so separator cells are skipped. If no later token exists, both ends go to
	 * currentPos plus the current token's length, e.g. currentPos 5 and length 2 give 7.
	 */
	private void setCursorPosition(int currentPos, MaskToken currentToken) {
		int i;
		for (i = currentPos; i < tokens.size(); i++) {
			MaskToken nextToken = (MaskToken) tokens.get(i);
			if (nextToken != null && nextToken != currentToken) {
				cursorStart = i;
				cursorEnd = i + nextToken.getLength();
				break;
			}
		}

		if (i == tokens.size()) {
			cursorEnd = cursorStart = currentPos + currentToken.getLength();
		}
	}

	/**
	 * Returns the run of digits at the start of the string and stops at the first non-digit, e.g.
	 * "12:30" gives "12" and a string starting with a letter gives an empty string; setValueFrom
	 * uses it so separators end the numeric part.
	 */
	public String leadingDigits(String stringIn) {
		StringBuffer parsedNumber = new StringBuffer("");
		for (int i = 0; i < stringIn.length(); i++) {
			char c = stringIn.charAt(i);
			if (!Character.isDigit(c)) {
				return parsedNumber.toString();
			}
			parsedNumber.append(c);
		}
		return parsedNumber.toString();
	}

	/**
	 * Adds one mask element to tokens and textBuffer. A null token is a separator taking one null
	 * cell; an input token fills one cell per character, each referencing the same MaskToken, and
	 * stores its first cell through setPosition. It also tracks the highest date and time token
	 * types and the bounds used to trim the lists.
	 */
	private void appendToken(MaskToken token, char separator) {
		if (token != null) {
			// buildDisplayText compares maxTimeTokenType with 12, 13, 14 and 17 to know which time
			// parts the mask shows; the meridiem type is not counted.
			switch (token.getType()) {
			case TOKEN_YEAR:
			case TOKEN_YEAR_SHORT:
			case TOKEN_MONTH_NAME:
			case TOKEN_MONTH_SHORT_NAME:
			case TOKEN_MONTH:
			case TOKEN_MONTH_VARIABLE:
			case TOKEN_DAY_NAME:
			case TOKEN_DAY_SHORT_NAME:
			case TOKEN_DAY:
			case TOKEN_DAY_VARIABLE:
				maxDateTokenType = Math.max(maxDateTokenType, token.getType());
				break;

			case TOKEN_HOUR:
			case TOKEN_HOUR_VARIABLE:
			case TOKEN_MINUTE:
			case TOKEN_SECOND:
			case TOKEN_CENTISECOND:
			case TOKEN_MILLISECOND:
				maxTimeTokenType = Math.max(maxTimeTokenType, token.getType());
				break;

			default:
				break;
			}
		}

		// A separator takes one null cell in tokens; isReservedMaskChar picks which of two append
		// forms goes into textBuffer.
		if (token == null) {
			tokens.add(null);
			if (isReservedMaskChar(separator)) {
				textBuffer.append("").append(separator);
			} else {
				textBuffer.append(separator);
			}
		} else {
			switch (token.getType()) {
			case TOKEN_YEAR:
				// Only the first input token sets tokenStart and textStart, while every input
				// token moves tokenEnd and textEnd to its own end, so after the loop the bounds
				// span from the first to the last input token.
				if (tokenStart == -1) {
					tokenStart = tokens.size();
					textStart = textBuffer.length();
				}
				tokenEnd = tokens.size() + token.getLength();
				textEnd = textBuffer.length() + token.getLength();

				// A four-digit year takes four cells referencing the same token and appends the
				// literals[68] template to textBuffer.
				token.setPosition(tokens.size());
				tokens.add(token);
				tokens.add(token);
				tokens.add(token);
				tokens.add(token);
				textBuffer.append(literals[68]);
				break;

			case TOKEN_YEAR_SHORT:
			case TOKEN_MONTH:
			case TOKEN_DAY:
			case TOKEN_HOUR:
			case TOKEN_MINUTE:
			case TOKEN_SECOND:
			case TOKEN_CENTISECOND:
			case TOKEN_MILLISECOND:
				if (tokenStart == -1) {
					tokenStart = tokens.size();
					textStart = textBuffer.length();
				}
				tokenEnd = tokens.size() + token.getLength();
				textEnd = textBuffer.length() + token.getLength();

				// Fixed-width tokens repeat the token once per character of getLength, e.g. a
				// millisecond token of length 3 takes three cells.
				token.setPosition(tokens.size());
				for (int i = 0; i < token.getLength(); i++) {
					tokens.add(token);
					textBuffer.append("");
				}
				break;

			// Variable one-or-two-digit tokens still reserve two cells, matching their length of
			// 2, and append the literals[66] template.
			case TOKEN_MONTH_VARIABLE:
			case TOKEN_DAY_VARIABLE:
			case TOKEN_HOUR_VARIABLE:
				if (tokenStart == -1) {
					tokenStart = tokens.size();
					textStart = textBuffer.length();
				}
				tokenEnd = tokens.size() + token.getLength();
				textEnd = textBuffer.length() + token.getLength();

				token.setPosition(tokens.size());
				tokens.add(token);
				tokens.add(token);
				textBuffer.append(literals[66]);
				break;

			// The meridiem takes two cells and appends the literals[67] template.
			case TOKEN_AM_PM:
				if (tokenStart == -1) {
					tokenStart = tokens.size();
					textStart = textBuffer.length();
				}
				tokenEnd = tokens.size() + token.getLength();
				textEnd = textBuffer.length() + token.getLength();

				token.setPosition(tokens.size());
				tokens.add(token);
				tokens.add(token);
				textBuffer.append(literals[67]);
				break;

			// Day and month name tokens have length 0 and reach this branch, adding neither cells
			// nor text, so formatValue shows them but no key can be typed into them.
			default:
				break;
			}
		}
	}

	/**
	 * Characters for which appendToken uses its other append form for separators; lowercase
	 * letters and digits are not in the set.
	 */
	private boolean isReservedMaskChar(char c) {
		switch (c) {
		case '#':
		case '\'':
		case '*':
		case '?':
		case 'A':
		case 'H':
		case 'L':
		case 'U':
			return true;
		}

		return false;
	}

	/**
	 * Minimum string length for the current format code: 8 by default, 0 for FORMAT_NONE and
	 * unknown codes; e.g. FORMAT_DATETIME_MS needs 17 characters, 8 for the date, 6 for the time
	 * and 3 for milliseconds.
	 */
	private boolean isLongEnough(String s) {
		int minLength = 8;
		switch (formatCode) {
		case FORMAT_NONE:
			minLength = 0;
			break;
		case FORMAT_YYYYMMDD:
		case FORMAT_DDMMYYYY:
		case FORMAT_MMDDYYYY:
		case FORMAT_HHMMSSCC:
		case FORMAT_HH_MM_SS:
			break;
		case FORMAT_YYMMDD:
			minLength = 6;
			break;
		case FORMAT_YYYY_MM_DD:
			minLength = 10;
			break;
		case FORMAT_DDMMYY:
			minLength = 6;
			break;
		case FORMAT_MMDDYY:
			minLength = 6;
			break;
		case FORMAT_DATETIME:
			minLength = 14;
			break;
		case FORMAT_HHMM:
			minLength = 4;
			break;
		case FORMAT_HHMMSS:
			minLength = 6;
			break;
		case FORMAT_DD_MM_YYYY:
			minLength = 10;
			break;
		case FORMAT_DATETIME_MS:
			minLength = 17;
			break;
		default:
			minLength = 0;
			break;
		}
		return s.length() >= minLength;
	}

	/**
	 * Turns a format code string into a FORMAT_ constant by comparing its upper-case form with one
	 * or two accepted spellings from the table; the empty string gives FORMAT_NONE, and an
	 * unmatched code is reported through DebugLog and falls back to FORMAT_YYYYMMDD.
	 */
	public static int parseTypeCode(String code) {
		int type = FORMAT_YYYYMMDD;
		String value = code.toUpperCase();
		if (value.equals("")) {
			type = FORMAT_NONE;
		} else if (value.equals(literals[42]) || value.equals(literals[46])) {
			type = FORMAT_YYYYMMDD;
		} else if (value.equals(literals[45]) || value.equals(literals[38])) {
			type = FORMAT_YYMMDD;
		} else if (value.equals(literals[36]) || value.equals(literals[52])) {
			type = FORMAT_YYYY_MM_DD;
		} else if (value.equals(literals[48]) || value.equals(literals[41])) {
			type = FORMAT_DDMMYYYY;
		} else if (value.equals(literals[32]) || value.equals(literals[43])) {
			type = FORMAT_DD_MM_YYYY;
		} else if (value.equals(literals[37]) || value.equals(literals[55])) {
			type = FORMAT_DDMMYY;
		} else if (value.equals(literals[33]) || value.equals(literals[39])) {
			type = FORMAT_MMDDYYYY;
		} else if (value.equals(literals[50]) || value.equals(literals[49])) {
			type = FORMAT_MMDDYY;
		} else if (value.equals(literals[56]) || value.equals(literals[34])) {
			type = FORMAT_DATETIME;
		} else if (value.equals(literals[51]) || value.equals(literals[44])) {
			type = FORMAT_DATETIME_MS;
		} else if (value.equals(literals[47])) {
			type = FORMAT_HHMM;
		} else if (value.equals(literals[54])) {
			type = FORMAT_HHMMSS;
		} else if (value.equals(literals[35])) {
			type = FORMAT_HHMMSSCC;
		} else if (value.equals(literals[53])) {
			type = FORMAT_HH_MM_SS;
		} else {
			DebugLog.report(literals[40]);
		}

		return type;
	}

	/**
	 * Default year for parseDate, read from a newly constructed WDDate.
	 */
	private String currentYear() {
		return (new WDDate()).getAnneeString();
	}

	/**
	 * Default month for parseDate, read from a newly constructed WDDate.
	 */
	private String currentMonth() {
		return (new WDDate()).getMoisString();
	}

	/**
	 * Scans the mask and turns recognised field patterns into tokens through appendToken, every
	 * other character into a separator. At each index it tests, longest pattern first, whether a
	 * table literal starts exactly there, then skips the rest of the match by setting the index to
	 * its length minus one, since next() adds the last step. Date patterns count only when
	 * dateEnabled, time patterns when time is enabled or date is not. Tokens and text are then
	 * trimmed to the input span.
	 */
	private String tokenizeMask(String mask) {
		StringCharacterIterator scanner = new StringCharacterIterator(mask);
		// setIndex is only called after a pattern matched at the current index, so the target lies
		// inside the mask and the loop's next() then steps past the match.
		for (char c = scanner.first(); scanner.getIndex() < scanner.getEndIndex(); c = scanner.next()) {
			switch (c) {
			// 'C' starts milliseconds (three cells) or centiseconds (two) only when time is
			// enabled or date is not; otherwise it is a separator.
			case 'C':
				if (!dateEnabled || timeEnabled) {
					if (mask.indexOf(literals[12], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_MILLISECOND, 3), c);
						scanner.setIndex(scanner.getIndex() + 2);
					} else if (mask.indexOf(literals[25], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_CENTISECOND, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else {
						appendToken(null, c);
					}
				} else {
					appendToken(null, c);
				}
				break;
			// 'H' followed by the rest of the literals[28] pattern is a fixed two-digit hour; a
			// lone 'H' becomes a variable hour, which still reserves two cells.
			case 'H':
				if (!dateEnabled || timeEnabled) {
					if (mask.indexOf(literals[28], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_HOUR, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else {
						appendToken(new MaskToken(this, "", 0, TOKEN_HOUR_VARIABLE, 2), c);
					}
				} else {
					appendToken(null, 'H');
				}
				break;
			// In a date mask 'A' tries the four- and two-character year patterns first and the
			// meridiem pattern only when time is enabled; in a time-only mask it can only start
			// the meridiem.
			case 'A':
				if (dateEnabled) {
					if (mask.indexOf(literals[27], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_YEAR, 4), c);
						scanner.setIndex(scanner.getIndex() + 3);
					} else if (mask.indexOf(literals[24], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_YEAR_SHORT, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else if (timeEnabled && mask.indexOf(literals[5], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_AM_PM, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else {
						appendToken(null, 'A');
					}
				} else {
					if (mask.indexOf(literals[5], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_AM_PM, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else {
						appendToken(null, 'A');
					}
				}
				break;
			// In a date mask 'D'/'d' first tries the day-name patterns, which become length-0
			// tokens, then the two-digit day, then the variable day; any other case is a
			// separator.
			case 'D':
			case 'd':
				if (dateEnabled) {
					if (mask.indexOf(literals[18], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[17], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[72], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME, 0), c);
						scanner.setIndex(scanner.getIndex() + 3);
					} else if (mask.indexOf(literals[29], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[20], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[74], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_DAY_SHORT_NAME, 0), c);
						scanner.setIndex(scanner.getIndex() + 2);
					} else if (mask.indexOf(literals[8], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_DAY, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else if (mask.indexOf("", scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_DAY_VARIABLE, 2), c);
					} else {
						appendToken(null, c);
					}
				} else {
					appendToken(null, c);
				}
				break;
			// 'J'/'j' follows the same order as 'D'/'d' with its own table entries: day names,
			// two-digit day, then variable day.
			case 'J':
			case 'j':
				if (dateEnabled) {
					if (mask.indexOf(literals[9], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[15], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[70], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_DAY_NAME, 0), c);
						scanner.setIndex(scanner.getIndex() + 3);
					} else if (mask.indexOf(literals[23], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[19], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[71], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_DAY_SHORT_NAME, 0), c);
						scanner.setIndex(scanner.getIndex() + 2);
					} else if (mask.indexOf(literals[22], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_DAY, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else if (mask.indexOf("", scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_DAY_VARIABLE, 2), c);
					} else {
						appendToken(null, c);
					}
				} else {
					appendToken(null, c);
				}
				break;
			case 'M':
			case 'm':
				// Month-name patterns become numeric TOKEN_MONTH fields unless monthNameAsText is
				// set, in which case they become length-0 name tokens that only formatValue fills;
				// the literals[14] pattern becomes minutes only when time is enabled and the month
				// tests before it failed.
				if (dateEnabled) {
					if (mask.indexOf(literals[7], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[13], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[73], scanner.getIndex()) == scanner.getIndex()) {
						if (!monthNameAsText) {
							appendToken(new MaskToken(this, "", 0, TOKEN_MONTH, 2), c);
						} else {
							appendToken(new MaskToken(this, "", 0, TOKEN_MONTH_NAME, 0), c);
						}

						scanner.setIndex(scanner.getIndex() + 3);
					} else if (mask.indexOf(literals[21], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[26], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[75], scanner.getIndex()) == scanner.getIndex()) {
						if (!monthNameAsText) {
							appendToken(new MaskToken(this, "", 0, TOKEN_MONTH, 2), c);
						} else {
							appendToken(new MaskToken(this, "", 0, TOKEN_MONTH_SHORT_NAME, 0), c);
						}

						scanner.setIndex(scanner.getIndex() + 2);
					} else if (mask.indexOf(literals[16], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_MONTH, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else if (mask.indexOf(literals[14], scanner.getIndex()) == scanner.getIndex() && timeEnabled == true) {
						appendToken(new MaskToken(this, "", 0, TOKEN_MINUTE, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else if (mask.indexOf("", scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_MONTH_VARIABLE, 2), c);
					} else {
						appendToken(null, c);
					}
				} else {
					// In a time-only mask 'M'/'m' can only start minutes.
					if (mask.indexOf(literals[16], scanner.getIndex()) == scanner.getIndex()
							|| mask.indexOf(literals[14], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_MINUTE, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else {
						appendToken(null, c);
					}
				}
				break;
			// 'S' followed by the rest of its pattern gives seconds; a lone 'S' is a separator.
			case 'S':
				if (!dateEnabled || timeEnabled) {
					if (mask.indexOf(literals[11], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_SECOND, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else {
						appendToken(null, c);
					}
				} else {
					appendToken(null, c);
				}
				break;
			// 'Y' is the other year letter, handled like the year branch of 'A' but with no
			// meridiem case.
			case 'Y':
				if (dateEnabled) {
					if (mask.indexOf(literals[10], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_YEAR, 4), c);
						scanner.setIndex(scanner.getIndex() + 3);
					} else if (mask.indexOf(literals[6], scanner.getIndex()) == scanner.getIndex()) {
						appendToken(new MaskToken(this, "", 0, TOKEN_YEAR_SHORT, 2), c);
						scanner.setIndex(scanner.getIndex() + 1);
					} else {
						appendToken(null, 'Y');
					}
				} else {
					appendToken(null, 'Y');
				}
				break;
			default:
				appendToken(null, c);
				break;
			}
		}

		// A mask with no input token leaves both bounds at 0, so the trimmed tokens and text are
		// empty.
		if (tokenStart == -1) {
			tokenStart = 0;
			textStart = 0;
		}
		if (tokenEnd == -1) {
			tokenEnd = 0;
			textEnd = 0;
		}
		// Positions stored through setPosition still count cells of the untrimmed list; readers
		// subtract tokenStart to index the trimmed tokens and the display text.
		tokens = new ArrayList(tokens.subList(tokenStart, tokenEnd));
		textBuffer = new StringBuffer(textBuffer
				.toString()
				.substring(textStart, textEnd));
		return textBuffer.toString();
	}

	/**
	 * Time fields are enabled only by the two date-time storage formats; setFormatCode sets
	 * timeEnabled from this.
	 */
	private boolean isDateTimeFormat() {
		return formatCode == FORMAT_DATETIME || formatCode == FORMAT_DATETIME_MS;
	}

	/**
	 * Detects a meridiem field in the mask text: only the first occurrence of literals[5] is
	 * examined, and it counts when it ends the mask or the character two places after it is not
	 * 'M'.
	 */
	private boolean hasMeridiemField() {
		boolean hasMeridiem = false;
		int meridiemLocation = text.indexOf(literals[5]);
		if (meridiemLocation != -1) {
			if (meridiemLocation == text.length() - 2 || text.charAt(meridiemLocation + 2) != 'M') {
				hasMeridiem = true;
			}
		}

		return hasMeridiem;
	}

	/**
	 * Rebuilds a WDHeure from the mask's display text by cutting out each time token's characters;
	 * each token is read once per cell it holds, so later cells repeat the same assignment. A
	 * fully typed field is taken whole, a partly typed one keeps only a typed first character, and
	 * placeholders leave it empty. Missing minutes, seconds and centiseconds become literals[2];
	 * no hour, or any exception such as a substring past the end, gives null.
	 */
	public WDHeure parseTime(String delimitedTime) {
		WDHeure newTime = null;
		try {
			String hour = "";
			String minute = "";
			String second = "";
			String centisecond = "";
			String millisecond = "";
			String meridiem = "";
			// Text shorter than the token cells cannot hold every field, so no time is built.
			if (delimitedTime.length() < tokens.size()) {
				newTime = null;
			} else {
				for (Iterator i = tokens.iterator(); i.hasNext();) {
					MaskToken currentToken = (MaskToken) i.next();
					if (currentToken == null) {
						continue;
					}
					// getPosition() - tokenStart converts the recorded cell to an index in the
					// trimmed text; e.g. recorded at 6 with tokenStart 2, a length-2 token reads
					// characters 4 and 5.
					String symbol = delimitedTime.substring(
							currentToken.getPosition() - tokenStart,
							(currentToken.getPosition() - tokenStart)
							+ currentToken.getLength());
					switch (currentToken.getType()) {
					case TOKEN_HOUR:
					case TOKEN_HOUR_VARIABLE:
						if (symbol.indexOf(PLACEHOLDER_CHAR) == -1) {
							hour = symbol;
						} else if (symbol.charAt(0) != PLACEHOLDER_CHAR) {
							hour = "" + symbol.charAt(0);
						}
						// Heure ramenée sur 12 heures
						if (hasMeridiem && !hour.equals("")) {
							try {
								int h = Integer.parseInt(hour);
								if (h == 0) {
									hour = literals[3];
								} else if (h > 12) {
									h -= 12;
									hour = "" + h;
								}
							} catch (Exception e) {
								hour = "";
							}
						}
						break;

					case TOKEN_MINUTE:
						if (symbol.indexOf(PLACEHOLDER_CHAR) == -1) {
							minute = symbol;
						} else if (symbol.charAt(0) != PLACEHOLDER_CHAR) {
							minute = "" + symbol.charAt(0);
						}
						break;

					case TOKEN_SECOND:
						if (symbol.indexOf(PLACEHOLDER_CHAR) == -1) {
							second = symbol;
						} else if (symbol.charAt(0) != PLACEHOLDER_CHAR) {
							second = "" + symbol.charAt(0);
						}
						break;

					case TOKEN_CENTISECOND:
						if (symbol.indexOf(PLACEHOLDER_CHAR) == -1) {
							centisecond = symbol;
						} else if (symbol.charAt(0) != PLACEHOLDER_CHAR) {
							centisecond = "" + symbol.charAt(0);
						}
						break;

					// The meridiem is kept only when the two cells match one of the two meridiem
					// literals exactly; placeholders or anything else clear it.
					case TOKEN_AM_PM:
						if (symbol.equals(literals[5])) {
							meridiem = literals[5];
						} else if (symbol.equals(literals[4])) {
							meridiem = literals[4];
						} else {
							meridiem = "";
						}
						break;

					// Three typed digits are used as they stand; when only the first is typed it
					// is prefixed with literals[2].
					case TOKEN_MILLISECOND:
						if (symbol.indexOf(PLACEHOLDER_CHAR) == -1) {
							millisecond = symbol;
						} else if (symbol.charAt(0) != PLACEHOLDER_CHAR) {
							millisecond = literals[2] + symbol.charAt(0);
						} else if (symbol.charAt(1) != PLACEHOLDER_CHAR) {
							millisecond = "" + symbol.charAt(0) + symbol.charAt(1);
						}
						break;

					default:
						break;
					}
				}
				if (hour.equals("")) {
					newTime = null;
				} else {
					if (minute.equals("")) {
						minute = literals[2];
					}
					if (second.equals("")) {
						second = literals[2];
					}
					if (centisecond.equals("")) {
						centisecond = literals[2];
					}
					// Hour, minute and second strings are joined for the WDHeure constructor;
					// milliseconds come from the millisecond field when it was read, otherwise
					// centiseconds times 10, e.g. 45 gives 450.
					newTime = new WDHeure(hour + minute + second);
					newTime.setMeridiem(meridiem);
					if (!millisecond.equals("")) {
						newTime.setMillisecond(Integer.parseInt(millisecond));
					} else {
						newTime.setMillisecond(Integer.parseInt(centisecond) * 10);
					}
				}
			}
		} catch (Exception e) {
			newTime = null;
		}
		return newTime;
	}

	/**
	 * Builds a WDDate from the mask's display text by cutting out each date token; unlike
	 * parseTime it advances the iterator past each token's extra cells, so every field is read
	 * once. A missing month or year is taken from currentMonth or currentYear, a missing day
	 * either ends with null or becomes literals[62] depending on a test of the mask text, and any
	 * exception gives null.
	 */
	public WDDate parseDate(String delimitedDate) {
		WDDate newDate = null;
		try {
			String year = "";
			String day = "";
			String month = "";
			for (Iterator i = tokens.iterator(); i.hasNext();) {
				MaskToken currentToken = (MaskToken) i.next();
				if (currentToken == null) {
					continue;
				}
				// Same offset mapping as in parseTime: the recorded cell minus tokenStart is the
				// index in the trimmed display text.
				String symbolString = delimitedDate.substring(
						currentToken.getPosition() - tokenStart,
						(currentToken.getPosition() - tokenStart)
						+ currentToken.getLength());

				switch (currentToken.getType()) {
				case TOKEN_YEAR:
					if (symbolString.indexOf(PLACEHOLDER_CHAR) == -1) {
						year = symbolString;
					} else if (symbolString.indexOf(PLACEHOLDER_CHAR) == 3) {
						year = symbolString.substring(0, 3) + "";
					}
					// The year fills four cells of tokens, so three extra next() calls skip its
					// repeats; the two-cell tokens below, variable ones included, skip one.
					i.next();
					i.next();
					i.next();
					break;

				case TOKEN_YEAR_SHORT:
					if (symbolString.indexOf(PLACEHOLDER_CHAR) == -1) {
						// A two-digit year is used only when both digits are typed and is prefixed
						// with literals[0] to reach four digits.
						year = literals[0] + symbolString;
					}
					i.next();
					break;

				case TOKEN_MONTH:
				case TOKEN_MONTH_VARIABLE:
					if (symbolString.indexOf(PLACEHOLDER_CHAR) == -1) {
						month = symbolString;
					} else if (symbolString.charAt(0) != PLACEHOLDER_CHAR) {
						month = "" + symbolString.charAt(0);
					}
					i.next();
					break;

				case TOKEN_DAY:
				case TOKEN_DAY_VARIABLE:
					if (symbolString.indexOf(PLACEHOLDER_CHAR) == -1) {
						day = symbolString;
					} else if (symbolString.charAt(0) != PLACEHOLDER_CHAR) {
						day = "" + symbolString.charAt(0);
					}
					i.next();
					break;

				default:
					break;
				}
			}

			if (day.equals("")) {
				if (text.indexOf("") != -1) {
					return null;
				}
				day = (literals[62]);
			}
			// Year, month and day are joined in that order for the WDDate constructor, after
			// missing parts are defaulted.
			String monthText = month.equals("") ? currentMonth() : month;
			String yearText = year.equals("") ? currentYear() : year;
			newDate = new WDDate(yearText + monthText + day);
		} catch (Exception e) {
			newDate = null;
		}

		return newDate;
	}

	public WDHeure getTimeValue() {
		return timeValue;
	}

	/**
	 * Checks a digit for a four-digit year. On the first cell the digit may complete the century:
	 * 0 returns literals[0] plus the digit and 3 to 9 return literals[1] plus the digit, both
	 * moving the caret to the last cell at tokenPosition + 3, while 1 or 2 are kept alone and move
	 * one cell. Cells 1 and 2 accept any digit and move one cell; the fourth cell moves to the
	 * next field.
	 */
	public String formatYearToken(char ch, MaskToken currentToken, int tokenPosition, int tokenRelativePosition) {
		// Le premier chiffre saisi peut compléter l'année
		if (tokenRelativePosition == 0) {
			switch (ch) {
			case '0':
				cursorStart = tokenPosition + 3;
				cursorEnd = tokenPosition + 4;
				return literals[0] + ch;

			case '1':
			case '2':
				cursorStart = tokenPosition + 1;
				cursorEnd = tokenPosition + 2;
				return "" + ch;

			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				cursorStart = tokenPosition + 3;
				cursorEnd = tokenPosition + 4;
				return literals[1] + ch;

			default:
				break;
			}
		}

		if (tokenRelativePosition < 3) {
			cursorStart = tokenPosition + 1;
			cursorEnd = tokenPosition + 2;
		} else {
			setCursorPosition(tokenPosition, currentToken);
		}

		// On retourne le nouveau contenu du jeton année
		return "" + ch;
	}

	/**
	 * Two-digit years go through formatRangedToken with literals[2] and literals[57] as
	 * per-position bounds, the same pair used for centiseconds.
	 */
	public String formatShortYearToken(char ch, MaskToken currentToken, int tokenPosition, int tokenRelativePosition) {
		return formatRangedToken(ch, currentToken, tokenPosition, tokenRelativePosition, literals[2], literals[57]);
	}

	/**
	 * First cell: 0 to 3 stay in the field and move one cell, while 4 to 9 stand as a one-digit
	 * day and jump to the next field. Second cell: the two digits must give 1 to 31, e.g. 3 then 5
	 * gives 35 and is rejected, 3 then 1 gives 31 and moves on; a placeholder first cell or any
	 * exception rejects the key.
	 */
	public String formatDayToken(char ch, MaskToken currentToken, int tokenPosition, int tokenRelativePosition) {
		String num = "";
		try {
			// On vérifie si le chiffre saisi est inclut dans l'intervalle
			// autorisé pour un jour
			if (tokenRelativePosition == 0) {
				switch (ch) {
				case '1':
				case '2':
				case '3':
				case '0':
					cursorStart = tokenPosition + 1;
					cursorEnd = tokenPosition + 2;
					num = "" + ch;
					break;

				default:
					setCursorPosition(tokenPosition, currentToken);
					num = "" + ch;
					break;
				}
			} else {
				// The first digit is read from the token's first cell in the trimmed display text,
				// so it must already have been typed.
				char prevNum = maskBuffer
						.getDisplayText()
						.charAt(currentToken.getPosition() - tokenStart);
				if (prevNum != PLACEHOLDER_CHAR) {
					// On vérifie si le premier et le second chiffre
					// forment un nombre valide pour un jour
					int day = Integer.parseInt(prevNum + "" + ch);
					if (day <= 0 || day > 31) {
						num = "";
					} else {
						setCursorPosition(tokenPosition, currentToken);
						num = "" + ch;
					}
				} else {
					num = "";
				}
			}
		} catch (Exception e) {
		}

		// On retourne le nouveau contenu du jeton jour
		return num;
	}

	/**
	 * Checks a digit for a fixed-width number against min and max, strings at least as long as the
	 * field. First cell: a digit between min and max at that position is kept and moves one cell;
	 * otherwise a wider field gets the first character of min prepended, e.g. with min "00" and
	 * max "42" typing 7 returns "07". Later cells: the digits typed so far plus the new one,
	 * passed through StringUtils.completeToLength, must not exceed max, so 4 then 5 gives 45 and
	 * is rejected.
	 */
	public String formatRangedToken(char ch, MaskToken currentToken, int tokenPosition, int tokenRelativePosition, String min, String max) {
		String num = "";
		try {
			// On vérifie si le chiffre saisi est inclut dans l'intervalle
			// autorisé
			int len = currentToken.getLength();
			// charAt throws when min or max is shorter than the current cell offset; the catch
			// then returns an empty string and the key is rejected.
			char minVal = min.charAt(tokenRelativePosition);
			char maxVal = max.charAt(tokenRelativePosition);
			if (tokenRelativePosition == 0) {
				if (ch >= minVal && ch <= maxVal) {
					cursorStart = tokenPosition + 1;
					cursorEnd = tokenPosition + 2;
					num = "" + ch;
				} else {
					if (len == 1) {
						num = "";
					} else {
						// A field wider than two cells (milliseconds) puts the caret on its third
						// cell after the prefixed digit; a two-cell field moves to the next field.
						if (len > 2) {
							cursorStart = tokenPosition + 2;
							cursorEnd = tokenPosition + 3;
						} else {
							setCursorPosition(tokenPosition, currentToken);
						}
						num = min.charAt(0) + "" + ch;
					}
				}
			} else {
				// On vérifie si le nouveau chiffre saisi peut former un nombre
				// de la valeur requise
				if (Integer.parseInt(StringUtils.completeToLength(maskBuffer.getDisplayText().substring(
						tokenPosition - tokenRelativePosition, tokenPosition)
						+ (ch), len, ""))
						> Integer.parseInt(max)) {
					num = "";
				} else {
					// The caret stays in the field until its last cell is typed, then moves to the
					// next field.
					if (tokenRelativePosition + 1 < len) {
						cursorStart = tokenPosition + 1;
						cursorEnd = tokenPosition + 2;
					} else {
						setCursorPosition(tokenPosition, currentToken);
					}
					num = "" + ch;
				}
			}
		} catch (Exception e) {
		}

		// On retourne le nouveau contenu du jeton
		return num;
	}

	/**
	 * With a meridiem a variable hour reuses the month rule (two digits from 1 to 12) and a fixed
	 * hour uses formatRangedToken with literals[62] and literals[3]; without a meridiem the bounds
	 * are literals[2] and literals[69].
	 */
	public String formatHourToken(char ch, MaskToken currentToken, int tokenPosition, int tokenRelativePosition) {
		String num = "";
		if (hasMeridiem) {
			if (currentToken.getType() == TOKEN_HOUR_VARIABLE) {
				num = formatMonthToken(ch, currentToken, tokenPosition, tokenRelativePosition);
			} else {
				num = formatRangedToken(ch, currentToken, tokenPosition, tokenRelativePosition, literals[62], literals[3]);
			}
		} else {
			num = formatRangedToken(ch, currentToken, tokenPosition, tokenRelativePosition, literals[2], literals[69]);
		}

		return num;
	}

	/**
	 * First cell: 0 or 1 stay in the field and move one cell, 2 to 9 stand as a one-digit month
	 * and jump to the next field. Second cell: the two digits must give 1 to 12, e.g. 1 then 3
	 * gives 13 and is rejected. A placeholder first cell or any exception collapses the caret at
	 * tokenPosition and rejects the key.
	 */
	public String formatMonthToken(char ch, MaskToken currentToken, int tokenPosition, int tokenRelativePosition) {
		try {
			// On vérifie si le chiffre saisi est inclut dans l'intervalle
			// 1 - 12
			if (tokenRelativePosition == 0) {
				if (ch != '0' && ch != '1') {
					setCursorPosition(tokenPosition, currentToken);
					return "" + ch;
				}
				cursorStart = tokenPosition + 1;
				cursorEnd = tokenPosition + 2;
				return "" + ch;
			}
			char prevNum = maskBuffer.getDisplayText().charAt(
					currentToken.getPosition() - tokenStart);
			if (prevNum != PLACEHOLDER_CHAR) {
				int value = Integer.parseInt(prevNum + "" + ch);
				if (value > 0 && value <= 12) {
					setCursorPosition(tokenPosition, currentToken);
					return "" + ch;
				}
				return "";
			}
		} catch (Exception e) {
			cursorStart = tokenPosition;
			cursorEnd = tokenPosition;
			return "";
		}

		cursorStart = tokenPosition;
		cursorEnd = tokenPosition;
		return "";
	}

	/**
	 * Centiseconds use the same per-position bounds as two-digit years.
	 */
	public String formatCentisecondToken(char ch, MaskToken currentToken, int tokenPosition, int tokenRelativePosition) {
		return formatRangedToken(ch, currentToken, tokenPosition, tokenRelativePosition, literals[2], literals[57]);
	}

	/**
	 * Minutes and seconds share the bounds literals[2] and literals[60].
	 */
	public String formatMinuteSecondToken(char ch, MaskToken currentToken, int tokenPosition, int tokenRelativePosition) {
		return formatRangedToken(ch, currentToken, tokenPosition, tokenRelativePosition, literals[2], literals[60]);
	}

	/**
	 * Milliseconds use the bounds literals[59] and literals[65], three characters checked position
	 * by position.
	 */
	public String formatMillisecondToken(char ch, MaskToken currentToken, int tokenPosition, int tokenRelativePosition) {
		return formatRangedToken(ch, currentToken, tokenPosition, tokenRelativePosition, literals[59], literals[65]);
	}

	/**
	 * Only the first cell takes input: A in any case returns literals[5] and P returns
	 * literals[4], both moving to the next field; other keys, or any key on the second cell, are
	 * rejected.
	 */
	public String formatAmPmToken(char ch, MaskToken currentToken, int tokenPosition, int tokenRelativePosition) {
		// Seul le premier caractère du symbole AM/PM est saisi
		if (tokenRelativePosition == 0) {
			if (Character.toUpperCase(ch) == 'A') {
				setCursorPosition(tokenPosition, currentToken);
				return literals[5];
			}
			if (Character.toUpperCase(ch) == 'P') {
				setCursorPosition(tokenPosition, currentToken);
				return literals[4];
			}
		}

		return "";
	}

	/**
	 * XORs each char of the array in place with a key chosen by its index modulo 5, then returns
	 * the interned string built from the changed array.
	 */
	private static String decodeChars(char[] cCode) {
		int len = cCode.length;
		for (int i = 0; (i < len); i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 104;
				break;
			case 1:
				key = 105;
				break;
			case 2:
				key = 121;
				break;
			case 3:
				key = 1;
				break;
			default:
				key = 85;
				break;
			}
			cCode[i] = (char) (key ^ cCode[i]);
		}
		return new String(cCode).intern();
	}

	/**
	 * Converts a string to a char array; a one-character input is XORed with 85 first, before
	 * decodeChars applies its own index-0 key.
	 */
	private static char[] toCharArray(String s) {
		char[] c = s.toCharArray();
		if (c.length == 1) {
			c[0] ^= 85;
		}
		return c;
	}

	/**
	 * Caret end set by applyEdit and the format helpers for the last edit.
	 */
	@Override
	public int getCursorEnd() {
		return cursorEnd;
	}

	/**
	 * Handles one edit from the field. A non-empty newChar is checked by formatCharAt at selStart:
	 * a rejected key takes the field's selection as the caret, the separator signal only moves the
	 * caret, and accepted text is inserted into the mask buffer, the values are reparsed and
	 * buildDisplayText's result is written into the field. An empty newChar is a deletion applied
	 * without checks. Returns the buffer's display text, or an empty string if anything throws.
	 */
	@Override
	public String applyEdit(EditField field, String newChar, int selStart, int selLength, EditMaskHandler source) {
		try {
			if (!newChar.equals("")) {
				// The caret is reset to the edit point first, so a helper that does not move it
				// leaves it there.
				cursorStart = selStart;
				cursorEnd = selStart;

				// On formate le caractère selon le format de date/heure
				newChar = formatCharAt(newChar.charAt(0), selStart);

				if (newChar.equals("")) {
					cursorStart = field.getDebutSelection();
					cursorEnd = field.getFinSelection();
				} else if (!newChar.equals(literals[30])) {
					// On applique le caractère en lui même au masque de
					// formatage et à l'affichage
					maskBuffer.insertText(selStart, selLength, newChar);

					// Date-time fields reparse the date and then the time; time-only fields parse
					// only the time.
					if (dateEnabled) {
						dateValue = parseDate(maskBuffer.getDisplayText());
						if (timeEnabled) {
							timeValue = parseTime(maskBuffer.getDisplayText());
						}
					} else {
						timeValue = parseTime(maskBuffer.getDisplayText());
					}
					// source is cast to DateTimeMaskFormatter, so a handler of another type throws
					// ClassCastException and the catch returns an empty string.
					field.modifValeurInterne(buildDisplayText(true, (DateTimeMaskFormatter) source));
				}
			} else {
				// On applique le caractère en lui même au masque de formatage
				// et à l'affichage
				maskBuffer.insertText(selStart, selLength, newChar);

				if (dateEnabled) {
					dateValue = parseDate(maskBuffer.getDisplayText());
					if (timeEnabled) {
						timeValue = parseTime(maskBuffer.getDisplayText());
					}
				} else {
					timeValue = parseTime(maskBuffer.getDisplayText());
				}
				field.modifValeurInterne(buildDisplayText(true, (DateTimeMaskFormatter) source));
				// After a deletion the caret follows the MaskFormatter's caret rather than any
				// format helper.
				cursorStart = maskBuffer.getCaretPosition();
				cursorEnd = maskBuffer.getCaretPosition();
			}
		} catch (Exception e) {
			return "";
		}
		// On retourne la chaîne resultante al'application du caractère
		return maskBuffer.getDisplayText();
	}

	/**
	 * Returns null on every call; applyEdit is this handler's edit path.
	 */
	@Override
	public String applyEditLegacy(EditField field, String newChar, int selStart, int selLength, boolean isEditing, boolean keepSelection, EditMaskHandler source) {
		return null;
	}

	/**
	 * Renders the current value through a mask for display and loads the typed-field digits into a
	 * mask buffer. Given a source, this instance first formats itself with no source; if the
	 * source has a linked RelativeDateFormatter its result is returned. Otherwise the mask (the
	 * source's text or this one's) is walked with the same pattern tests as tokenizeMask,
	 * appending values to display and, for typeable fields only, to valueBuffer; names are shown
	 * but not stored.
	 */
	public String formatValue(DateTimeMaskFormatter source) {
		if (source != null) {
			if (source.linkedValue != null) {
				formatValue((DateTimeMaskFormatter) null);
				return applyMask(source.linkedValue);
			}
			formatValue((DateTimeMaskFormatter) null);
		}

		String formatted = "";
		if (linkedValue != null) {
			formatted = applyMask(linkedValue);
		} else if (dateEnabled && dateValue == null) {
			// With no value for the enabled kind the buffer gets an empty insert and the display
			// is empty.
			if (maskBuffer != null) {
				maskBuffer.insert("");
			}
			formatted = "";
		} else if (!dateEnabled && timeValue == null) {
			if (maskBuffer != null) {
				maskBuffer.insert("");
			}
			formatted = "";
		} else {
			StringBuffer display = new StringBuffer();
			StringBuffer valueBuffer = new StringBuffer();
			String mask;
			if (source != null) {
				mask = source.toString();
			} else {
				mask = text;
			}

			// Name patterns are tested twice: first on the mask as written, where a match applies
			// StringUtils.changeCase to the name, then on upperMask, where a match uses the name
			// as WDDate returns it.
			String upperMask = mask.toUpperCase();
			StringCharacterIterator scanner = new StringCharacterIterator(mask);
			for (char c = scanner.first(); scanner.getIndex() < scanner.getEndIndex(); c = scanner.next()) {
				switch (c) {
				case 'C':
					if (!dateEnabled || timeEnabled) {
						if (mask.indexOf(literals[12], scanner.getIndex()) == scanner.getIndex()) {
							// When time is enabled but no time is set, each cell shows an
							// underscore and nothing goes to valueBuffer.
							if (timeEnabled && timeValue == null) {
								display
										.append('_')
										.append('_')
										.append('_');
							} else {
								display.append(timeValue.getFractionString());
								valueBuffer.append(timeValue.getFractionString());
							}
							scanner.setIndex(scanner.getIndex() + 2);
						} else if (mask.indexOf(literals[25], scanner.getIndex()) == scanner.getIndex()) {
							if (timeEnabled && timeValue == null) {
								display
										.append('_')
										.append('_');
							} else {
								display.append(timeValue
										.getFractionString()
										.substring(0, 2));
								valueBuffer.append(timeValue
										.getFractionString()
										.substring(0, 2));
							}
							scanner.setIndex(scanner.getIndex() + 1);
						} else {
							display.append('C');
						}
					} else {
						display.append('C');
					}
					break;
				case 'H':
					if (!dateEnabled || timeEnabled) {
						if (mask.indexOf(literals[28], scanner.getIndex()) == scanner.getIndex()) {
							if (timeEnabled && timeValue == null) {
								display
										.append('_')
										.append('_');
							} else {
								display.append(timeValue.getHour());
								valueBuffer.append(timeValue.getHour());
							}
							scanner.setIndex(scanner.getIndex() + 1);
						} else if (timeEnabled && timeValue == null) {
							display.append('_');
						} else {
							// A lone H shows an hour below 10 without its leading zero, charAt(1)
							// of 07 being 7, while valueBuffer still gets both digits.
							if (Integer.parseInt(timeValue.getHour()) < 10) {
								display.append((timeValue.getHour()).charAt(1));
							} else {
								display.append(timeValue.getHour());
							}
							valueBuffer.append(timeValue.getHour());
						}
					} else {
						display.append('H');
					}
					break;
				case 'A':
					// 'A' is read as a year letter when the field is date-only or the meridiem
					// pattern does not start here; otherwise it renders the meridiem or two
					// underscores.
					if ((dateEnabled && !timeEnabled) || mask.indexOf(literals[5], scanner.getIndex()) != scanner.getIndex()) {
						if (dateEnabled) {
							if (mask.indexOf(literals[27], scanner.getIndex()) == scanner.getIndex()) {
								display.append(dateValue.getAnneeString());
								valueBuffer.append(dateValue.getAnneeString());
								scanner.setIndex(scanner.getIndex() + 3);
							} else if (mask.indexOf(literals[24], scanner.getIndex()) == scanner.getIndex()) {
								display.append(dateValue.getAnneeString().substring(2, 4));
								valueBuffer.append(dateValue.getAnneeString().substring(2, 4));
								scanner.setIndex(scanner.getIndex() + 1);
							} else {
								display.append('A');
							}
						} else {
							display.append('A');
							valueBuffer.append(literals[5]);
						}
					} else if (timeEnabled && timeValue == null) {
						display
								.append('_')
								.append('_');
						scanner.setIndex(scanner.getIndex() + 1);
					} else {
						// A meridiem other than the two known literals is shown and stored as
						// literals[4].
						if ((timeValue.getMeridiem()).equals(literals[5])) {
							display.append(literals[5]);
							valueBuffer.append(literals[5]);
						} else if ((timeValue.getMeridiem()).equals(literals[4])) {
							display.append(literals[4]);
							valueBuffer.append(literals[4]);
						} else {
							display.append(literals[4]);
							valueBuffer.append(literals[4]);
						}
						scanner.setIndex(scanner.getIndex() + 1);
					}
					break;
				case 'D':
				case 'd':
					if (dateEnabled) {
						if (mask.indexOf(literals[17], scanner.getIndex()) == scanner.getIndex()) {
							display.append(StringUtils.changeCase(dateValue.getNomJour()));
							scanner.setIndex(scanner.getIndex() + 3);
						} else if (upperMask.indexOf(literals[18], scanner.getIndex()) == scanner.getIndex()) {
							display.append(dateValue.getNomJour());
							scanner.setIndex(scanner.getIndex() + 3);
						} else if (mask.indexOf(literals[20], scanner.getIndex()) == scanner.getIndex()) {
							display.append(StringUtils.changeCase(dateValue.getNomJourAbrege()));
							scanner.setIndex(scanner.getIndex() + 2);
						} else if (upperMask.indexOf(literals[29], scanner.getIndex()) == scanner.getIndex()) {
							display.append(dateValue.getNomJourAbrege());
							scanner.setIndex(scanner.getIndex() + 2);
						} else if (mask.indexOf(literals[8], scanner.getIndex()) == scanner.getIndex()) {
							display.append(dateValue.getJourString());
							valueBuffer.append(dateValue.getJourString());
							scanner.setIndex(scanner.getIndex() + 1);
						} else if (mask.indexOf("", scanner.getIndex()) == scanner.getIndex()) {
							// A variable day below 10 shows only its second digit; valueBuffer
							// keeps both so the buffer gets a two-digit field.
							if (Integer.parseInt(dateValue.getJourString()) < 10) {
								display.append((dateValue.getJourString()).charAt(1));
							} else {
								display.append(dateValue.getJourString());
							}
							valueBuffer.append(dateValue.getJourString());
						} else {
							display.append(c);
						}
					} else {
						display.append(c);
					}
					break;
				case 'J':
				case 'j':
					if (dateEnabled) {
						if (mask.indexOf(literals[15], scanner.getIndex()) == scanner.getIndex()) {
							display.append(StringUtils.changeCase(dateValue.getNomJour()));
							scanner.setIndex(scanner.getIndex() + 3);
						} else if (upperMask.indexOf(literals[9], scanner.getIndex()) == scanner.getIndex()) {
							display.append(dateValue.getNomJour());
							scanner.setIndex(scanner.getIndex() + 3);
						} else if (mask.indexOf(literals[19], scanner.getIndex()) == scanner.getIndex()) {
							// An abbreviated name loses its period only when the first period in
							// it is the last character.
							String dayName = StringUtils.changeCase(dateValue.getNomJourAbrege());
							if (dayName.indexOf('.') == dayName.length() - 1) {
								dayName = dayName.substring(0, dayName.length() - 1);
							}
							display.append(dayName);
							scanner.setIndex(scanner.getIndex() + 2);
						} else if (upperMask.indexOf(literals[23], scanner.getIndex()) == scanner.getIndex()) {
							String dayName = dateValue.getNomJourAbrege();
							if (dayName.indexOf('.') == dayName.length() - 1) {
								dayName = dayName.substring(0, dayName.length() - 1);
							}
							display.append(dayName);
							scanner.setIndex(scanner.getIndex() + 2);
						} else if (mask.indexOf(literals[22], scanner.getIndex()) == scanner.getIndex()) {
							display.append(dateValue.getJourString());
							valueBuffer.append(dateValue.getJourString());
							scanner.setIndex(scanner.getIndex() + 1);
						} else if (mask.indexOf("", scanner.getIndex()) == scanner.getIndex()) {
							if (Integer.parseInt(dateValue.getJourString()) < 10) {
								display.append((dateValue.getJourString()).charAt(1));
							} else {
								display.append(dateValue.getJourString());
							}
							valueBuffer.append(dateValue.getJourString());
						} else {
							display.append(c);
						}
					} else {
						display.append(c);
					}
					break;
				case 'M':
				case 'm':
					if (dateEnabled) {
						if (mask.indexOf(literals[13], scanner.getIndex()) == scanner.getIndex()) {
							display.append(StringUtils.changeCase(dateValue.getNomMois()));
							// With monthNameAsText the month name is display-only, matching the
							// length-0 token tokenizeMask made; otherwise the month digits are
							// stored under the name so it can be typed as a number.
							if (!monthNameAsText) {
								valueBuffer.append(dateValue.getMoisString());
							}
							scanner.setIndex(scanner.getIndex() + 3);
						} else if (upperMask.indexOf(literals[7], scanner.getIndex()) == scanner.getIndex()) {
							display.append(dateValue.getNomMois());
							if (!monthNameAsText) {
								valueBuffer.append(dateValue.getMoisString());
							}
							scanner.setIndex(scanner.getIndex() + 3);
						} else if (mask.indexOf(literals[26], scanner.getIndex()) == scanner.getIndex()) {
							String month = StringUtils.changeCase(dateValue.getNomMoisAbrege());
							if (month.indexOf('.') == month.length() - 1) {
								month = month.substring(0, month.length() - 1);
							}
							display.append(month);
							if (!monthNameAsText) {
								valueBuffer.append(dateValue.getMoisString());
							}
							scanner.setIndex(scanner.getIndex() + 2);
						} else if (upperMask.indexOf(literals[21], scanner.getIndex()) == scanner.getIndex()) {
							String month = dateValue.getNomMoisAbrege();
							if (month.indexOf('.') == month.length() - 1) {
								month = month.substring(0, month.length() - 1);
							}
							display.append(month);
							if (!monthNameAsText) {
								valueBuffer.append(dateValue.getMoisString());
							}
							scanner.setIndex(scanner.getIndex() + 2);
						} else if (mask.indexOf(literals[16], scanner.getIndex()) == scanner.getIndex()) {
							display.append(dateValue.getMoisString());
							valueBuffer.append(dateValue.getMoisString());
							scanner.setIndex(scanner.getIndex() + 1);
						} else if (mask.indexOf(literals[14], scanner.getIndex()) == scanner.getIndex() && timeEnabled == true) {
							if (timeValue == null) {
								display
										.append('_')
										.append('_');
							} else {
								display.append(timeValue.getMinutesString());
								valueBuffer.append(timeValue.getMinutesString());
							}
							scanner.setIndex(scanner.getIndex() + 1);
						} else if (mask.indexOf("", scanner.getIndex()) == scanner.getIndex()) {
							if (Integer.parseInt(dateValue.getMoisString()) < 10) {
								display.append((dateValue.getMoisString()).charAt(1));
							} else {
								display.append(dateValue.getMoisString());
							}
							valueBuffer.append(dateValue.getMoisString());
						} else {
							display.append(c);
						}
					} else {
						// In a time-only field the literals[16] pattern, tested on upperMask,
						// shows the minutes.
						if (upperMask.indexOf(literals[16], scanner.getIndex()) == scanner.getIndex()) {
							display.append(timeValue.getMinutesString());
							valueBuffer.append(timeValue.getMinutesString());
							scanner.setIndex(scanner.getIndex() + 1);
						} else {
							display.append(c);
						}
					}
					break;
				case 'S':
					if (!dateEnabled || timeEnabled) {
						if (mask.indexOf(literals[11], scanner.getIndex()) == scanner.getIndex()) {
							if (timeEnabled && timeValue == null) {
								display
										.append('_')
										.append('_');
							} else {
								display.append(timeValue.getSecondesString());
								valueBuffer.append(timeValue.getSecondesString());
							}
							scanner.setIndex(scanner.getIndex() + 1);
						} else {
							display.append('S');
						}
					} else {
						display.append('S');
					}
					break;
				case 'Y':
					if (dateEnabled) {
						if (mask.indexOf(literals[10], scanner.getIndex()) == scanner.getIndex()) {
							display.append(dateValue.getAnneeString());
							valueBuffer.append(dateValue.getAnneeString());
							scanner.setIndex(scanner.getIndex() + 3);
						} else if (mask.indexOf(literals[6], scanner.getIndex()) == scanner.getIndex()) {
							display.append(dateValue.getAnneeString().substring(2, 4));
							valueBuffer.append(dateValue.getAnneeString().substring(2, 4));
							scanner.setIndex(scanner.getIndex() + 1);
						} else {
							display.append('Y');
						}
					} else {
						display.append('Y');
					}
					break;
				default:
					display.append(c);
					break;
				}
			}
			// The collected digits go to the buffer of the mask that was rendered: the source's
			// when it has one, otherwise this instance's.
			if (source != null && source.maskBuffer != null) {
				source.maskBuffer.insert(valueBuffer.toString());
			} else if (maskBuffer != null) {
				maskBuffer.insert(valueBuffer.toString());
			}
			formatted = display.toString();
		}
		return formatted;
	}

	/**
	 * Loads a stored value with no source formatter and returns the control's string; control is
	 * cast to NumericEditField, so any other control type throws ClassCastException.
	 */
	public String setValueText(String dateString, boolean noMode) {
		setValueFrom(dateString, noMode, null);
		return ((NumericEditField) control).getString();
	}

	/**
	 * Parses a stored value according to formatCode after clearing both dateValue and timeValue,
	 * writes buildDisplayText's storage form into the control and returns formatValue's display
	 * text. Digit-only layouts read leadingDigits and accept partial input from the left; dashed
	 * and colon layouts read fixed character offsets.
	 */
	public String setValueFrom(String dateString, boolean isEditing, DateTimeMaskFormatter nDate) {
		String str = "";
		this.timeValue = null;
		dateValue = null;
		switch (formatCode) {
		// Without a storage code the string is loaded into the mask buffer and parsed from its
		// display text like typed input.
		case FORMAT_NONE:
			if (dateEnabled) {
				maskBuffer.insert(dateString);
				dateValue = parseDate(maskBuffer.getDisplayText());
			} else {
				maskBuffer.insert(dateString);
				timeValue = parseTime(maskBuffer.getDisplayText());
			}
			break;

		case FORMAT_YYYYMMDD:
			str = leadingDigits(dateString);
			// All 8 digits are needed: characters 0 to 3 give the year, 4 and 5 the month, 6 and 7
			// the day.
			if (str.length() < 8) {
				dateValue = null;
			} else {
				dateValue = new WDDate();
				dateValue.setAnnee(Integer.parseInt(str.substring(0, 4)));
				dateValue.setMois(Integer.parseInt(str.substring(4, 6)));
				dateValue.setDay(Integer.parseInt(str.substring(6, 8)));
			}
			break;

		case FORMAT_YYMMDD:
			str = leadingDigits(dateString);
			if (str.length() < 6) {
				dateValue = null;
			} else {
				dateValue = new WDDate();
				// Two-digit years are placed in the 2000s by adding 2000 to the number.
				dateValue.setAnnee(Integer.parseInt(str.substring(0, 2)) + 2000);
				dateValue.setMois(Integer.parseInt(str.substring(2, 4)));
				dateValue.setDay(Integer.parseInt(str.substring(4, 6)));
			}
			break;

		case FORMAT_YYYY_MM_DD:
			// The dashed year-first layout reads fixed offsets 0-4, 5-7 and 8-10, skipping the
			// separators; a non-numeric part clears the date.
			if (dateString.length() < 10) {
				dateValue = null;
			} else {
				dateValue = new WDDate();
				try {
					dateValue.setAnnee(Integer.parseInt(dateString.substring(0, 4)));
					dateValue.setMois(Integer.parseInt(dateString.substring(5, 7)));
					dateValue.setDay(Integer.parseInt(dateString.substring(8, 10)));
				} catch (Exception e) {
					dateValue = null;
				}
			}
			break;

		case FORMAT_DDMMYYYY:
			str = leadingDigits(dateString);
			// Day-first layouts need only the day; month and year are set only when enough digits
			// follow, otherwise they keep what a new WDDate holds.
			if (str.length() < 2) {
				dateValue = null;
			} else {
				dateValue = new WDDate();
				dateValue.setDay(Integer.parseInt(str.substring(0, 2)));
				if (str.length() >= 4) {
					dateValue.setMois(Integer.parseInt(str.substring(2, 4)));
					if (str.length() >= 8) {
						dateValue.setAnnee(Integer.parseInt(str.substring(4, 8)));
					}
				}
			}
			break;

		case FORMAT_DDMMYY:
			str = leadingDigits(dateString);
			if (str.length() < 2) {
				dateValue = null;
			} else {
				dateValue = new WDDate();
				dateValue.setDay(Integer.parseInt(str.substring(0, 2)));
				if (str.length() >= 4) {
					dateValue.setMois(Integer.parseInt(str.substring(2, 4)));
					if (str.length() >= 6) {
						dateValue.setAnnee(Integer.parseInt(str.substring(4, 6)) + 2000);
					}
				}
			}
			break;

		case FORMAT_MMDDYYYY:
			str = leadingDigits(dateString);
			// Month-first layouts need month and day (4 digits); the year is set only when the
			// full year follows.
			if (str.length() < 4) {
				dateValue = null;
			} else {
				dateValue = new WDDate();
				dateValue.setMois(Integer.parseInt(str.substring(0, 2)));
				dateValue.setDay(Integer.parseInt(str.substring(2, 4)));
				if (str.length() >= 8) {
					dateValue.setAnnee(Integer.parseInt(str.substring(4, 8)));
				}
			}
			break;

		case FORMAT_MMDDYY:
			str = leadingDigits(dateString);
			if (str.length() < 4) {
				dateValue = null;
			} else {
				dateValue = new WDDate();
				dateValue.setMois(Integer.parseInt(str.substring(0, 2)));
				dateValue.setDay(Integer.parseInt(str.substring(2, 4)));
				if (str.length() >= 6) {
					dateValue.setAnnee(Integer.parseInt(str.substring(4, 6)) + 2000);
				}
			}
			break;

		case FORMAT_DATETIME:
		case FORMAT_DATETIME_MS:
			// The date needs 8 digits and the time starts at digit 8; missing minutes and seconds
			// become 0.
			str = leadingDigits(dateString);
			if (str.length() < 8) {
				dateValue = null;
			} else {
				dateValue = new WDDate();
				dateValue.setAnnee(Integer.parseInt(str.substring(0, 4)));
				dateValue.setMois(Integer.parseInt(str.substring(4, 6)));
				dateValue.setDay(Integer.parseInt(str.substring(6, 8)));
			}
			if (str.length() < 10) {
				timeValue = null;
			} else {
				timeValue = new WDHeure();
				// With a meridiem the 24-hour hour is split: 0 becomes 12 with literals[5], 12
				// stays 12 with literals[4], above 12 loses 12 with literals[4] (15 gives 3), and
				// 1 to 11 keep literals[5].
				if (hasMeridiem) {
					int h = Integer.parseInt(str.substring(8, 10));
					if (h == 0) {
						timeValue.setHour(12);
						timeValue.setMeridiem(literals[5]);
					} else if (h == 12) {
						timeValue.setHour(12);
						timeValue.setMeridiem(literals[4]);
					} else if (h > 12) {
						timeValue.setHour(h - 12);
						timeValue.setMeridiem(literals[4]);
					} else {
						timeValue.setHour(h);
						timeValue.setMeridiem(literals[5]);
					}
				} else {
					timeValue.setHour(Integer.parseInt(str.substring(8, 10)));
				}
				if (str.length() < 12) {
					timeValue.setMinute(0);
					timeValue.setSecond(0);
				} else {
					timeValue.setMinute(Integer.parseInt(str.substring(10, 12)));
					if (str.length() < 14) {
						timeValue.setSecond(0);
					} else {
						timeValue.setSecond(Integer.parseInt(str.substring(12, 14)));
						// Only the millisecond layout reads digits 14 to 16; fewer than 17 digits
						// means 0 milliseconds.
						if (formatCode == FORMAT_DATETIME_MS) {
							if (str.length() < 17) {
								timeValue.setMillisecond(0);
							} else {
								timeValue.setMillisecond(Integer.parseInt(str.substring(14, 17)));
							}
						}
					}
				}
			}
			break;

		case FORMAT_HHMM:
			str = leadingDigits(dateString);
			// Time layouts need at least the two hour digits; fields that follow are read only
			// when enough digits are present and default to 0.
			if (str.length() < 2) {
				timeValue = null;
			} else {
				timeValue = new WDHeure();
				if (hasMeridiem) {
					int atTime = Integer.parseInt(str.substring(0, 2));
					if (atTime == 0) {
						timeValue.setHour(12);
						timeValue.setMeridiem(literals[5]);
					} else if (atTime == 12) {
						timeValue.setHour(12);
						timeValue.setMeridiem(literals[4]);
					} else if (atTime > 12) {
						timeValue.setHour(atTime - 12);
						timeValue.setMeridiem(literals[4]);
					} else {
						timeValue.setHour(atTime);
						timeValue.setMeridiem(literals[5]);
					}
				} else {
					timeValue.setHour(Integer.parseInt(str.substring(0, 2)));
				}
				if (str.length() >= 4) {
					timeValue.setMinute(Integer.parseInt(str.substring(2, 4)));
				} else {
					timeValue.setMinute(0);
				}
				timeValue.setSecond(0);
				timeValue.setMillisecond(0);
			}

			break;

		case FORMAT_HHMMSS:
			str = leadingDigits(dateString);
			if (str.length() < 2) {
				timeValue = null;
			} else {
				timeValue = new WDHeure();
				if (hasMeridiem) {
					int atTime = Integer.parseInt(str.substring(0, 2));
					if (atTime == 0) {
						timeValue.setHour(12);
						timeValue.setMeridiem(literals[5]);
					} else if (atTime == 12) {
						timeValue.setHour(12);
						timeValue.setMeridiem(literals[4]);
					} else if (atTime > 12) {
						timeValue.setHour(atTime - 12);
						timeValue.setMeridiem(literals[4]);
					} else {
						timeValue.setHour(atTime);
						timeValue.setMeridiem(literals[5]);
					}
				} else {
					timeValue.setHour(Integer.parseInt(str.substring(0, 2)));
				}
				if (str.length() >= 4) {
					timeValue.setMinute(Integer.parseInt(str.substring(2, 4)));
					if (str.length() >= 6) {
						timeValue.setSecond(Integer.parseInt(str.substring(4, 6)));
					} else {
						timeValue.setSecond(0);
					}
				} else {
					timeValue.setMinute(0);
					timeValue.setSecond(0);
				}
				timeValue.setMillisecond(0);
			}
			break;

		case FORMAT_HHMMSSCC:
			str = leadingDigits(dateString);
			if (str.length() < 2) {
				timeValue = null;
			} else {
				timeValue = new WDHeure();
				if (hasMeridiem) {
					int atTime = Integer.parseInt(str.substring(0, 2));
					if (atTime == 0) {
						timeValue.setHour(12);
						timeValue.setMeridiem(literals[5]);
					} else if (atTime == 12) {
						timeValue.setHour(12);
						timeValue.setMeridiem(literals[4]);
					} else if (atTime > 12) {
						timeValue.setHour(atTime - 12);
						timeValue.setMeridiem(literals[4]);
					} else {
						timeValue.setHour(atTime);
						timeValue.setMeridiem(literals[5]);
					}
				} else {
					timeValue.setHour(Integer.parseInt(str.substring(0, 2)));
				}
				if (str.length() >= 4) {
					timeValue.setMinute(Integer.parseInt(str.substring(2, 4)));
					if (str.length() >= 6) {
						timeValue.setSecond(Integer.parseInt(str.substring(4, 6)));
						// Digits 6 and 7 are the hundredths part and are passed to setMillisecond.
						if (str.length() >= 8) {
							timeValue.setMillisecond(Integer.parseInt(str.substring(6, 8) + ""));
						} else {
							timeValue.setMillisecond(0);
						}
					} else {
						timeValue.setSecond(0);
						timeValue.setMillisecond(0);
					}
				} else {
					timeValue.setMinute(0);
					timeValue.setSecond(0);
					timeValue.setMillisecond(0);
				}
			}
			break;

		case FORMAT_HH_MM_SS:
			// The colon layout reads the hour at 0-1, minutes at 3-4 and seconds at 6-7, each only
			// when the string is long enough; a non-numeric part clears the time.
			if (dateString.length() < 2) {
				timeValue = null;
			} else {
				try {
					timeValue = new WDHeure();
					if (hasMeridiem) {
						int atTime = Integer.parseInt(dateString.substring(0, 2));
						if (atTime == 0) {
							timeValue.setHour(12);
							timeValue.setMeridiem(literals[5]);
						} else if (atTime == 12) {
							timeValue.setHour(12);
							timeValue.setMeridiem(literals[4]);
						} else if (atTime > 12) {
							timeValue.setHour(atTime - 12);
							timeValue.setMeridiem(literals[4]);
						} else {
							timeValue.setHour(atTime);
							timeValue.setMeridiem(literals[5]);
						}
					} else {
						timeValue.setHour(Integer.parseInt(dateString.substring(0, 2)));
					}
					if (dateString.length() >= 5) {
						timeValue.setMinute(Integer.parseInt(dateString.substring(3, 5)));
						if (dateString.length() >= 8) {
							timeValue.setSecond(Integer.parseInt(dateString.substring(6, 8)));
						} else {
							timeValue.setSecond(0);
						}
					} else {
						timeValue.setMinute(0);
						timeValue.setSecond(0);
					}
					timeValue.setMillisecond(0);
				} catch (Exception e) {
					timeValue = null;
				}
			}
			break;

		case FORMAT_DD_MM_YYYY:
			// The dashed day-first layout reads the day at 0-1, the month at 3-4 and the year at
			// 6-9.
			if (dateString.length() < 2) {
				dateValue = null;
			} else {
				dateValue = new WDDate();
				dateValue.setDay(Integer.parseInt(dateString.substring(0, 2)));
				if (dateString.length() >= 5) {
					dateValue.setMois(Integer.parseInt(dateString.substring(3, 5)));
					if (dateString.length() >= 10) {
						dateValue.setAnnee(Integer.parseInt(dateString.substring(6, 10)));
					}
				}
			}
			break;

		default:
			break;
		}
		// The storage string is written into the control first; formatValue then renders the
		// display text and refills the mask buffer from the new values.
		control.modifValeurInterne(buildDisplayText(isEditing, nDate));
		return formatValue(nDate);
	}

	/**
	 * Configures the mask: clears tokens and bounds, replaces special codes by the project's date
	 * and/or time masks, or for the clear code drops the mask buffer in favour of a
	 * RelativeDateFormatter and returns. It then stores the text, decides whether month names are
	 * display-only, tokenizes, loads the trimmed template into the buffer and detects a meridiem.
	 * tokenizeMask reads timeEnabled, so setFormatCode must run first for time tokens to be found
	 * in date fields.
	 */
	@Override
	public void setMaskFormat(String maskFormat) {
		// The reset runs on every call, since a StringBuffer never equals a String.
		if (!textBuffer.equals("")) {
			textBuffer = new StringBuffer();
			tokens.clear();
		}

		// Bounds go back to -1 so tokenizeMask treats the next input token as the first.
		maxDateTokenType = -1;
		maxTimeTokenType = -1;
		tokenStart = -1;
		textStart = -1;
		tokenEnd = -1;
		textEnd = -1;
		// This code picks project masks by field kind: date and time masks joined by a space for
		// date-time fields, otherwise the date mask or the time mask alone.
		if (maskFormat.equals(literals[76])) {
			if (timeEnabled) {
				maskFormat = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
			} else if (dateEnabled) {
				maskFormat = WDProjet.getInstance().getFormatMasqueDate();
			} else {
				maskFormat = WDProjet.getInstance().getFormatMasqueHeure();
			}
		} else if (maskFormat.equals(DATE_FORMAT_CODE)) {
			maskFormat = WDProjet.getInstance().getFormatMasqueDate();
			specialMask = true;
		} else if (maskFormat.equals(TIME_FORMAT_CODE)) {
			maskFormat = WDProjet.getInstance().getFormatMasqueHeure();
			specialMask = true;
		} else if (maskFormat.equals(DATETIME_FORMAT_CODE)) {
			maskFormat = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
		} else if (maskFormat.equals(CLEAR_FORMAT_CODE)) {
			maskBuffer = null;
			linkedValue = new RelativeDateFormatter();
			return;
		}

		text = maskFormat;
		// monthNameAsText must be set before tokenizeMask, which reads it to choose between
		// numeric and name-only month tokens.
		monthNameAsText = (matchesPrimaryPattern()
				|| matchesSecondaryPattern());

		maskFormat = tokenizeMask(maskFormat);
		maskBuffer.setRawValue(maskFormat);
		// hasMeridiemField reads text, so it runs after text is assigned; formatCharAt, the format
		// helpers and the parsers read the resulting flag.
		hasMeridiem = hasMeridiemField();
	}

	/**
	 * An unknown code is logged and falls back to FORMAT_YYYYMMDD through parseTypeCode, which
	 * also turns time off.
	 */
	public void setFormatCode(String code) {
		formatCode = parseTypeCode(code);
		timeEnabled = isDateTimeFormat();
	}

	@Override
	public boolean isFreeInput() {
		// Input is always constrained by the mask, never free text.
		return false;
	}

	/**
	 * Returns the buffer text that the parsers and format helpers read characters from.
	 */
	public String getDisplayText() {
		return maskBuffer.getDisplayText();
	}

	/**
	 * Regular-expression test of the mask text against the literals[61] entry; setMaskFormat makes
	 * month names display-only when this or matchesPrimaryPattern matches.
	 */
	public boolean matchesSecondaryPattern() {
		return text.matches(literals[61]);
	}

	/**
	 * Regular-expression test of the mask text against the literals[31] entry, used with
	 * matchesSecondaryPattern by setMaskFormat.
	 */
	public boolean matchesPrimaryPattern() {
		return text.matches(literals[31]);
	}

	public WDDate getDateValue() {
		return dateValue;
	}

	/**
	 * Retourne true si le masque a été remplacé par un masque du projet.<br>
	 */
	public final boolean isSpecialMask() {
		return specialMask;
	}

	/**
	 * Reports no minimum length to callers, whatever the format code.
	 */
	public int getMinLength() {
		return 0;
	}

	@Override
	public String toString() {
		// Returns the mask text, which formatValue reads when another instance is passed as
		// source.
		return text;
	}

	/**
	 * Clears the token list and mask buffer and drops every reference; text, tokens and the buffer
	 * are null afterwards, so the instance cannot be used again.
	 */
	@Override
	public void releaseResources() {
		text = null;
		textBuffer = null;
		if (tokens != null) {
			tokens.clear();
			tokens = null;
		}
		dateValue = null;
		timeValue = null;
		control = null;
		if (maskBuffer != null) {
			maskBuffer.clear();
			maskBuffer = null;
		}
	}
}
