/*
 * Gives access to the main thread: one shared Handler on its Looper, and a check for the calling
 * thread.
 */
package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Accès au thread principal.
 */
public class ThreadUtils
{
	private static Handler handler;

	public static synchronized Handler getHandler()
	{
		// Synchronized on the class, so concurrent first calls still build only one Handler.
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		return handler;
	}

	public static boolean isMainThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
