package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * Forme des jonctions entre les segments d'un trait.
 */
public enum StrokeJoin
{
	MITER
}
