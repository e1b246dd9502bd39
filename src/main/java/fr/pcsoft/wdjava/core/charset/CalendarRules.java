package fr.pcsoft.wdjava.core.charset;

import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Propose une gestion avancée des dates spéciales comme les Jour Fériés ...<br>
 * 
 * Il faut appeler {@link #addRule(String)} pour chaque règle, puis ensuite utiliser {@link #matches(PackedDate)} pour savoir si une date y correspond.
 */
public class CalendarRules
{
	private final static String[] strings;
	
	static
	{
		strings = new String[7];
		strings[ 0] = decode(toChars("")); //$NON-NLS-1$
		strings[ 1] = decode(toChars(""));
		strings[ 2] = decode(toChars(""));  //$NON-NLS-1$
		strings[ 3] = decode(toChars("")); //$NON-NLS-1$
		strings[ 4] = decode(toChars(""));
		strings[ 5] = decode(toChars(""));
		strings[ 6] = decode(toChars(""));
	}
	
	/**
	 * Les différent type de règles
	 */
	private final static int KIND_NONE	= 0;
	private final static int	KIND_DAY	= 1;									
	private final static int	KIND_YEAR	= 4;
	private final static int KIND_MONTH	= 2;
	private final static int	KIND_WEEK	= 3;	

	/**
	 * Liste des règles accumulées.
	 */
	private static HashSet	rules	= null;


	/**
	 * Dates (mois + jour) calculées pour l'année en cache à partir de {@link DateUtils#getEasterDate(int)}.<br>
	 * Chaque ligne (la première dimension) contient donc le mois puis le jour associé.
	 */
	private static short[][]	table			= null;
	/**
	 * L'année dont la table a été remplie. Le but étant de pré-remplir la table pour une année donnée, ce qui permet de gagner un peu sur le temps de traitement.
	 */
	private static short			cachedYear	= -1;

	/**
	 * Remplis la table relative à l'année en paramètre.<br>
	 * Ne fait rien si l'année est celle précédemment calculée (en mémoire cache).
	 * 
	 * @param nYear l'année à calculer.
	 */
	private static final void computeTable(int nYear)
	{
		if (nYear == cachedYear)
			return;
		final short[] m = DateUtils.computeEaster(nYear);
		if (m == null)
		{
			table = null;
			return;
		}
		if (table == null)
			table = new short[5][2];
		table[0][0] = m[1];
		table[0][1] = m[2];
		GregorianCalendar calendar = NumericUtils.getCalendar();
		calendar.set(nYear, DateUtils.toZeroBased(m[1]), m[2]);
		calendar.add(GregorianCalendar.DAY_OF_YEAR, -2);
		table[4][0] = (short) DateUtils.toOneBased(calendar.get(GregorianCalendar.MONTH));
		table[4][1] = (short) calendar.get(GregorianCalendar.DAY_OF_MONTH);
		calendar.add(GregorianCalendar.DAY_OF_YEAR, 3);
		table[2][0] = (short) DateUtils.toOneBased(calendar.get(GregorianCalendar.MONTH));
		table[2][1] = (short) calendar.get(GregorianCalendar.DAY_OF_MONTH);
		calendar.add(GregorianCalendar.DAY_OF_YEAR, 38);
		table[1][0] = (short) DateUtils.toOneBased(calendar.get(GregorianCalendar.MONTH));
		table[1][1] = (short) calendar.get(GregorianCalendar.DAY_OF_MONTH);
		calendar.add(GregorianCalendar.DAY_OF_YEAR, 11);
		table[3][0] = (short) DateUtils.toOneBased(calendar.get(GregorianCalendar.MONTH));
		table[3][1] = (short) calendar.get(GregorianCalendar.DAY_OF_MONTH);
		cachedYear = (short) nYear;
	}

	/**
	 * Vide les règles existantes.
	 */
	public synchronized static void clear()
	{
		if (rules != null)
			rules.clear();
	}

	/**
	 * Ajoute une règle.<br>
	 * Le type de règle dépend de la longueur de la chaîne (2, 4, 6 ou 8 caractères).
	 * 
	 * @param rule la règle à ajouter.
	 */
	public synchronized static final void addRule(final String rule)
	{
		if (rules == null)
			rules = new HashSet();
		switch (rule.length())
		{
		case 2:
			int nIndex	=	-1;
			if (rule.equals(strings[ 5]))
				nIndex	=	KIND_NONE;
			else if (rule.equals(strings[ 3])) //$NON-NLS-1$
				nIndex	=	KIND_MONTH;
			else if (rule.equals(strings[ 4]))
				nIndex	=	KIND_DAY;
			else if (rule.equals(strings[ 2]))
				nIndex	=	KIND_WEEK;
			else if( rule.equals(strings[6]))
				nIndex	=	KIND_YEAR;
			
			if( nIndex >= 0)
				rules.add(new HolidayMatcher(rule, nIndex));
			break;
		case 6:
			if (rule.matches(strings[ 1]))
				rules.add(new PatternRule(rule));
			break;
		case 4:
			rules.add(new NameRule(rule));
			break;
		case 8:
			rules.add(new FullDateRule(rule));
			break;
		}
	}

	/**
	 * Indique si la date donnée en paramètre correspond à une des règles ajoutées par {@link #addRule} précédemment.
	 * 
	 * @param pd la date à vérifier.
	 * @return True, si la date correspond à une des règles enregistrées
	 *         ; false dans le cas contraire.
	 */
	public synchronized static boolean matches(final PackedDate pd)
	{
		if (rules != null)
		{
			final Iterator iter = rules.iterator();
			while (iter.hasNext())
				if (((Rule) iter.next()).matches(pd))
					return true;
		}
		return false;
	}

	/**
	 * Fonction de test d'appartenance d'une date à un type de jours.
	 * @param pDate	la date à testée.
	 * @param pbDefaultSatAndSun	si true, déclenche une erreur lorsqu'aucune règle n'a été définie
	 * @return true si la date correspond à une des règles enregistrées.
	 */
	public static boolean isHoliday(final WDDate pDate, final boolean pbDefaultSatAndSun)
	{
		boolean	bRet	=	false;
		if(rules == null)
		{
			if(pbDefaultSatAndSun)
			{
				WDErreurManager.raiseError(WDMessages.getMessage(strings[0]));
			}
		}
		else if(pDate.isValid())
		{
			bRet	=	matches(new PackedDate(pDate));
		}
		return bRet;
	}

	/**
	 * Accès à {@link #computeTable(int)} pour les règles du package.
	 */
	static void updateTable(int nYear)
	{
		computeTable(nYear);
	}

	/**
	 * Accès à la table des dates calculées pour les règles du package.
	 */
	static short[][] getTable()
	{
		return table;
	}

	private static String decode(char[] p1) {int len = p1.length;
	for (int i = 0; len > i;) {char c = p1[i];int prime;switch (i % 5) {case 0:prime = 103;break;case 1:prime = 90;break;case 2:prime = 17;break;case 3:prime = 102;break;default:prime = 115;}p1[i++] = ((char) (c ^ prime));}return new String(p1).intern();}
	private static char[] toChars(String pszString) {char[] cr = pszString.toCharArray();if (cr.length == 1)cr[0] ^= 115;return cr;}
}
