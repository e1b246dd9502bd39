package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.dialogue.AttenteModale;

/**
 * Boîtes de dialogue modales : Info et Dialogue ne rendent la main qu'une fois la boîte fermée.
 */
public class WDAPIDialogue
{
	/** Affiche un message avec un bouton OK. */
	public static void info(String message)
	{
		// Passing no buttons makes afficher show a single OK button whose value is 1. The result
		// is dropped, so info only blocks until the box closes.
		afficher(message, null, new int[] { 1 }, null);
	}

	/**
	 * Affiche un message et ses boutons (leur lettre d'appel marquée par "&") ; rend la valeur du
	 * bouton choisi. Le premier bouton est le bouton positif, le deuxième le négatif, le troisième
	 * le neutre. L'image, si elle est une image du projet, est l'icône de la boîte.
	 */
	public static WDObjet dialogue(String message, String[] boutons, int[] valeurs, int boutonDefaut, int mode, int icone, String image)
	{
		// The result is the entry of valeurs at the clicked button's position, so valeurs must be
		// at least as long as the buttons shown.
		return new WDEntier(afficher(message, boutons, valeurs, WDChamp.chargerImage(image)));
	}

	private static int afficher(String message, String[] boutons, final int[] valeurs, Drawable icone)
	{
		Activity activite = WDActivityHolder.getCurrentActivity();
		if (activite == null)
			WDErreurManager.raiseError(WDMessages.formatMessage("Aucune fenêtre pour la boîte de dialogue", message));
		final AttenteModale attente = new AttenteModale();
		// This is a one-element array because the anonymous listener can only capture final
		// locals. It stays 0 until a button is clicked.
		final int[] choix = { 0 };
		// setCancelable(false) stops the back key from closing the box, so attendre returns only
		// after a button click.
		AlertDialog.Builder constructeur = new AlertDialog.Builder(activite).setMessage(message.replace("\r\n", "\n")).setCancelable(false);
		if (icone != null)
			constructeur.setIcon(icone);
		if (boutons == null)
			boutons = new String[] { activite.getString(android.R.string.ok) };
		int[] places = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };
		// Only three buttons can be shown, because AlertDialog has just the positive, negative and
		// neutral slots. Any labels past the third are ignored.
		for (int i = 0; i < boutons.length && i < places.length; i++) {
			// The value is copied into a final local so each listener keeps its own value, not the
			// loop's last one.
			final int valeur = valeurs[i];
			DialogInterface.OnClickListener ecouteur = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface boite, int bouton)
				{
					choix[0] = valeur;
					attente.terminer();
				}
			};
			// The "&" access-letter mark is removed from the label: "&Oui" shows as "Oui".
			String libelle = boutons[i].replace("&", "");
			if (places[i] == DialogInterface.BUTTON_POSITIVE)
				constructeur.setPositiveButton(libelle, ecouteur);
			else if (places[i] == DialogInterface.BUTTON_NEGATIVE)
				constructeur.setNegativeButton(libelle, ecouteur);
			else
				constructeur.setNeutralButton(libelle, ecouteur);
		}
		constructeur.show();
		// This blocks until a listener calls terminer, so choix is read only after the click.
		attente.attendre();
		return choix[0];
	}
}
