/*
 * Checked exception passing its message and optional detail straight to WDBaseException.
 */
package fr.pcsoft.wdjava.core.exception;

public class WdException extends WDBaseException
{
	public WdException(String message)
	{
		super(message);
	}

	public WdException(String message, String detail)
	{
		super(message, detail);
	}
}
