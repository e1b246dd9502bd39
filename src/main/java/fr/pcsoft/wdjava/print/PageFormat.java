/*
 * Immutable page size in millimetres; the constructor is private, so A4 is the only instance.
 */
package fr.pcsoft.wdjava.print;

/**
 * Format de page, en millimètres.
 */
public class PageFormat
{
	public static final PageFormat A4 = new PageFormat(210, 297);

	private final double largeur;
	private final double hauteur;

	private PageFormat(double largeur, double hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public double getWith()
	{
		return largeur;
	}

	public double getHeight()
	{
		return hauteur;
	}
}
