/*
 * Supplies Helvetica-BoldOblique metrics to StandardFontMetrics. loadMetrics sets the bounding
 * box, underline values and per-code widths. The name and encoding are taken from the StandardFont
 * constant returned by getFontId.
 */
package fr.pcsoft.wdjava.print.fonts;

/**
 * Métriques de la police standard Helvetica-BoldOblique (largeurs publiées de son fichier AFM, codes 32 à 255 en codage WinAnsi).
 */
class HelveticaBoldObliqueFont extends StandardFontMetrics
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
		// The width table matches HelveticaBoldFont entry for entry. Only minX and maxX differ,
		// widening the box for the slanted glyphs.
		minX = -174f;
		minY = -228f;
		maxX = 1114f;
		maxY = 962f;
		underlinePosition = -100f;
		underlineThickness = 50f;
		// Indexed by character code minus 32 over codes 32 to 255, so code 100 reads index 68. The
		// values are thousandths of the point size.
		charWidths = new int[] {
			278,333,474,556,556,889,722,238,333,333,389,584,278,333,278,278,
			556,556,556,556,556,556,556,556,556,556,333,333,584,584,584,611,
			975,722,722,722,722,667,611,778,722,278,556,722,611,833,722,778,
			667,778,722,667,611,722,667,944,667,667,611,333,278,333,584,556,
			333,556,611,556,611,556,333,611,611,278,278,556,278,889,611,611,
			611,611,389,556,333,611,556,778,556,556,500,389,280,389,584,350,
			556,350,278,556,500,1000,556,556,333,1000,667,333,1000,350,611,350,
			350,278,278,500,500,350,556,1000,333,1000,556,333,944,350,500,667,
			278,333,556,556,556,556,280,556,333,737,370,556,584,333,737,333,
			400,584,333,333,333,611,556,278,333,333,365,556,834,834,834,611,
			722,722,722,722,722,722,1000,722,667,667,667,667,278,278,278,278,
			722,722,778,778,778,778,778,584,778,722,722,722,722,667,667,611,
			556,556,556,556,556,556,889,556,556,556,556,556,278,278,278,278,
			611,611,611,611,611,611,611,584,611,611,611,611,611,556,611,556 };
	}

	@Override
	public StandardFont getFontId()
	{
		return StandardFont.HELVETICA_BOLD_OBLIQUE;
	}
}
