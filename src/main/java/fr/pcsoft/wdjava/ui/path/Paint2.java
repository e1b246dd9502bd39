package fr.pcsoft.wdjava.ui.path;

import android.graphics.Paint;

/**
 * Peinture d'un style SVG (remplissage, contour, ombre, découpe).
 */
class Paint2 extends Paint
{
	Paint2(int couleur)
	{
		setColor(couleur);
	}

	/** Libère le dégradé éventuel de la peinture. */
	public void release()
	{
		setShader(null);
	}
}
