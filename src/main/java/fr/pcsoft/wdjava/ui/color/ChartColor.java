package fr.pcsoft.wdjava.ui.color;

/**
 * Couleur d'un élément de graphe, en ARGB (format d'Android).
 */
public class ChartColor
{
	private final int argb;

	public ChartColor(int argb)
	{
		this.argb = argb;
	}

	/**
	 * Couleur du langage (entier BVR : rouge + 256 x vert + 65536 x bleu) ; -1 est la couleur
	 * transparente.
	 */
	public static ChartColor fromBVR(int nCouleur)
	{
		// -1 maps to 0, which is fully transparent. Any other value gets alpha 0xFF, so it is
		// opaque.
		if (nCouleur == -1)
		{
			return new ChartColor(0);
		}
		// Swaps the low and high bytes, keeps green and drops bits above 24. For example, 0x0000FF
		// (red 255) gives 0xFFFF0000.
		return new ChartColor(0xFF000000 | ((nCouleur & 0xFF) << 16) | (nCouleur & 0xFF00) | ((nCouleur >> 16) & 0xFF));
	}

	/**
	 * getArgb, getValue and toInt all return the same ARGB int.
	 */
	public final int getArgb()
	{
		return argb;
	}

	public final int getValue()
	{
		return argb;
	}

	public final int toInt()
	{
		return argb;
	}
}
