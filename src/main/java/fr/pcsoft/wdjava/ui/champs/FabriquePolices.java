package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.font.Font;
import fr.pcsoft.wdjava.ui.font.FontAttributes;
import fr.pcsoft.wdjava.ui.font.FontFactory;

/**
 * Fabrique des polices des champs.
 */
public class FabriquePolices
{
	/**
	 * La police de ce nom et de cette taille (négative : en pixels de conception) ; le style
	 * combine gras (1), italique (2), souligné (4) et barré (8).
	 */
	public static Font creerPolice(String nom, double taille, int style)
	{
		// Each flag is tested on its own, so style 5 gives bold and underlined, style 0 gives a
		// plain font, and bits above 8 are ignored.
		return FontFactory.getFont(nom, taille, (style & FontAttributes.BOLD_FLAG) != 0, (style & FontAttributes.ITALIC_FLAG) != 0,
				(style & FontAttributes.UNDERLINE_FLAG) != 0, (style & FontAttributes.STRIKE_FLAG) != 0);
	}
}
