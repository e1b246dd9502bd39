package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.print.PrintException;
import fr.pcsoft.wdjava.print.PrintFont;
import fr.pcsoft.wdjava.print.Printer;
import fr.pcsoft.wdjava.print.fonts.PdfPrinter;
import fr.pcsoft.wdjava.print.noop.NullPrinter;
import fr.pcsoft.wdjava.ui.style.TextStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonctions d'impression. Positions et tailles en millimètres, origine en haut à gauche de la page ;
 * tailles de police en points. iPolice, iPosX et iPosY rendent des codes que iImprime,
 * iLargeurTexte et iHauteurTexte appliquent avant de traiter le reste du texte. Sans destination,
 * l'impression ne produit rien.
 */
public class WDAPIPrint
{
	/** Marque d'un code : CODE, la lettre (P police, X, Y), la valeur, ';'. */
	private static final char CODE = '\u001B';

	/**
	 * The printer starts as a NullPrinter and returns to it after iFinImprime, so printing with no
	 * destination produces nothing instead of failing.
	 */
	private static Printer imprimante = new NullPrinter();
	/**
	 * Fonts are kept by number across documents and are never cleared. Each is made by the printer
	 * current at iCreePolice, so fonts created before iDestination come from NullPrinter.
	 */
	private static final Map<Integer, PrintFont> polices = new HashMap<Integer, PrintFont>();

	/** 10006 : un fichier PDF, au chemin donné ; c'est la seule destination de l'application. */
	public static void iDestination(int destination, String chemin)
	{
		try {
			Printer pdf = new PdfPrinter();
			pdf.printToFile(chemin);
			// The new printer becomes current only after printToFile succeeds. On failure, the
			// previous one stays.
			imprimante = pdf;
		} catch (PrintException e) {
			WDErreurManager.raiseError(e.getMessage());
		}
	}

	/**
	 * Crée la police n. Attributs : 2 gras, 4 italique, 8 souligné (1 : normal). Couleur BVR. Les
	 * noms de police sans police standard PDF de ce nom prennent Helvetica.
	 */
	public static void iCreePolice(int numero, int taille, int attributs, String nom, int couleur, int angle)
	{
		// Each attribute bit is tested on its own: 6 gives bold italic, and 1 sets none.
		PrintFont police = imprimante.createFont(nom, taille, (attributs & 2) != 0, (attributs & 4) != 0, (attributs & 8) != 0, false, angle);
		if (police != null)
			police.setFont(new TextStyle(couleur));
		// A null font is still stored under its number.
		polices.put(numero, police);
	}

	public static WDObjet iPolice(int numero)
	{
		return code('P', numero);
	}

	public static WDObjet iPosX(double x)
	{
		return code('X', x);
	}

	public static WDObjet iPosY(double y)
	{
		return code('Y', y);
	}

	/** Imprime le texte ; "\r\n" passe à la ligne. */
	public static void iImprime(String texte)
	{
		try {
			// Codes are applied in text order, so a font or position code affects only the text
			// that follows it.
			imprimante.printText(appliquerCodes(texte), 0);
		} catch (PrintException e) {
			WDErreurManager.raiseError(e.getMessage());
		}
	}

	public static WDObjet iLargeurTexte(String texte)
	{
		// Measuring still applies the codes, which changes the printer's current font and
		// position.
		return new WDReel(imprimante.getTextWidth(appliquerCodes(texte)));
	}

	public static WDObjet iHauteurTexte(String texte)
	{
		String t = appliquerCodes(texte);
		return new WDReel(imprimante.measureText(t, 0, imprimante.getFont()));
	}

	/** L'image tient dans le cadre de coins (x1, y1) et (x2, y2), sans déformation. */
	public static void iImprimeImage(WDObjet image, double x1, double y1, double x2, double y2, int mode)
	{
		try {
			// The corners become an origin plus a size: (10,20)-(60,80) gives 50 x 60.
			imprimante.drawImageFile(image.getString(), x1, y1, x2 - x1, y2 - y1, mode);
		} catch (PrintException e) {
			WDErreurManager.raiseError(e.getMessage());
		}
	}

	public static void iSautePage()
	{
		try {
			imprimante.newPage();
		} catch (PrintException e) {
			WDErreurManager.raiseError(e.getMessage());
		}
	}

	/** Termine l'impression : le fichier PDF est écrit. */
	public static void iFinImprime()
	{
		try {
			imprimante.endDocument();
		} catch (PrintException e) {
			WDErreurManager.raiseError(e.getMessage());
		} finally {
			// The destination is dropped even when writing fails, so the next document needs a new
			// iDestination.
			imprimante = new NullPrinter();
		}
	}

	private static WDObjet code(char lettre, double valeur)
	{
		// The value is always written as a double: iPosX(10) gives CODE "X10.0;", which
		// appliquerCodes parses back.
		return new WDChaineU(CODE + String.valueOf(lettre) + valeur + ';');
	}

	/** Applique les codes du texte à l'imprimante et rend le texte sans eux. */
	private static String appliquerCodes(String s)
	{
		StringBuilder texte = new StringBuilder();
		int i = 0;
		while (i < s.length()) {
			if (s.charAt(i) != CODE) {
				texte.append(s.charAt(i++));
				continue;
			}
			int fin = s.indexOf(';', i);
			// The value lies between the letter and the next ';', so every code must end with ';'.
			double valeur = Double.parseDouble(s.substring(i + 2, fin));
			// Any letter other than P or X is treated as Y.
			if (s.charAt(i + 1) == 'P')
				imprimante.setFont(polices.get((int) valeur));
			else if (s.charAt(i + 1) == 'X')
				imprimante.setCurrentX(valeur);
			else
				imprimante.setCurrentY(valeur);
			i = fin + 1;
		}
		return texte.toString();
	}
}
