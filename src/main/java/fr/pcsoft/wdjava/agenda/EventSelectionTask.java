package fr.pcsoft.wdjava.agenda;

import android.app.Activity;

import fr.pcsoft.wdjava.core.charset.ResultTask;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Choix d'un rendez-vous par l'utilisateur (WDRendezVous.selectEvent). L'application n'y fait
 * jamais appel : ce choix n'est pas fourni et lève une erreur (voir le README, "Parts left out").
 */
class EventSelectionTask extends ResultTask
{
	EventSelectionTask(WDRendezVous rendezVous, Activity activite)
	{
	}

	@Override
	protected Object run(Object... parametres)
	{
		WDErreurManager.raiseError("Sélection d'un rendez-vous non disponible");
		return null;
	}
}
