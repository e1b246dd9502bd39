package fr.pcsoft.wdjava.core.service;

import fr.pcsoft.wdjava.thread.WDThread;

/**
 * Service local du projet : les threads qu'il exécute vivent avec lui.
 */
public class ServiceLocal
{
	public void executeThread(WDThread thread)
	{
		// The service keeps no reference to the thread it starts.
		thread.launch();
	}
}
