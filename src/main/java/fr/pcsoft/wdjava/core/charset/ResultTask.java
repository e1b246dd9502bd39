package fr.pcsoft.wdjava.core.charset;

/**
 * Traitement qui rend un résultat : execute le lance et attend sa fin, getResult rend ce qu'il a
 * produit.
 */
public abstract class ResultTask
{
	private Object result;

	public final void execute(Object... parametres) throws Exception
	{
		// Runs on the calling thread. If run throws, the earlier result is kept.
		result = run(parametres);
	}

	protected abstract Object run(Object... parametres) throws Exception;

	public final Object getResult()
	{
		return result;
	}
}
