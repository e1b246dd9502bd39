package fr.pcsoft.wdjava.print.fonts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import fr.pcsoft.wdjava.file.WDFileUtils;
import fr.pcsoft.wdjava.print.PrintFont;
import fr.pcsoft.wdjava.print.PrintUnits;
import fr.pcsoft.wdjava.print.noop.NullPrinter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Imprimante vers un fichier PDF : le document (PdfDocument) s'écrit au fil de l'impression et se
 * termine à endDocument. Positions en millimètres depuis le coin haut gauche de la zone
 * imprimable (la page moins ses marges) ; les polices sont les polices standard du PDF.
 */
public class PdfPrinter extends NullPrinter
{
	/**
	 * Millimetres-to-points factor: dividing a measure in points by it gives millimetres, which
	 * getTextWidth and measureText return.
	 */
	private static final double POINTS_PAR_MM = PrintUnits.toPoints(1);

	private PdfDocument document;
	private TextRunItem police;
	private double x;
	private double y;

	@Override
	public boolean printToFile(String chemin)
	{
		document = PdfDocument.create(chemin);
		return true;
	}

	@Override
	public PrintFont createFont(String nom, double taille, boolean gras, boolean italique, boolean souligne, boolean barre, int espacement)
	{
		return new TextRunItem(new PdfFont(nom, taille, gras, italique, souligne, barre, espacement));
	}

	@Override
	public void setFont(PrintFont police)
	{
		this.police = (TextRunItem) police;
	}

	@Override
	public PrintFont getFont()
	{
		return police;
	}

	@Override
	public void setCurrentX(double x)
	{
		this.x = x;
	}

	@Override
	public void setCurrentY(double y)
	{
		this.y = y;
	}

	@Override
	public double getTextWidth(String texte)
	{
		// Needs a font from setFont first, because the field starts null.
		return police.getPdfFont().measureWidth(texte) / POINTS_PAR_MM;
	}

	@Override
	public double measureText(String texte, double taille, PrintFont police)
	{
		// The -1 limit keeps trailing empty lines, so "a\r\n" counts as two lines of the font's
		// line height. Only CRLF separates lines.
		return texte.split("\r\n", -1).length * ((TextRunItem) police).getPdfFont().getLineHeight() / POINTS_PAR_MM;
	}

	/** Le haut de la première ligne est à la position courante ; la position passe ensuite sous le texte. */
	@Override
	public void printText(String texte, int mode)
	{
		PdfFont l = police.getPdfFont();
		document.addText(l);
		int index = document.findFont(l.getName()).getIndex();
		PdfPage page = document.getCurrentPage();
		PageLayout layout = document.getLayout();
		layout.select(police.getFont().getCouleur(), true);
		double gauche = page.getMarginLeft() + PrintUnits.toPoints(x);
		// PDF y grows upward from the page bottom, so the top of the printable area minus y gives
		// the line top in points.
		double haut = page.getPageHeight() - page.getMarginTop() - PrintUnits.toPoints(y);
		String[] lignes = texte.split("\r\n", -1);
		// Each baseline sits one ascent below its line top, and lines are lineHeight apart.
		for (int i = 0; i < lignes.length; i++)
			layout.drawText(l, index, gauche, haut - l.getAscent() - i * l.getLineHeight(), lignes[i]);
		y += lignes.length * l.getLineHeight() / POINTS_PAR_MM;
		// The next text starts at the left of the printable area, just below the printed lines.
		x = 0;
	}

	/**
	 * L'image, centrée et réduite ou agrandie sans déformation pour tenir dans le cadre, est mise en
	 * JPEG sur fond blanc (le PDF n'a pas de transparence pour elle).
	 */
	@Override
	public void drawImageFile(String chemin, double x, double y, double largeur, double hauteur, int mode)
	{
		Bitmap image;
		try (InputStream flux = new FileInputStream(WDFileUtils.toFile(chemin))) {
			image = BitmapFactory.decodeStream(flux);
			if (image == null)
				throw new PrintError(chemin);
		} catch (IOException e) {
			throw new PrintError(e.getMessage());
		}
		// JPEG has no alpha channel, so the image is drawn over white before compressing.
		Bitmap fond = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		fond.eraseColor(Color.WHITE);
		new Canvas(fond).drawBitmap(image, 0, 0, null);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		fond.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		// Fits the frame while keeping proportions. A 200×100 px image in a 50×50 mm frame gives a
		// scale of 0.25; it is drawn 50×25 mm and moved down 12.5 mm to centre it.
		double echelle = Math.min(largeur / image.getWidth(), hauteur / image.getHeight());
		double l = image.getWidth() * echelle;
		double h = image.getHeight() * echelle;
		drawImageStream(new ByteArrayInputStream(jpeg.toByteArray()), image.getWidth(), image.getHeight(), jpeg.size(),
				x + (largeur - l) / 2, y + (hauteur - h) / 2, l, h);
	}

	@Override
	public void drawImageStream(InputStream flux, int largeurImage, int hauteurImage, long taille, double x, double y, double largeur, double hauteur)
	{
		StreamPayloadWriter image = new StreamPayloadWriter(flux, largeurImage, hauteurImage, taille);
		document.addResource(image);
		PdfPage page = document.getCurrentPage();
		// The PDF origin is bottom-left, so the image is placed by its bottom edge, y + hauteur.
		document.getLayout().drawImage(image.getIndex(), page.getMarginLeft() + PrintUnits.toPoints(x),
				page.getPageHeight() - page.getMarginTop() - PrintUnits.toPoints(y + hauteur),
				PrintUnits.toPoints(largeur), PrintUnits.toPoints(hauteur));
	}

	@Override
	public void newPage()
	{
		document.addPage();
	}

	@Override
	public void endDocument()
	{
		document.finish(true);
		document.dispose();
	}
}
