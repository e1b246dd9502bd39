/*
 * Keeps restore callbacks under integer ids: sauverPosition stores one and returns its id, and
 * restorePosition runs it once and forgets it.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.HashMap;
import java.util.Map;

/**
 * Positions mémorisées des tables.
 */
public class WDHF_Manager
{
	private static final Map<Integer, Runnable> positions = new HashMap<Integer, Runnable>();
	private static int prochainId = 0;

	static synchronized int sauverPosition(Runnable retour)
	{
		positions.put(prochainId, retour);
		// Ids start at 0 and grow by one per save, so a restored id is never handed out again.
		return prochainId++;
	}

	/** Revient à la position mémorisée et l'oublie. */
	public static synchronized void restorePosition(int id, int options)
	{
		Runnable retour = positions.remove(id);
		if (retour != null)
			retour.run();
	}
}
