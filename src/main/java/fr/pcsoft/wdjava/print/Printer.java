package fr.pcsoft.wdjava.print;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.color.DrawColor;
import fr.pcsoft.wdjava.ui.dessin.tools.LineStyle;
import fr.pcsoft.wdjava.ui.dessin.tools.Pen;
import fr.pcsoft.wdjava.ui.dessin.tools.Picture;

import java.io.InputStream;

/**
 * Une imprimante : les fonctions d'impression (WDAPIPrint) lui passent leur travail. Positions et
 * tailles en millimètres, origine en haut à gauche de la page ; tailles de police en points.
 */
public interface Printer
{
	public PrintFont createFont(String name, double size, boolean bold, boolean italic, boolean underline, boolean strikeout, int angle);

	public void reset();

	public void setContext(PrintContext context);

	/**
	 * The value is kept as given and read back by getOrientation.
	 */
	public void setOrientation(int orientation);

	public void drawImageStream(InputStream stream, int imageWidth, int imageHeight, long length, double x, double y, double width, double height);

	/** Imprime le texte à la position courante dans la police courante ; CR LF passe à la ligne. */
	public void printText(String text, int mode);

	public void drawPicture(Picture picture, double x, double y, double width, double height);

	/** Imprime l'image du fichier dans le cadre donné, en gardant ses proportions. */
	public void drawImageFile(String path, double x, double y, double width, double height, int mode);

	public void drawImagePart(String path, double x, double y, double width, double height, double sourceX, double sourceY, double sourceWidth, double sourceHeight, int mode);

	public boolean setProperty(int property, WDObjet value);

	public WDObjet getProperty(int property);

	public PrintFont getFont();

	/**
	 * The current position, in millimetres from the top-left corner, is where printText writes
	 * next.
	 */
	public void setCurrentX(double x);

	public void setCurrentY(double y);

	public int getOrientation();

	public double getCurrentX();

	/** Termine le document (l'imprimante PDF écrit alors son fichier). */
	public void endDocument();

	public int getPageNumber();

	public void newPage();

	public double getCurrentY();

	public boolean isPrinting();

	public String getCurrentPrinter();

	/**
	 * Page width in millimetres, like every other coordinate here.
	 */
	public double getPageWidth();

	public boolean selectPrinter(String name);

	public void setFont(PrintFont font);

	/** Hauteur du texte dans la police donnée : une hauteur de ligne par ligne du texte. */
	public double measureText(String text, double size, PrintFont font);

	/** Dirige l'impression vers le fichier donné. */
	public boolean printToFile(String path);

	public double getPageHeight();

	/** Largeur du texte dans la police courante. */
	public double getTextWidth(String text);

	public String getDescription(boolean full);

	/**
	 * Position and box in millimetres; alignment and options are passed as they stand to the
	 * implementation.
	 */
	public int printTextBlock(String text, double x, double y, double width, double height, int alignment, int options);

	public double getResolution();

	public boolean isPreview();

	public void drawRectangle(double x, double y, double width, double height, double thickness, DrawColor borderColor, DrawColor fillColor, Pen pen);

	public void drawShape(double x, double y, double width, double height, double thickness, DrawColor borderColor, DrawColor fillColor, Pen pen, int shape, double radiusX, double radiusY);

	/**
	 * y grows downward here, whereas PageLayout works in points with the origin at the bottom
	 * left, so a PDF printer must flip and convert every y.
	 */
	public void drawLine(double x1, double y1, double x2, double y2, double thickness, DrawColor color, Pen pen, LineStyle style);

	/**
	 * The order is top, left, bottom, right, not the clockwise top, right, bottom, left.
	 */
	public void setMargins(double top, double left, double bottom, double right);
}
