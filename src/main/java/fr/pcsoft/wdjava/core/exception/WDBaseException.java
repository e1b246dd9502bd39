package fr.pcsoft.wdjava.core.exception;

/**
 * Base des exceptions de l'exécution : un message et un détail facultatif.
 */
public class WDBaseException extends Exception
{
	private final String detail;

	public WDBaseException(String message)
	{
		// Without a detail, getDetail returns null, so callers must test for it.
		this(message, null);
	}

	public WDBaseException(String message, String detail)
	{
		super(message);
		this.detail = detail;
	}

	public String getDetail()
	{
		return detail;
	}
}
