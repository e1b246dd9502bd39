package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Erreur survenue pendant l'exécution d'un traitement différé.
 */
public class ProcessingException extends RuntimeException
{
	public ProcessingException(String message)
	{
		super(message);
	}

	/** Signale l'erreur sans interrompre l'appelant. */
	public void report()
	{
		// Only logged at debug level; nothing is thrown and ErreurDetectee is unchanged.
		WDErreurManager.showError(getMessage());
	}
}
