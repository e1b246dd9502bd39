package fr.pcsoft.wdjava.core.charset;

/**
 * Matcher spécialisé pour les jours fériés
 */
final class HolidayMatcher extends Rule 
{

	/** indice du jour férié dans la table (mois, jour) */
	final int nFinalJourFerie ;

	/**
	 * Constructeur de la matcher
	 * @param sId l'identifiant de la règle
	 * @param nFinalJourFerie l'emplacement dans la table du jour férié à tester
	 */
	HolidayMatcher(String sId,final int nFinalJourFerie)
	{
		super(sId) ;
		this.nFinalJourFerie = nFinalJourFerie ;
	}

	@Override
	public boolean matches(final PackedDate wpd)
	{
		boolean r = true ;
		// calcul de la table pour l'année de la date
		CalendarRules.updateTable(wpd.getYear()) ;
		if( CalendarRules.getTable() != null )
		{
			r = wpd.getMonth()==CalendarRules.getTable()[nFinalJourFerie][0] && wpd.getDay()==CalendarRules.getTable()[nFinalJourFerie][1] ;
		}
		else
		{
			r = false ;
		}
		return r ;
	}
}
