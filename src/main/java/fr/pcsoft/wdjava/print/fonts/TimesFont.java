/*
 * Supplies the fixed metrics of the Times-Roman standard font. loadMetrics sets the bounding box,
 * the underline and the width table. getName and getEncoding delegate to the StandardFont constant
 * from getFontId, so no name or encoding is stored here.
 */
package fr.pcsoft.wdjava.print.fonts;

/**
 * Métriques de la police standard Times-Roman (largeurs publiées de son fichier AFM, codes 32 à 255 en codage WinAnsi).
 */
class TimesFont extends StandardFontMetrics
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
		minX = -168f;
		minY = -218f;
		maxX = 1000f;
		maxY = 898f;
		// The underline sits 100 units below the baseline and is 50 units thick, in thousandths of
		// the font size.
		underlinePosition = -100f;
		underlineThickness = 50f;
		// Holds one width for each code from 32 to 255 (224 entries), with index = code - 32. For
		// '@' (64), index 32 holds 921; for 'A', index 33 holds 722, which is 7.22 pt at 10 pt.
		charWidths = new int[] {
			250,333,408,500,500,833,778,180,333,333,500,564,250,333,250,278,
			500,500,500,500,500,500,500,500,500,500,278,278,564,564,564,444,
			921,722,667,667,722,611,556,722,722,333,389,722,611,889,722,722,
			556,722,667,556,611,722,722,944,722,722,611,333,278,333,469,500,
			333,444,500,444,500,444,333,500,500,278,278,500,278,778,500,500,
			500,500,333,389,278,500,500,722,500,500,444,480,200,480,541,350,
			500,350,333,500,444,1000,500,500,333,1000,556,333,889,350,611,350,
			350,333,333,444,444,350,500,1000,333,980,389,333,722,350,444,722,
			250,333,500,500,500,500,200,500,333,760,276,500,564,333,760,333,
			400,564,300,300,333,500,453,250,333,300,310,500,750,750,750,444,
			722,722,722,722,722,722,889,667,611,611,611,611,333,333,333,333,
			722,722,722,722,722,722,722,564,722,722,722,722,722,722,556,500,
			444,444,444,444,444,444,667,444,444,444,444,444,278,278,278,278,
			500,500,500,500,500,500,500,564,500,500,500,500,500,500,500,500 };
	}

	@Override
	public StandardFont getFontId()
	{
		return StandardFont.TIMES;
	}
}
