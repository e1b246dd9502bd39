/*
 * Runs one WLangage procedure on its own WDThread, passing it the stored parameters.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDRecord;

/**
 * Thread qui exécute une procédure du WLangage avec ses paramètres.
 */
class ThreadWorker extends WDThread
{
	private final WDRecord procedure;
	private final WDObjet[] parametres;

	ThreadWorker(String nom, int priorite, long taillePile, WDRecord procedure, WDObjet[] parametres)
	{
		super(nom, priorite, taillePile);
		this.procedure = procedure;
		this.parametres = parametres;
	}

	@Override
	protected void executer()
	{
		// A null parameter array is passed on with a count of 0; otherwise the count is the array
		// length.
		procedure.execute(parametres, parametres != null ? parametres.length : 0);
	}
}
