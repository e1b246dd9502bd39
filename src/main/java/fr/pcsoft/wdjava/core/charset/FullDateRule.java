package fr.pcsoft.wdjava.core.charset;

/**
 * Règle "AAAAMMJJ" : une seule date.
 */
final class FullDateRule extends Rule
{
	FullDateRule(String id)
	{
		super(id);
	}

	@Override
	public boolean matches(PackedDate date)
	{
		// The id must use the exact format of toSortableString.
		return id.equals(date.toSortableString());
	}
}
