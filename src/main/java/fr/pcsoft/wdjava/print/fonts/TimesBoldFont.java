/*
 * Supplies Times-Bold metrics to StandardFontMetrics. loadMetrics sets the bounding box, underline
 * values and a width for each code from 32 to 255. The name and WinAnsi encoding come from
 * StandardFont.TIMES_BOLD through getFontId.
 */
package fr.pcsoft.wdjava.print.fonts;

/**
 * Métriques de la police standard Times-Bold (largeurs publiées de son fichier AFM, codes 32 à 255 en codage WinAnsi).
 */
class TimesBoldFont extends StandardFontMetrics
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
		// Bounding box and underline values in thousandths of the font size. These underline
		// values are the same as those in the Helvetica files.
		minX = -168f;
		minY = -218f;
		maxX = 1000f;
		maxY = 935f;
		underlinePosition = -100f;
		underlineThickness = 50f;
		// Width of code c is at index c − 32 (code 255 is the last, index 223). Scaled by
		// size/1000, so 1000 at 9 pt spans 9 pt.
		charWidths = new int[] {
			250,333,555,500,500,1000,833,278,333,333,500,570,250,333,250,278,
			500,500,500,500,500,500,500,500,500,500,333,333,570,570,570,500,
			930,722,667,722,722,667,611,778,778,389,500,778,667,944,722,778,
			611,778,722,556,667,722,722,1000,722,722,667,333,278,333,581,500,
			333,500,556,444,556,444,333,500,556,278,333,556,278,833,556,500,
			556,556,444,389,333,556,500,722,500,500,444,394,220,394,520,350,
			500,350,333,500,500,1000,500,500,333,1000,556,333,1000,350,667,350,
			350,333,333,500,500,350,500,1000,333,1000,389,333,722,350,444,722,
			250,333,500,500,500,500,220,500,333,747,300,500,570,333,747,333,
			400,570,300,300,333,556,540,250,333,300,330,500,750,750,750,500,
			722,722,722,722,722,722,1000,722,667,667,667,667,389,389,389,389,
			722,722,778,778,778,778,778,570,778,722,722,722,722,722,611,556,
			500,500,500,500,500,500,722,444,444,444,444,444,278,278,278,278,
			500,556,500,500,500,500,500,570,500,556,556,556,556,500,556,500 };
	}

	@Override
	public StandardFont getFontId()
	{
		return StandardFont.TIMES_BOLD;
	}
}
