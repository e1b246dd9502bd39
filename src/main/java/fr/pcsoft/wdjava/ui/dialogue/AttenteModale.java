package fr.pcsoft.wdjava.ui.dialogue;

import android.os.Looper;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.thread.ThreadUtils;

/**
 * Attente d'une boîte de dialogue modale : le traitement qui l'affiche ne reprend que lorsqu'elle
 * a reçu sa réponse. Sur l'appareil, une boucle de messages imbriquée (Looper.loop) traite les
 * événements ; la réponse poste un message qui la termine en levant une exception privée,
 * rattrapée autour de la boucle. Un hôte qui fait tourner lui-même la file du thread principal
 * (un test Robolectric, dont la file refuse une boucle imbriquée) donne sa pompe par setPompe.
 */
public final class AttenteModale
{
	/**
	 * Shared by every wait. When it is set, attendre neither enters a nested loop nor relies on a
	 * posted message.
	 */
	private static Runnable pompeHote;

	/**
	 * Set once by terminer. Both methods return at once when it is true, so a second answer does
	 * nothing.
	 */
	private boolean terminee;

	/**
	 * Set when attendre enters the nested loop. terminer posts the ending message only then.
	 */
	private boolean enAttente;

	/** La pompe de messages de l'hôte ; null pour la boucle imbriquée. */
	public static void setPompe(Runnable pompe)
	{
		pompeHote = pompe;
	}

	// Termine la boucle imbriquée de cette attente
	private static final class Fin extends RuntimeException
	{
		final AttenteModale attente;

		Fin(AttenteModale attente)
		{
			// No suppression and no stack trace: the exception only unwinds the loop and is never
			// reported.
			super(null, null, false, false);
			this.attente = attente;
		}
	}

	/** La réponse est donnée : l'attente se termine. */
	public void terminer()
	{
		if (terminee)
			return;
		terminee = true;
		// If the answer comes before attendre runs, nothing is posted. attendre then sees terminee
		// and returns without looping.
		if (pompeHote == null && enAttente)
			ThreadUtils.getHandler().post(new Runnable() {
				@Override
				public void run()
				{
					throw new Fin(AttenteModale.this);
				}
			});
	}

	/** Attend la réponse en traitant les messages du thread principal. */
	public void attendre()
	{
		if (terminee)
			return;
		if (pompeHote != null) {
			// The host pump must process the pending messages, including the answer. If no answer
			// came, an error is raised instead of blocking.
			pompeHote.run();
			if (!terminee)
				WDErreurManager.raiseError(WDMessages.getMessage("Boîte de dialogue sans réponse"));
			return;
		}
		enAttente = true;
		try {
			// Only an exception ends this loop. It must run on the thread whose handler terminer
			// posts to.
			Looper.loop();
		} catch (Fin fin) {
			// With nested waits, a Fin meant for an outer wait is rethrown so it reaches the
			// attendre that owns it.
			if (fin.attente != this)
				throw fin;
		}
	}
}
