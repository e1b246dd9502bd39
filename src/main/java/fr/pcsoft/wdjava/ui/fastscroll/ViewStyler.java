package fr.pcsoft.wdjava.ui.fastscroll;

import android.view.View;

/**
 * Réglages communs des vues.
 */
public class ViewStyler
{
	/** Drapeau : la vue ne prend pas le focus (le toucher va à la liste qui la contient). */
	public static final int SANS_FOCUS = 1;

	public static void applyFlags(View vue, int drapeaux)
	{
		// Other bits are ignored. A view without SANS_FOCUS is left unchanged.
		if ((drapeaux & SANS_FOCUS) != 0) {
			vue.setFocusable(false);
			vue.setFocusableInTouchMode(false);
		}
	}
}
