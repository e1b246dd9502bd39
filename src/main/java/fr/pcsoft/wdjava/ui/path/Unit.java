package fr.pcsoft.wdjava.ui.path;

/**
 * Unités des longueurs SVG.
 */
public enum Unit
{
	px, pt, cm, in, mm, pc
}
