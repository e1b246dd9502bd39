package fr.pcsoft.wdjava.core.application;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Base des collections de procédures globales. Chaque procédure s'encadre de
 * initExecProcGlobale / finExecProcGlobale, qui tiennent la pile des procédures en cours (nommées
 * dans les messages d'erreur).
 */
public abstract class WDCollProcAndroid
{
	/**
	 * One stack per thread: procedures running on other threads never mix. The top of the stack is
	 * the innermost call.
	 */
	private static final ThreadLocal<Deque<String>> PILE = ThreadLocal.withInitial(ArrayDeque::new);

	public static void initExecProcGlobale(String nomProcedure)
	{
		PILE.get().push(nomProcedure);
	}

	public static void finExecProcGlobale()
	{
		Deque<String> pile = PILE.get();
		// An end with no matching start is ignored, so the stack never throws on an empty pop.
		if (!pile.isEmpty())
			pile.pop();
	}

	/** La procédure en cours d'exécution sur ce thread ; null hors procédure. */
	public static String getProcedureCourante()
	{
		return PILE.get().peek();
	}
}
