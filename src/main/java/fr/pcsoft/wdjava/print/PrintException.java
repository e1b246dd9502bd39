package fr.pcsoft.wdjava.print;

import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

/**
 * Erreur d'impression (non vérifiée : les appelants la laissent remonter).
 */
public class PrintException extends RuntimeException
{
	public PrintException(String message)
	{
		super(message);
	}

	/** Le détail (le texte de l'erreur d'origine) suit le message. */
	public PrintException(String message, String detail)
	{
		// Only the formatted text is kept; no cause is attached, so the stack trace of the
		// original error is lost.
		super(WDMessages.formatMessage(message, detail));
	}
}
