package fr.pcsoft.wdjava.core.charset;

import android.content.DialogInterface;
import android.os.Message;

/**
 * A la fermeture d'une boîte de dialogue, envoie le message qu'attend la pompe de messages.
 */
final class DismissListener implements DialogInterface.OnDismissListener
{
	/**
	 * A one-element array is read only at dismissal, so the id may be filled in after the listener
	 * is created.
	 */
	private final int[] idMessage;

	DismissListener(int[] idMessage)
	{
		this.idMessage = idMessage;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		Message.obtain(MessageDispatcher.getThreadHandler(), idMessage[0]).sendToTarget();
	}
}
