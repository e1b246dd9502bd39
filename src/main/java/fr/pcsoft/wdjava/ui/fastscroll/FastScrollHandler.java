package fr.pcsoft.wdjava.ui.fastscroll;

import android.os.Handler;
import android.os.Looper;

/**
 * File des messages de fondu de la barre de défilement rapide, sur le thread principal.
 */
class FastScrollHandler extends Handler
{
	FastScrollHandler(FastScrollOverlay overlay)
	{
		// Bound to the main looper, so its messages run on the UI thread whichever thread creates
		// it. The overlay is not kept.
		super(Looper.getMainLooper());
	}
}
