package fr.pcsoft.wdjava.ui.dessin.stroke;

/** Forme des extrémités d'un trait. */
public enum LineCap
{
	BUTT, ROUNDED, SQUARE
}
