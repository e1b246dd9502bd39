/*
 * Writes runtime messages to the Android log under one tag. Most methods are aliases that end in a
 * few Log calls: debug level for plain messages, error level with or without a throwable, and
 * warning level for failed checks.
 */
package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/**
 * Journal de mise au point de l'exécution.
 */
public class DebugLog
{
	private static final String TAG = "WDJava";

	public static void log(String message)
	{
		// String.valueOf turns a null message into the text "null" before it reaches Log.
		Log.d(TAG, String.valueOf(message));
	}

	public static void log(String message, Exception exception)
	{
		Log.e(TAG, String.valueOf(message), exception);
	}

	public static void logMessage(String message)
	{
		log(message);
	}

	public static void trace(String message)
	{
		log(message);
	}

	public static void logError(String message, Throwable exception)
	{
		Log.e(TAG, String.valueOf(message), exception);
	}

	public static void logException(String message, Exception exception)
	{
		logError(message, exception);
	}

	public static void traceException(String message, Exception exception)
	{
		logError(message, exception);
	}

	public static void error(String message, Throwable exception)
	{
		logError(message, exception);
	}

	public static void error(String message)
	{
		Log.e(TAG, String.valueOf(message));
	}

	public static void reportError(String message)
	{
		error(message);
	}

	public static void check(boolean condition, String message)
	{
		// Only a false condition writes anything, at warning level; assertTrue, assertFailed, fail
		// and report all end here.
		if (!condition)
			Log.w(TAG, String.valueOf(message));
	}

	public static void assertTrue(boolean condition, String message)
	{
		check(condition, message);
	}

	public static void assertFailed(String message)
	{
		check(false, message);
	}

	public static void fail(String message)
	{
		check(false, message);
	}

	/** Vrai quand l'application est déboguable (android:debuggable). */
	public static boolean isDebugMode()
	{
		// Reads the flags of the application context held by WDAppManager; the bit test is nonzero
		// only when the manifest marks the app debuggable.
		int drapeaux = fr.pcsoft.wdjava.core.application.WDAppManager.getContext().getApplicationInfo().flags;
		return (drapeaux & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static void report(String message)
	{
		check(false, message);
	}
}
