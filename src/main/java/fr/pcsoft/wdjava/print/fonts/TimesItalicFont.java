/*
 * Supplies the fixed metrics of the Times italic standard font. loadMetrics fills the box,
 * underline and width fields, and the name and encoding come from the StandardFont constant that
 * getFontId returns.
 */
package fr.pcsoft.wdjava.print.fonts;

/**
 * Métriques de la police standard Times-Italic (largeurs publiées de son fichier AFM, codes 32 à 255 en codage WinAnsi).
 */
class TimesItalicFont extends StandardFontMetrics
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
		// The bounding box is in thousandths of the font size. minX is negative because some
		// slanted glyphs reach left of their origin.
		minX = -169f;
		minY = -217f;
		maxX = 1010f;
		maxY = 883f;
		underlinePosition = -100f;
		underlineThickness = 50f;
		// Holds 224 widths for codes 32 to 255, looked up at code - 32. For 'A' (65), index 33
		// holds 611, which is 6.11 pt at 10 pt.
		charWidths = new int[] {
			250,333,420,500,500,833,778,214,333,333,500,675,250,333,250,278,
			500,500,500,500,500,500,500,500,500,500,333,333,675,675,675,500,
			920,611,611,667,722,611,611,722,722,333,444,667,556,833,667,722,
			611,722,611,500,556,722,611,833,611,556,556,389,278,389,422,500,
			333,500,500,444,500,444,278,500,500,278,278,444,278,722,500,500,
			500,500,389,389,278,500,444,667,444,444,389,400,275,400,541,350,
			500,350,333,500,556,889,500,500,333,1000,500,333,944,350,556,350,
			350,333,333,556,556,350,500,889,333,980,389,333,667,350,389,556,
			250,389,500,500,500,500,275,500,333,760,276,500,675,333,760,333,
			400,675,300,300,333,500,523,250,333,300,310,500,750,750,750,500,
			611,611,611,611,611,611,889,667,611,611,611,611,333,333,333,333,
			722,667,722,722,722,722,722,675,722,722,722,722,722,556,611,500,
			500,500,500,500,500,500,667,444,444,444,444,444,278,278,278,278,
			500,500,500,500,500,500,500,675,500,500,500,500,500,444,500,444 };
	}

	@Override
	public StandardFont getFontId()
	{
		return StandardFont.TIMES_ITALIC;
	}
}
