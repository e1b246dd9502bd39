package fr.pcsoft.wdjava.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;
import fr.pcsoft.wdjava.ui.dialogue.AttenteModale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * La part du système sous Robolectric : créer l'activité d'une fenêtre démarrée, et faire tourner
 * la file du thread principal pendant une attente modale.
 */
public final class HoteRobolectric
{
	/**
	 * Prépare l'hôte d'un test : l'application du test, aucune activité au premier plan, et la
	 * pompe des attentes modales (la file du thread principal traite ses messages en attente).
	 */
	public static void preparer()
	{
		WDActivityHolder.setCurrentActivity(null);
		AttenteModale.setPompe(() -> shadowOf(Looper.getMainLooper()).idle());
	}

	/** Crée, démarre et reprend l'activité de la dernière fenêtre ouverte ; null si aucune. */
	@SuppressWarnings("unchecked")
	public static Activity creerActiviteDemarree() throws ClassNotFoundException
	{
		Intent intention = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intention == null)
			return null;
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intention.getComponent().getClassName());
		return Robolectric.buildActivity(classe, intention).setup().get();
	}
}
