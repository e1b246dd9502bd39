package fr.pcsoft.wdjava.core.charset;

/**
 * Règle de jour particulier (férié, ...), identifiée par son texte.
 */
abstract class Rule
{
	final String id;

	Rule(String id)
	{
		this.id = id;
	}

	public abstract boolean matches(PackedDate date);

	/**
	 * Equality and hash depend on the id alone, so two rules with the same text are duplicates
	 * even if their classes differ.
	 */
	@Override
	public boolean equals(Object autre)
	{
		return autre instanceof Rule && ((Rule) autre).id.equals(id);
	}

	@Override
	public int hashCode()
	{
		return id.hashCode();
	}
}
