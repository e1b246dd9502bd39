package fr.pcsoft.wdjava.ui;

/**
 * Elément d'interface : une fenêtre, ou un champ posé dans une fenêtre.
 */
public interface UIElement
{
	boolean isFenetre();

	UIElement getFenetreMere();

	boolean isColonne();

	boolean isChamp();

	String _getNom();

	UIElement getPere();

	/** Nom de la fenêtre (appelé sur getFenetreMere() d'un champ). */
	String getNomFenetre();

	/** Le nom du noeud où la persistance range l'élément, et le type du support qui l'a calculé. */
	void setNomNoeudPersistance(String nom, int typeSupport);
}
