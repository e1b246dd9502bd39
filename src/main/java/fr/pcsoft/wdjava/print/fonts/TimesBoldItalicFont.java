/*
 * Supplies the fixed metrics of the Times bold italic standard font. loadMetrics fills the
 * bounding box, the underline settings and a width table. The name and the encoding are read from
 * the StandardFont constant that getFontId returns, so those two values live in one place.
 */
package fr.pcsoft.wdjava.print.fonts;

/**
 * Métriques de la police standard Times-BoldItalic (largeurs publiées de son fichier AFM, codes 32 à 255 en codage WinAnsi).
 */
class TimesBoldItalicFont extends StandardFontMetrics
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
		// Bounding box of all glyphs, in AFM units of 1/1000 of the font size.
		minX = -200f;
		minY = -218f;
		maxX = 996f;
		maxY = 921f;
		underlinePosition = -100f;
		underlineThickness = 50f;
		// Holds 224 widths, one for each code from 32 to 255, so the index is the code minus 32.
		// For 'A' (65), index 33 holds 667, which is 8.004 pt at 12 pt.
		charWidths = new int[] {
			250,389,555,500,500,833,778,278,333,333,500,570,250,333,250,278,
			500,500,500,500,500,500,500,500,500,500,333,333,570,570,570,500,
			832,667,667,667,722,667,667,722,778,389,500,667,611,889,722,722,
			611,722,667,556,611,722,667,889,667,611,611,333,278,333,570,500,
			333,500,500,444,500,444,333,500,556,278,278,500,278,778,556,500,
			500,500,389,389,278,556,444,667,500,444,389,348,220,348,570,350,
			500,350,333,500,500,1000,500,500,333,1000,556,333,944,350,611,350,
			350,333,333,500,500,350,500,1000,333,1000,389,333,722,350,389,611,
			250,389,500,500,500,500,220,500,333,747,266,500,606,333,747,333,
			400,570,300,300,333,576,500,250,333,300,300,500,750,750,750,500,
			667,667,667,667,667,667,944,667,667,667,667,667,389,389,389,389,
			722,722,722,722,722,722,722,570,722,722,722,722,722,611,611,500,
			500,500,500,500,500,500,722,444,444,444,444,444,278,278,278,278,
			500,556,500,500,500,500,500,570,500,556,556,556,556,444,500,444 };
	}

	@Override
	public StandardFont getFontId()
	{
		return StandardFont.TIMES_BOLD_ITALIC;
	}
}
