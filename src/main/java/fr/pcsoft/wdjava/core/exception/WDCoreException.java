package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.annotations.WDOption;

public class WDCoreException extends WDBaseException
{
	public WDCoreException(String message)
	{
		super(message);
	}

	public WDCoreException(String message, String detail)
	{
		super(message, detail);
	}

	/** La fonction demande une version d'Android plus récente que celle de l'appareil. */
	public WDCoreException(WDOption versionRequise)
	{
		// Names the required option and its API number, e.g. "Android X (API 26)".
		super("Android " + versionRequise.name() + " (API " + versionRequise.getNumero() + ")");
	}
}
