package fr.pcsoft.wdjava.core.charset;

import java.util.concurrent.Callable;

/**
 * Traitement qui rend un résultat.
 */
public abstract class AbstractCallable<T> implements Callable<T>
{
	/**
	 * Redeclared abstract: each subclass supplies the work and may throw any exception.
	 */
	@Override
	public abstract T call() throws Exception;
}
