package fr.pcsoft.wdjava.agenda;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Echec d'une opération sur l'agenda de l'appareil : un message et un détail facultatif.
 */
public class AgendaException extends WDBaseException
{
	public AgendaException(String message)
	{
		super(message);
	}

	/**
	 * RendezVousAjoute puts the detail after the message, on a new line, when it reports the
	 * error.
	 */
	public AgendaException(String message, String detail)
	{
		super(message, detail);
	}
}
