package fr.pcsoft.wdjava.print;

/**
 * Conversion des millimètres de l'impression en points PDF (1/72 de pouce).
 */
public class PrintUnits
{
	public static double toPoints(double millimetres)
	{
		// 25.4 mm per inch, 72 points per inch: 210 mm gives 595.28 points.
		return millimetres * 72 / 25.4;
	}
}
