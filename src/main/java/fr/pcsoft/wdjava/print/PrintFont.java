package fr.pcsoft.wdjava.print;

import fr.pcsoft.wdjava.ui.style.TextStyle;

/**
 * Police créée par une imprimante ({@link Printer#createFont}) ; son style porte sa couleur.
 */
public interface PrintFont
{
	/**
	 * The colour travels inside the style, so there is no separate colour setter.
	 */
	public void setFont(TextStyle style);

	public TextStyle getFont();
}
