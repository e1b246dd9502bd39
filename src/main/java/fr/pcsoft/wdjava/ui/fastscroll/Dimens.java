package fr.pcsoft.wdjava.ui.fastscroll;

import android.content.res.Resources;

/**
 * Densité de l'écran et conversions de dp en pixels.
 */
public class Dimens
{
	public static float density = Resources.getSystem().getDisplayMetrics().density;

	public static int dpToPx(int dp)
	{
		return Math.round(dp * density);
	}

	public static int getDensityDpi()
	{
		return Resources.getSystem().getDisplayMetrics().densityDpi;
	}
}
