package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * Forme des extrémités d'un trait.
 */
public enum StrokeCap
{
	BUTT
}
