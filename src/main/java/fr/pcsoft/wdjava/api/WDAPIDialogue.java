package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.DismissListener;
import fr.pcsoft.wdjava.core.charset.MessageDispatcher;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

/**
 * Boîtes de message : Info et Dialogue. La boîte affichée, la pompe de messages imbriquée
 * (MessageDispatcher) attend sa fermeture ; Dialogue rend alors la valeur du bouton choisi, ou
 * celle du bouton par défaut si aucun ne l'a été. Sans activité au premier plan, le message va au
 * journal.
 */
public class WDAPIDialogue
{
	/** Affiche un message. */
	public static void info(String message)
	{
		dialogue(message, new String[] { "OK" }, new int[] { 1 }, 0, 0, 0, "");
	}

	/**
	 * Pose une question : boutons[i] rend valeurs[i] ; boutonParDefaut est le rang (à partir de 0)
	 * du bouton par défaut.
	 */
	public static WDObjet dialogue(String message, String[] boutons, final int[] valeurs, int boutonParDefaut, int boutonAnnulation,
			int icone, String image)
	{
		final int[] choix = { valeurs[boutonParDefaut >= 0 && boutonParDefaut < valeurs.length ? boutonParDefaut : 0] };
		Activity activite = WDActivityHolder.getCurrentActivity();
		if (activite == null || activite.isFinishing()) {
			DebugLog.log(message);
			return new WDEntier(choix[0]);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activite).setMessage(message).setCancelable(false);
		DialogInterface.OnClickListener clic = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// boutons Android : positif (-1) le 1er, négatif (-2) le 2e, neutre (-3) le 3e
				choix[0] = valeurs[which == DialogInterface.BUTTON_POSITIVE ? 0 : which == DialogInterface.BUTTON_NEGATIVE ? 1 : 2];
			}
		};
		builder.setPositiveButton(boutons[0].replace("&", ""), clic);
		if (boutons.length > 1)
			builder.setNegativeButton(boutons[1].replace("&", ""), clic);
		if (boutons.length > 2)
			builder.setNeutralButton(boutons[2].replace("&", ""), clic);
		int[] idFermeture = { MessageDispatcher.nextMessageId() };
		AlertDialog boite = builder.create();
		boite.setOnDismissListener(new DismissListener(idFermeture));
		boite.show();
		MessageDispatcher.pumpMessages(0, idFermeture[0], MessageDispatcher.FLAG_WAIT | MessageDispatcher.FLAG_DEFER, null);
		return new WDEntier(choix[0]);
	}
}
