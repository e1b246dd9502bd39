package fr.pcsoft.wdjava.core.charset;

import fr.pcsoft.wdjava.core.Constants;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.allocation.WDAllocation;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.text.StringCharacterIterator;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p>
 * Classe contenant des méthodes utilitaires pour le traitement des dates et des
 * heures.
 * 
 */
public class DateUtils {

	public static final byte TOKEN_CODE_8 = 8;
	public static final byte TOKEN_CODE_4 = 4;
	public static final byte TOKEN_CODE_6 = 6;
	public static final byte TOKEN_CODE_11 = 11;
	public static final byte TOKEN_CODE_3 = 3;
	public static final byte TOKEN_CODE_5 = 5;
	public static final byte TOKEN_CODE_6_ALT = 6;
	public static final byte TOKEN_CODE_5_ALT = 5;
	public static final byte TOKEN_CODE_1 = 1;
	public static final byte TOKEN_CODE_7 = 7;
	public static final byte TOKEN_CODE_2 = 2;
	public static final byte TOKEN_CODE_12 = 12;
	public static final byte TOKEN_CODE_3_ALT = 3;
	public static final byte TOKEN_CODE_4_ALT = 4;
	public static final byte TOKEN_CODE_1_ALT = 1;
	public static final int TOKEN_CODE_7_INT = 7;
	public static final byte TOKEN_CODE_7_BYTE = 7;
	public static final byte TOKEN_CODE_2_ALT = 2;
	public static final byte TOKEN_CODE_9 = 9;
	public static final byte TOKEN_CODE_10 = 10;

	/*
	 * Tableau contenant les différentes chaines encodées utilisées pour la
	 * gestion des masques dans le formatage des dates et des heures
	 */
	private static final String[] encodedStrings = new String[] {
		// 0
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		// 10
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		// 20
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		// 30
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")),
		// 40
		decryptChars(prepareChars("")),
		decryptChars(prepareChars("")) };

	/**
	 * Tableau contenant le nombre de jours par mois
	 */
	private static final int[] daysInMonth = new int[] {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	public static String cachedDateMask = null;

	public static String cachedTimeMask = null;

	/**
	 * Renvoie la différence entre deux heures.
	 * 
	 * @param heureDebut
	 *            l'heure de départ
	 * @param heureFin
	 *            l'heure de fin
	 * @return la différance d'heure
	 */
	public static int getDifferenceHeure(WDHeure heureDebut, WDHeure heureFin) {
		return heureFin.getValeur().getInt() - heureDebut.getValeur().getInt();
	}

	/**
	 * Transforme une date et heure locale en date gmt/utc (donc la date +
	 * l'heure d'origine moins le timezone offset de la gmt/utc)
	 */
	public static final long localToUtc(long timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		int _dstOffset = calendar.get(Calendar.DST_OFFSET);
		return timestamp - (calendar.get(Calendar.ZONE_OFFSET) + _dstOffset);
	}

	/**
	 * Décale le timestamp fourni de la différence entre le décalage du fuseau
	 * horaire fourni et celui du fuseau système.
	 */
	public static final long convertTimeZone(long _timestamp, TimeZone _timeZone) {
		Calendar _calendar = Calendar.getInstance();
		_calendar.setTimeInMillis(_timestamp);
		Calendar _newCalendar = Calendar.getInstance(_timeZone);
		_newCalendar.setTimeInMillis(_timestamp);
		int _newDstOffset = _newCalendar.get(Calendar.DST_OFFSET);
		int _newOffset = _newCalendar.get(Calendar.ZONE_OFFSET) + _newDstOffset;
		int _dstOffset = _calendar.get(Calendar.DST_OFFSET);
		int _Offset = _calendar.get(Calendar.ZONE_OFFSET) + _dstOffset;
		return _timestamp - (_Offset - _newOffset);
	}

	/**
	 * <p>
	 * Construit une date au premier jour du mois et de l'année fournis.
	 * </p>
	 * 
	 * @param year
	 *            année de la date à créer
	 * @param month
	 *            mois de la date à créer
	 * @return la date créée
	 */
	public static final WDDate createFirstDayOfMonth(int year, int month) {
		if (month < 1 || month > 12) {
			WDErreurManager.declencherErreur(new String[] { WDMessages.getMessageErreur(encodedStrings[41]) });
		}

		WDDate date = (WDDate) WDAllocation.allouer(24);

		date.setAnnee(year);
		date.setMois(month);
		date.setJour(1);
		return date;
	}

	/**
	 * retourne l'objet date représentant le lundi de la semaine <code>week</code> pour l'année
	 * <code>year</code>.<br>
	 * Attention, la semaine n'est pas à zéro-based, donc la première semaine a la valeur semaine 1.
	 *
	 * @param week numéro de la semaine (non-zero based)
	 * @param year année de la semaine
	 * @param useOldDef utiliser l'ancienne définition de la date de début de semaine
	 * @return le premier jour de la semaine
	 */
	public static final WDDate getWeekStartDate(int week, int year, boolean useOldDef) {
		int move = 0;
		Calendar yearstart = Calendar.getInstance();
		yearstart.set(Calendar.YEAR, year);
		yearstart.set(Calendar.DAY_OF_YEAR, 1);
		switch (yearstart.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				move += 1;
				break;
			case Calendar.MONDAY:
				break;
			case Calendar.TUESDAY:
				move += useOldDef ? -1 : 6;
				break;
			case Calendar.WEDNESDAY:
				move += useOldDef ? -2 : 5;
				break;
			case Calendar.THURSDAY:
				move += useOldDef ? -3 : 4;
				break;
			case Calendar.FRIDAY:
				move += 3;
				break;
			case Calendar.SATURDAY:
				move += 2;
				break;
			default:
				break;
		}
		yearstart.add(Calendar.DAY_OF_YEAR, move + ((week - 1) * 7));
		return (WDDate) WDAllocation.allouerAvecValeur(24, NumericUtils.toDateString(yearstart.getTime()));
	}

	/**
	 * Ramène la date au premier jour de sa semaine.
	 * 
	 * @param date
	 *            la date a modifier
	 * @return la date modifiée
	 */
	public static final WDDate moveToStartOfWeek(WDDate date) {
		WDDate dateResultat = date;
		if (!dateResultat.isVariableInterne()) {
			date = (WDDate) dateResultat.getClone();
		}

		int jour = date.getJourSemaine();

		date.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier((jour - 1)));

		return date;
	}

	/**
	 * <p>
	 * Retourne la date courante sous forme de chaine.
	 * </p>
	 * 
	 * @return la date du jour courant
	 */
	public static final String getTodayString() {
		return NumericUtils.formatDate(new Date());
	}

	/**
	 * <p>
	 * Renvoie le nom abrégé du mois dont le numéro est passé en paramètre. Le
	 * nom est fourni dans la langue courante du projet.
	 * </p>
	 * 
	 * @param month
	 *            numéro du mois dont le nom est recherché.
	 * @return le nom du mois considéré
	 */
	public static final String getAbbreviatedMonth(final int month) {
		String s = getMonthName(month);

		if (WDProjet.getInstance().getLangueCourante() == 5 && (month == 6 || month == 7)) {
			if (s.length() > 4)
				s = s.substring(0, 4) + "";
		} else {
			if (s.length() > 3)
				s = s.substring(0, 3) + "";
		}
		return s;
	}

	/**
	 * <p>
	 * Renvoie la différence de 2 dates au format <i>AAAAMMJJ</i><br>
	 * </p>
	 * 
	 * @param dateA
	 *            première date
	 * @param dateB
	 *            seconde date
	 * @return la différence entre les deux dates au format AAAAMMJJ, ou une
	 *         chaine vide si une date est invalide ou si dateB est antérieure
	 *         à dateA
	 */
	public static final String getDifferenceDate(WDDate dateA, WDDate dateB) {
		String sResult;
		if (!dateA.isValide() || !dateB.isValide()) {
			sResult = "";
		} else {
			if (dateB.opInf(dateA)) {
				sResult = "";
			} else {
				int annee = dateB.getAnnee() - dateA.getAnnee();

				int mois;
				if (dateB.getMois() >= dateA.getMois()) {
					mois = dateB.getMois() - dateA.getMois();
				} else {
					annee--;
					mois = 12 - dateA.getMois() + dateB.getMois();
				}

				int jour;
				if (dateB.getJour() >= dateA.getJour()) {
					jour = dateB.getJour() - dateA.getJour();
				} else {
					int _mois = dateB.getMois() - 1;
					if (_mois == 0) {
						_mois = 12;
					}

					int[] _daysInMonth = daysInMonth.clone();
					if (dateB.isBissextile()) {
						_daysInMonth[1] = 29;
					}

					_mois--;
					jour = _daysInMonth[_mois] - dateA.getJour() + dateB.getJour();

					if (mois != 0) {
						mois--;
					} else {
						annee--;
						mois = 11;
					}
				}

				if (annee > 9999 || mois >= 12 || jour >= 31) {
					sResult = "";
				} else {
					sResult = new StringBuffer(8).append(NumericUtils.zeroPad(annee, 4))
							.append(NumericUtils.zeroPad(mois, 2)).append(NumericUtils.zeroPad(jour, 2))
							.toString();
				}
			}
		}
		return sResult;
	}

	/**
	 * <p>
	 * Methode permettant de formater une date suivant le masque fourni.
	 * </p>
	 * 
	 * @param date
	 *            la date a formater
	 * @param masqueDate
	 *            le masque a utiliser (peut être remplacé par le masque de
	 *            date du projet)
	 * @return la date formatee suivant le masque
	 */
	public static final String formatDate(WDDate date, String masqueDate) {
		date.preparerFormatage(true);
		StringBuffer sb = new StringBuffer("");

		if (masqueDate.equals(encodedStrings[2])) {
			masqueDate = WDProjet.getInstance().getFormatMasqueDate();
		}
		String sMasque = masqueDate.toUpperCase();
		int cpt = 0;
		int nbCarOfSet = masqueDate.length();
		char[] cartAttendus = new char[4];

		while (cpt < nbCarOfSet) {
			char carMasque = sMasque.charAt(cpt);

			switch (carMasque) {
				case 'M': // Mois / Month
				{
					if (sMasque.indexOf(encodedStrings[39], cpt) == cpt) {
						sb.append(date.getNomMois());
						cpt += 4;
					} else if (sMasque.indexOf(encodedStrings[40], cpt) == cpt) {
						// mois abbrege
						sb.append(date.getNomMoisAbrege());
						cpt += 3;
					} else if (sMasque.indexOf(encodedStrings[0], cpt) == cpt) {
						// mois sur deux chiffres
						sb.append(date.getMoisString());
						cpt += 2;
					} else {
						// mois sur un / deux chiffres
						int index = masqueDate.indexOf("", cpt);
						if (index == cpt) {
							sb.append(date.getMois());
							cpt++;
						} else {
							sb.append(masqueDate.charAt(cpt));
							cpt++;
						}
					}
					break;
				}
				case 'A': // Annee / Year
				case 'Y':
					cartAttendus[0] = cartAttendus[1] = cartAttendus[2] = cartAttendus[3] = carMasque;
					// annee sur 4 digits
					if (sMasque.indexOf(new String(cartAttendus, 0, 4), cpt) == cpt) {
						sb.append(date.getAnneeString());
						cpt += 4;
					} else if (sMasque.indexOf(new String(cartAttendus, 0, 2), cpt) == cpt) {
						// annee sur 2 digits
						String annee = date.getAnneeString();
						sb.append(annee.substring(2, 4));
						cpt += 2;
					} else {
						sb.append(masqueDate.charAt(cpt++));
					}
					break;
				case 'J': // Jour / Day
				case 'D':
					cartAttendus[0] = cartAttendus[1] = cartAttendus[2] = cartAttendus[3] = carMasque;
					// nom du jour
					if (sMasque.indexOf(new String(cartAttendus, 0, 4), cpt) == cpt) {
						sb.append(date.getNomJour());
						cpt += 4;
					} else if (sMasque.indexOf(new String(cartAttendus, 0, 3), cpt) == cpt) {
						// nom du jour abrege
						sb.append(date.getNomJourAbrege());
						cpt += 3;
					} else if (sMasque.indexOf(new String(cartAttendus, 0, 2), cpt) == cpt) {
						// jour sur deux chiffres
						sb.append(date.getJourString());
						cpt += 2;
					} else if (masqueDate.indexOf(new String(cartAttendus, 0, 1), cpt) == cpt) {
						// jour du mois
						sb.append(date.getJour());
						cpt++;
					} else {
						sb.append(masqueDate.charAt(cpt));
						cpt++;
					}
					break;
				default:
					sb.append(masqueDate.charAt(cpt));
					cpt++;
					break;
			}
		}

		return sb.toString();
	}

	/**
	 * <p>
	 * Renvoie la durée entre les deux dates données sous forme d'une chaine
	 * signée : le nombre de jours sur 7 chiffres suivi des heures, minutes,
	 * secondes et centièmes sur 2 chiffres chacun.
	 * </p>
	 * 
	 * @param dateTimeDebut
	 *            la date de début
	 * @param dateTimeFin
	 *            la date de fin
	 * @return la différence des deux dates sous un certain format
	 */
	public static String getDurationString(WDDateHeure dateTimeDebut, WDDateHeure dateTimeFin) {
		long duration = dateTimeFin.getTimestamp() - dateTimeDebut.getTimestamp();

		WDDuree duree = new WDDuree(duration);
		int sign = 1;

		StringBuffer sb = new StringBuffer(16);

		if (duree.isNegative()) {
			sb.append('-');
			sign = -1;
		} else {
			sb.append('+');
		}
		return sb.append(NumericUtils.zeroPad(duree.getJours() * sign, TOKEN_CODE_7_INT))
				.append((NumericUtils.zeroPad(duree.getHeures() * sign, TOKEN_CODE_2_ALT)))
				.append((NumericUtils.zeroPad(duree.getMinutes() * sign, TOKEN_CODE_2_ALT)))
				.append((NumericUtils.zeroPad(duree.getSecondes() * sign, TOKEN_CODE_2_ALT)))
				.append((NumericUtils.zeroPad(duree.getCentiemes() * sign, TOKEN_CODE_2_ALT))).toString();
	}

	/**
	 * <p>
	 * Methode permettant de formater une date suivant un masque fourni.
	 * </p>
	 * 
	 * @param dateTime
	 *            la date a formater
	 * @param masqueDate
	 *            le masque à utiliser pour formater
	 * @return la date formatee selon le masque
	 */
	public static final String formatDateTime(WDDateHeure dateTime, String masqueDate) {
		masqueDate = StringUtils.replaceAll(masqueDate, "", Constants.MASK_PLACEHOLDER);
		String sDate = formatDate(dateTime.getPartieDate(), masqueDate);
		sDate = StringUtils.replaceAll(sDate, Constants.MASK_PLACEHOLDER, "");
		return formatTime(dateTime.getPartieHeure(), sDate);
	}

	/**
	 * <p>
	 * Formate la durée donnée en suivant le masque donné suivant les
	 * caractères suivant : <br>
	 * <ul>
	 * <li>J -> nombre de jours</li>
	 * <li>H -> heures</li>
	 * <li>M -> minutes</li>
	 * <li>S -> secondes</li>
	 * <li>L -> fraction de seconde</li>
	 * <li>+ -> Affiche un '-' si la durée est négative</li>
	 * <li>Autre caractère -> conservé</li>
	 * </ul>
	 * </p>
	 * 
	 * @param duration
	 *            la durée dont on souhaite la chaine formatée
	 * @param format
	 *            le format
	 * @return une chaine avec les données de la durée formatée
	 */
	public static final String formatDuration(WDDuree duration, String format) {
		StringBuffer sb = new StringBuffer("");
		final char modifSigned = '+';
		final char modifHours = 'H';
		final char modifSecond = 'S';
		final char modifDay = 'J';
		final char modifMilliSecond = 'L';
		final char modifMinute = 'M';
		final char minus = '-';
		int sign = 1;
		if (duration.isNegative()) {
			sign = -1;
		}

		int cpt = 0;

		StringCharacterIterator it = new StringCharacterIterator(format);
		char carFormat = it.first();
		cpt = it.getIndex();
		while (cpt < it.getEndIndex()) {
			switch (carFormat) {
				case modifMilliSecond:
					if (format.indexOf(encodedStrings[33], cpt) == cpt) {
						sb.append(NumericUtils.zeroPad(duration.getMillisecondes() * sign, 3));
						cpt += 3;
						carFormat = it.setIndex(cpt);
					} else if (format.indexOf(encodedStrings[34], cpt) == cpt) {
						sb.append(NumericUtils.zeroPad(duration.getCentiemes() * sign, 2));
						cpt += 2;
						carFormat = it.setIndex(cpt);
					} else {
						sb.append(String.valueOf(duration.getDixiemes() * sign));
						carFormat = it.next();
					}
					break;
				case modifMinute:
					if (format.indexOf(encodedStrings[0], cpt) == cpt) {
						sb.append(NumericUtils.zeroPad(duration.getMinutes() * sign, 2));
						cpt += 2;
						carFormat = it.setIndex(cpt);
					} else {
						sb.append(carFormat);
						carFormat = it.next();
					}
					break;
				case modifSecond:
					if (format.indexOf(encodedStrings[1], cpt) == cpt) {
						sb.append(NumericUtils.zeroPad(duration.getSecondes() * sign, 2));
						cpt += 2;
						carFormat = it.setIndex(cpt);
					} else {
						sb.append(carFormat);
						carFormat = it.next();
					}
					break;
				case modifDay:
					sb.append(duration.getJours() * sign);
					carFormat = it.next();
					break;
				case modifHours:
					if (format.indexOf(encodedStrings[6], cpt) == cpt) {
						sb.append(NumericUtils.zeroPad(duration.getHeures() * sign, 2));
						cpt += 2;
						carFormat = it.setIndex(cpt);
					} else {
						sb.append(carFormat);
						carFormat = it.next();
					}
					break;
				case modifSigned:
					if (sign < 0) {
						sb.append(minus);
					}
					carFormat = it.next();
					break;
				default:
					sb.append(carFormat);
					carFormat = it.next();
					break;
			}
			cpt = it.getIndex();
		}
		return sb.toString();
	}

	/**
	 * <p>
	 * Formate l'heure selon le masque fourni.
	 * </p>
	 * 
	 * @param time
	 *            l'heure a formater
	 * @param masqueHeure
	 *            le masque à utiliser (peut être remplacé par le masque
	 *            d'heure du projet)
	 * @return l'heure formatee suivant le masque, ou une chaine vide si le
	 *         masque est null ou vide
	 */
	public static final String formatTime(WDHeure time, String masqueHeure) {
		final String MASQUE_HEURE = encodedStrings[6];
		final String MASQUE_MINUTE = encodedStrings[0];
		final String MASQUE_SECONDE = encodedStrings[1];
		final String MASQUE_FRACTION = encodedStrings[5];
		final String MASQUE_12H = encodedStrings[7];
		String minutes, secondes;
		minutes = time.getMinutesString();
		secondes = time.getSecondesString();

		int nbCharsToTake = Math.min(time.getFractionString().length(), 2);

		if (masqueHeure == null || masqueHeure.equals("")) {
			return "";
		}

		if (masqueHeure.equals(encodedStrings[2])) {
			masqueHeure = WDProjet.getInstance().getFormatMasqueHeure();
		}

		int heuresTmp = time.getHeures();
		String sSuffixe12h = encodedStrings[3];
		// affichage sur 12 heures
		if (masqueHeure.toUpperCase().indexOf(MASQUE_12H) >= 0) {
			if (heuresTmp >= 12) {
				sSuffixe12h = encodedStrings[4];
				if (heuresTmp > 12) {
					heuresTmp -= 12;
				}
			} else if (heuresTmp == 0) {
				heuresTmp = 12;
			}
			masqueHeure = StringUtils.replaceAllIgnoreCase(masqueHeure, MASQUE_12H, sSuffixe12h, true);
		}
		String heures = NumericUtils.zeroPad(heuresTmp, 2);

		masqueHeure = StringUtils.replaceAllIgnoreCase(masqueHeure, MASQUE_HEURE, heures, true);
		masqueHeure = StringUtils.replaceAllIgnoreCase(masqueHeure, MASQUE_MINUTE, minutes, true);
		masqueHeure = StringUtils.replaceAllIgnoreCase(masqueHeure, MASQUE_SECONDE, secondes, true);
		masqueHeure =
				StringUtils.replaceAllIgnoreCase(masqueHeure, MASQUE_FRACTION, time.getFractionString().substring(0, nbCharsToTake), true);
		return masqueHeure;
	}

	/**
	 * Extrait la sous-chaine trouvee a la derniere occurrence d'une autre
	 * sous-chaine dans une chaine donnee, a partir d'une chaine a tronquer.<br>
	 * 
	 * @param toBeTruncated
	 *            Chaine a tronquer
	 * @param wholeString
	 *            Chaine dans laquelle chercher la sous-chaine
	 * @param subString
	 *            Sous-chaine a chercher
	 * @return String Sous-chaine extraite, ou chaine vide si la sous-chaine a
	 *         chercher ne figure pas dans la chaine dans laquelle faire la
	 *         recherche.
	 */
	public static final String extractLastMatch(String toBeTruncated, String wholeString,
			String subString) {
		String sResult = "";
		int iIndexFound = wholeString.lastIndexOf(subString);
		if (iIndexFound != -1) {
			if (iIndexFound < toBeTruncated.length()) {
				if (subString.length() + iIndexFound < toBeTruncated.length()) {
					sResult =
							toBeTruncated.substring(iIndexFound, subString.length() + iIndexFound);
				} else {
					sResult = toBeTruncated.substring(iIndexFound, toBeTruncated.length());
				}
			}
			if (subString.compareTo(encodedStrings[38]) == 0
					|| subString.compareTo(encodedStrings[36]) == 0) {
				// prefixe choisi selon que la valeur extraite depasse 50 ou non
				if (NumericUtils.toInt(sResult) <= 50) {
					sResult = encodedStrings[37] + sResult;
				} else {
					sResult = encodedStrings[35] + sResult;
				}
			}
		}
		return sResult;
	}

	/**
	 * Analyse le masque donne en parametre pour savoir si c'est un masque de
	 * date.
	 * 
	 * @param masqueDate
	 *            Masque a analyser
	 * @return boolean Indique si le masque donne est un masque de date
	 */
	public static final boolean isDateFormat(String masqueDate) {
		boolean containsFirstPart =
				masqueDate.lastIndexOf(encodedStrings[8]) != -1
						|| masqueDate.matches(encodedStrings[11]);
		boolean containsSecondPart =
				masqueDate.lastIndexOf(encodedStrings[10]) != -1
						|| masqueDate.matches(encodedStrings[12]);
		boolean containsMonth = masqueDate.indexOf(encodedStrings[0]) != -1;

		return (containsFirstPart || containsSecondPart) && containsMonth
				&& (masqueDate.indexOf(encodedStrings[9]) != -1 || masqueDate.indexOf(encodedStrings[13]) != -1);
	}

	/**
	 * <p>
	 * Convertit une constante jour {@link Calendar} java en code jour.
	 * </p>
	 * Lundi a le code 1 et dimanche le code 7 ; toute autre valeur donne 7.<br>
	 * 
	 * @param iWinDay
	 *            le jour au format {@link Calendar}
	 * @return code du jour
	 */
	public static final byte toDayOfWeekCode(int iWinDay) {
		int jourCalendrier = 0;
		switch (iWinDay) {
			case Calendar.MONDAY:
				jourCalendrier = Calendar.SUNDAY;
				break;
			case Calendar.TUESDAY:
				jourCalendrier = Calendar.MONDAY;
				break;
			case Calendar.WEDNESDAY:
				jourCalendrier = Calendar.TUESDAY;
				break;
			case Calendar.THURSDAY:
				jourCalendrier = Calendar.WEDNESDAY;
				break;
			case Calendar.FRIDAY:
				jourCalendrier = Calendar.THURSDAY;
				break;
			case Calendar.SATURDAY:
				jourCalendrier = Calendar.FRIDAY;
				break;
			default:
				jourCalendrier = Calendar.SATURDAY;
				break;
		}
		return (byte) jourCalendrier;
	}

	/**
	 * Recupere la difference en jour entre deux dates donnees.
	 * 
	 * @param dateDebut
	 *            la date de debut
	 * @param dateFin
	 *            la date de fin
	 * @return int la difference en nombre de jours entre la date de debut et la
	 *         date de fin
	 */
	public static final int getDifferenceDays(WDDate dateDebut, WDDate dateFin) {
		return dateFin.getInt() - dateDebut.getInt();
	}

	/**
	 * Transforme une date et heure gmt/utc en date et heure locale.
	 */
	public static final long utcToLocal(long timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		int _dstOffset = calendar.get(Calendar.DST_OFFSET);
		return calendar.get(Calendar.ZONE_OFFSET) + _dstOffset + timestamp;
	}

	/**
	 * Décale le timestamp fourni de la différence entre le décalage du fuseau
	 * système et celui du fuseau horaire fourni. Le millième de seconde est
	 * toujours conservé.
	 */
	public static final long utcToZonedMillis(long _timestamp, TimeZone _timeZone) {
		Calendar _calendar = Calendar.getInstance();
		_calendar.setTimeInMillis(_timestamp);
		Calendar _newCalendar = Calendar.getInstance(_timeZone);
		_newCalendar.setTimeInMillis(_timestamp);
		int _newDstOffset = _newCalendar.get(Calendar.DST_OFFSET);
		int _newOffset = _newCalendar.get(Calendar.ZONE_OFFSET) + _newDstOffset;
		int _dstOffset = _calendar.get(Calendar.DST_OFFSET);
		int _offset = _calendar.get(Calendar.ZONE_OFFSET) + _dstOffset;
		return _timestamp + (_offset - _newOffset);
	}

	/**
	 * <p>
	 * Construit une date au dernier jour du mois et de l'année fournis.
	 * </p>
	 * 
	 * @param year
	 *            année de la date à créer
	 * @param month
	 *            mois de la date à créer
	 * @return la date créée
	 */
	public static final WDDate createLastDayOfMonth(int year, int month) {
		if (month < 1 || month > 12) {
			WDErreurManager.declencherErreur(new String[] { WDMessages.getMessageErreur(encodedStrings[41]) });
		}

		WDDate date = (WDDate) WDAllocation.allouer(24);

		date.setAnnee(year);
		date.setMois(month);
		date.setJour(31);
		return date;
	}

	/**
	 * <p>
	 * Retourne les 8 premiers caractères de la date et heure courante sous
	 * forme de chaine.
	 * </p>
	 * 
	 * @return la date du jour courant
	 */
	public static final String getTodayCompact() {
		return NumericUtils.toDateHeureString(new Date()).substring(0, 8);
	}

	/**
	 * <p>
	 * Convertit un code jour (lundi = 1 ... dimanche = 7) en constante jour
	 * {@link Calendar} java. Toute autre valeur donne {@link Calendar#SUNDAY}.
	 * </p>
	 * 
	 * @param dayCode
	 *            le code du jour
	 * @return la constante {@link Calendar} de ce jour de la semaine
	 */
	public static final int toCalendarDayOfWeek(int dayCode) {
		int ret = 1;
		switch (dayCode) {
			case TOKEN_CODE_1:
				ret = Calendar.MONDAY;
				break;
			case TOKEN_CODE_2:
				ret = Calendar.TUESDAY;
				break;
			case TOKEN_CODE_3:
				ret = Calendar.WEDNESDAY;
				break;
			case TOKEN_CODE_4:
				ret = Calendar.THURSDAY;
				break;
			case TOKEN_CODE_5:
				ret = Calendar.FRIDAY;
				break;
			case TOKEN_CODE_6:
				ret = Calendar.SATURDAY;
				break;
		}
		return ret;
	}

	/**
	 * <p>
	 * Détermine si la date fournie contient une valeur cohérente.
	 * </p>
	 * 
	 * @param date
	 *            la date a tester
	 * @return true si la date est valide
	 */
	public static final boolean isValidDate(WDDate date) {
		boolean bRet = false;
		String sDate = date.getString();

		if (sDate.length() == 8) {
			bRet = date.isValide();
		}
		return bRet;
	}

	/**
	 * <p>
	 * Renvoie l'année en cours.
	 * </p>
	 * 
	 * @return l'année en cours
	 */
	public static final int getCurrentYear() {
		return new WDDate().getAnnee();
	}

	/**
	 * <p>
	 * Fixe la date au dernier jour de la semaine en cours.
	 * </p>
	 * 
	 * @param date la date à modifier
	 * @return la date modifiée
	 */
	public static final WDDate moveToEndOfWeek(WDDate date) {
		WDDate dateResultat = date;
		if (!dateResultat.isVariableInterne()) {
			date = (WDDate) dateResultat.getClone();
		}

		int jour = date.getJourSemaine();

		date.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(7 - jour));

		return date;
	}

	/**
	 * <p>
	 * Retourne le nom du jour numéro <code>jour</code> (de 1 à 7). Si aucun nom
	 * n'est trouvé une chaine vide est renvoyée. Le nom est pris dans la liste
	 * des jours du projet si elle est définie, sinon dans les messages.
	 * </p>
	 * 
	 * @param jour le numero du jour dont le nom est demande.
	 * @return le nom du jour
	 */
	public static final String getDayName(int jour) {
		String sJoursSemaine = WDProjet.getInstance().getJourSemaine();
		String[] s = null;
		if (sJoursSemaine != null)
			s = StringUtils.splitList(sJoursSemaine);

		String sjour = "";
		switch (jour) {
			case Calendar.SUNDAY:
				if (s != null && s.length >= 1)
					sjour = s[0];
				else
					sjour = WDMessages.getMessage(encodedStrings[32]);
				break;
			case Calendar.MONDAY:
				if (s != null && s.length >= 2)
					sjour = s[1];
				else
					sjour = WDMessages.getMessage(encodedStrings[31]);
				break;
			case Calendar.TUESDAY:
				if (s != null && s.length >= 3)
					sjour = s[2];
				else
					sjour = WDMessages.getMessage(encodedStrings[26]);
				break;
			case Calendar.WEDNESDAY:
				if (s != null && s.length >= 4)
					sjour = s[3];
				else
					sjour = WDMessages.getMessage(encodedStrings[29]);
				break;
			case Calendar.THURSDAY:
				if (s != null && s.length >= 5)
					sjour = s[4];
				else
					sjour = WDMessages.getMessage(encodedStrings[27]);
				break;
			case Calendar.FRIDAY:
				if (s != null && s.length >= 6)
					sjour = s[5];
				else
					sjour = WDMessages.getMessage(encodedStrings[28]);
				break;
			case Calendar.SATURDAY:
				if (s != null && s.length >= 7)
					sjour = s[6];
				else
					sjour = WDMessages.getMessage(encodedStrings[30]);
				break;

			default:
				break;
		}

		return sjour;
	}

	/**
	 * <p>
	 * Renvoie le mois en cours.
	 * </p>
	 * 
	 * @return le numéro du mois en cours
	 */
	public static final int getCurrentMonth() {
		return new WDDate().getMois();
	}

	/**
	 * <p>
	 * Fixe la date au premier jour du mois en cours.
	 * </p>
	 * 
	 * @param date la date à modifier
	 * @return la date modifiée
	 */
	public static final WDDate moveToFirstOfMonth(WDDate date) {
		WDDate dateResultat = date;
		if (!dateResultat.isVariableInterne()) {
			date = (WDDate) dateResultat.getClone();
		}

		date.setJour(1);

		return date;
	}

	/**
	 * Renvoie le nom du mois correspondant a la valeur fournie. Toute valeur
	 * hors de 1 à 11 donne le nom du douzième mois.
	 * 
	 * @param mois le numéro du mois
	 * @return le nom du mois
	 */
	public static final String getMonthName(int mois) {
		String sMoisAnnee = WDProjet.getInstance().getMoisAnnee();
		String[] s = null;
		if (sMoisAnnee != null)
			s = StringUtils.splitList(sMoisAnnee);

		String smois = "";
		switch (mois) {
			case Calendar.JANUARY + 1:
				if (s != null && s.length >= 1)
					smois = s[0];
				else
					smois = WDMessages.getMessage(encodedStrings[25]);
				break;
			case Calendar.FEBRUARY + 1:
				if (s != null && s.length >= 2)
					smois = s[1];
				else
					smois = WDMessages.getMessage(encodedStrings[14]);
				break;
			case Calendar.MARCH + 1:
				if (s != null && s.length >= 3)
					smois = s[2];
				else
					smois = WDMessages.getMessage(encodedStrings[16]);
				break;
			case Calendar.APRIL + 1:
				if (s != null && s.length >= 4)
					smois = s[3];
				else
					smois = WDMessages.getMessage(encodedStrings[24]);
				break;
			case Calendar.MAY + 1:
				if (s != null && s.length >= 5)
					smois = s[4];
				else
					smois = WDMessages.getMessage(encodedStrings[23]);
				break;
			case Calendar.JUNE + 1:
				if (s != null && s.length >= 6)
					smois = s[5];
				else
					smois = WDMessages.getMessage(encodedStrings[15]);
				break;
			case Calendar.JULY + 1:
				if (s != null && s.length >= 7)
					smois = s[6];
				else
					smois = WDMessages.getMessage(encodedStrings[18]);
				break;
			case Calendar.AUGUST + 1:
				if (s != null && s.length >= 8)
					smois = s[7];
				else
					smois = WDMessages.getMessage(encodedStrings[22]);
				break;
			case Calendar.SEPTEMBER + 1:
				if (s != null && s.length >= 9)
					smois = s[8];
				else
					smois = WDMessages.getMessage(encodedStrings[19]);
				break;
			case Calendar.OCTOBER + 1:
				if (s != null && s.length >= 10)
					smois = s[9];
				else
					smois = WDMessages.getMessage(encodedStrings[17]);
				break;
			case Calendar.NOVEMBER + 1:
				if (s != null && s.length >= 11)
					smois = s[10];
				else
					smois = WDMessages.getMessage(encodedStrings[21]);
				break;
			default:
				if (s != null && s.length >= 12)
					smois = s[11];
				else
					smois = WDMessages.getMessage(encodedStrings[20]);
				break;
		}

		return smois;
	}

	/**
	 * <p>
	 * Fixe la date au dernier jour du mois en cours.
	 * </p>
	 * 
	 * @param date la date à modifier
	 * @return la date modifiée
	 */
	public static final WDDate moveToLastOfMonth(WDDate date) {
		WDDate dateResultat = date;
		if (!dateResultat.isVariableInterne()) {
			date = (WDDate) dateResultat.getClone();
		}

		date.setJour(31);

		return date;
	}

	/**
	 * <p>
	 * Retourne la date courante sous forme de chaine.
	 * </p>
	 * 
	 * @return la date courante
	 */
	public static final String getTodayFormatted() {
		return NumericUtils.toDateString(new Date());
	}

	/**
	 * <p>
	 * Calcule la date de Pâques pour une année donnée. Si l'année prise en
	 * compte est inférieure ou égale à 1583 ou supérieure à 9999, le résultat
	 * est <code>null</code>.
	 * </p>
	 * 
	 * @param annee l'année prise en compte
	 * @return une instance de tableau d'entiers contenant la date sous la forme
	 * [AAAA, MM, JJ]
	 */
	static short[] computeEaster(int annee) {
		short[] retour = null;

		if (annee > 1583 && annee <= 9999) {
			int a = annee % 19 + 1;
			int b = annee / 100 + 1;
			int k = b * 3 / 4 - 12;
			int l = (8 * b + 5) / 25 - 5;
			int c = 5 * annee / 4 - k - 10;
			int d = ((a * 11) + 20 + l - k) % 30;
			d =
					44
							- (d == 25 && a > 11 || d == 24 ? d + 1 : d);
			if (d < 21) {
				d += 30;
			}
			d += 7 - ((d + c) % 7);

			int monthEaster = 3;
			if (d > 31) {
				d -= 31;
				monthEaster = 4;
			}

			retour = new short[] { (short) annee, (short) monthEaster, (short) d };
		}
		return retour;
	}

	/**
	 * Retourne l'index (base 0) du mois correspondant au <i>code</i> (ou "numéro") fourni
	 * 
	 * @param month Le numéro du mois (base 1)
	 * @return L'index du mois (base 0, donc Janvier = 0)
	 */
	public static final int toZeroBased(int month) {
		return month - 1;
	}

	/**
	 * <p>
	 * Calcule la date de Pâques pour une année donnée. Si l'année prise en
	 * compte est inférieure ou égale à 1583 ou supérieure à 9999, le résultat
	 * est une chaine vide.
	 * </p>
	 * 
	 * @param year
	 *            l'année prise en compte
	 * @return une chaine avec la date de pâques pour l'année <code>year</code>
	 */
	public static String getEasterDate(int year) {
		short[] days = computeEaster(year);
		return days == null ? "" : new StringBuffer(8).append(days[0])
				.append(NumericUtils.zeroPad(days[1], 2)).append(NumericUtils.zeroPad(days[2], 2)).toString();
	}

	/**
	 * <p>
	 * Renvoie le nom abrégé du jour dont le numéro est passé en paramètre. Le
	 * nom est fourni dans la langue courante du projet.
	 * </p>
	 * 
	 * @param iday
	 *            le numéro du jour dont le nom est recherché.
	 * @return le nom du jour dont le numéro est passé en paramètre.
	 */
	public static final String getAbbreviatedDay(int iday) {
		String s = getDayName(iday);

		if (s.length() > 3)
			s = s.substring(0, 3) + "";
		return s;
	}

	/**
	 * Rajoute 1 à l'index fourni.
	 * 
	 * @param month L'index (base 0)
	 * @return L'index base 1
	 */
	public static final int toOneBased(int month) {
		return month + 1;
	}

	/**
	 * <p>
	 * Pour un numéro donné, renvoie l'initiale du jour dont le numéro est
	 * <code>iday</code>. Le jour est fourni dans la langue courante du projet.
	 * </p>
	 * 
	 * @param iday
	 *            le numéro du jour dont le nom est recherché.
	 * @return l'initiale du jour dont le numéro est <code>iday</code>. Si le
	 *         jour n'est pas trouvé ou si il n'existe pas, une chaine vide est
	 *         renvoyée.
	 */
	public static final String getDayInitial(int iday) {
		String s = getDayName(iday);

		if (s.length() > 1) {
			return s.substring(0, 1);
		}

		return s;
	}

	/**
	 * <p>
	 * Déchiffre la chaine de caractères donnée.
	 * </p>
	 * 
	 * @param c la chaine de caractères et à déchiffrer
	 * @return la chaine de caractères déchiffrée
	 */
	private static String decryptChars(final char[] c) {
		char oChar[] = c;
		for (int i = 0, max = c.length; max > i; i++) {
			int keyValue;
			switch (i % 5) {
				case 0:
					keyValue = 121;
					break;
				case 1:
					keyValue = 50;
					break;
				case 2:
					keyValue = 124;
					break;
				case 3:
					keyValue = 6;
					break;
				default:
					keyValue = 53;
					break;
			}
			c[i] = (char) (oChar[i] ^ keyValue);
		}
		return new String(c).intern();
	}

	/**
	 * <p>
	 * Traite la chaine de caractères donnée.
	 * </p>
	 * 
	 * @param s la chaine de caractères à traiter
	 * @return la chaine de caractères traitée
	 */
	private static char[] prepareChars(String s) {
		char ac[] = s.toCharArray();
		if (ac.length == 1) {
			ac[0] ^= 53;
		}
		return ac;
	}

}
