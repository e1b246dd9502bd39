package com.ecom.combustion.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.file.WDFileUtils;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FichiersEtXmlTest
{
	// The seeds GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile writes
	private static final String SETTINGS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<settings>\r\n"
			+ "<automaticConnection>1</automaticConnection>\r\n<defaultMail>1</defaultMail>\r\n<defaultRdv>1</defaultRdv>\r\n"
			+ "<firstLaunch>0</firstLaunch>\r\n<lastAdresse></lastAdresse>\r\n<xScale>1.0</xScale>\r\n<yScale>1.0</yScale>\r\n</settings>";
	private static final String PROFILES = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<profiles>\r\n<profile id=\"1\" name=\"\">\r\n"
			+ "<adresse></adresse>\r\n<chooseByDefault>1</chooseByDefault>\r\n<codePostal></codePostal>\r\n<email></email>\r\n"
			+ "<fax></fax>\r\n<nom></nom>\r\n<signature></signature>\r\n<technicien></technicien>\r\n<telephone></telephone>\r\n"
			+ "<ville></ville>\r\n</profile>\r\n</profiles>";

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

	private static String contenu(String chemin) throws Exception
	{
		return new String(Files.readAllBytes(WDFileUtils.toFile(chemin).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void settingsLusModifiesEtSauves() throws Exception
	{
		String chemin = GWDCSession.mWD_SettingsPath.getString();
		assertTrue(WDAPIFichier.fFichierExiste(chemin).opEgal(false));
		WDAPIFichier.fSauveTexte(chemin, new WDChaineU(SETTINGS));
		assertTrue(WDAPIFichier.fFichierExiste(chemin).opEgal(true));
		assertTrue(new File(WDAppManager.getApplicationDirectory(), "settings.xml").isFile());

		WDObjet settings = ouvre(GWDCSession.mWD_SettingsPath);
		assertTrue(WDObjet.ErreurDetectee.opEgal(false));
		assertTrue(settings.get("settings").getProp(EWDPropriete.PROP_OCCURRENCE).opEgal(1));
		assertTrue(settings.get("settings").get("lastAdresse").opEgalSouple(""));
		assertTrue(settings.get("settings").get("firstLaunch").opEgal(false));
		assertTrue(settings.get("settings").get("automaticConnection").opEgal(true));
		WDObjet echelle = new WDReel();
		echelle.setValeur(settings.get("settings").get("xScale"));
		assertEquals(1.0, echelle.getDouble(), 0);

		settings.get("settings").get("lastAdresse").setValeur(new WDChaineU("00:11:22:33:44:55"));
		settings.get("settings").get("firstLaunch").setValeur(true);
		WDAPIXmlDINO.xmlSauve(settings, chemin);
		assertTrue(WDObjet.ErreurDetectee.opEgal(false));
		assertTrue(contenu(chemin).contains("<firstLaunch>1</firstLaunch>"));

		WDObjet relu = ouvre(GWDCSession.mWD_SettingsPath);
		assertEquals("00:11:22:33:44:55", relu.get("settings").get("lastAdresse").getString());
		assertTrue(relu.get("settings").get("firstLaunch").opEgal(true));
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
	public void profilEtAttributs() throws Exception
	{
		WDAPIFichier.fSauveTexte(GWDCSession.mWD_ProfilesPath.getString(), new WDChaineU(PROFILES));
		WDObjet profiles = ouvre(GWDCSession.mWD_ProfilesPath);
		assertTrue(profiles.get("profiles").get("profile").getProp(EWDPropriete.PROP_OCCURRENCE).opEgal(1));
		// a working node refers to profile 1, as in FEN_ProfilesSettings
		WDObjet noeud = new WDInstance(new WDXMLNoeud("profiles.profile"));
		noeud.setValeur(profiles.get("profiles").get("profile").get(1));
		assertTrue(WDObjet.ErreurDetectee.opEgal(false));
		noeud.get("technicien").setValeur(new WDChaineU("Jean Dupont"));

		WDObjet profil = profiles.get("profiles").get("profile").get(1);
		assertEquals("1", profil.getMembre("id").getString());
		profil.getMembre("id").setValeur(2);
		profil.getMembre("name").setValeur(new WDChaineU("ACME"));
		profil.getMembre("nouveau").setValeur(new WDChaineU("x"));
		assertEquals("profile", profil.getProp(EWDPropriete.PROP_NOM).getString());
		WDAPIXmlDINO.xmlSauve(profiles, GWDCSession.mWD_ProfilesPath.getString());
		String texte = contenu(GWDCSession.mWD_ProfilesPath.getString());
		assertTrue(texte.contains("id=\"2\""));
		assertTrue(texte.contains("name=\"ACME\""));
		assertTrue(texte.contains("nouveau=\"x\""));
		assertTrue(texte.contains("<technicien>Jean Dupont</technicien>"));

		// profile 2 does not exist: ErreurDetectee, no exception
		profiles.get("profiles").get("profile").get(2);
		assertTrue(WDObjet.ErreurDetectee.opEgal(true));
	}

	@Test
	public void questionnaireConstruitParAjouts()
	{
		// As FEN_Questionnaire builds the filled-in questionnaire: one node, renamed and added again
		WDObjet document = new WDInstance(new WDXMLDocument());
		WDObjet noeud = new WDInstance(new WDXMLNoeud(null));
		noeud.setProp(EWDPropriete.PROP_NOM, "questionnaire");
		WDAPICollection.ajoute(document, noeud);
		for (int j = 1; j <= 2; j++) {
			noeud.setProp(EWDPropriete.PROP_NOM, "row");
			WDAPICollection.ajoute(document.get("questionnaire"), noeud);
			noeud.setProp(EWDPropriete.PROP_NOM, "texte");
			WDAPICollection.ajoute(document.get("questionnaire").get("row").get(j), noeud);
			noeud.setProp(EWDPropriete.PROP_NOM, "type");
			WDAPICollection.ajoute(document.get("questionnaire").get("row").get(j), noeud);
		}
		document.get("questionnaire").get("row").get(1).get("type").setValeur("titre");
		document.get("questionnaire").get("row").get(2).get("texte").setValeur("Conduit conforme");
		assertTrue(document.get("questionnaire").get("row").getProp(EWDPropriete.PROP_OCCURRENCE).opEgal(2));
		assertTrue(document.get("questionnaire").get("row").get(1).get("type").opEgal("titre"));
		assertEquals("", document.get("questionnaire").get("row").get(2).get("type").getString());
		assertEquals("Conduit conforme", document.get("questionnaire").get("row").get(2).get("texte").getString());
		// a titre row has no defaultValue (GeneratePDFAttestation reads it anyway)
		assertEquals("", document.get("questionnaire").get("row").get(1).get("defaultValue").getString());
		assertTrue(WDObjet.ErreurDetectee.opEgal(true));
		// the added copies are not the node that was renamed afterwards
		assertEquals("type", noeud.getProp(EWDPropriete.PROP_NOM).getString());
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
