package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * Création des dégradés linéaires.
 */
public class WDDegradeFactory
{
	/**
	 * Dégradé des couleurs tabCouleurs (ARGB) selon l'angle (0 : de gauche à droite, 90 : de haut
	 * en bas), aux positions tabPositions (null : réparties régulièrement).
	 */
	public static IWDDegrade createGradient(final int[] tabCouleurs, final int nAngle, final float[] tabPositions)
	{
		// The gradient is built on each createShader call, with the rectangle given then.
		return (x, y, nLargeur, nHauteur) -> {
			double dAngle = Math.toRadians(nAngle);
			// Cosine is scaled by the width and sine by the height. Angle 0 ends at (x + nLargeur,
			// y), and 45 on a 200x100 rectangle ends at about (x + 141, y + 71).
			float fDx = (float) (Math.cos(dAngle) * nLargeur), fDy = (float) (Math.sin(dAngle) * nHauteur);
			// LinearGradient needs at least two colors, and tabPositions, when not null, must
			// match tabCouleurs in length. CLAMP extends the end colors past the vector.
			return new LinearGradient(x, y, x + fDx, y + fDy, tabCouleurs, tabPositions, Shader.TileMode.CLAMP);
		};
	}

	public static IWDDegrade create(int[] tabCouleurs, int nAngle, float[] tabPositions)
	{
		return createGradient(tabCouleurs, nAngle, tabPositions);
	}
}
