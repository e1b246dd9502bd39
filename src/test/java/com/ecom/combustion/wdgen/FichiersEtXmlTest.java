package com.ecom.combustion.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.file.WDFileUtils;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FichiersEtXmlTest
{
	// The seed GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile writes
	private static final String SETTINGS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<settings>\r\n"
			+ "<automaticConnection>1</automaticConnection>\r\n<defaultMail>1</defaultMail>\r\n<defaultRdv>1</defaultRdv>\r\n"
			+ "<firstLaunch>0</firstLaunch>\r\n<lastAdresse></lastAdresse>\r\n<xScale>1.0</xScale>\r\n<yScale>1.0</yScale>\r\n</settings>";

	@Before
	public void session()
	{
		GWDCSession.init();
		// the app directory outlives a test
		efface(WDAppManager.getApplicationDirectory());
	}

	private static void efface(File repertoire)
	{
		for (File fichier : repertoire.listFiles()) {
			if (fichier.isDirectory())
				efface(fichier);
			fichier.delete();
		}
	}

	// As fWD_getSettingsFile and fWD_getProfilesFile open them
	private static WDObjet ouvre(WDObjet chemin)
	{
		WDObjet document = new WDInstance(new WDXMLDocument());
		document.setValeur(WDAPIXmlDINO.xmlOuvre(chemin, 2));
		return document;
	}

	@Test
	public void erreursSansExceptions() throws Exception
	{
		WDObjet absent = ouvre(new WDChaineU("absent.xml"));
		assertTrue(WDObjet.ErreurDetectee.opEgal(true));
		assertTrue(WDAPIVM.erreurInfo().getString().contains("absent.xml"));
		// Null replaces the document without an error (GenerationPDF, ProfilesSettings)
		absent.setValeur(WDObjet.NULL);
		assertTrue(absent.isNull());

		// a file whose root is another element has no "profiles" root
		WDAPIFichier.fSauveTexte("profiles.xml", new WDChaineU("<?xml version=\"1.0\"?><autre/>"));
		WDObjet sansRacine = ouvre(new WDChaineU("profiles.xml"));
		assertTrue(WDObjet.ErreurDetectee.opEgal(false));
		assertTrue(sansRacine.get("profiles").getProp(EWDPropriete.PROP_OCCURRENCE).opInf(1));
		assertTrue(WDObjet.ErreurDetectee.opEgal(true));

		// a child that does not exist reads "" and sets ErreurDetectee; an existing one clears it
		WDAPIFichier.fSauveTexte("settings.xml", new WDChaineU(SETTINGS));
		WDObjet settings = ouvre(new WDChaineU("settings.xml"));
		assertEquals("", settings.get("settings").get("inconnu").getString());
		assertTrue(WDObjet.ErreurDetectee.opEgal(true));
		settings.get("settings").get("xScale");
		assertTrue(WDObjet.ErreurDetectee.opEgal(false));
		assertEquals("", settings.get("settings").get("firstLaunch").get(2).get("x").getString());
		assertTrue(WDObjet.ErreurDetectee.opEgal(true));

		WDAPIXmlDINO.xmlSauve(settings, "repertoire\\absent\\settings.xml");
		assertTrue(WDObjet.ErreurDetectee.opEgal(true));
	}

	@Test
	public void repertoiresEtListes()
	{
		String ecom = GWDCSession.mWD_EcomRepPath.getString();
		assertTrue(WDAPIFichier.fRepCree(GWDCSession.mWD_EcomPathControle.getString()).opEgal(true));
		assertTrue(WDAPIFichier.fRepertoireExiste(ecom + "\\Contrôle").opEgal(true));
		// a directory is not a file (an empty signature name gives "ECOM\")
		assertTrue(WDAPIFichier.fFichierExiste(ecom + "\\").opEgal(false));
		WDAPIFichier.fSauveTexte(ecom + "\\b.png", new WDChaineU("b"));
		WDAPIFichier.fSauveTexte(ecom + "\\a.PNG", new WDChaineU("a"));
		WDAPIFichier.fSauveTexte(ecom + "\\c.txt", new WDChaineU("c"));

		String[] liste = WDAPIFichier.fListeFichier(ecom + "\\*.png").getString().split("\r\n");
		assertEquals(2, liste.length);
		assertEquals("a.PNG", WDAPIFichier.fExtraitChemin(liste[0], 12).getString());
		assertTrue(WDAPIFichier.fFichierExiste(liste[1]).opEgal(true));
		assertEquals("", WDAPIFichier.fListeFichier(ecom + "\\Ticket\\*.png").getString());

		String pdf = WDAPIFichier.fConstruitChemin(GWDCSession.mWD_EcomPathTicket.getString(), "Durand_14-12-2026", ".pdf").getString();
		assertEquals("Durand_14-12-2026.pdf", WDAPIFichier.fExtraitChemin(pdf, 12).getString());
		assertTrue(WDFileUtils.toFile(pdf).getParentFile().equals(WDFileUtils.toFile(GWDCSession.mWD_EcomPathTicket.getString())));
	}
}
