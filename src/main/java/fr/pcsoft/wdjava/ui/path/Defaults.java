package fr.pcsoft.wdjava.ui.path;

import android.graphics.Color;

/**
 * Valeurs par défaut des styles SVG.
 */
final class Defaults
{
	/** Peinture par défaut du SVG : noir opaque. */
	static final Paint2 DEFAULT_PAINT = new Paint2(Color.BLACK);
}
