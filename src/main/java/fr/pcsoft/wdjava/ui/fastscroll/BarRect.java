/*
 * Holds an integer rectangle as an origin plus a size, so the right and bottom edges are always
 * derived and never stored. The edge setters and setOrigin adjust the size so the opposite edges
 * stay put, while set, setSize and setBounds replace the values directly.
 */
package fr.pcsoft.wdjava.ui.fastscroll;

/**
 * Rectangle entier défini par son origine (gauche, haut) et sa taille.
 */
public class BarRect implements Cloneable
{
	/**
	 * The right edge is left + width and the bottom edge is top + height; no setter checks the
	 * sign, so the size can become zero or negative.
	 */
	private int left, top, width, height;

	public BarRect()
	{
	}

	@Override
	public BarRect clone()
	{
		try
		{
			// A field copy is a complete copy, because every field is a primitive int.
			return (BarRect) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// This cannot be reached, because the class implements Cloneable.
			throw new AssertionError(e);
		}
	}

	public final void set(int x, int y, int nLargeur, int nHauteur)
	{
		left = x;
		top = y;
		width = nLargeur;
		height = nHauteur;
	}

	public final void set(BarRect rect)
	{
		set(rect.left, rect.top, rect.width, rect.height);
	}

	public final void setBounds(int x, int y, int nLargeur, int nHauteur)
	{
		set(x, y, nLargeur, nHauteur);
	}

	public final int getLeft()
	{
		return left;
	}

	public final int getTop()
	{
		return top;
	}

	public final int getRight()
	{
		return left + width;
	}

	public final int getBottom()
	{
		return top + height;
	}

	public final int getWidth()
	{
		return width;
	}

	public final int getHeight()
	{
		return height;
	}

	public final int getCenterX()
	{
		// Integer division rounds down, so left 10 and width 5 give 12.
		return left + width / 2;
	}

	/** Déplace le bord gauche, le bord droit reste en place (idem pour les autres bords). */
	public final void setLeft(int x)
	{
		// With left 10 and width 20 the right edge is 30; setLeft(4) makes width 26, so right
		// stays 30.
		width += left - x;
		left = x;
	}

	public final void setTop(int y)
	{
		height += top - y;
		top = y;
	}

	public final void setRight(int x)
	{
		width = x - left;
	}

	public final void setBottom(int y)
	{
		height = y - top;
	}

	public final void setSize(int nLargeur, int nHauteur)
	{
		width = nLargeur;
		height = nHauteur;
	}

	/**
	 * Déplace l'origine ; avec bGarderTaille à false, les bords droit et bas restent en place.
	 */
	public final void setOrigin(int x, int y, boolean bGarderTaille)
	{
		if (!bGarderTaille)
		{
			// Moving from (10, 10) to (4, 16) with size 20×20 gives 26×14, so right stays 30 and
			// bottom stays 30.
			width -= x - left;
			height -= y - top;
		}
		left = x;
		top = y;
	}

	public final void setLocation(int x, int y, boolean bGarderTaille)
	{
		setOrigin(x, y, bGarderTaille);
	}

	public final boolean contains(int x, int y)
	{
		// The test is half-open, so a point on the right or bottom edge is outside, and a
		// rectangle with zero or negative size contains no point.
		return x >= left && x < left + width && y >= top && y < top + height;
	}

	public static boolean sameBounds(BarRect r1, BarRect r2)
	{
		return r1.left == r2.left && r1.top == r2.top && r1.width == r2.width && r1.height == r2.height;
	}
}
