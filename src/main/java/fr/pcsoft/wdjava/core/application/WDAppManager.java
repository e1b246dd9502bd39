/*
 * Static access to the running application's Android Context. The context is looked up again on
 * every call through ActivityThread.currentApplication. Every other accessor here goes through
 * getContext, so all of them depend on that lookup.
 */
package fr.pcsoft.wdjava.core.application;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

import java.io.File;
import java.io.IOException;

/**
 * Accès au contexte Android de l'application : ressources, répertoires et services.
 */
public class WDAppManager
{
	/** Le contexte de l'application en cours. */
	public static Context getContext()
	{
		// Reflection is needed because ActivityThread is not public API. Any reflection failure is
		// logged, and the code falls through to the error below.
		try {
			Class<?> activityThread = Class.forName("android.app.ActivityThread");
			Context context = (Context) activityThread.getMethod("currentApplication").invoke(null);
			if (context != null)
				return context;
		} catch (ReflectiveOperationException e) {
			DebugLog.logError("", e);
		}
		// Reached when reflection failed or gave no application; null is returned if raiseError
		// returns.
		WDErreurManager.raiseError(WDMessages.getMessage("Application non démarrée"));
		return null;
	}

	public static Resources getResources()
	{
		return getContext().getResources();
	}

	public static AssetManager getAssets()
	{
		return getContext().getAssets();
	}

	public static ContentResolver getContentResolver()
	{
		return getContext().getContentResolver();
	}

	public static PackageManager getPackageManager()
	{
		return getContext().getPackageManager();
	}

	public static PackageInfo getPackageInfo()
	{
		try {
			// Flags 0 ask for basic package data only; a missing package gives null.
			return getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static SharedPreferences getSharedPreferences(String nom)
	{
		// MODE_PRIVATE keeps the preferences file readable only by this application.
		return getContext().getSharedPreferences(nom, Context.MODE_PRIVATE);
	}

	public static File getCacheDirectory()
	{
		return getContext().getCacheDir();
	}

	/** Le stockage partagé de l'appareil. */
	public static File getStorageDirectory()
	{
		return Environment.getExternalStorageDirectory();
	}

	/** Le répertoire propre de l'application, où se résolvent les noms de fichier nus. */
	public static File getApplicationDirectory()
	{
		return getContext().getFilesDir();
	}

	public static File getAppDirectory()
	{
		// Same directory as getApplicationDirectory.
		return getApplicationDirectory();
	}

	/** Vrai pour un fichier du répertoire privé de l'application. */
	public static boolean isPrivateFile(File fichier)
	{
		try {
			String dataDir = getContext().getApplicationInfo().dataDir;
			// Canonical paths resolve ".." and symbolic links before the prefix test, so
			// "files/../x" inside the data directory still counts. A path that cannot be resolved
			// gives false.
			return fichier.getCanonicalPath().startsWith(new File(dataDir).getCanonicalPath());
		} catch (IOException e) {
			return false;
		}
	}

	/** Lève une erreur si l'application n'a pas la permission donnée. */
	public static void checkPermission(String permission, String message)
	{
		// Nothing happens when the permission is granted; otherwise the message is formatted with
		// the permission name as its parameter.
		if (getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
			WDErreurManager.raiseError(WDMessages.formatMessage(message, permission));
	}
}
