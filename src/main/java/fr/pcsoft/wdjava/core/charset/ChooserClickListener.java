package fr.pcsoft.wdjava.core.charset;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

/**
 * Choix du genre de contenu d'un fichier dont le type n'est pas connu (texte, audio, vidéo,
 * image) : le fichier s'ouvre alors avec ce type.
 */
final class ChooserClickListener implements DialogInterface.OnClickListener
{
	private static final String[] TYPES = { "text/*", "audio/*", "video/*", "image/*" };

	private final Intent intent;
	private final File file;

	ChooserClickListener(Intent intent, File file)
	{
		this.intent = intent;
		this.file = file;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// which is the index of the clicked item, so the dialog's items must follow TYPES: 0 text,
		// 1 audio, 2 video, 3 image.
		intent.setDataAndType(Uri.fromFile(file), TYPES[which]);
		try {
			WDActivityHolder.getCurrentActivity().startActivity(intent);
		} catch (Exception e) {
			// Failures such as no application for the type go to the error manager instead of
			// escaping the click handler.
			WDErreurManager.handleException(e);
		}
	}
}
