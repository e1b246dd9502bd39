/*
 * Keeps a WLangage colour integer exactly as given and returns it unchanged.
 */
package fr.pcsoft.wdjava.ui.color;

/**
 * Une couleur WLangage (BGR).
 */
public class ColorValue
{
	private final int valeur;

	public ColorValue(int valeur)
	{
		this.valeur = valeur;
	}

	public int getValue()
	{
		return valeur;
	}
}
