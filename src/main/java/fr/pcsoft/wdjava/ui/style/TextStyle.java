package fr.pcsoft.wdjava.ui.style;

/**
 * Style d'un texte : sa couleur (BGR, R + 256*V + 65536*B).
 */
public class TextStyle
{
	/**
	 * Shared instance. couleur is final, so it cannot be altered. Black is 0 in BGR: red 255 is
	 * 255, and blue 255 is 16711680.
	 */
	private static final TextStyle DEFAUT = new TextStyle(0);

	private final int couleur;

	public TextStyle(int couleur)
	{
		this.couleur = couleur;
	}

	/** Texte noir. */
	public static TextStyle getDefault()
	{
		return DEFAUT;
	}

	public int getCouleur()
	{
		return couleur;
	}
}
