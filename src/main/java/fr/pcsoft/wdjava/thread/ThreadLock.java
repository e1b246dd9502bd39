package fr.pcsoft.wdjava.thread;

/**
 * Section critique nommée : une barrière d'un seul passage, libre si elle est créée active.
 */
public class ThreadLock extends ThreadGate
{
	public ThreadLock(boolean bActivate, boolean bRecursive)
	{
		// Created inactive, it starts with no free pass, so the first acquire waits.
		super(bActivate ? 1 : 0, 1);
	}
}
