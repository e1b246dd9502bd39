package fr.pcsoft.wdjava.core.erreur;

/**
 * Erreur WLangage fatale : elle interrompt le traitement en cours.
 */
public class WDException extends RuntimeException
{
	/**
	 * Unchecked, so it passes through generated code without throws clauses.
	 */
	public WDException(String message)
	{
		super(message);
	}
}
