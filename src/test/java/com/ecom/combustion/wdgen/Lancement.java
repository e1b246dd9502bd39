package com.ecom.combustion.wdgen;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.choisir;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.clic;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.repondre;

import android.os.Environment;

import com.ecom.combustion.stubs.Analyseur;

import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.ui.HoteRobolectric;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * What each job starts from: the analyser stand-in switched on (its readings file, the app's
 * analyser address sent to this machine) and the host ready; the job then starts the program from
 * its launcher, on the screen its windows were drawn for, with real text metrics (the scaling of
 * the controls measures their texts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Lancement
{
	/**
	 * The address the tests pair and expect to find as lastAdresse in settings.xml.
	 */
	static final String MAC = "00:12:6F:AB:CD:EF";
	static final GWDPECOM_Combustion PROJET = GWDPECOM_Combustion.ms_Project;
	Analyseur analyseur;

	@Before
	public void allumer() throws Exception
	{
		analyseur = new Analyseur(Paths.get("stubs/test/releves-analyseur.txt"));
		// The app's analyser address is sent to this machine, where the analyser listens (port
		// 4000 in connecter). The property is cleared in eteindre so that other test classes do
		// not see it.
		System.setProperty("wdjava.hote.192.168.55.1", "127.0.0.1");
		HoteRobolectric.preparer();
		// a new process: no title waits for the next window, no analyser address is held
		PROJET.setTitreSuivant("");
		GWDCSession.mWD_AdresseMacBluetooth.setValeur("");
		GWDCSession.mWD_AdresseIpWifi.setValeur("");
		// the app's files and the shared storage outlive a test: each job starts on a new device
		efface(RuntimeEnvironment.getApplication().getFilesDir());
		efface(Environment.getExternalStorageDirectory());
	}

	/** Empties the directory. */
	static void efface(File repertoire)
	{
		// listFiles gives null for a missing directory or a file, which ends the recursion.
		// Subdirectories are emptied before they are deleted; the directory itself is kept.
		File[] fichiers = repertoire.listFiles();
		for (int i = 0; fichiers != null && i < fichiers.length; i++) {
			efface(fichiers[i]);
			fichiers[i].delete();
		}
	}

	@After
	public void eteindre()
	{
		analyseur.arrete();
		// A test may leave the socket open; closing it only when it exists avoids an error.
		if (WDAPISocket.socketExiste("ECOMSocket").opEgal(true))
			WDAPISocket.socketFerme("ECOMSocket");
		System.clearProperty("wdjava.hote.192.168.55.1");
	}

	/** A file of the app's directory. */
	static String fichier(String nom) throws Exception
	{
		return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), nom).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The time for the main window's timed readings to show the analyser's first reading (on a
	 * busy machine a reply can miss its read and come with the next request).
	 */
	static void attendreReleve(GWDFFEN_AffichageDeporte fenetre)
	{
		// At most 20 waits of 450 ms (9 s), stopping as soon as row 1 has a value. On timeout it
		// returns without a value, and the caller's assertion fails.
		for (int i = 0; i < 20 && fenetre.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(1).get("LIB_Data").getString().isEmpty(); i++)
			HoteRobolectric.attendre(450);
	}

	/** The program started from its launcher; its main window. */
	GWDFFEN_AffichageDeporte demarrer() throws Exception
	{
		HoteRobolectric.lancer();
		return PROJET.mWD_FEN_AffichageDeporte;
	}

	/** The program started (OK on the welcome message) and the analyser reached over Wifi from the main window's list. */
	GWDFFEN_AffichageDeporte connecter() throws Exception
	{
		analyseur.ecouteWifi(4000);
		analyseur.annonceWifi("Analyseur Wifi");
		repondre(BUTTON_POSITIVE);
		GWDFFEN_AffichageDeporte fenetre = demarrer();
		clic(fenetre.mWD_BTN_Refresh);
		choisir(fenetre.mWD_LISTE_Wifi, 1);
		return fenetre;
	}
}
