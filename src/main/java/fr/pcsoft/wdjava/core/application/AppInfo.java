package fr.pcsoft.wdjava.core.application;

/**
 * Informations sur l'application installée.
 */
public class AppInfo
{
	/** Le nom de version du paquet (versionName du manifeste). */
	public static String getVersion()
	{
		// versionName is null when the manifest sets none.
		return WDAppManager.getPackageInfo().versionName;
	}
}
