package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.MessageDispatcher;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fonctions de la machine virtuelle : Multitâche et ErreurInfo.
 */
public class WDAPIVM
{
	/**
	 * Laisse passer les messages en attente (-1), ou attend la durée donnée en centièmes de
	 * seconde en les laissant passer, par la pompe de messages imbriquée.
	 */
	public static void multitache(int duree)
	{
		// Any value of 0 or less, not only -1, just lets pending messages through without waiting.
		if (duree <= 0)
			MessageDispatcher.postAndPump();
		else
			MessageDispatcher.pumpMessages(duree * 10L, MessageDispatcher.nextMessageId(), MessageDispatcher.FLAG_WAIT | MessageDispatcher.FLAG_DEFER, null);
	}

	/** Le message de la dernière erreur. */
	public static WDObjet erreurInfo()
	{
		return new WDChaineU(WDErreurManager.getMessageErreur());
	}
}
