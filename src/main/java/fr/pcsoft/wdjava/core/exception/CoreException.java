/*
 * Checked exception whose optional detail holds a numeric code as text.
 */
package fr.pcsoft.wdjava.core.exception;

public class CoreException extends WDBaseException
{
	public CoreException(String message)
	{
		super(message);
	}

	public CoreException(String message, int code)
	{
		super(message, String.valueOf(code));
	}
}
