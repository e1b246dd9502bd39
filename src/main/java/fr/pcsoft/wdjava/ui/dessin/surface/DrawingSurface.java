package fr.pcsoft.wdjava.ui.dessin.surface;

/**
 * Surface où l'on dessine (une page PDF en est une).
 */
public interface DrawingSurface
{
}
