package fr.pcsoft.wdjava.core.charset;

/**
 * Règle "MMJJ" : le même jour chaque année.
 */
final class NameRule extends Rule
{
	NameRule(String id)
	{
		super(id);
	}

	@Override
	public boolean matches(PackedDate date)
	{
		// Two digits each: month 3, day 5 gives "0305".
		return id.equals(String.format("%02d%02d", date.getMonth(), date.getDay()));
	}
}
