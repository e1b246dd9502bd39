package fr.pcsoft.wdjava.ui;

/**
 * Elément d'interface : une fenêtre, ou un champ posé dans une fenêtre.
 */
public interface UIElement
{
	boolean isFenetre();

	UIElement getFenetreMere();
}
