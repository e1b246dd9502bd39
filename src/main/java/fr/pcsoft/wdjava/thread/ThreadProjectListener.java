package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.application.ApplicationEventListener;

/**
 * Arrête les threads du WLangage quand le projet se ferme.
 */
class ThreadProjectListener implements ApplicationEventListener
{
	@Override
	public void onLowMemory()
	{
	}

	@Override
	public void onChangementTitre(String titre)
	{
	}

	@Override
	public void onFermetureProjet()
	{
		// Only project closing stops threads; low memory and title changes are ignored.
		ThreadManager.stopAll(0);
	}
}
