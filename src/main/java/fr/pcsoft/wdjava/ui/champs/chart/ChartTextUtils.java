package fr.pcsoft.wdjava.ui.champs.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.math.BigDecimal;
import java.math.RoundingMode;

import fr.pcsoft.wdjava.ui.date.NumericInputFormatter;

/**
 * Texte des graphes : formatage des valeurs, hauteur et tracé des textes, positionnés par le
 * haut de la ligne.
 */
public class ChartTextUtils
{
	/** Nombre maximal de décimales affichées sans masque. */
	private static final int MAX_DECIMALES = 6;

	/**
	 * Valeur affichée : par le masque s'il y en a un, sinon avec ses décimales (bDecimales) ou
	 * arrondie à l'entier.
	 */
	public static String formatValue(double dValeur, NumericInputFormatter masque, boolean bDecimales)
	{
		if (masque != null)
		{
			// The mask gets Java's double text, which switches to exponent form from 1.0E7 upward.
			return masque.applyMask(String.valueOf(dValeur));
		}
		// The exact binary value is rounded half up, so 1234.5 without decimals gives 1235. NaN or
		// infinity throws NumberFormatException.
		BigDecimal valeur = new BigDecimal(dValeur).setScale(bDecimales ? MAX_DECIMALES : 0, RoundingMode.HALF_UP);
		// toPlainString avoids the exponent form that stripTrailingZeros yields, so 1200 stays
		// "1200" and 3.100000 becomes "3.1"; zero is returned as plain 0 whatever its scale.
		return valeur.signum() == 0 ? "0" : valeur.stripTrailingZeros().toPlainString();
	}

	/** Hauteur d'une ligne de texte dans la police du pinceau. */
	public static int getFontHeight(Paint paint)
	{
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative, so this is the full line height, rounded up so no glyph is clipped.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public static int getTextHeight(Paint paint)
	{
		return getFontHeight(paint);
	}

	public static int measureHeight(Paint paint)
	{
		return getFontHeight(paint);
	}

	/** Trace le texte, le haut de la ligne en y, aligné sur x selon alignement. */
	public static void drawText(Canvas canvas, String sTexte, int x, int y, Paint.Align alignement, Paint paint)
	{
		paint.setTextAlign(alignement);
		// Moves the baseline down by the ascent so that y marks the top of the line.
		canvas.drawText(sTexte, x, y - paint.getFontMetrics().ascent, paint);
	}

	/**
	 * Trace le texte de bas en haut : le bord gauche de la ligne en x, aligné sur y selon
	 * alignement (RIGHT : la fin du texte en y).
	 */
	public static void drawVerticalText(Canvas canvas, String sTexte, int x, int y, Paint.Align alignement, Paint paint)
	{
		canvas.save();
		// Rotated about the anchor so the text runs upward from it; save and restore keep the
		// rotation off later drawing.
		canvas.rotate(-90.0f, x, y);
		drawText(canvas, sTexte, x, y, alignement, paint);
		canvas.restore();
	}
}
