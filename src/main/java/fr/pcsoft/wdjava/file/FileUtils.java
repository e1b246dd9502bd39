package fr.pcsoft.wdjava.file;

import java.io.File;

/**
 * Accès court à {@link WDFileUtils#getFile(String)}.
 */
public class FileUtils
{
	public static File getFile(String chemin)
	{
		// Same rules as toFile: a relative path resolves in the application directory.
		return WDFileUtils.getFile(chemin);
	}
}
