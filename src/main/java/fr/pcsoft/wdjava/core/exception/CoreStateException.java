package fr.pcsoft.wdjava.core.exception;

/**
 * Etat de l'exécution qui empêche un traitement de continuer.
 */
public class CoreStateException extends RuntimeException
{
	/**
	 * Unchecked, unlike the WDBaseException family.
	 */
	public CoreStateException(String message)
	{
		super(message);
	}
}
