package fr.pcsoft.wdjava.ui.dessin.stroke;

/** Style de tiret d'un trait. */
public enum DashStyle
{
	CONTINUOUS, DASH, DOTTED, DOT_AND_DASH
}
