/*
 * An exception that carries only a message, passed on to WDBaseException.
 */
package fr.pcsoft.wdjava.exception;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

public class WDException extends WDBaseException
{
	public WDException(String message)
	{
		super(message);
	}
}
