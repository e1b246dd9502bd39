package fr.pcsoft.wdjava.print.fonts;

import fr.pcsoft.wdjava.core.charset.StringUtils;

/**
 * Ce qui se dessine sur la page courante du document : les opérations PDF s'ajoutent au contenu de
 * la page. Coordonnées en points, origine en bas à gauche.
 */
class PageLayout
{
	/**
	 * Must hold a page before any drawing; after release every drawing call throws
	 * NullPointerException.
	 */
	PdfPage content;

	PageLayout(PdfPage page)
	{
		content = page;
	}

	void setPage(PdfPage page)
	{
		content = page;
	}

	void release()
	{
		content = null;
	}

	/** Choisit la couleur (BGR) du remplissage, et donc du texte, ou celle du trait. */
	void select(int couleur, boolean remplissage)
	{
		// The colour is laid out as 0xBBGGRR: 0x0000FF gives "1.0 0.0 0.0 rg", pure red. In PDF,
		// rg sets the fill colour, which text also uses, and RG sets the stroke colour.
		content.getContentStream().append((couleur & 0xFF) / 255.0).append(' ')
				.append((couleur >> 8 & 0xFF) / 255.0).append(' ')
				.append((couleur >> 16 & 0xFF) / 255.0).append(remplissage ? " rg\n" : " RG\n");
	}

	/** Le texte, sa ligne de base en (x, y), dans la police du document d'index donné. */
	void drawText(PdfFont police, int index, double x, double y, String texte)
	{
		ContentStream cs = content.getContentStream();
		// Inside BT the text matrix starts at the identity, so Td places the baseline at (x, y) in
		// absolute page coordinates. /F plus the index must name a font in the page resources.
		cs.append("BT /F").append(index).append(' ').append(police.getPointSize()).append(" Tf ")
				.append(x).append(' ').append(y).append(" Td (");
		for (int i = 0; i < texte.length(); i++) {
			char c = texte.charAt(i);
			int code = StringUtils.charToCode(c);
			// Parentheses and backslash delimit a PDF literal string, so they are escaped.
			if (c == '(' || c == ')' || c == '\\')
				cs.append('\\').append(c);
			else if (code < 32 || code > 126)
				cs.append('\\').append(String.format("%03o", code));
			else
				cs.append(c);
		}
		// The underline is drawn after ET, as a filled rectangle in the current fill colour, as
		// wide as the measured text.
		cs.append(") Tj ET\n");
		if (police.isUnderline()) {
			// getUnderlineOffset : de la ligne de base au bas du trait
			cs.append(x).append(' ').append(y - police.getUnderlineOffset()).append(' ')
					.append(police.measureWidth(texte)).append(' ').append(police.getUnderlineThickness()).append(" re f\n");
		}
	}

	/** L'image du document d'index donné dans le rectangle (x, y) - (x + largeur, y + hauteur). */
	void drawImage(int index, double x, double y, double largeur, double hauteur)
	{
		// An image is drawn in a unit square, so cm scales it to largeur by hauteur and moves it
		// to (x, y). q and Q keep the transform from applying to later drawings.
		content.getContentStream().append("q ").append(largeur).append(" 0 0 ").append(hauteur).append(' ')
				.append(x).append(' ').append(y).append(" cm /Im").append(index).append(" Do Q\n");
	}
}
