/*
 * Tests the procedures that create and read the profiles, settings and questionnaire XML files,
 * and the file and path functions the reports rely on, all under Robolectric. Before each test the
 * session globals are set and the app directory is emptied, so every test starts with no XML file
 * on disk. The tests check four things: the empty files are created without overwriting existing
 * ones; unreadable or wrongly rooted files give NULL and show a dialog; bad reads and writes set
 * ErreurDetectee instead of throwing; and directories, wildcard listings and built paths behave as
 * expected.
 */
package com.ecom.combustion.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.file.WDFileUtils;
import fr.pcsoft.wdjava.ui.HoteRobolectric;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class FichiersEtXmlTest
{
	@Before
	public void session()
	{
		// Session init comes first because repertoiresEtListes reads the ECOM paths it sets.
		// Clearing afterwards matters because fWD_createEmptyProfilesFile leaves existing files
		// alone, so a leftover file would change what the next test reads.
		GWDCSession.init();
		// the app directory outlives a test
		Lancement.efface(WDAppManager.getApplicationDirectory());
	}

	@Test
	public void fichiersVidesCreesSansEcraser() throws Exception
	{
		// at the app's start: both files, in the app's directory
		GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile();
		assertTrue(new File(WDAppManager.getApplicationDirectory(), "settings.xml").isFile());
		// Indexes start at 1, so get(1) is the first profile element of the newly written
		// template.
		WDObjet profil = GWDCPCOL_XmlFiles.fWD_getProfilesFile().get("profiles").get("profile").get(1);
		assertEquals("1", profil.getMembre("id").getString());
		assertTrue(profil.get("chooseByDefault").opEgal(true));
		assertEquals("", profil.get("technicien").getString());
		// an existing file is kept; a missing one is written again
		WDAPIFichier.fSauveTexte("profiles.xml", new WDChaineU("<profiles><profile id=\"7\"/></profiles>"));
		new File(WDAppManager.getApplicationDirectory(), "settings.xml").delete();
		GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile();
		// An exact text comparison proves the existing profiles.xml was not rewritten with the
		// template.
		assertEquals("<profiles><profile id=\"7\"/></profiles>", Lancement.fichier("profiles.xml"));
		// Only settings.xml was written again, and its template holds firstLaunch as false.
		assertTrue(GWDCPCOL_XmlFiles.fWD_getSettingsFile().get("settings").get("firstLaunch").opEgal(false));
	}

	@Test
	public void fichiersIllisiblesOuSansRacine()
	{
		HoteRobolectric.preparer();
		WDActivityHolder.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
		// All three getters fail the same way, so the same checks run over each of them in turn.
		List<Supplier<WDObjet>> procedures = List.of(GWDCPCOL_XmlFiles::fWD_getProfilesFile, GWDCPCOL_XmlFiles::fWD_getSettingsFile, GWDCPCOL_XmlFiles::fWD_getQuestionnaireFile);
		for (Supplier<WDObjet> procedure : procedures) {
			// absent: the open error is shown, NULL replaces the document (FEN_GenerationPDF)
			WDObjet document = new WDInstance(new WDXMLDocument());
			document.setValeur(apresInfo(procedure));
			assertTrue(document.isNull());
			// The dialog text includes ErreurInfo, which shows that the open error itself is
			// displayed.
			assertTrue(message().contains(WDAPIVM.erreurInfo().getString()));
		}
		// Each file is now well formed, but its root is not the element the getters look for.
		for (String fichier : new String[] { "profiles.xml", "settings.xml", "questionnaire.xml" })
			WDAPIFichier.fSauveTexte(fichier, new WDChaineU("<?xml version=\"1.0\"?><autre/>"));
		for (Supplier<WDObjet> procedure : procedures) {
			assertTrue(apresInfo(procedure).isNull());
			// The parse succeeds, so the fixed root message replaces the earlier open error.
			assertEquals("Pas de racine dans le fichier XML", message());
		}
	}

	// Info waits for its answer: the click is posted before the call
	private static WDObjet apresInfo(Supplier<WDObjet> procedure)
	{
		// getLatestDialog runs only when the looper executes the posted click, so it finds the
		// dialog opened by this call and not one from an earlier iteration.
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		return procedure.get();
	}

	private static String message()
	{
		// This reads the message of the most recently shown dialog, which is the one answered in
		// apresInfo.
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void erreursSansExceptions() throws Exception
	{
		// a child that does not exist reads "" and sets ErreurDetectee; an existing one clears it
		GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile();
		// This reads the settings template written just above.
		WDObjet settings = GWDCPCOL_XmlFiles.fWD_getSettingsFile();
		assertEquals("", settings.get("settings").get("inconnu").getString());
		// ErreurDetectee is a global flag that each access updates, so it must be checked right
		// after the access it concerns.
		assertTrue(WDObjet.ErreurDetectee.opEgal(true));
		// The lookup result is ignored; a successful access is made only to show that it resets
		// the flag.
		settings.get("settings").get("xScale");
		assertTrue(WDObjet.ErreurDetectee.opEgal(false));
		// firstLaunch occurs once, so index 2 is out of range; the read still returns "" rather
		// than throwing.
		assertEquals("", settings.get("settings").get("firstLaunch").get(2).get("x").getString());
		assertTrue(WDObjet.ErreurDetectee.opEgal(true));

		// The relative backslash path points into a directory that does not exist, so the save
		// fails silently and only the flag reports it.
		WDAPIXmlDINO.xmlSauve(settings, "repertoire\\absent\\settings.xml");
		assertTrue(WDObjet.ErreurDetectee.opEgal(true));
	}

	@Test
	public void repertoiresEtListes()
	{
		String ecom = GWDCSession.mWD_EcomRepPath.getString();
		// The control folder is created below the ECOM folder, which the next check confirms
		// through the root path.
		assertTrue(WDAPIFichier.fRepCree(GWDCSession.mWD_EcomPathControle.getString()).opEgal(true));
		assertTrue(WDAPIFichier.fRepertoireExiste(ecom + "\\Contrôle").opEgal(true));
		// a directory is not a file (an empty signature name gives "ECOM\")
		assertTrue(WDAPIFichier.fFichierExiste(ecom + "\\").opEgal(false));
		WDAPIFichier.fSauveTexte(ecom + "\\b.png", new WDChaineU("b"));
		WDAPIFichier.fSauveTexte(ecom + "\\a.PNG", new WDChaineU("a"));
		WDAPIFichier.fSauveTexte(ecom + "\\c.txt", new WDChaineU("c"));

		// The listing returns full paths separated by CRLF. The *.png filter matches a.PNG
		// regardless of case and leaves out c.txt, and the result lists a.PNG first.
		String[] liste = WDAPIFichier.fListeFichier(ecom + "\\*.png").getString().split("\r\n");
		assertEquals(2, liste.length);
		// With option 12, fExtraitChemin keeps the file name and its extension, as the PDF check
		// below also shows.
		assertEquals("a.PNG", WDAPIFichier.fExtraitChemin(liste[0], 12).getString());
		assertTrue(WDAPIFichier.fFichierExiste(liste[1]).opEgal(true));
		// Listing inside a subfolder that does not exist gives an empty string, not an error.
		assertEquals("", WDAPIFichier.fListeFichier(ecom + "\\Ticket\\*.png").getString());

		String pdf = WDAPIFichier.fConstruitChemin(GWDCSession.mWD_EcomPathTicket.getString(), "Durand_14-12-2026", ".pdf").getString();
		assertEquals("Durand_14-12-2026.pdf", WDAPIFichier.fExtraitChemin(pdf, 12).getString());
		// The backslash paths are compared as File objects because WDFileUtils.toFile maps them
		// onto device paths.
		assertTrue(WDFileUtils.toFile(pdf).getParentFile().equals(WDFileUtils.toFile(GWDCSession.mWD_EcomPathTicket.getString())));
	}
}
