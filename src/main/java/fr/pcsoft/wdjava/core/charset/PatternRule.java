package fr.pcsoft.wdjava.core.charset;

/**
 * Règle "MMSSJJ" : le jour JJ de la semaine (1 lundi ... 7 dimanche) de la semaine SS du mois MM.
 */
final class PatternRule extends Rule
{
	PatternRule(String id)
	{
		super(id);
	}

	@Override
	public boolean matches(PackedDate date)
	{
		// Month 5, second week, Monday gives "050201".
		return id.equals(String.format("%02d%02d%02d", date.getMonth(), date.getWeekOfMonth(), date.getWeekDay()));
	}
}
