package fr.pcsoft.wdjava.ui.color;

import android.graphics.Color;

/**
 * Calculs sur les couleurs ARGB.
 */
public class ColorUtils
{
	/** Couleur assombrie (70 % de chaque composante), même opacité. */
	public static ChartColor darken(int argb)
	{
		// Integer division truncates, so a component of 255 becomes 178 and a component of 1
		// becomes 0. Alpha is copied unchanged.
		return new ChartColor(Color.argb(Color.alpha(argb), Color.red(argb) * 7 / 10, Color.green(argb) * 7 / 10, Color.blue(argb) * 7 / 10));
	}

	public static ChartColor getDarkerColor(int argb)
	{
		return darken(argb);
	}

	public static int getAlpha(int argb)
	{
		return Color.alpha(argb);
	}
}
