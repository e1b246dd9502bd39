package com.ecom.combustion.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.ecom.combustion.R;

import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.file.WDFileUtils;
import fr.pcsoft.wdjava.ui.HoteRobolectric;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FichiersEtXmlTest
{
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

	private static String contenu(String chemin) throws Exception
	{
		return new String(Files.readAllBytes(WDFileUtils.toFile(chemin).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void fichiersVidesCreesSansEcraser() throws Exception
	{
		// at the app's start: both files, in the app's directory
		GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile();
		assertTrue(new File(WDAppManager.getApplicationDirectory(), "settings.xml").isFile());
		WDObjet profil = GWDCPCOL_XmlFiles.fWD_getProfilesFile().get("profiles").get("profile").get(1);
		assertEquals("1", profil.getMembre("id").getString());
		assertTrue(profil.get("chooseByDefault").opEgal(true));
		assertEquals("", profil.get("technicien").getString());
		// an existing file is kept; a missing one is written again
		WDAPIFichier.fSauveTexte("profiles.xml", new WDChaineU("<profiles><profile id=\"7\"/></profiles>"));
		new File(WDAppManager.getApplicationDirectory(), "settings.xml").delete();
		GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile();
		assertEquals("<profiles><profile id=\"7\"/></profiles>", contenu("profiles.xml"));
		assertTrue(GWDCPCOL_XmlFiles.fWD_getSettingsFile().get("settings").get("firstLaunch").opEgal(false));
	}

	@Test
	public void fichiersIllisiblesOuSansRacine()
	{
		HoteRobolectric.preparer();
		WDActivityHolder.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
		List<Supplier<WDObjet>> procedures = List.of(GWDCPCOL_XmlFiles::fWD_getProfilesFile, GWDCPCOL_XmlFiles::fWD_getSettingsFile, GWDCPCOL_XmlFiles::fWD_getQuestionnaireFile);
		for (Supplier<WDObjet> procedure : procedures) {
			// absent: the open error is shown, NULL replaces the document (FEN_GenerationPDF)
			WDObjet document = new WDInstance(new WDXMLDocument());
			document.setValeur(apresInfo(procedure));
			assertTrue(document.isNull());
			assertTrue(message().contains(WDAPIVM.erreurInfo().getString()));
		}
		for (String fichier : new String[] { "profiles.xml", "settings.xml", "questionnaire.xml" })
			WDAPIFichier.fSauveTexte(fichier, new WDChaineU("<?xml version=\"1.0\"?><autre/>"));
		for (Supplier<WDObjet> procedure : procedures) {
			assertTrue(apresInfo(procedure).isNull());
			assertEquals("Pas de racine dans le fichier XML", message());
		}
	}

	// Info waits for its answer: the click is posted before the call
	private static WDObjet apresInfo(Supplier<WDObjet> procedure)
	{
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		return procedure.get();
	}

	private static String message()
	{
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void settingsLusModifiesEtSauves() throws Exception
	{
		String chemin = GWDCSession.mWD_SettingsPath.getString();
		GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile();
		WDObjet settings = GWDCPCOL_XmlFiles.fWD_getSettingsFile();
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

		WDObjet relu = GWDCPCOL_XmlFiles.fWD_getSettingsFile();
		assertEquals("00:11:22:33:44:55", relu.get("settings").get("lastAdresse").getString());
		assertTrue(relu.get("settings").get("firstLaunch").opEgal(true));
	}

	@Test
	public void erreursSansExceptions() throws Exception
	{
		// a child that does not exist reads "" and sets ErreurDetectee; an existing one clears it
		GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile();
		WDObjet settings = GWDCPCOL_XmlFiles.fWD_getSettingsFile();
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
		GWDCPCOL_XmlFiles.fWD_createEmptyProfilesFile();
		WDObjet profiles = GWDCPCOL_XmlFiles.fWD_getProfilesFile();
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

	private static class Projet extends WDProjet
	{
		// Lines of GWDPECOM_Combustion.declarerRessources
		@Override
		protected void declarerRessources()
		{
			super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ECOM COMBUSTION\\FOND.PNG", R.drawable.fond_12, "");
			super.ajouterFichierAssocie("questionnaire.xml", R.raw.questionnaire_7, "");
			super.ajouterFichierAssocie("WPS02212.png", R.drawable.wps02212_6, "");
			super.ajouterFichierAssocie("WPS01335.png", R.drawable.wps01335_3, "");
			super.ajouterFichierAssocie("AideECOM.pdf", R.raw.aideecom_2, "");
		}
	}

	@Test
	public void ressourcesExtraites() throws Exception
	{
		new Projet().declarerRessources();
		// design paths match without case; they are not extracted by a mask
		assertEquals(R.drawable.fond_12, ResourceLoader.getResourceId("C:\\Mes Projets Mobile\\ECOM Combustion\\Fond.png"));

		// as GWDPECOM_Combustion.initProjet
		assertTrue(WDAPIFichier.fExtraitRessource("*.png").opEgal(true));
		assertTrue(WDAPIFichier.fExtraitRessource("*.xml").opEgal(true));
		assertTrue(WDAPIFichier.fExtraitRessource("*.pdf", GWDCSession.mWD_EcomRepPath.getString()).opEgal(true));
		assertTrue(WDAPIFichier.fRepertoireExiste(GWDCSession.mWD_EcomRepPath.getString()).opEgal(true));

		String[] extraits = WDAppManager.getApplicationDirectory().list();
		Arrays.sort(extraits);
		assertEquals("[questionnaire.xml, wps01335.png, wps02212.png]", Arrays.toString(extraits));
		assertNotNull(ImageIO.read(new File(WDAppManager.getApplicationDirectory(), "wps02212.png")));
		File pdf = WDFileUtils.toFile(GWDCSession.mWD_EcomRepPath.getString() + "\\aideecom.pdf");
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

		WDObjet questionnaire = GWDCPCOL_XmlFiles.fWD_getQuestionnaireFile();
		assertTrue(questionnaire.get("questionnaire").get("row").getProp(EWDPropriete.PROP_OCCURRENCE).opEgal(16));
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
