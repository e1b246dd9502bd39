package fr.pcsoft.wdjava.ui.path;

import android.graphics.Color;

/**
 * Valeurs par défaut des styles SVG.
 */
final class Defaults
{
	/** Peinture par défaut du SVG : noir opaque. */
	static final SvgPaint DEFAULT_PAINT = new SvgPaint(Color.BLACK);
}
