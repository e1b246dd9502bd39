package fr.pcsoft.wdjava.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.dialogue.AttenteModale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * La part du système sous Robolectric : lancer le programme par son activité de lancement, créer
 * les activités des fenêtres démarrées, faire tourner la file du thread principal pendant une
 * attente modale ; et les gestes de la personne : toucher, taper, choisir, répondre aux boîtes de
 * dialogue, laisser passer le temps, quitter.
 */
public final class HoteRobolectric
{
	/**
	 * The answers waiting for the next dialogs, first in, first out.
	 */
	private static final Deque<Integer> reponses = new ArrayDeque<Integer>();
	private static final List<Intent> demarrees = new ArrayList<Intent>();
	private static final List<ActivityController<? extends Activity>> creees = new ArrayList<ActivityController<? extends Activity>>();
	/** Les messages des boîtes de dialogue répondues, dans l'ordre. */
	public static final List<String> messages = new ArrayList<String>();

	/**
	 * Prépare l'hôte d'un test : l'application du test, aucune activité au premier plan, et la
	 * pompe des attentes modales : la file du thread principal traite ses messages en attente,
	 * puis la personne répond à la boîte affichée par la prochaine réponse donnée à repondre.
	 */
	public static void preparer()
	{
		// These lists are static and outlive each test, so every test starts from empty ones.
		WDActivityHolder.setCurrentActivity(null);
		reponses.clear();
		messages.clear();
		demarrees.clear();
		creees.clear();
		AttenteModale.setPompe(() -> {
			// The looper runs first so that a dialog posted meanwhile is showing. A dialog is
			// answered only when an answer is queued; otherwise the pump just idles.
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog boite = (AlertDialog) ShadowDialog.getLatestDialog();
			if (boite != null && boite.isShowing() && !reponses.isEmpty()) {
				messages.add(shadowOf(boite).getMessage().toString());
				// poll removes the answer, so each answer serves one dialog.
				boite.getButton(reponses.poll()).performClick();
				// The looper is idled again so the code triggered by the click runs before the
				// wait goes on.
				shadowOf(Looper.getMainLooper()).idle();
			}
		});
	}

	/** Les réponses (DialogInterface.BUTTON_POSITIVE, ...) aux prochaines boîtes de dialogue, dans l'ordre. */
	public static void repondre(int... boutons)
	{
		for (int bouton : boutons)
			reponses.add(bouton);
	}

	/**
	 * Crée, démarre et reprend l'activité de la prochaine fenêtre ouverte, dans l'ordre des
	 * ouvertures ; null si aucune.
	 */
	@SuppressWarnings("unchecked")
	public static Activity creerActiviteDemarree() throws ClassNotFoundException
	{
		// Robolectric rend la dernière activité démarrée d'abord
		int suite = demarrees.size();
		// Inserting every intent at the same index undoes the newest-first order. If A then B were
		// started, B goes in first and A lands before it, which gives [A, B] after any intents
		// still pending.
		for (Intent demarree; (demarree = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			demarrees.add(suite, demarree);
		Intent intention = demarrees.isEmpty() ? null : demarrees.remove(0);
		if (intention == null)
			return null;
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intention.getComponent().getClassName());
		return creer(classe, intention);
	}

	private static Activity creer(Class<? extends Activity> classe, Intent intention)
	{
		ActivityController<? extends Activity> activite = Robolectric.buildActivity(classe, intention);
		// The newest activity comes first, so quitter tears down the latest-opened activity first.
		creees.add(0, activite);
		return activite.setup().get();
	}

	/** La personne quitte le programme : ses activités passent en pause, s'arrêtent et sont détruites. */
	public static void quitter()
	{
		for (ActivityController<? extends Activity> activite : creees)
			if (!activite.get().isDestroyed())
				activite.pause().stop().destroy();
		creees.clear();
	}

	/** L'activité de lancement du dernier lancement. */
	public static Activity lanceur;

	/** Lance le programme comme son utilisateur : l'activité de lancement du manifeste ; rend la fenêtre qu'elle ouvre. */
	@SuppressWarnings("unchecked")
	public static Activity lancer() throws ClassNotFoundException
	{
		Context application = RuntimeEnvironment.getApplication();
		Intent lancement = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		// The launcher activity is kept in lanceur; the window activity it starts is created next.
		lanceur = creer((Class<? extends Activity>) Class.forName(lancement.getComponent().getClassName()), lancement);
		return creerActiviteDemarree();
	}

	/** Un toucher sur le champ. */
	public static void clic(WDChamp champ)
	{
		champ.getVue().performClick();
	}

	/** Choisit l'élément de ce rang (à partir de 1) dans une liste ou une combo. */
	public static void choisir(WDChamp liste, int rang)
	{
		if (liste.getVue() instanceof Spinner) {
			((Spinner) liste.getVue()).setSelection(rang - 1);
			shadowOf(Looper.getMainLooper()).idle();
		} else {
			((AdapterView<?>) liste.getVue()).performItemClick(null, rang - 1, rang - 1);
		}
	}

	/** Tape un texte dans un champ de saisie. */
	public static void saisir(WDChamp champ, String texte)
	{
		((EditText) champ.getVue()).setText(texte);
	}

	/** Le temps passe : les procédures automatiques dues s'exécutent. */
	public static void attendre(long millisecondes)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millisecondes));
	}
}
