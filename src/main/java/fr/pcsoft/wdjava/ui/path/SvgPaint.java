package fr.pcsoft.wdjava.ui.path;

import android.graphics.Paint;

/**
 * Peinture d'un style SVG (remplissage, contour, ombre, découpe).
 */
class SvgPaint extends Paint
{
	SvgPaint(int couleur)
	{
		setColor(couleur);
	}

	/** Libère le dégradé éventuel de la peinture. */
	public void release()
	{
		// Drops the shader reference only; the color set by the constructor stays.
		setShader(null);
	}
}
