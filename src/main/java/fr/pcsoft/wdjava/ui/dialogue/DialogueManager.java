package fr.pcsoft.wdjava.ui.dialogue;

import android.app.AlertDialog;
import android.app.Activity;

import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

/**
 * Boîtes de dialogue de l'exécution.
 */
public class DialogueManager
{
	private static final DialogueManager INSTANCE = new DialogueManager();

	public static DialogueManager getInstance()
	{
		return INSTANCE;
	}

	/** Affiche un message d'erreur ; faux s'il n'y a pas d'activité où l'afficher. */
	public boolean showErrorDialog(int code, String message)
	{
		Activity activite = WDActivityHolder.getCurrentActivity();
		// With no current activity, nothing is shown and the caller gets false.
		if (activite == null)
			return false;
		// The code is appended in parentheses: "Erreur" with code 12 shows "Erreur (12)". show()
		// does not block.
		new AlertDialog.Builder(activite).setMessage(message + " (" + code + ")").setPositiveButton(android.R.string.ok, null).show();
		return true;
	}
}
