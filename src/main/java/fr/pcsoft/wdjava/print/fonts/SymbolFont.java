/*
 * Supplies Symbol metrics to StandardFontMetrics. Because getFontId returns SYMBOL, getEncoding
 * yields BUILTIN, so codes follow the font's own encoding rather than WinAnsi.
 */
package fr.pcsoft.wdjava.print.fonts;

/**
 * Métriques de la police standard Symbol (largeurs publiées de son fichier AFM, codes 32 à 255 dans son codage propre).
 */
class SymbolFont extends StandardFontMetrics
{
	@Override
	public String getName()
	{
		return getFontId().getName();
	}

	@Override
	public Encoding getEncoding()
	{
		return getFontId().getEncoding();
	}

	@Override
	protected void loadMetrics()
	{
		// The bounding box in thousandths of the font size is taller than the Helvetica boxes, so
		// its minY and maxY reach farther.
		minX = -180f;
		minY = -293f;
		maxX = 1090f;
		maxY = 1010f;
		underlinePosition = -100f;
		underlineThickness = 50f;
		// Indexed by code − 32 in Symbol's own encoding. Entries of 0 give those codes no advance,
		// so they add nothing to a measured width.
		charWidths = new int[] {
			250,333,713,500,549,833,778,439,333,333,500,549,250,549,250,278,
			500,500,500,500,500,500,500,500,500,500,278,278,549,549,549,444,
			549,722,667,722,612,611,763,603,722,333,631,722,686,889,722,722,
			768,741,556,592,611,690,439,768,645,795,611,333,863,333,658,500,
			500,631,549,549,494,439,521,411,603,329,603,549,549,576,521,549,
			549,521,549,603,439,576,713,686,493,686,494,480,200,480,549,0,
			0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
			0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
			750,620,247,549,167,713,500,753,753,753,753,1042,987,603,987,603,
			400,549,411,549,549,713,494,460,549,549,549,549,1000,603,1000,658,
			823,686,795,987,768,768,823,768,768,713,713,713,713,713,713,713,
			768,713,790,790,890,823,549,250,713,603,603,1042,987,603,987,603,
			494,329,790,790,786,713,384,384,384,384,384,384,494,494,494,494,
			0,329,274,686,686,686,384,384,384,384,384,384,494,494,494,0 };
	}

	@Override
	public StandardFont getFontId()
	{
		return StandardFont.SYMBOL;
	}
}
