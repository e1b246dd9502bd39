package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.ui.champs.EditField;
import fr.pcsoft.wdjava.ui.champs.NumericEditField;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.StringCharacterIterator;
import java.util.Currency;
import java.util.Locale;

/**
 * Formatage de champ de saisie numerique.
 * 
 */
public class NumericInputFormatter implements EditMaskHandler {

	private static final char NON_BREAKING_SPACE = 160;

	private static final int MODE_NONE = 0;

	private static final int MODE_MONEY = 1;

	private static final int MODE_PERCENT = 2;

	/**
	 * Masque predefini remplace par PATTERN_PARTS[0]
	 */
	private static final String TOKEN_PLAIN = xorDecode(toXorChars(""));

	/**
	 * Masque predefini remplace par PATTERN_PARTS[2]
	 */
	private static final String TOKEN_PERCENT = xorDecode(toXorChars(""));

	/**
	 * Masque predefini remplace par PATTERN_PARTS[1]
	 */
	private static final String TOKEN_MONEY = xorDecode(toXorChars(""));

	/**
	 * Chaines utilisees pour construire les masques et les expressions regulieres
	 */
	private static final String[] PATTERN_PARTS = {
			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars("")),

			xorDecode(toXorChars(""))
	};

	/**
	 * Masque de saisie courant
	 */
	private String pattern = "";

	/**
	 * Nombre de chiffres de la partie entiere
	 */
	private int integerDigits = 0;

	/**
	 * Nombre de chiffres de la partie decimale
	 */
	private int fractionDigits = 0;

	/**
	 * Nombre total de chiffres du masque
	 */
	private int digitCount = 0;

	/**
	 * Le masque accepte un signe
	 */
	private boolean signed = false;

	/**
	 * Le masque contient une partie decimale
	 */
	private boolean grouping = false;

	/**
	 * Expression reguliere de validation de la saisie
	 */
	private String regex = "";

	/**
	 * Validite de la derniere saisie
	 */
	private boolean valid = true;

	/**
	 * Formateur decimal associe au masque
	 */
	private DecimalFormat decimalFormat = new DecimalFormat();

	/**
	 * Pattern applique au formateur decimal
	 */
	private String formatPattern = "";

	/**
	 * Position du premier chiffre dans le masque
	 */
	private int firstDigitIndex = -1;

	/**
	 * Nombre de zeros obligatoires de la partie decimale
	 */
	private int minFractionDigits = 0;

	/**
	 * Champ monetaire
	 */
	private boolean monetary = false;

	/**
	 * Conservation de la selection
	 */
	private boolean keepSelection = false;

	/**
	 * Masque en pourcentage
	 */
	private boolean percent = false;

	/**
	 * Selection de tout le texte en cas de saisie invalide
	 */
	private boolean selectAllOnInvalid = false;

	/**
	 * Separateur decimal
	 */
	private char decimalSeparator = ',';

	/**
	 * Separateur de milliers
	 */
	private char groupingSeparator = NON_BREAKING_SPACE;

	/**
	 * Symbole monetaire
	 */
	private String currencySymbol = "";

	private EditField field = null; // champ associé au formatage

	/**
	 * Constructeur de la classe.
	 * 
	 * @param champ
	 *            Élément de saisie.
	 * @param money
	 *            <code>true</code> si formateur de champs monétaire,
	 *            <code>false</code> sinon.
	 */
	public NumericInputFormatter(EditField champ, boolean money) {
		super();
		field = champ;
		monetary = money;
	}

	private String preprocessValue(String sequence, boolean bForce) {
		return sequence;
	}

	public static final void reportEvent(int code, String sequence) {
	}

	/**
	 * fonction permettant la décomposition du masque.
	 * 
	 * @param patternText
	 *            Masque
	 */
	private void parsePattern(String patternText) {
		// analyse du masque
		CharacterIterator itrt = new StringCharacterIterator(patternText);
		char cKar = itrt.first();
		while (itrt.getIndex() < itrt.getEndIndex()) {
			switch (cKar) {
			case '+':
				signed = true;
				break;
			case '$':
				if (itrt.getIndex() < patternText.length() - 1
						&& patternText.charAt(itrt.getIndex() + 1) == '$') {
					pattern = pattern.substring(0, itrt.getIndex()) + pattern.substring(itrt.getIndex() + 1, pattern.length());
					itrt.next();
				}
				break;
			case '%':
				if (itrt.getIndex() < patternText.length() - 1
						&& patternText.charAt(itrt.getIndex() + 1) == '%') {
					pattern = pattern.substring(0, itrt.getIndex()) + pattern.substring(itrt.getIndex() + 1, pattern.length());
					itrt.next();
				} else {
					percent = true;
				}
				break;
			case '9':
				if (firstDigitIndex == -1)
					firstDigitIndex = itrt.getIndex();
				if (grouping) {
					fractionDigits++;
					digitCount++;
				} else {
					integerDigits++;
					digitCount++;
				}
				break;
			case '0':
				if (firstDigitIndex == -1)
					firstDigitIndex = itrt.getIndex();
				if (grouping) {
					fractionDigits++;
					minFractionDigits++;
					digitCount++;
				} else {
					integerDigits++;
					digitCount++;
				}
				break;
			case ',':
				grouping = true;
				break;
			default:
			}
			cKar = itrt.next();
		}

		// *****************
		// EXPRESSION REGULIERE CONCERNANT LES DIGITS
		if (digitCount == 0) { // aucun chiffre dans le masque
			regex = PATTERN_PARTS[9];
		} else {
			// tous les autres cas
			if (signed)
				regex = PATTERN_PARTS[8];
			regex += PATTERN_PARTS[12] + integerDigits + "";
			String sDecimal = StringUtils.escapeRegex(decimalSeparator + "",
					false);
			if (grouping) {
				regex += PATTERN_PARTS[5] + sDecimal
						+ PATTERN_PARTS[7];
				regex += PATTERN_PARTS[13] + sDecimal
						+ PATTERN_PARTS[10] + fractionDigits
						+ PATTERN_PARTS[6];
			} else {
				regex += PATTERN_PARTS[5] + sDecimal
						+ PATTERN_PARTS[4];
			}
		}
		// *****************************************
		// Fin EXPRESSION REGULIERE CONCERNANT LES DIGITS
		formatPattern = "";

		if (grouping)
			formatPattern = formatPattern + PATTERN_PARTS[11];
		// initialisation du formatter
		decimalFormat.applyPattern(formatPattern);
		decimalFormat.setGroupingSize(0);
		decimalFormat.setMaximumIntegerDigits(integerDigits);
		decimalFormat.setMinimumIntegerDigits(1);
		if (grouping) {
			decimalFormat.setMinimumFractionDigits(minFractionDigits);
			decimalFormat.setMaximumFractionDigits(fractionDigits);
		}

	}

	/**
	 * Passe le focus au champ suivant si la saisie est complete.
	 * 
	 * @param checkValue
	 *            valeur saisie
	 */
	private void checkAutoFocus(String checkValue) {
		// VERIFIE SI SI ON NE DOIT PAS FORCER LA SAISIE ET PASSER A LA SUIVANTE
		if (field == null) {
			DebugLog.error(PATTERN_PARTS[3]);
		} else {
			// si on a champ.isFinSaisieAutomatique() alors on peut verifier s'il
			// ne faut pas basculer sur le champ suivant
			if (field.isFinSaisieAutomatique()) {
				int size;
				boolean isDecimal = false;
				// on compte les chiffres de la partie entiere et decimale
				int intDigit = 0;
				int decimalDigit = 0;
				size = checkValue.length();
				for (int cpt = 0; cpt < size; cpt++) {
					char ch = checkValue.charAt(cpt);
					if (Character.isDigit(ch)) { // Le caractere entré est un chiffre
						if (isDecimal) {
							decimalDigit++;
						} else {
							intDigit++;
						}
					} else { // ce n'est pas un digit

						if (ch == '.' || ch == decimalSeparator)
							isDecimal = true;
					}
				}
				size = intDigit + decimalDigit;
				if (size >= digitCount || (grouping && decimalDigit >= fractionDigits)) {
					((NumericEditField) field).transfererFocus();
				}
			}
		}
	}

	/**
	 * Decode une chaine encodee en xor.
	 * 
	 * Le tableau est modifie sur place.
	 * 
	 * @param value
	 *            Chaine a convertir.
	 * @return Chaine convertie.
	 */
	private static String xorDecode(char[] value) {
		int len = value.length;
		char ch;
		int key;
		for (int i = 0; len > i; i++) {
			ch = value[i];
			switch (i % 5) {
			case 0:
				key = 63;
				break;
			case 1:
				key = 100;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 96;
				break;
			default:
				key = 80;
			}
			value[i] = (char) (ch ^ key);
		}
		String returned = new String(value);
		return returned.intern();
	}

	/**
	 * Convertit une chaine en tableau de caracteres a decoder.
	 * 
	 * Une chaine de moins de 2 caracteres voit son premier caractere passe en xor.
	 * 
	 * @param value
	 *            Chaine a convertir.
	 * @return Tableau de caracteres.
	 */
	private static char[] toXorChars(String value) {

		char[] car = value.toCharArray();
		if (car.length == 1) {
			car[0] = (char) ((car[0]) ^ 80);
		}
		return car;
	}

	@Override
	public final int getMinLength() {
		return 0;
	}

	/**
	 * Remplace une portion de la chaine de caracteres du champ texte par une
	 * autre.
	 * 
	 * @param champ
	 *            champ de type EditField
	 * @param sData
	 *            Chaine contenant les donnees valides.
	 * @param offset
	 *            Index de debut de la portion de chaine a remplacer.
	 * @param length
	 *            Longueur de la portion de chaine a remplacer.
	 * @param source
	 *            Contrat.
	 * @return Chaine contenant les donnees a afficher.
	 */
	@Override
	public String filterReplacement(EditField champ, String sData, int offset, int length, EditMaskHandler source) {
		if (field == null) {
			DebugLog.error(PATTERN_PARTS[3]);
		} else {
			keepSelection = false;
			// Construction du texte resultant
			String string;
			try {
				String avant = champ.getTexteAffiche().substring(0, offset);
				String apres = champ.getTexteAffiche().substring(offset + length, champ.getTexteAffiche().length());
				string = avant + sData + apres;
			} catch (StringIndexOutOfBoundsException e) {
				return sData;
			}

			// validation du texte par l'expression reguliere
			if (string.matches(regex)) {
				valid = true;
				String tempTxt = string.replace(decimalSeparator, '.');
				if (percent)
					tempTxt = String.valueOf(NumericUtils.toDouble(tempTxt) / 100.);
				if (monetary)
					field.modifValeurInterne((new WDMonetaire(tempTxt))
							.getString());
				else {
					field.modifValeurInterne(tempTxt);
				}
				checkAutoFocus(tempTxt);
			} else {
				valid = false;
				if (selectAllOnInvalid)
					champ.selectionnerTout();
				sData = "";
			}
		}
		return sData;
	}

	/**
	 * Remplace une portion de la chaine de caracteres du champ texte par une
	 * autre.
	 * 
	 * @param champ
	 *            champ de type EditField
	 * @param sData
	 *            Chaine contenant les donnees valides.
	 * @param offset
	 *            Index de debut de la portion de chaine a remplacer.
	 * @param length
	 *            Longueur de la portion de chaine a remplacer.
	 * @param transferValue
	 *            Transmis au pretraitement de la valeur.
	 * @param keepSelected
	 *            Indique si on doit conserver la selection.
	 * @param source
	 *            Contrat.
	 * 
	 * @return Chaine contenant les donnees a afficher.
	 */
	@Override
	public String filterReplacementKeep(EditField champ, String sData, int offset, int length, boolean transferValue, boolean keepSelected, EditMaskHandler source) {

		if (field == null) {
			DebugLog.error(PATTERN_PARTS[3]);
		} else {			
			if(offset < 0) {
				return sData;
			}
			this.keepSelection = keepSelected;
			sData = preprocessValue(sData, transferValue);
			// Construction du texte resultant
			String string;
			try {
				String avant = champ.getTexteAffiche().substring(0, offset);
				String apres = champ.getTexteAffiche().substring(offset + length, champ.getTexteAffiche().length());
				string = avant + sData + apres;
			} catch (StringIndexOutOfBoundsException e) {
				return sData;
			}

			// validation du texte par l'expression reguliere
			if (string.matches(regex)) {
				valid = true;
				String tempTxt = string.replace(decimalSeparator, '.');
				if (percent)
					tempTxt = String.valueOf(NumericUtils.toDouble(tempTxt) / 100.);
				if (monetary)
					field.modifValeurInterne((new WDMonetaire(tempTxt))
							.getString());
				else {
					field.modifValeurInterne(tempTxt);
				}
				checkAutoFocus(tempTxt);
			} else {
				valid = false;
				if (selectAllOnInvalid)
					champ.selectionnerTout();
				sData = "";
			}
		}
		return sData;
	}

	/**
	 * Installation du masque de formatage associe au champ
	 * 
	 * @param maskPattern
	 *            pattern de masque de session
	 */
	@Override
	public void setFormatPattern(String maskPattern) {
		String newPattern = maskPattern;
		boolean bInstance = false; // indique si un masque etait deja installe
		selectAllOnInvalid = false;
		if (newPattern.equals(TOKEN_PLAIN))
			newPattern = PATTERN_PARTS[0];
		else if (newPattern.equals(TOKEN_PERCENT)) {
			newPattern = PATTERN_PARTS[2];
		} else if (newPattern.equals(TOKEN_MONEY)) {
			newPattern = PATTERN_PARTS[1];
			selectAllOnInvalid = true;
		}

		bInstance = !pattern.equals("");
		// Réinitialisation de la classe
		integerDigits = 0;
		fractionDigits = 0;
		digitCount = 0;
		signed = false;
		percent = false;
		grouping = false;
		regex = "";
		valid = true;
		// *****************
		decimalFormat = new DecimalFormat();
		DecimalFormatSymbols symbolsFromat = decimalFormat.getDecimalFormatSymbols();
		// *****************
		// récupération du séparateur décimal
		String decimalSeparatorValue;
		WDProjet projet = WDProjet.getInstance();

		if (monetary)
			decimalSeparatorValue = projet.getSeparateurDecimaleMonetaire();
		else
			decimalSeparatorValue = projet.getSeparateurDecimale();
		boolean seperatorChanged = false;
		if (StringUtils.isEmpty(decimalSeparatorValue)) {
			decimalSeparator = symbolsFromat.getDecimalSeparator();
		} else {
			seperatorChanged = true;
			decimalSeparator = decimalSeparatorValue.charAt(0);
			symbolsFromat.setDecimalSeparator(decimalSeparator);
		}

		String groupingSeparatorValue;
		if (monetary)
			groupingSeparatorValue = projet.getSeparateurMillierMonetaire();
		else
			groupingSeparatorValue = projet.getSeparateurMillier();
		if (StringUtils.isEmpty(groupingSeparatorValue)) {
			groupingSeparator = NON_BREAKING_SPACE;
		} else {
			groupingSeparator = groupingSeparatorValue.charAt(0);
		}

		if (seperatorChanged)
			decimalFormat.setDecimalFormatSymbols(symbolsFromat);
		// *****************
		// recuperation du symbole monetaire
		if (monetary) {
			String tmp = WDProjet.getInstance().getSymboleMonetaire();
			if (StringUtils.isEmpty(tmp)) {
				try {
					currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
				} catch (IllegalArgumentException iae) {
					currencySymbol = "";
				}
			} else {
				currencySymbol = tmp;
			}
		}
		// *****************
		formatPattern = "";
		firstDigitIndex = -1;
		minFractionDigits = 0;
		pattern = newPattern;
		parsePattern(pattern);
		if (bInstance) {
			if (field != null) {
				((NumericEditField)field).setValeur(((NumericEditField)field).getValeur().getString());
			}
		}
	}

	/**
	 * Retourne le nombre maximal de caracteres pouvant etre utilises pour
	 * saisir une chaine.
	 * 
	 * @return 0.
	 */
	@Override
	public final int getMaxLength() {
		return 0;
	}

	/**
	 * Formate la valeur saisie avec le formateur decimal du masque.
	 * 
	 * @param sValue
	 *            valeur contenant les chiffre de la forme 741852090
	 * @return valeur formatée
	 */
	public String formatNumber(String sValue) {
		if (selectAllOnInvalid) {
			return sValue;
		}
		if (sValue.equals("")) {
			return decimalFormat.format(0.0);
		}
		StringBuffer sNettoieValue = new StringBuffer(""); // chaine en entree nettoyée
		StringCharacterIterator itrt = new StringCharacterIterator(sValue);
		char cKar = itrt.first();
		boolean bDecimalTrouve = false;
		boolean bMoinsTrouve = false;

		while (itrt.getIndex() < itrt.getEndIndex()) {
			if (Character.isDigit(cKar)) {
				sNettoieValue.append(cKar);
			} else {
				if (cKar == decimalSeparator && !bDecimalTrouve) {
					bDecimalTrouve = true;
					sNettoieValue.append('.');

				} else if (cKar == '-' && !bMoinsTrouve) {
					bMoinsTrouve = true;
					sNettoieValue.append('-');
				}

			}
			cKar = itrt.next();
		}
		try {
			if (bDecimalTrouve)
				sValue = decimalFormat.format(Double.parseDouble(sNettoieValue.toString()));
			else
				sValue = decimalFormat.format(Long.parseLong(sNettoieValue.toString()));
		} catch (Exception e) {
			// valeur non convertible : retournee telle quelle
		}
		return sValue;
	}

	/**
	 * Applique le masque.
	 * 
	 * @param sValue
	 *            Valeur en cours de formatage
	 * @return Valeur formatee
	 */
	public String applyMask(String sValue) {
		sValue = sValue.replace(decimalSeparator, '.');
		if (selectAllOnInvalid) {
			if (field != null) {
				sValue = ((NumericEditField)field).getString();
			}
			sValue = StringUtils.formatNumber(NumericUtils.toDouble(sValue),
					5182);
		} else {
			double dUnformatedValue = NumericUtils.toDouble(sValue);
			sValue = decimalFormat.format(dUnformatedValue);

			StringBuffer buf = new StringBuffer("");
			String stmpValue = sValue;
			String sign = "";
			if (dUnformatedValue < 0) {
				sign = "-";
				stmpValue = sValue.substring(1, sValue.length());
			}
			int i = 0;
			int v = 0;
			if (grouping) {
				i = pattern.indexOf(',') - 1;
				v = stmpValue.indexOf(decimalSeparator) - 1;
				if (v < -1)
					v = stmpValue.length() - 1;
			} else {
				i = pattern.length() - 1;
				v = stmpValue.length() - 1;
			}
			boolean fin = false;
			if (v < 0)
				fin = true;
			// parcour du pattern et mise a jour des digit des separator du
			// format
			char cValue = 0;
			char cPattern;
			while (i >= 0) {
				cPattern = pattern.charAt(i);
				if (!fin)
					cValue = stmpValue.charAt(v);
				else
					cValue = 0;
				if (!fin && cValue == '-')
					v--;
				switch (cPattern) {
				case '0':
					if (!fin) {
						buf.insert(0, cValue);
						v--;
					} else { // mise a zero
						buf.insert(0, '0');
					}
					break;
				case '9':
					if (!fin) {
						buf.insert(0, cValue);
						v--;
					}
					break;
				case '$':
					buf.insert(0, currencySymbol);
					break;
				case '+':
					buf.insert(0, sign);
					break;
				case ' ':
				case '.':
					if (i < firstDigitIndex)
						buf.insert(0, cPattern); // insertion du caractere
					else if (!fin)
						buf.insert(0, groupingSeparator); // insertion du separateur
					break;
				default:
					buf.insert(0, cPattern);
				}
				if (!fin && v < 0) {
					fin = true;
					v = 0;
				}
				i--;
			}

			// CALCUL DE LA PARTIE APRES LA VIRGULE
			if (grouping) {
				i = pattern.indexOf(',') + 1;
				v = stmpValue.indexOf(decimalSeparator) + 1;
				if (v == 0) {
					v = stmpValue.length();
				} else {
					buf.append(decimalSeparator);
				}
				fin = v >= stmpValue.length();
				while (i < pattern.length()) {
					cPattern = pattern.charAt(i);
					if (!fin)
						cValue = stmpValue.charAt(v);
					else
						cValue = 0;
					switch (cPattern) {
					case '0':
					case '9':
						if (!fin) {
							buf.append(cValue);
							v++;
						}
						break;
					case '$':
						buf.append(currencySymbol);
						break;
					case '+':
						buf.append(sign);
						break;
					case ' ':
					case '.':
						if (!fin)
							buf.append(groupingSeparator);
						else
							buf.append(' ');
						break;
					default:
						buf.append(cPattern);
					}
					if (!fin && v >= stmpValue.length()) {
						fin = true;
						v = 0;
					}
					i++;
				}
			}
			sValue = buf.toString();

		}

		return sValue;
	}

	/**
	 * Libere les ressources utilisees par le gestionnaire de masque.
	 */
	@Override
	public void release() {
		pattern = null;
		regex = null;
		decimalFormat = null;
		formatPattern = null;
		field = null;

	}

	/**
	 * Installe la valeur dans le champ par le biais du filtre
	 * 
	 * @param sCheckValue
	 *            valeur sous la forme 00005454,4545
	 * @return valeur qui sera afficher dans le label
	 */
	public String setValue(String sCheckValue) {
		String sFinalValue = sCheckValue;
		if (field == null) {
			DebugLog.error(PATTERN_PARTS[3]);
		} else {
			double d = NumericUtils.toDouble(sCheckValue);
			// conversion monetaire (permet de conserver le résultat brute)
			if (monetary)
				field.modifValeurInterne((new WDMonetaire(sCheckValue))
						.getString());
			else if (d - (int) d == 0)
				field.modifValeurInterne((new WDEntier(d)).getString());
			else
				field.modifValeurInterne((new WDReel(d)).getString());
			if (percent)
				d = d * 100;
			int irealDigitNumber = integerDigits;
			if (signed) {
				if (d < 0)
					irealDigitNumber++;
			}
			// on se préoccupe uniquement de la partie entiere ,le reste est
			// traité après
			int digitNumber = Long.toString((long) d).length();
			if (digitNumber > irealDigitNumber)
			// la valeur depasse le masque : affichage de '+'
			{
				StringBuffer debordement = new StringBuffer("");
				for (int x = 0; x < integerDigits; x++) {
					debordement.append('+');
				}
				sFinalValue = debordement.toString();
			} else {
				// formatage sur la base du pattern
				sFinalValue = applyMask("" + d);
			}
		}
		return sFinalValue;
	}

	/**
	 * Test si la valeur saisie est valide ou pas.
	 * 
	 * @return <code>true</code> si la valeur est valide, <code>false</code>
	 *         sinon.
	 */
	@Override
	public boolean isValid() {
		return valid;
	}

	/**
	 * @return the signed
	 */
	public final boolean isSigned() {
		return signed;
	}

	/**
	 * @return the grouping
	 */
	public final boolean isGrouping() {
		return grouping;
	}

	/**
	 * @return <code>true</code> si le masque a une partie decimale ou est en
	 *         pourcentage
	 */
	public boolean isFractional() {
		return grouping || percent;
	}
}
