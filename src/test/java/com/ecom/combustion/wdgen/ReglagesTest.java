package com.ecom.combustion.wdgen;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.attendre;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.choisir;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.clic;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.creerActiviteDemarree;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.messages;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.repondre;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.saisir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.HoteRobolectric;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The jobs of the menu: the profile, the settings, the calibration and the help file. */
public class ReglagesTest extends Lancement
{
	@Test
	public void profilEtSignature() throws Exception
	{
		repondre(BUTTON_POSITIVE);
		GWDFFEN_AffichageDeporte fenetre = demarrer();
		// two signatures the technician copied into the ECOM folder
		File ecom = new File(Environment.getExternalStorageDirectory(), "ECOM");
		// The files are one byte each: only their names are listed, and their content is never
		// read here.
		Files.write(new File(ecom, "signature-a.png").toPath(), new byte[] { 1 });
		Files.write(new File(ecom, "signature-b.png").toPath(), new byte[] { 2 });
		clic(fenetre.mWD_BTN_Menu);
		clic(PROJET.mWD_FI_Menu.mWD_BTN_Profil);
		creerActiviteDemarree();
		GWDFFEN_ProfilesSettings profil = PROJET.mWD_FEN_ProfilesSettings;
		assertEquals(2, profil.mWD_COMBO_Signatures.getOccurrence().getInt());

		// both required fields empty: refused
		repondre(BUTTON_POSITIVE);
		clic(profil.mWD_BTN_SaveEntrepriseSettings);
		// The message at index 0 comes from the dialog answered at the start of the test.
		assertEquals("Les champs obligatoires ne sont pas renseignés", messages.get(1));
		assertFalse(profil.getActivite().isFinishing());

		// some fields empty: asked, then saved with no signature chosen
		saisir(profil.mWD_SAI_Technicien, "Marc Leroy");
		saisir(profil.mWD_SAI_NomEntreprise, "Chauffage Leroy");
		saisir(profil.mWD_SAI_Ville, "Lyon");
		repondre(BUTTON_POSITIVE);
		clic(profil.mWD_BTN_SaveEntrepriseSettings);
		assertTrue(messages.get(2).startsWith("Certains champs ne sont pas remplis"));
		// With no signature chosen, the profile is saved with an empty signature element.
		assertTrue(fichier("profiles.xml").contains("<signature/>"));

		// reopened, with a third signature sorted before the others on disk: saved with the chosen one
		Files.write(new File(ecom, "Signature-c.png").toPath(), new byte[] { 3 });
		clic(fenetre.mWD_BTN_Menu);
		clic(PROJET.mWD_FI_Menu.mWD_BTN_Profil);
		creerActiviteDemarree();
		profil = PROJET.mWD_FEN_ProfilesSettings;
		choisir(profil.mWD_COMBO_Signatures, 2);
		repondre(BUTTON_POSITIVE);
		clic(profil.mWD_BTN_SaveEntrepriseSettings);
		String profils = fichier("profiles.xml");
		for (String valeur : new String[] { "name=\"Chauffage Leroy\"", "<technicien>Marc Leroy</technicien>", "<nom>Chauffage Leroy</nom>", "<ville>Lyon</ville>",
				"<signature>signature-b.png</signature>" })
			assertTrue(valeur, profils.contains(valeur));
		assertTrue(profil.getActivite().isFinishing());
		// and shown chosen when the profile is opened again
		clic(fenetre.mWD_BTN_Menu);
		clic(PROJET.mWD_FI_Menu.mWD_BTN_Profil);
		creerActiviteDemarree();
		assertEquals(2, WDAPIListe.listeSelect(PROJET.mWD_FEN_ProfilesSettings.mWD_COMBO_Signatures).getInt());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void parametresEtCalibrageAuDemarrageSuivant() throws Exception
	{
		GWDFFEN_AffichageDeporte fenetre = connecter();

		// no automatic connection, no mail by default
		clic(fenetre.mWD_BTN_Menu);
		clic(PROJET.mWD_FI_Menu.mWD_BTN_Parametres);
		creerActiviteDemarree();
		GWDFFEN_Parametres parametres = PROJET.mWD_FEN_Parametres;
		assertTrue(parametres.mWD_IMG_CBConnexionAuto.getVisible().getBoolean());
		clic(parametres.mWD_IMG_CBConnexionAuto);
		clic(parametres.mWD_IMG_CBEmail);
		clic(parametres.mWD_BTN_Enregistrer);
		String reglages = fichier("settings.xml");
		assertTrue(reglages.contains("<automaticConnection>0</automaticConnection>"));
		assertTrue(reglages.contains("<defaultMail>0</defaultMail>"));
		assertTrue(reglages.contains("<defaultRdv>1</defaultRdv>"));
		assertTrue(parametres.getActivite().isFinishing());

		// the scales of this screen (720 x 1280 over the 480 x 800 the windows were drawn for)
		clic(PROJET.mWD_FI_Menu.mWD_BTN_Calibrage);
		creerActiviteDemarree();
		GWDFFEN_Calibrage calibrage = PROJET.mWD_FEN_Calibrage;
		assertEquals("1.0", calibrage.mWD_SAI_XScale.getString());
		clic(calibrage.mWD_BTN_Ecran);
		// 720 / 480 gives 1.5 across. The Y scale is typed in by hand instead, as 1.25.
		assertEquals(1.5, calibrage.mWD_SAI_XScale.getDouble(), 0);
		saisir(calibrage.mWD_SAI_YScale, "1.25");
		clic(calibrage.mWD_BTN_Enregistrer);
		assertTrue(fichier("settings.xml").contains("<xScale>1.5</xScale>"));

		// the next start: the controls scaled, the saved analyser not reconnected
		HoteRobolectric.quitter();
		fenetre = demarrer();
		assertEquals(60, fenetre.mWD_BTN_Menu.getProp(EWDPropriete.PROP_LARGEUR).getInt());
		assertEquals(60, fenetre.mWD_BTN_Menu.getProp(EWDPropriete.PROP_HAUTEUR).getInt());
		// The wait leaves time for a connection to start, so the empty value shows that none did.
		attendre(450);
		assertEquals("", fenetre.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(1).get("LIB_Data").getString());
	}

	@Test
	public void aideDepuisLeMenu() throws Exception
	{
		repondre(BUTTON_POSITIVE);
		GWDFFEN_AffichageDeporte fenetre = demarrer();
		assertTrue(WDAPIFichier.fFichierExiste(GWDCSession.mWD_HelpPath.getString()).getBoolean());
		clic(fenetre.mWD_BTN_Menu);
		// Hidden value left empty: IntentLauncher's file scheme. openUri then takes the help
		// file's path for one with that empty scheme and drops its first character, so the file
		// is not found; the error shown has an empty (hidden) text and nothing is started.
		repondre(BUTTON_POSITIVE);
		clic(PROJET.mWD_FI_Menu.mWD_BTN_Aide);
		// There are exactly two messages: the one answered at the start of the test and the empty
		// error.
		assertEquals(List.of("", 2), List.of(messages.get(1), messages.size()));
		assertNull(shadowOf(fenetre.getActivite()).getNextStartedActivity());
	}
}
