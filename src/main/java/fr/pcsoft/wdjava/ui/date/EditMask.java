/*
 * Checks and reshapes text typed into an EditField according to a numbered mode from 0 to 63.
 * setMode clears the previous setup and then picks, per mode, a regex that the whole text must
 * match, an optional filter for each insertion, an optional partial regex, an optional chained
 * filter, a length cap and a translated hint. applyMask runs an insertion through the active
 * filter, splices it into the displayed text and swaps in REJECTED_VALUE when the spliced text
 * fails the full regex. With isLastInput set it skips all that and runs only the chained filter
 * through applyChain. A static two-slot range array is shared by every instance; applyMask sets
 * both slots to -1, and getStart and getEnd read them.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.ui.champs.EditField;
import java.util.regex.Pattern;

public class EditMask implements EditMaskHandler {

	public static final int MODE_5	= 5;
	public static final int MODE_28	= 28;
	public static final int MODE_15	= 15;
	public static final int MODE_29	= 29;
	public static final int MODE_55	= 55;
	public static final int MODE_0	= 0;
	public static final int MODE_62	= 62;
	public static final int MODE_34	= 34;
	public static final int MODE_14	= 14;
	public static final int MODE_37	= 37;
	public static final int MODE_57	= 57;
	public static final int MODE_31	= 31;
	public static final int MODE_33	= 33;
	public static final int MODE_61	= 61;
	public static final int MODE_64	= 64;
	public static final int MODE_44	= 44;
	public static final int MODE_45	= 45;
	public static final int MODE_2	= 2;
	public static final int MODE_39	= 39;
	public static final int MODE_27	= 27;
	public static final int MODE_12	= 12;
	public static final int MODE_23	= 23;
	public static final int MODE_9	= 9;
	public static final int MODE_22	= 22;
	public static final int MODE_6	= 6;
	public static final int MODE_10	= 10;
	public static final int MODE_19	= 19;
	public static final int MODE_13	= 13;
	public static final int MODE_56	= 56;
	public static final int MODE_53	= 53;
	public static final int MODE_20	= 20;
	public static final int MODE_3	= 3;
	public static final int MODE_24	= 24;
	public static final int MODE_48	= 48;
	public static final int MODE_38	= 38;
	public static final int MODE_50	= 50;
	public static final int MODE_17	= 17;
	public static final int MODE_30	= 30;
	public static final int MODE_43	= 43;
	public static final int MODE_8	= 8;
	public static final int MODE_60	= 60;
	public static final int MODE_25	= 25;
	public static final int MODE_21	= 21;
	public static final int MODE_4	= 4;
	public static final int MODE_46	= 46;
	public static final int MODE_63	= 63;
	public static final int MODE_40	= 40;
	public static final int MODE_36	= 36;
	public static final int MODE_58	= 58;
	public static final int MODE_52	= 52;
	public static final int MODE_11	= 11;
	public static final int MODE_18	= 18;
	public static final int MODE_35	= 35;
	public static final int MODE_51	= 51;
	public static final int MODE_7	= 7;
	public static final int MODE_47	= 47;
	public static final int MODE_1	= 1;
	public static final int MODE_59	= 59;
	public static final int MODE_42	= 42;
	public static final int MODE_26	= 26;
	public static final int MODE_32	= 32;
	public static final int MODE_41	= 41;
	public static final int MODE_54	= 54;
	public static final int MODE_16	= 16;
	public static final int MODE_49	= 49;

	/**
	 * Always holds a value from 0 to 63, because setMode turns anything outside that range into
	 * MODE_0 before storing it.
	 */
	private int mode = MODE_0;
	// checked against the whole text once the insertion is applied
	private Pattern validPattern = null;
	/**
	 * Runs on the inserted fragment only, not on the whole text, before the fragment is spliced in
	 * and checked against validPattern. It stays null when the mode configures no filter.
	 */
	private InputFilter activeFilter = null;
	/**
	 * applyMask never consults this pattern; it is read only by matchesPartial, which lets callers
	 * test text that is still being typed.
	 */
	private Pattern partialPattern = null;
	/**
	 * Run only by applyChain, which applyMask calls when isLastInput is true. In modes 1, 2, 3, 7
	 * and 8 it is the very same object as activeFilter, so that filter runs again on the last
	 * input. Mode 18 instead pairs a check-digit filter with a separate upper-case filter.
	 */
	private InputFilter chainedFilter = null;
	// max expected length
	private int maxLength = -1;
	/**
	 * Holds the result of WDMessages.translate on a table key. setMode sets it to an empty string
	 * for modes without a hint, but reset sets it to null, so callers of getHint must handle both.
	 */
	private String hint = "";
	// text as it was before the chained filter was applied
	private String lastInput = null;


	private static final char DOT = '.';
	private static final String encodedString1 = decode(decode(""));
	private static final String encodedString2 = decode(decode(""));
	private static final String encodedString3 = decode(decode(""));
	private static final String encodedString4 = decode(decode(""));
	/**
	 * applyMask returns this exact string in place of the filtered insertion when the spliced text
	 * fails validPattern. It is public so that callers can tell a rejection apart from a normal
	 * result.
	 */
	public static final String REJECTED_VALUE = decode(decode(""));
	private static final String encodedString5 = decode(decode(""));
	private static final String encodedString6 = decode(decode(""));
	private static final String encodedString7 = decode(decode(""));


	/**
	 * Decoded once when the class initializes. setMode and buildPattern read it by index, and
	 * several modes share entries: indices 78 and 92 serve modes 46, 47, 48 and 59, and indices 8
	 * and 57 serve modes 29, 51, 52 and 56. Reordering entries changes every mode that refers to
	 * them.
	 */
	private static final String[] stringTable = new String[]{
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode(""))};


	/**
	 * Holds the start and end of a range as two slots. It is static, so all EditMask instances
	 * share one pair. applyMask sets both slots to -1 on every call before it does anything else.
	 */
	static int[] range = new int[]{-1, -1};
	// the filters move the caret through this name
	static final int[] state = range;


	/**
	 * A mask in MODE_0 has no pattern, filter or length cap, so applyMask returns inserted text
	 * unchanged.
	 */
	public EditMask() {
		this(MODE_0);
	}

	public EditMask(int mode) {
		// Delegates to setMode, so an out-of-range mode quietly falls back to MODE_0 instead of
		// failing.
		setMode(mode);
	}


	// builds the full (first argument true) or partial pattern of modes 27 and 63
	private final static String buildPattern(boolean startsNumeric, boolean developing) {
		// Both branches splice the base pattern twice when developing is true. With base P, the
		// result is P, then stringTable[2], then P again, then stringTable[0]. With developing
		// false, the result is just P. Mode 63 passes developing as true and mode 27 passes false,
		// which is the only difference between the patterns of those two modes.
		String pattern;
		if (startsNumeric) {
			pattern = stringTable[3];
			if (developing) {
				pattern += stringTable[2] + pattern + stringTable[0];
			}
		} else {
			pattern = stringTable[1];
			if (developing) {
				pattern += stringTable[2] + pattern + stringTable[0];
			}
		}
		return pattern;
	}


	private String applyFilter(String texte, int offset, EditField element) {
		// With no active filter, the text passes through as given, so validation then sees the raw
		// insertion.
		return activeFilter != null
				? activeFilter.filter(texte, offset, element)
				: texte;
	}

	/**
	 * Returns an empty string when the text starts with one of the listed characters.
	 *
	 * @param texte
	 * @return
	 */
	private String stripFirstChar(String texte) {
		// Only the first character is inspected. Any one of the ten listed characters empties the
		// whole string, not just that character, and empty input comes back unchanged. applyMask
		// uses this only in MODE_5, before the active filter runs.
		if (texte.length() > 0) {
			switch (texte.charAt(0)) {
				case '\"': return "";
				case '&' : return "";
				case '\'': return "";
				case '(' : return "";
				case '-' : return "";
				case  '_': return "";
				case 'à' : return "";
				case 'ç' : return "";
				case  'è': return "";
				case 'é' : return "";
				default: return texte;
			}
		}
		return texte;
	}

	private final InputFilter createLowerCaseFilter() {
		// Each call builds a fresh instance bound to this mask, so the filter objects of different
		// modes or different masks are never shared.
		return new LowerCaseFormatter(this);
	}

	private final InputFilter createUpperCaseFilter() {
		return new UpperCaseFormatter(this);
	}

	private static String decode(char[] encoded) {
		// The second stage of string decoding. It XORs each character in place with a key chosen
		// by its index modulo 5, cycling through five fixed characters. Index 7, for example,
		// gives 7 % 5 = 2 and so the key '\''. The array is changed in place and then interned as
		// a String.
		int length = encoded.length;
		for (int index = 0; length > index; index++) {
			char currentChar = encoded[index];
			int xorKey;
			switch (index % 5) {
				case 0:
					xorKey = 'y';
					break;
				case 1:
					xorKey = 'I';
					break;
				case 2:
					xorKey = '\'';
					break;
				case 3:
					xorKey = 'h';
					break;
				default:
					xorKey = 'o';
					break;
			}
			encoded[index] = (char) (currentChar ^ xorKey);
		}
		return new String(encoded).intern();
	}

	private static char[] decode(String input) {
		// The first stage of string decoding. A one-character input gets an extra XOR with 'o'
		// before the positional pass; longer inputs are passed on unchanged as a char array.
		char[] arr = input.toCharArray();
		if (arr.length == 1) {
			arr[0] ^= 'o';
		}
		return arr;
	}

	/**
	 * @return retourne la valeur debut.
	 */
	@Override
	public final int getStart() {
		// Reads the first slot of the shared static range, which is -1 right after any applyMask
		// call on any instance.
		return range[0];
	}

	/**
	 * The short form that treats the insertion as ordinary typing: isLastInput and keepSelection
	 * are false, so the active filter and full-pattern check always run.
	 */
	@Override
	public String applyMask(EditField element, String value, int offset, int len, EditMaskHandler source) {
		return applyMask(element, value, offset, len, false, false, source);
	}

	/**
	 * The keepSelection flag is not read anywhere in the body.
	 */
	@Override
	public String applyMask(EditField element, String value, int offset, int len, boolean isLastInput, boolean keepSelection, EditMaskHandler source) {
		// Cleared first, so getLastInput returns a value only when this call goes through a
		// chained filter. Both range slots are reset for the same reason: nothing is left over
		// from an earlier call.
		lastInput = null;
		range[0] = -1;
		range[1] = -1;
		String result = value;
		// The last-input path returns directly, so it skips stripFirstChar, the active filter and
		// the validPattern check.
		if (isLastInput) {
			return applyChain(result, offset, element);
		}
		result = applyFilter(mode == MODE_5 ? stripFirstChar(result) : result,
				offset,element);

		if (validPattern != null) {
			// Builds the text the field would hold after the edit: the displayed text up to
			// offset, then the filtered result, then the displayed text after offset plus len. For
			// example, "abcd" with offset 1, len 2 and result "X" gives "a" + "X" + "d" = "aXd",
			// with a capacity of 4 - 2 + 1 = 3. Offset and offset plus len must lie within the
			// displayed text, or substring throws StringIndexOutOfBoundsException.
			String valueText = element.getTexteAffiche();
			StringBuffer sb = new StringBuffer(valueText.length() - len + result.length());
			sb.append(valueText.substring(0, offset)).append(result).append(valueText.substring(offset + len));
			// Only the first maxLength characters are checked, so overflow beyond the cap cannot
			// cause a rejection by itself. With maxLength 5 and spliced text of length 7, the
			// first 5 characters are matched. A maxLength of -1 or Integer.MAX_VALUE never
			// truncates.
			if (maxLength > 0 && maxLength < sb.length()) {
				sb.setLength(maxLength);
			}
			// matches() requires the whole spliced text to fit the pattern, not just a part of it.
			if (!validPattern.matcher(sb.toString()).matches()) {
				result = REJECTED_VALUE;
			}
		}
		return result;
	}

	/**
	 * @param currentContent
	 * @param offset
	 * @param component
	 * @return
	 */
	public String applyChain(String currentContent, int offset, EditField component) {
		String result = currentContent;
		// lastInput is recorded only when a chained filter exists. Without one, the content is
		// returned unchanged and getLastInput stays null.
		if (chainedFilter != null) {
			lastInput = currentContent;
			result = chainedFilter.filter(currentContent, offset, component);
		}
		return result;
	}

	/**
	 * @param mode
	 */
	public void setMode(int mode) {
		// MODE_64 is the exclusive upper bound, so the valid values are 0 to 63 inclusive. For
		// example, 64 or -1 both become MODE_0.
		if (mode < 0 || mode >= MODE_64) {
			mode = MODE_0;
		}
		this.mode = mode;
		// Every setting is cleared before the switch, so a mode that leaves a field untouched gets
		// the defaults rather than the values of the previous mode. Unlike reset, this sets hint
		// to an empty string and maxLength back to -1.
		validPattern = null;
		activeFilter = null;
		partialPattern = null;
		chainedFilter = null;
		hint = "";
		maxLength = -1;

		switch (mode) {
			case MODE_0:
				break;
			case MODE_1:
				activeFilter = new CapitalizeFormatter(this);
				chainedFilter = activeFilter;
				break;
			case MODE_2:
				activeFilter = createUpperCaseFilter();
				chainedFilter = activeFilter;
				break;
			case MODE_3:
				activeFilter = createLowerCaseFilter();
				chainedFilter = activeFilter;
				break;
			case MODE_4:
				validPattern = Pattern.compile(stringTable[40]);
				break;
			case MODE_5:
				validPattern = Pattern.compile(stringTable[35]);
				break;
			case MODE_6:
				validPattern = Pattern.compile(stringTable[48]);
				break;
			case MODE_7:
				validPattern = Pattern.compile(stringTable[40]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = activeFilter;
				break;
			case MODE_8:
				validPattern = Pattern.compile(stringTable[48]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = activeFilter;
				break;
			case MODE_9:
				validPattern = Pattern.compile(stringTable[45]);
				break;
			case MODE_10:
				validPattern = Pattern.compile(stringTable[101]);
				maxLength = 255;
				break;
			case MODE_12:
			// Modes 11 and 12 share one validation pattern and differ only in the cap, 13 versus
			// 15 characters, and in the key of the translated hint.
			case MODE_11:
				validPattern = Pattern.compile(stringTable[59]);
				maxLength = (mode == MODE_11 ? 13 : 15);
				hint = WDMessages.translate(stringTable[mode == MODE_11 ? 12 : 26]);
				break;
			case MODE_13:
				validPattern = Pattern.compile(stringTable[91]);
				break;
			case MODE_14:
				// Unlike mode 7 or 8, this sets no chained filter, so a call with isLastInput set
				// returns the text without upper-casing it.
				validPattern = Pattern.compile(stringTable[91]);
				activeFilter = createUpperCaseFilter();
				break;
			case MODE_15:
				validPattern = Pattern.compile(stringTable[34]);
				activeFilter = new AmpersandFormatter(this);
				break;
			case MODE_16:
				validPattern = Pattern.compile(stringTable[55]);
				maxLength = 255;
				break;
			case MODE_17:
				validPattern = Pattern.compile(stringTable[51]);
				maxLength = 255;
				hint = WDMessages.translate(stringTable[7]);
				break;
			case MODE_18:
				// Insertions go through the check-digit filter, while the last-input pass
				// upper-cases instead, because the two filters are separate objects.
				activeFilter = new CheckDigitFormatter(this);
				chainedFilter = createUpperCaseFilter();
				break;
			case MODE_19:
				validPattern = Pattern.compile(stringTable[114]);
				break;
			case MODE_20:
				validPattern = Pattern.compile(stringTable[114]);
				activeFilter = createUpperCaseFilter();
				break;
			case MODE_21:
				validPattern = Pattern.compile(stringTable[16]);
				activeFilter = new TrailingDotFilter(this);
				chainedFilter = new DigitPairFormatter(this);
				maxLength = 14;
				break;
			case MODE_22:
				validPattern = Pattern.compile(stringTable[6]);
				activeFilter = new DecimalPointFilter(this);
				partialPattern = Pattern.compile(stringTable[56]);
				maxLength = 15;
				hint = WDMessages.translate(stringTable[72]);
				break;
			case MODE_23:
				validPattern = Pattern.compile(stringTable[41]);
				partialPattern = Pattern.compile(stringTable[118]);
				hint = WDMessages.translate(stringTable[104]);
				maxLength =  39;
				break;
			case MODE_24:
				validPattern = Pattern.compile(stringTable[17]);
				activeFilter = new MaskFilterUpper(this);
				partialPattern = Pattern.compile(stringTable[10]);
				chainedFilter = new MaskFilterDecimal(this);
				maxLength = 9;
				hint = WDMessages.translate(stringTable[13]);
				break;
			case MODE_25:
				validPattern = Pattern.compile(stringTable[65]);
				activeFilter = new ChecksumAppendFilter(this);
				partialPattern = Pattern.compile(stringTable[81]);
				chainedFilter = new TripleGroupFormatter(this);
				maxLength = 14;
				hint = WDMessages.translate(stringTable[96]);
				break;
			case MODE_26:
				validPattern = Pattern.compile(stringTable[75]);
				partialPattern = Pattern.compile(stringTable[42]);
				chainedFilter = new ReplaceFormatterFour(this);
				maxLength = 17;
				hint = WDMessages.translate(stringTable[117]);
				break;
			case MODE_27:
			case MODE_63:
				// Both patterns come from buildPattern: the first argument true gives the full
				// pattern and false gives the partial one. Mode 63 additionally doubles the base
				// expression, as described in buildPattern.
				validPattern = Pattern.compile(buildPattern(true, mode == MODE_63));
				partialPattern = Pattern.compile(buildPattern(false, mode == MODE_63));
				activeFilter = createLowerCaseFilter();
				// Integer.MAX_VALUE keeps the cap positive, so the truncation step in applyMask
				// runs but never shortens anything.
				maxLength = Integer.MAX_VALUE;
				hint = WDMessages.translate(stringTable[63]);
				break;
			case MODE_28:
				validPattern = Pattern.compile(stringTable[31]);
				partialPattern = Pattern.compile(stringTable[67]);
				activeFilter = createUpperCaseFilter();
				maxLength =  Integer.MAX_VALUE;
				hint = WDMessages.translate(stringTable[15]);
				break;
			case MODE_29:
				validPattern = Pattern.compile(stringTable[8]);
				partialPattern = Pattern.compile(stringTable[57]);
				maxLength = 5;
				hint = WDMessages.translate(stringTable[44]);
				break;
			case MODE_30:
				validPattern = Pattern.compile(encodedString5);
				partialPattern = Pattern.compile(stringTable[115]);
				activeFilter = new SpacePadFormatter(this);
				chainedFilter = new Mode30ChainFilter(this);
				maxLength = 42;
				hint = WDMessages.translate(stringTable[93]);
				break;
			case MODE_31:
				validPattern = Pattern.compile(stringTable[82]);
				partialPattern = Pattern.compile(stringTable[49]);
				chainedFilter = new Mode31ChainFilter(this);
				maxLength = 19;
				hint = WDMessages.translate(stringTable[70]);
				break;
			case MODE_32:
				validPattern = Pattern.compile(stringTable[85]);
				partialPattern = Pattern.compile(stringTable[77]);
				chainedFilter = new MaskFilterSpacing(this);
				maxLength = 17;
				hint = WDMessages.translate(stringTable[4]);
				break;
			case MODE_33:
				validPattern = Pattern.compile(stringTable[119]);
				partialPattern = Pattern.compile(stringTable[89]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = new MaskFilterGroup(this);
				maxLength = 13;
				hint = WDMessages.translate(stringTable[80]);
				break;
			case MODE_34:
				validPattern = Pattern.compile(stringTable[112]);
				partialPattern = Pattern.compile(stringTable[47]);
				chainedFilter = new MaskFilterIp(this);
				maxLength = 11;
				hint = WDMessages.translate(stringTable[68]);
				break;
			case MODE_35:
				validPattern = Pattern.compile(stringTable[113]);
				partialPattern = Pattern.compile(stringTable[19]);
				activeFilter = new MaskFilterIban(this);
				chainedFilter = new MaskFilterHex(this);
				maxLength = 11;
				hint = WDMessages.translate(stringTable[107]);
				break;
			case MODE_36:
				validPattern = Pattern.compile(stringTable[84]);
				partialPattern = Pattern.compile(stringTable[20]);
				maxLength = 10;
				hint = WDMessages.translate(stringTable[28]);
				break;
			case MODE_37:
				validPattern = Pattern.compile(stringTable[121]);
				partialPattern = Pattern.compile(stringTable[60]);
				chainedFilter = new MaskFilterGrid(this);
				maxLength = 13;
				hint = WDMessages.translate(stringTable[106]);
				break;
			case MODE_38:
				validPattern = Pattern.compile(stringTable[120]);
				partialPattern = Pattern.compile(stringTable[21]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = new MaskFilterNumeric(this);
				maxLength = 10;
				hint = WDMessages.translate(stringTable[111]);
				break;
			case MODE_39:
				validPattern = Pattern.compile(stringTable[103]);
				partialPattern = Pattern.compile(stringTable[102]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = new MaskFilterPrefix(this);
				maxLength = 7;
				hint = WDMessages.translate(stringTable[22]);
				break;
			case MODE_40:
				validPattern = Pattern.compile(stringTable[36]);
				partialPattern = Pattern.compile(stringTable[73]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = new MaskFilterKeyboard(this);
				maxLength = 20;
				hint = WDMessages.translate(stringTable[69]);
				break;
			case MODE_41:
				validPattern = Pattern.compile(stringTable[17]);
				partialPattern = Pattern.compile(stringTable[10]);
				maxLength = 9;
				hint = WDMessages.translate(stringTable[64]);
				break;
			case MODE_42:
				validPattern = Pattern.compile(stringTable[108]);
				partialPattern = Pattern.compile(stringTable[5]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = new Mode42ChainFilter(this);
				maxLength = 11;
				hint = WDMessages.translate(stringTable[37]);
				break;
			case MODE_43:
				validPattern = Pattern.compile(stringTable[74]);
				partialPattern = Pattern.compile(stringTable[87]);
				maxLength = 11;
				hint = WDMessages.translate(stringTable[116]);
				break;
			case MODE_44:
				validPattern = Pattern.compile(stringTable[39]);
				partialPattern = Pattern.compile(stringTable[27]);
				activeFilter = new IsbnCheckDigitFilter(this);
				maxLength = 13;
				hint = WDMessages.translate(stringTable[50]);
				break;
			case MODE_45:
				validPattern = Pattern.compile(stringTable[23]);
				partialPattern = Pattern.compile(stringTable[52]);
				activeFilter = createUpperCaseFilter();
				maxLength = 6;
				hint = WDMessages.translate(stringTable[9]);
				break;
			case MODE_46:
				validPattern = Pattern.compile(stringTable[78]);
				partialPattern = Pattern.compile(stringTable[92]);
				maxLength = 4;
				hint = WDMessages.translate(stringTable[99]);
				break;
			case MODE_47:
				validPattern = Pattern.compile(stringTable[78]);
				partialPattern = Pattern.compile(stringTable[92]);
				maxLength = 4;
				hint = WDMessages.translate(stringTable[100]);
				break;
			case MODE_48:
				validPattern = Pattern.compile(stringTable[78]);
				partialPattern = Pattern.compile(stringTable[92]);
				maxLength = 4;
				hint = WDMessages.translate(stringTable[29]);
				break;
			case MODE_49:
				validPattern = Pattern.compile(stringTable[88]);
				partialPattern = Pattern.compile(stringTable[43]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = new MaskFilterDate(this);
				maxLength = 7;
				hint = WDMessages.translate(stringTable[83]);
				break;
			case MODE_50:
				validPattern = Pattern.compile(stringTable[46]);
				partialPattern = Pattern.compile(stringTable[30]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = new MaskFilterUrl(this);
				maxLength = 7;
				hint = WDMessages.translate(stringTable[25]);
				break;
			case MODE_51:
				validPattern = Pattern.compile(stringTable[8]);
				partialPattern = Pattern.compile(stringTable[57]);
				maxLength = 5;
				hint = WDMessages.translate(stringTable[79]);
				break;
			case MODE_52:
				validPattern = Pattern.compile(stringTable[8]);
				partialPattern = Pattern.compile(stringTable[57]);
				maxLength = 5;
				hint = WDMessages.translate(stringTable[86]);
				break;
			case MODE_53:
				validPattern = Pattern.compile(stringTable[11]);
				partialPattern = Pattern.compile(stringTable[38]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = new MaskFilterCreditCard(this);
				maxLength = 8;
				hint = WDMessages.translate(stringTable[109]);
				break;
			case MODE_54:
				validPattern = Pattern.compile(stringTable[33]);
				partialPattern = Pattern.compile(stringTable[95]);
				maxLength = 10;
				hint = WDMessages.translate(stringTable[53]);
				break;
			case MODE_55:
				validPattern = Pattern.compile(stringTable[62]);
				partialPattern = Pattern.compile(stringTable[32]);
				chainedFilter = new Mode55ChainFilter(this);
				maxLength = 9;
				hint = WDMessages.translate(stringTable[71]);
				break;
			case MODE_56:
				validPattern = Pattern.compile(stringTable[8]);
				partialPattern = Pattern.compile(stringTable[57]);
				maxLength = 5;
				hint = WDMessages.translate(stringTable[61]);
				break;
			case MODE_57:
				validPattern = Pattern.compile(stringTable[24]);
				partialPattern = Pattern.compile(stringTable[76]);
				activeFilter = createUpperCaseFilter();
				chainedFilter = new Mode57ChainFilter(this);
				maxLength = 38;
				hint = WDMessages.translate(stringTable[110]);
				break;
			case MODE_58:
				validPattern = Pattern.compile(stringTable[105]);
				partialPattern = Pattern.compile(stringTable[58]);
				maxLength = 6;
				hint = WDMessages.translate(stringTable[94]);
				break;
			case MODE_59:
				validPattern = Pattern.compile(stringTable[78]);
				partialPattern = Pattern.compile(stringTable[92]);
				maxLength = 4;
				hint = WDMessages.translate(stringTable[97]);
				break;
			case MODE_60:
				validPattern = Pattern.compile(stringTable[98]);
				activeFilter = new EanCheckDigitFilter(this);
				partialPattern = Pattern.compile(stringTable[14]);
				maxLength = 17;
				hint = WDMessages.translate(stringTable[50]);
				break;
			case MODE_61:
				validPattern = Pattern.compile(stringTable[66]);
				partialPattern = Pattern.compile(stringTable[90]);
				activeFilter = new Mode61Filter(this);
				chainedFilter = new Mode61ChainFilter(this);
				maxLength = 26;
				hint = WDMessages.translate(stringTable[18]);
				break;
			case MODE_62:
				validPattern = Pattern.compile(stringTable[54]);
				maxLength = Integer.MAX_VALUE;
				hint = WDMessages.translate(stringTable[7]);
				break;
			default:
				this.mode = MODE_0;
				break;
		}
	}

	@Override
	public void onText(String str) {
	}

	@Override
	public final int getEnd() {
		// Reads the second slot of the shared static range, which is also -1 right after any
		// applyMask call.
		return range[1];
	}


	public boolean matchesPartial(String str) {
		// With no partial pattern, any string, including an empty one, counts as a match.
		// Otherwise the whole string must fit, since matches() anchors at both ends.
		return partialPattern == null || partialPattern.matcher(str).matches();
	}

	@Override
	public void reset() {
		// Clears the patterns, both filters, the hint and lastInput, but keeps mode and maxLength.
		// hint becomes null here rather than an empty string, and calling setMode again is needed
		// to restore a working setup.
		validPattern = null;
		activeFilter = null;
		partialPattern = null;
		chainedFilter = null;
		hint = null;
		lastInput = null;
	}

	public boolean matchesValid(String str) {
		// Uses the same whole-text test that applyMask applies, but without splicing or
		// truncation. With no pattern, every string matches.
		return validPattern == null || validPattern.matcher(str).matches();
	}


	@Override
	public boolean isAccepting() {
		// Always returns true, whatever the mode or state.
		return true;
	}

	/**
	 * @return the maxLength
	 */
	public final int getMaxLength() {
		// A value of -1 means that no cap was set; Integer.MAX_VALUE means the cap is effectively
		// unlimited.
		return maxLength;
	}

	public final String getLastInput() {
		// Holds the content given to applyChain before the chained filter changed it. It is null
		// after applyMask or reset, or when the mode has no chained filter.
		return lastInput;
	}

	/**
	 * @return the mode
	 */
	public final int getMode() {
		return mode;
	}

	/**
	 * @return the hint
	 */
	public final String getHint() {
		// Returns an empty string after setMode for modes without a hint, but null after reset.
		return hint;
	}
}
