package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.InflaterInputStream;

@RunWith(RobolectricTestRunner.class)
public class WDAPIPrintTest
{
	/** Le fichier du chemin relatif (avec "\"), son répertoire créé. */
	private static File fichier(String chemin)
	{
		// Paths are written with backslashes, as the application writes them. They are turned into
		// '/' and resolved against the application directory.
		File f = new File(WDAppManager.getApplicationDirectory(), chemin.replace('\\', '/'));
		// The parent directory is created here, because a destination whose directory is missing
		// is an error (see destinationImpossible).
		f.getParentFile().mkdirs();
		return f;
	}

	/** Le texte du fichier, octet pour caractère. */
	private static String texte(File f) throws IOException
	{
		// ISO-8859-1 maps each byte to the character of the same value, so string positions equal
		// byte offsets in the file.
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
	}

	/** Les flux compressés du fichier (les contenus des pages, dans l'ordre). */
	public static List<String> contenus(File f) throws IOException
	{
		byte[] octets = Files.readAllBytes(f.toPath());
		String s = texte(f);
		List<String> pages = new ArrayList<String>();
		// Each stream starts after ">>", a newline, "stream" and a newline. Searching from i + 1
		// finds the next one.
		for (int i = s.indexOf(">>\nstream\n"); i >= 0; i = s.indexOf(">>\nstream\n", i + 1)) {
			// 10 is the length of ">>\nstream\n" (2 + 1 + 6 + 1), so the data starts right after
			// it.
			int debut = i + 10;
			// The inflater stops at the end of the deflate data, so handing it the rest of the
			// file is enough. A stream that is not deflate data throws and is skipped.
			try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(octets, debut, octets.length - debut))) {
				pages.add(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
			} catch (IOException image) {
				// un flux non compressé : l'image JPEG
			}
		}
		return pages;
	}

	private static void imprime(int police, double x, double y, String texte)
	{
		// The font, Y and X codes are put before the text in one string, in that order.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(police).opPlus(WDAPIPrint.iPosY(y)).opPlus(WDAPIPrint.iPosX(x)).opPlus(texte).getString());
	}

	@Test
	public void ticketEnPdf() throws IOException
	{
		File pdf = fichier("ECOM\\Tickets\\Dupont_05-03-2024_14-30-00.pdf");
		WDAPIPrint.iDestination(10006, "ECOM\\Tickets\\Dupont_05-03-2024_14-30-00.pdf");
		// Colours are BGR: 0x00FF0000 is blue, written below as 0.0 0.0 1.0 rg. The style flags
		// add up, so 10 is bold (2) plus underlined (8).
		WDAPIPrint.iCreePolice(1, 26, 8, "Arial", 0x00FF0000, 0);
		WDAPIPrint.iCreePolice(2, 16, 10, "Trebuchet MS", 0, 0);
		WDAPIPrint.iCreePolice(3, 9, 1, "Trebuchet MS", 0, 0);
		WDAPIPrint.iCreePolice(5, 8, 1, "Trebuchet MS", 0x00000080, 0);
		imprime(1, 20, 32, "Ticket Analyse de Combustion");
		imprime(2, 20, 55, "Informations client");
		imprime(3, 20, 100, "Fumées (à) 20 °C");
		// The CR LF splits this text into two printed lines.
		imprime(5, 20, 120, "anomalie du conduit de\r\nfumée");
		WDAPIPrint.iFinImprime();

		// the fonts are standard PDF fonts: "Arial" and "Trebuchet MS" become Helvetica, bold (2) its bold face
		String fichier = texte(pdf);
		assertTrue(fichier.contains("/BaseFont /Helvetica\n"));
		assertTrue(fichier.contains("/BaseFont /Helvetica-Bold\n"));
		// 595.28 x 841.89 pt is the A4 page box.
		assertTrue(fichier.contains("595.28 841.89"));
		List<String> pages = contenus(pdf);
		assertEquals(1, pages.size());
		// X 61.48 is the 4.79 pt margin plus 20 mm (56.69 pt). Every line printed at X 20 starts
		// there.
		String page = pages.get(0);
		// mm from the top left of the printable area (margins 1.69 mm); the text's top at Y:
		// baseline = 841.89 - 4.79 - 32 mm (90.71) - ascent of 26 pt Helvetica (24.21)
		assertTrue(page.contains("0.0 0.0 1.0 rg\nBT /F1 26.0 Tf 61.48 722.18 Td (Ticket Analyse de Combustion) Tj ET\n"));
		// underlined (8): a bar under the text, as wide as the text
		assertTrue(page.contains("61.48 718.93 351.13 1.3 re f"));
		// WinAnsi codes as octal escapes, parentheses escaped
		assertTrue(page.contains("(Fum\\351es \\(\\340\\) 20 \\260C) Tj"));
		// BGR 0x80 is dark red; CR LF starts a line one line height (1.156 x 8 pt) lower
		assertTrue(page.contains("0.5 0.0 0.0 rg\nBT /F1 8.0 Tf 61.48 489.49 Td (anomalie du conduit de) Tj ET\nBT /F1 8.0 Tf 61.48 480.25 Td (fum\\351e) Tj ET"));
	}

	@Test
	public void sautDePage() throws IOException
	{
		File pdf = fichier("ECOM\\Attestations\\a.pdf");
		WDAPIPrint.iDestination(10006, "ECOM\\Attestations\\a.pdf");
		WDAPIPrint.iCreePolice(4, 8, 1, "Trebuchet MS", 0, 0);
		double y = 250;
		for (int ligne = 1; ligne <= 5; ligne++) {
			imprime(4, 15, y, "ligne " + ligne);
			y += 10;
			if (y > 270) {
				y = 20;
				WDAPIPrint.iSautePage();
			}
		}
		WDAPIPrint.iFinImprime();

		List<String> pages = contenus(pdf);
		assertEquals(2, pages.size());
		assertTrue(pages.get(0).contains("(ligne 3)") && !pages.get(0).contains("(ligne 4)"));
		// On page 2, Y 20 gives a baseline of 841.89 - 4.79 - 56.69 - 7.45 (the ascent at 8 pt) =
		// 772.96. X 15 mm gives 4.79 + 42.52 = 47.31.
		assertTrue(pages.get(1).contains("(ligne 4)") && pages.get(1).contains("(ligne 5)"));
		// Y 20 is near the top of the new page
		assertTrue(pages.get(1), pages.get(1).contains("47.31 772.96 Td (ligne 4)"));
	}

	@Test
	public void mesuresDesPolicesDeLApplication()
	{
		WDAPIPrint.iDestination(10006, fichier("m.pdf").getPath());
		WDAPIPrint.iCreePolice(3, 9, 1, "Trebuchet MS", 0, 0);
		WDAPIPrint.iCreePolice(4, 8, 1, "Trebuchet MS", 0, 0);
		WDAPIPrint.iCreePolice(8, 6, 1, "Trebuchet MS", 0, 0);
		WDAPIPrint.iCreePolice(9, 8, 2, "Trebuchet MS", 0, 0);
		// the line helpers step by the floor of these: 0 would never end their loops
		for (int police : new int[] { 3, 4, 8 }) {
			assertTrue(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(police).opPlus("_").getString()).getDouble() >= 1);
			assertTrue(WDAPIPrint.iHauteurTexte(WDAPIPrint.iPolice(police).opPlus("|").getString()).getDouble() >= 1);
		}
		// Helvetica "_" is 556/1000 em: 5.004 pt at 9 pt = 1.765 mm; a line is 1.156 em
		assertEquals(1.765, WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus("_").getString()).getDouble(), 0.001);
		// 6 pt x 1.156 = 6.94 pt = 2.447 mm; two lines double it to 4.894.
		assertEquals(2.447, WDAPIPrint.iHauteurTexte(WDAPIPrint.iPolice(8).opPlus("|").getString()).getDouble(), 0.001);
		assertEquals(4.894, WDAPIPrint.iHauteurTexte(WDAPIPrint.iPolice(8).opPlus("a\r\nb").getString()).getDouble(), 0.001);
		// bold measures with the bold widths ("A" 722 against 667), "’" by its WinAnsi code (146: 222)
		assertTrue(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(9).opPlus("A").getString()).opSup(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus("A").getString())));
		// 222/1000 x 8 pt = 1.776 pt = 0.627 mm.
		assertEquals(0.627, WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus("’").getString()).getDouble(), 0.001);
		WDAPIPrint.iFinImprime();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void imageDansSonCadre() throws IOException
	{
		// a 200 x 100 signature, transparent with a black stroke
		Bitmap signature = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		// Only row 50 is drawn; every other pixel stays transparent.
		for (int x = 0; x < 200; x++)
			signature.setPixel(x, 50, Color.BLACK);
		try (FileOutputStream out = new FileOutputStream(fichier("ECOM\\signature.png"))) {
			signature.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		File pdf = fichier("ECOM\\Controles\\c.pdf");
		WDAPIPrint.iDestination(10006, "ECOM\\Controles\\c.pdf");
		WDAPIPrint.iImprimeImage(new WDChaineU("ECOM\\signature.png"), 105, 65, 190, 115, 999);
		WDAPIPrint.iFinImprime();

		// the box is 85 x 50 mm: the 2:1 image fills its width, 42.5 mm high, centred (y 68.75 to 111.25)
		String page = contenus(pdf).get(0);
		// 85 mm is 240.94 pt and 42.5 mm is 120.47 pt. X is 4.79 + 105 mm = 302.43, and Y is the
		// page height less the margin and the image's bottom edge at 111.25 mm.
		assertTrue(page, page.matches("(?s)q 240.94 0 0 120.47 302.43 521.74 cm /Im\\d+ Do Q\n"));
		// the image is a JPEG on white
		String fichier = texte(pdf);
		// The JPEG starts at its FF D8 FF start-of-image marker. Since the string position equals
		// the byte offset, it can be decoded from there.
		int debut = fichier.indexOf("\u00ff\u00d8\u00ff");
		byte[] octets = Files.readAllBytes(pdf.toPath());
		Bitmap jpeg = BitmapFactory.decodeByteArray(octets, debut, octets.length - debut);
		assertEquals(200, jpeg.getWidth());
		// Transparent pixels come out white (red above 240), and the stroke on row 50 comes out
		// dark.
		assertTrue(Color.red(jpeg.getPixel(10, 10)) > 240 && Color.red(jpeg.getPixel(10, 50)) < 60);
	}

	@Test
	public void destinationImpossible()
	{
		// without a destination, printing produces nothing and is no error
		imprime(3, 20, 20, "rien");
		// The directory "Absent" is never created, so this destination cannot be opened.
		File pdf = new File(WDAppManager.getApplicationDirectory(), "Absent/r.pdf");
		assertThrows(WDException.class, () -> WDAPIPrint.iDestination(10006, "Absent\\r.pdf"));
		assertFalse(pdf.exists());
		// ErreurInfo carries the file system's message.
		assertTrue(WDAPIVM.erreurInfo().getString().contains("No such file"));
		// the failed destination leaves no job: the next calls still print nothing
		imprime(3, 20, 20, "rien");
		WDAPIPrint.iFinImprime();
		assertFalse(pdf.exists());
	}
}
