/*
 * Holds a field frame's colour as a mutable int; release does nothing at this level.
 */
package fr.pcsoft.wdjava.ui.cadre;

/**
 * Cadre d'un champ : sa couleur.
 */
public class Frame
{
	private int couleur;

	public Frame(int couleur)
	{
		this.couleur = couleur;
	}

	public int getColor()
	{
		return couleur;
	}

	public void setColor(int couleur)
	{
		this.couleur = couleur;
	}

	public void release()
	{
	}
}
