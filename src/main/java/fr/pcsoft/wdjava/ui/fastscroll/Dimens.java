/*
 * Converts dp and sp values to pixels using the system display metrics, read once when the class
 * loads; dpToPx rounds to the nearest pixel, so 10 dp at density 1.5 gives 15.
 */
package fr.pcsoft.wdjava.ui.fastscroll;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Mesures de l'écran de l'appareil.
 */
public class Dimens
{
	private static final DisplayMetrics METRIQUES = Resources.getSystem().getDisplayMetrics();

	/** Nombre de pixels par dp. */
	public static float density = METRIQUES.density;

	public static int dpToPx(int dp)
	{
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, METRIQUES));
	}

	public static float spToPx(int sp)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, METRIQUES);
	}

	public static int getDensityDpi()
	{
		return METRIQUES.densityDpi;
	}
}
