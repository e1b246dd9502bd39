/*
 * Supplies Helvetica-Oblique metrics to StandardFontMetrics. loadMetrics sets the bounding box,
 * underline values and widths for codes 32 to 255. Its name and encoding are read from the
 * StandardFont constant returned by getFontId.
 */
package fr.pcsoft.wdjava.print.fonts;

/**
 * Métriques de la police standard Helvetica-Oblique (largeurs publiées de son fichier AFM, codes 32 à 255 en codage WinAnsi).
 */
class HelveticaObliqueFont extends StandardFontMetrics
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
		// The widths repeat HelveticaFont exactly. Only minX and maxX change, so the box covers
		// the slanted glyphs.
		minX = -170f;
		minY = -225f;
		maxX = 1116f;
		maxY = 931f;
		underlinePosition = -100f;
		underlineThickness = 50f;
		// 14 rows of 16 give 224 entries, one per code from 32 to 255. Code c is read at index c −
		// 32, so space (32) is index 0.
		charWidths = new int[] {
			278,278,355,556,556,889,667,191,333,333,389,584,278,333,278,278,
			556,556,556,556,556,556,556,556,556,556,278,278,584,584,584,556,
			1015,667,667,722,722,667,611,778,722,278,500,667,556,833,722,778,
			667,778,722,667,611,722,667,944,667,667,611,278,278,278,469,556,
			333,556,556,500,556,556,278,556,556,222,222,500,222,833,556,556,
			556,556,333,500,278,556,500,722,500,500,500,334,260,334,584,350,
			556,350,222,556,333,1000,556,556,333,1000,667,333,1000,350,611,350,
			350,222,222,333,333,350,556,1000,333,1000,500,333,944,350,500,667,
			278,333,556,556,556,556,260,556,333,737,370,556,584,333,737,333,
			400,584,333,333,333,556,537,278,333,333,365,556,834,834,834,611,
			667,667,667,667,667,667,1000,722,667,667,667,667,278,278,278,278,
			722,722,778,778,778,778,778,584,778,722,722,722,722,667,667,611,
			556,556,556,556,556,556,889,500,556,556,556,556,278,278,278,278,
			556,556,556,556,556,556,556,584,611,556,556,556,556,500,556,500 };
	}

	@Override
	public StandardFont getFontId()
	{
		return StandardFont.HELVETICA_OBLIQUE;
	}
}
