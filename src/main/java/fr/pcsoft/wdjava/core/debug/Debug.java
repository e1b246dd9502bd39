package fr.pcsoft.wdjava.core.debug;

/**
 * Erreurs de mise au point, écrites au journal.
 */
public class Debug
{
	public static void error(String message)
	{
		// Logged at warning level, not error level, and never throws.
		DebugLog.check(false, message);
	}
}
