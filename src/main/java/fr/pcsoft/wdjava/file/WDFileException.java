/*
 * File access error; WDFileUtils builds it with the I/O message and the failing path as its
 * detail.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * Erreur d'accès à un fichier.
 */
public class WDFileException extends WDBaseException
{
	public WDFileException(String message)
	{
		super(message);
	}

	public WDFileException(String message, String detail)
	{
		super(message, detail);
	}
}
