/*
 * Tests how analyser replies of code=value lines become a 61-slot readings table, and how the
 * three PDF generators of PCOL_XmlFiles use that table with a profile, a contact and a fixed date.
 * Before each test, the session is set, the profile template is created and edited in memory, and
 * one contact is put into the contacts provider and read back through contactListe. Each generator
 * runs on its own thread under a time limit and returns the PDF path. pages then pulls the shown
 * strings from each page's content stream, and contient checks that expected texts appear in a
 * row, in the order given.
 */
package com.ecom.combustion.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.ContactsContract;

import com.ecom.combustion.stubs.ContactsProviderStandIn;

import fr.pcsoft.wdjava.api.WDAPIContact;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIPrintTest;
import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.file.WDFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** The analyser's readings as the 61-slot table, and the three PDF reports of PCOL_XmlFiles. */
@RunWith(RobolectricTestRunner.class)
public class RapportsPdfTest
{
	/**
	 * This matches a PDF literal string followed by Tj. Group 1 is the body with its backslash
	 * escapes kept, and an escaped ")" does not end it, so "(a\)b) Tj" gives a\)b.
	 */
	private static final Pattern TEXTE = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\) Tj");
	/**
	 * Group 1 is either three octal digits or the single escaped character.
	 */
	private static final Pattern ECHAPPEMENT = Pattern.compile("\\\\([0-7]{3}|.)");

	private WDObjet profil;
	private WDObjet client;
	/**
	 * The fixed date-time makes the file names and the printed date line exact values that the
	 * tests can compare.
	 */
	private final WDObjet date = new WDDateHeure("20240305143000000");

	@Before
	public void donnees()
	{
		// the profile as FEN_ProfilesSettings saves it, the contact chosen in FEN_GenerationPDF
		GWDCSession.init();
		GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile();
		// The profile's fields are edited in this loaded document only; nothing in the shown code
		// saves them back to disk.
		profil = GWDCPCOL_XmlFiles.fWD_getProfilesFile().get("profiles").get("profile").get(1);
		profil.get("nom").setValeur("ACME Chauffage");
		profil.get("technicien").setValeur("Jean Leroy");
		profil.get("ville").setValeur("Lyon");
		// The provider gets a single contact with address, email and phone, so contactListe
		// returns exactly one entry.
		Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY)
				.contact("Dupont Jean", "Jean", "Dupont").address("3 rue des Lilas", "69003", "Lyon").email("jean@dupont.fr").phone("0601020304");
		// The array starts empty and takes the list returned by contactListe; client is its first
		// contact.
		WDObjet contacts = new WDTableauSimple(1, new int[] { 0 }, 0, WDContact.ALLOCATEUR);
		contacts.setValeur(WDAPIContact.contactListe(WDObjet.NULL));
		client = contacts.get(1);
	}

	private static WDObjet releves(String reponse)
	{
		return GWDCPCOL_XmlFiles.fWD_fillTabWithDatas(new WDChaineU(reponse));
	}

	/** Runs a report on its own thread: it must end within 30 s. Returns the PDF's path. */
	private static String rapport(Callable<WDObjet> procedure) throws Exception
	{
		// A daemon thread cannot keep the JVM alive if a report hangs.
		ExecutorService fil = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		});
		try {
			// get throws TimeoutException after 30 s; shutdownNow then interrupts the thread.
			return fil.submit(procedure).get(30, TimeUnit.SECONDS).getString();
		} finally {
			fil.shutdownNow();
		}
	}

	/** The texts printed on each page, in order, without the "_" and "|" of the drawn lines. */
	private static List<List<String>> pages(String chemin) throws Exception
	{
		List<List<String>> pages = new ArrayList<>();
		// contenus yields one content stream per page, so each loop pass builds one page's text
		// list.
		for (String flux : WDAPIPrintTest.contenus(WDFileUtils.toFile(chemin))) {
			List<String> textes = new ArrayList<>();
			for (Matcher m = TEXTE.matcher(flux); m.find();) {
				StringBuilder texte = new StringBuilder();
				Matcher e = ECHAPPEMENT.matcher(m.group(1));
				while (e.find())
					e.appendReplacement(texte, Matcher.quoteReplacement(e.group(1).length() == 3 ? String.valueOf((char) Integer.parseInt(e.group(1), 8)) : e.group(1)));
				e.appendTail(texte);
				// A lone "_" or "|" is a glyph of a drawn rule and is left out so that sequences
				// stay contiguous.
				if (!texte.toString().equals("_") && !texte.toString().equals("|"))
					textes.add(texte.toString());
			}
			pages.add(textes);
		}
		return pages;
	}

	private static void contient(List<String> page, String... suite)
	{
		// indexOfSubList needs the texts to be adjacent and in order; the failure message lists
		// the expected ones.
		assertTrue(String.join(", ", suite), Collections.indexOfSubList(page, List.of(suite)) >= 0);
	}

	@Test
	public void tableauDesReleves()
	{
		// Each code fills its slots: 1001 goes to slot 1, 8022 to slots 7 and 19, 8070 to 23, 8014
		// to 25 (even as "---"), and 6420 to 27. Slot 6 reads 10, which does not appear in the
		// reply, and slot 2 stays "" because no code feeds it.
		WDObjet tab = releves("1001=21.3\r\n2104=200\r\n8014=---\r\n8022=12\r\n8070=-0.05\r\n6420=2\r\n7777=5\r\n");
		assertEquals(61, tab.getOccurrence().getInt());
		assertEquals("21.3", tab.get(1).getString());
		// Slot 6 is compared as a number, with a tolerance.
		assertEquals(10, tab.get(6).getDouble(), 1e-9);
		assertEquals("12", tab.get(7).getString());
		assertEquals("12", tab.get(19).getString());
		assertEquals("-0.05", tab.get(23).getString());
		assertEquals("---", tab.get(25).getString());
		assertEquals(0, tab.get(26).getDouble(), 0);
		assertEquals("2", tab.get(27).getString());
		assertEquals("", tab.get(2).getString());
		// An empty reply still gives a table that reaches slot 61.
		assertEquals("", releves("").get(61).getString());
		// tables of different sizes are not merged
		assertTrue(GWDCPCOL_XmlFiles.fWD_mergeTabDatas(tab, new WDTableauSimple(1, new int[] { 2 }, 0, 16)).isNull());
		// the fuel of slot 27
		assertEquals("Fioul", GWDCPCOL_XmlFiles.fWD_convertZivCodeToString(new WDChaineU("1")).getString());
		assertEquals("Bois", GWDCPCOL_XmlFiles.fWD_convertZivCodeToString(new WDChaineU("8")).getString());
		assertEquals("Gaz", GWDCPCOL_XmlFiles.fWD_convertZivCodeToString(new WDChaineU("0")).getString());
	}

	@Test
	public void ticket() throws Exception
	{
		// the folder as the main window makes it; the signature in the ECOM folder
		WDAPIFichier.fRepCree(GWDCSession.mWD_EcomPathTicket.getString());
		// A plain 40x20 PNG is written in the ECOM folder; the profile stores only its file name.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", WDFileUtils.toFile(GWDCSession.mWD_EcomRepPath.getString() + "\\sig.png"));
		profil.get("signature").setValeur("sig.png");
		WDObjet tab = releves("1001=21.3\r\n1101=142.8\r\n2003=4.5\r\n2104=200\r\n2204=12\r\n8022=35\r\n2604=9.1\r\n8070=-0.05\r\n5121=27\r\n5321=6.2\r\n5221=92.4\r\n9000=ECOM\r\n9200=A1234\r\n6420=2\r\n");
		String chemin = rapport(() -> GWDCPCOL_XmlFiles.fWD_generatePDFTicket(tab, profil, client, date));
		// The file name joins the contact's full name with the date and time, using "-" as the
		// separator inside each part.
		assertEquals(WDFileUtils.toFile(GWDCSession.mWD_EcomPathTicket.getString() + "\\Dupont Jean_05-03-2024_14-30-00.pdf"), WDFileUtils.toFile(chemin));
		List<List<String>> pages = pages(chemin);
		assertEquals(1, pages.size());
		List<String> page = pages.get(0);
		// The title ends with the fuel, here taken from code 6420=2.
		assertEquals("Ticket Analyse de Combustion - GAZ", page.get(0));
		contient(page, "Dupont", "3 rue des Lilas", "69003", "jean@dupont.fr", "Jean", "Lyon", "0601020304");
		contient(page, "N° Série", "ECOM", "A1234");
		// The measured values must come out in this printed order.
		contient(page, "21.3", "4.5", "12", "35", "-0.05", "6.2", "142.8", "200", "10", "9.1", "27", "92.4");
		// the verdict follows CO ambient (slot 7: 35), not the efficiency (slot 12)
		contient(page, "(Teneur en CO) Il y a anomalie de fonctionnement nécessitant impérativement des investigations complémentaires concernant le tirage du conduit de",
				"fumée et la ventilation du local.");
		// The empty strings are blank profile fields, each printed as an empty text.
		contient(page, "ACME Chauffage", "", "", "Lyon", "", "", "", "Jean Leroy", "05/03/2024 à 14:30:00");
		// " Do Q" in the first page's stream shows that an image object was painted, which is the
		// signature.
		assertTrue(WDAPIPrintTest.contenus(WDFileUtils.toFile(chemin)).get(0).contains(" Do Q"));
	}

	@Test
	public void attestationSurDeuxPages() throws Exception
	{
		WDAPIFichier.fRepCree(GWDCSession.mWD_EcomPathAttestation.getString());
		// Code 6420=1 selects the FIOUL heading checked on page one.
		WDObjet tab = releves("8000=20.5\r\n8001=150.2\r\n8010=4.1\r\n8011=22\r\n8022=8\r\n8050=9.4\r\n8051=25\r\n8053=91.3\r\n8070=-0.04\r\n8052=7.2\r\n8014=40\r\n9000=ECOM\r\n9200=A1234\r\n6420=1\r\n");
		// the questionnaire as FEN_Questionnaire builds it: a title, a subtitle, three yes/no rows, then 60 inputs
		StringBuilder xml = new StringBuilder("<questionnaire><row><texte>Contrôle de l'installation</texte><type>titre</type></row>"
				+ "<row><texte>Conduit</texte><type>soustitre</type></row>");
		for (String reponse : new String[] { "Oui", "Non", "Oui" })
			xml.append("<row><texte>Etat ").append(reponse).append("</texte><type>ouinon</type><defaultValue>").append(reponse).append("</defaultValue></row>");
		for (int i = 1; i <= 60; i++)
			xml.append("<row><texte>Question ").append(i).append("</texte><type>saisie</type><defaultValue>R").append(i).append("</defaultValue></row>");
		// The questionnaire is saved to its session path and read back through the same getter the
		// app uses.
		WDAPIFichier.fSauveTexte(GWDCSession.mWD_QuestionnairePath.getString(), new WDChaineU(xml.append("</questionnaire>").toString()));
		WDObjet questionnaire = GWDCPCOL_XmlFiles.fWD_getQuestionnaireFile();

		String chemin = rapport(() -> GWDCPCOL_XmlFiles.fWD_generatePDFAttestation(tab, questionnaire, profil, client, date));
		assertEquals(WDFileUtils.toFile(GWDCSession.mWD_EcomPathAttestation.getString() + "\\Dupont Jean_05-03-2024_14-30-00.pdf"), WDFileUtils.toFile(chemin));
		List<List<String>> pages = pages(chemin);
		// The sixty-five rows cannot fit on one page, so the attestation runs onto a second page.
		assertEquals(2, pages.size());
		contient(pages.get(0), "Chaudière à combustion FIOUL", "Attestation d'entretien (1)");
		contient(pages.get(0), "Dupont", "3 rue des Lilas", "69003", "jean@dupont.fr", "Jean", "Lyon", "0601020304");
		contient(pages.get(0), "20.5", "4.1", "22", "8", "-0.04", "91.3", "150.2", "40", "2", "9.4", "25", "7.2");
		contient(pages.get(0), "(Teneur en CO) La situation est normale.");
		contient(pages.get(0), "ECOM", "A1234", "Contrôle de l'installation", "Conduit", "Etat Oui", "Oui", "Etat Non", "Non", "Etat Oui", "Oui", "Question 1", "R1");
		contient(pages.get(1), "Question 60", "R60", "Les conseils et recommandations de la présente attestation sont donnés à titre indicatif et ont une valeur informative."
				+ " Aucun investissement proposé par la personne ayant effectué");
		// The signature block closes the second page, after the disclaimer.
		contient(pages.get(1), "ACME Chauffage", "", "", "Lyon", "", "", "", "Jean Leroy", "05/03/2024 à 14:30:00", "Signature du client");
		// the last two rows share a line: the loop goes on past them
		String page2 = WDAPIPrintTest.contenus(WDFileUtils.toFile(chemin)).get(1);
		// Group 1 is the last Td operand before "Question 59", its vertical move; finding the same
		// operand before "Question 60" shows both texts use the same line placement.
		Matcher question59 = Pattern.compile(" ([\\d.]+) Td \\(Question 59\\)").matcher(page2);
		assertTrue(question59.find());
		assertTrue(page2.contains(" " + question59.group(1) + " Td (Question 60)"));
	}

	@Test
	public void controle() throws Exception
	{
		WDAPIFichier.fRepCree(GWDCSession.mWD_EcomPathControle.getString());
		// each reading NNN of code 8NNN, the gas leak (8164) true
		StringBuilder reponse = new StringBuilder("8022=8\r\n8070=-0.03\r\n9000=ECOM\r\n9200=A1234\r\n6420=6\r\n8164=1\r\n");
		// Each code 8NNN gets the value NNN, so 8171 prints as "171"; this ties every printed
		// number to its code.
		for (int code : new int[] { 8103, 8104, 8105, 8106, 8171, 8172, 8173, 8174, 8175, 8123, 8124, 8125, 8160, 8161, 8162, 8163, 8200, 8201, 8210, 8211,
				8250, 8252, 8300, 8301, 8310, 8311, 8350, 8352 })
			reponse.append(code).append('=').append(code - 8000).append("\r\n");
		WDObjet tab = releves(reponse.toString());
		String chemin = rapport(() -> GWDCPCOL_XmlFiles.fWD_generatePDFProcedure(tab, profil, client, date));
		assertEquals(WDFileUtils.toFile(GWDCSession.mWD_EcomPathControle.getString() + "\\Dupont Jean_05-03-2024_14-30-00.pdf"), WDFileUtils.toFile(chemin));
		List<List<String>> pages = pages(chemin);
		assertEquals(1, pages.size());
		List<String> page = pages.get(0);
		// Code 6420=6 selects BOIS in the title.
		assertEquals("Contrôle de chaudière atmosphérique et condensation - BOIS", page.get(0));
		contient(page, "Dupont", "3 rue des Lilas", "69003", "jean@dupont.fr", "Jean", "Lyon", "0601020304");
		contient(page, "ECOM", "A1234", "Pression amont", "Statique", "Dynamique", "171", "172", "hPa", "hPa", "Pression aval", "Mini KW", "Maxi KW", "174", "175");
		contient(page, "Temp. autre", "103", "105", "104", "106");
		contient(page, "Temp. Air", "250", "211", "200", "210", "252", "201");
		contient(page, "Temp. Air", "350", "311", "300", "310", "352", "301");
		contient(page, "CO Fumée max", "(Teneur en CO) La situation est normale.", "CO Fumée min", "CO Ambiant", "123", "124", "125", "8");
		// "Oui" is the gas leak flag from 8164=1, placed between the other readings.
		contient(page, "160", "161", "162", "Oui", "173", "-0.03", "163");
		contient(page, "ACME Chauffage", "", "", "Lyon", "", "", "", "Jean Leroy", "05/03/2024 à 14:30:00");
	}
}
