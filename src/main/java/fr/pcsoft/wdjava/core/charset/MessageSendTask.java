package fr.pcsoft.wdjava.core.charset;

import android.os.Handler;
import android.os.Message;

/** tâche servant à l'envoi d'un message à un handler */
final class MessageSendTask implements Runnable
{
	/** identifiant du message à envoyer */
	final int nIdMessage;
	/** handler qui recevra le message */
	final Handler handler;
		
	/** constructeur de la tâche à partir du handler et de l'identifiant du message */
	MessageSendTask(final Handler handler,final int idMessage)
	{
		super();
		this.handler = handler;
		nIdMessage = idMessage;
	}	

	@Override
	public void run()
	{
		// on envoie le message au handler
		Message.obtain(handler,nIdMessage).sendToTarget();
	}
}
