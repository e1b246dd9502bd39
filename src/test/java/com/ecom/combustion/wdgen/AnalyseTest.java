/*
 * Drives the main window through the Robolectric host the way a user would, and checks the result.
 * The host queues the answers to modal messages (repondre), taps fields (clic), picks list rows
 * (choisir) and lets time pass (attendre). The checks cover the start, the search over Bluetooth
 * and Wifi, live readings, pausing and resuming, and the graph with its settings panel and
 * separate window.
 */
package com.ecom.combustion.wdgen;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.attendre;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.choisir;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.clic;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.messages;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.repondre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ecom.combustion.R;

import fr.pcsoft.wdjava.ui.HoteRobolectric;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.chart.IWDGraphe;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The main window's jobs: the start, the search for analysers, the live readings and the graph. */
public class AnalyseTest extends Lancement
{
	@Test
	public void demarrage() throws Exception
	{
		// One positive answer is queued for the welcome message, which is read back as
		// messages.get(0).
		repondre(BUTTON_POSITIVE);
		GWDFFEN_AffichageDeporte fenetre = demarrer();
		// the splash screen of WDSplashScreenGen on the launcher, which then closed
		ViewGroup ecran = (ViewGroup) HoteRobolectric.lanceur.findViewById(android.R.id.content);
		ViewGroup lancement = (ViewGroup) ecran.getChildAt(0);
		// The splash background is compared after the program's colour value goes through
		// versArgb, since the drawable holds ARGB.
		assertEquals(WDChamp.versArgb(15067882), ((ColorDrawable) lancement.getBackground()).getColor());
		assertEquals(ecran.getContext().getString(R.string.splashscreen_title), ((TextView) lancement.getChildAt(0)).getText().toString());
		assertTrue(lancement.getChildAt(1) instanceof ImageView && lancement.getChildAt(3) instanceof ProgressBar);
		assertEquals(ecran.getContext().getString(R.string.splashscreen_message), ((TextView) lancement.getChildAt(4)).getText().toString());
		// The splash activity is finishing because it has handed over to the main window.
		assertTrue(HoteRobolectric.lanceur.isFinishing());
		assertTrue(messages.get(0).startsWith("Nous vous remercions"));
		File app = RuntimeEnvironment.getApplication().getFilesDir();
		// The start must leave each of these files in the application's files directory.
		for (String nom : new String[] { "profiles.xml", "settings.xml", "questionnaire.xml", "WPS02212.png", "WPS01335.png" })
			assertTrue(nom, new File(app, nom).isFile());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ECOM/AideECOM.pdf").isFile());
		assertEquals("Pyrolis Analyse", fenetre.getActivite().getTitle().toString());
		// The analysis looper has twelve rows, and the last one is the combustion efficiency.
		assertEquals(12, fenetre.mWD_ONG_SansNom1.mWD_ZR_Analyse.getOccurrence().getInt());
		assertEquals("Rendement combustion", fenetre.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(12).get("LIB_Title").getString());
		// Plane 2 is the readings view the window opens on.
		assertEquals(2, fenetre.getPlan().getInt());
	}

	@Test
	public void rechercheSansAnalyseur() throws Exception
	{
		// Two positive answers are queued: one for the welcome message and one for the message
		// saying no device was found (messages.get(1)).
		repondre(BUTTON_POSITIVE, BUTTON_POSITIVE);
		GWDFFEN_AffichageDeporte fenetre = demarrer();
		clic(fenetre.mWD_BTN_Refresh);
		assertTrue(messages.get(1).startsWith("Aucun périphérique trouvé"));
		// With nothing found, the window stays on plane 2 instead of showing the device lists.
		assertEquals(2, fenetre.getPlan().getInt());
	}

	@Test
	public void analyseEnDirectParBluetooth() throws Exception
	{
		analyseur.appaireBluetooth(MAC, "Analyseur BT");
		analyseur.annonceWifi("Analyseur Wifi");
		repondre(BUTTON_POSITIVE);
		GWDFFEN_AffichageDeporte fenetre = demarrer();
		clic(fenetre.mWD_BTN_Refresh);
		// Once devices are found, plane 1 shows the Bluetooth and Wifi lists.
		assertEquals(1, fenetre.getPlan().getInt());
		// The row starts with a number that varies, so it is matched by pattern.
		assertTrue(fenetre.mWD_LISTE_BT.get(1).getString().matches("\\d+ \\| Analyseur BT"));
		assertEquals("Analyseur Wifi | [ESS] -50 dBm", fenetre.mWD_LISTE_Wifi.get(1).getString());

		choisir(fenetre.mWD_LISTE_BT, 1);
		assertEquals(2, fenetre.getPlan().getInt());
		// Choosing a device records its address in settings.xml.
		assertTrue(fichier("settings.xml").contains("<lastAdresse>" + MAC + "</lastAdresse>"));
		attendreReleve(fenetre);
		GWDFFEN_AffichageDeporte.GWDONG_SansNom1.GWDZR_Analyse lignes = fenetre.mWD_ONG_SansNom1.mWD_ZR_Analyse;
		assertEquals("21.3", lignes.get(1).get("LIB_Data").getString());
		assertEquals("94.4", lignes.get(12).get("LIB_Data").getString());
		GWDCGraphe graphe = (GWDCGraphe) fenetre.vWD_gclDataGraph.getValeur();
		// Two seconds pass so the graph can take in several readings.
		attendre(2000);
		// the graph shows the four series visible by default, from the readings taken so far
		assertEquals(4, ((IWDGraphe) fenetre.mWD_ONG_SansNom1.mWD_GRF_Values).getChartModel().getSeriesCount());
		int releves = graphe.mWD_TabTAmb.getOccurrence().getInt();
		assertTrue(releves > 1);

		// Pause stops the readings, Play starts them again
		clic(fenetre.mWD_BTN_PlayPause);
		// A single tap pauses the readings, so the running flag is false.
		assertFalse(fenetre.vWD_gbIsRunning.getBoolean());
		attendre(1000);
		// No reading is added while paused, even after a full second.
		assertEquals(releves, graphe.mWD_TabTAmb.getOccurrence().getInt());
		clic(fenetre.mWD_BTN_PlayPause);
		attendre(450);
		// After Play, exactly one reading arrives within 450 ms.
		assertEquals(releves + 1, graphe.mWD_TabTAmb.getOccurrence().getInt());
	}

	@Test
	public void analyseurAPorteeNonAppaireTrouveParLaRecherche() throws Exception
	{
		analyseur.aPorteeBluetooth(MAC, "Analyseur BT");
		repondre(BUTTON_POSITIVE);
		GWDFFEN_AffichageDeporte fenetre = demarrer();
		clic(fenetre.mWD_BTN_Refresh);
		// No device is paired, so the analyser can only have come from the discovery scan.
		assertTrue(BluetoothAdapter.getDefaultAdapter().getBondedDevices().isEmpty());
		assertEquals(1, fenetre.mWD_LISTE_BT.getOccurrence().getInt());
		assertTrue(fenetre.mWD_LISTE_BT.get(1).getString().matches("\\d+ \\| Analyseur BT"));

		choisir(fenetre.mWD_LISTE_BT, 1);
		assertTrue(fichier("settings.xml").contains("<lastAdresse>" + MAC + "</lastAdresse>"));
		attendreReleve(fenetre);
		assertEquals("21.3", fenetre.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(1).get("LIB_Data").getString());
	}

	@Test
	public void analyseParWifiPuisReconnexionAuDemarrageSuivant() throws Exception
	{
		GWDFFEN_AffichageDeporte fenetre = connecter();
		assertTrue(fichier("settings.xml").contains("<lastAdresse>192.168.55.1</lastAdresse>"));
		attendreReleve(fenetre);
		assertEquals("21.3", fenetre.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(1).get("LIB_Data").getString());

		// the next start reconnects by itself (automaticConnection is on), without the welcome message
		HoteRobolectric.quitter();
		fenetre = demarrer();
		// On the second start the data field is empty until the first reading of the automatic
		// reconnection arrives.
		assertEquals("", fenetre.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(1).get("LIB_Data").getString());
		attendreReleve(fenetre);
		assertEquals("21.3", fenetre.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(1).get("LIB_Data").getString());
		// The message count stays at one, so the second start showed no welcome message.
		assertEquals(1, messages.size());
	}

	@Test
	public void grapheSesReglagesEtSaFenetre() throws Exception
	{
		analyseur.appaireBluetooth(MAC, "Analyseur BT");
		repondre(BUTTON_POSITIVE);
		GWDFFEN_AffichageDeporte fenetre = demarrer();
		clic(fenetre.mWD_BTN_Refresh);
		choisir(fenetre.mWD_LISTE_BT, 1);
		attendreReleve(fenetre);
		clic(fenetre.mWD_BTN_Graph);
		// Tapping Graph switches the tab control to its second pane.
		assertTrue(fenetre.mWD_ONG_SansNom1.opEgal(2));
		assertEquals("Graphique", fenetre.mWD_LIB_Analyse.getString());

		// the settings panel: one row per series; ticking NO adds it to the graph
		clic(fenetre.mWD_BTN_Menu);
		GWDFIFI_GraphSettings reglages = PROJET.mWD_FI_GraphSettings;
		assertTrue(reglages.mWD_ZR_Series.getVue().isShown());
		assertEquals(11, reglages.mWD_ZR_Series.getOccurrence().getInt());
		assertEquals("NO (ppm)", reglages.mWD_ZR_Series.get(4).get("LIB_Serie").getString());
		// The ticked image is hidden for NO, and tapping the empty box shows it and adds the
		// series.
		assertFalse(reglages.mWD_ZR_Series.get(4).get("IMG_CBSerie").getVisible().getBoolean());
		clic((WDChamp) reglages.mWD_ZR_Series.get(4).get("IMG_CBSerieEmpty"));
		assertTrue(reglages.mWD_ZR_Series.get(4).get("IMG_CBSerie").getVisible().getBoolean());
		attendre(2000);
		ChartModel courbes = ((IWDGraphe) fenetre.mWD_ONG_SansNom1.mWD_GRF_Values).getChartModel();
		// The four default series plus NO make five.
		assertEquals(5, courbes.getSeriesCount());
		// The label is compared exactly, including its trailing space.
		assertEquals("NO ", courbes.getSeries(3, false).getLabel());
		// drawn: the line of T. Amb (green) across the plot
		View vue = fenetre.mWD_ONG_SansNom1.mWD_GRF_Values.getVue();
		Bitmap image = Bitmap.createBitmap(vue.getWidth(), vue.getHeight(), Bitmap.Config.ARGB_8888);
		vue.draw(new Canvas(image));
		int colonnes = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getPixel(x, y) == Color.rgb(0, 128, 0)) {
					colonnes++;
					break;
				}
		assertTrue(colonnes > vue.getWidth() / 2);
		// emptying the graph drops every reading taken so far
		GWDCGraphe graphe = (GWDCGraphe) fenetre.vWD_gclDataGraph.getValeur();
		assertTrue(graphe.mWD_TabTAmb.getOccurrence().getInt() > 1);
		clic(reglages.mWD_BTN_Reset);
		// Reset empties both the value array and the abscissa array.
		assertEquals(0, graphe.mWD_TabTAmb.getOccurrence().getInt());
		assertEquals(0, graphe.mWD_TabAbscisse.getOccurrence().getInt());

		// FEN_Graphique, from the menu of the readings view, draws the same readings
		clic(fenetre.mWD_BTN_Graph);
		clic(fenetre.mWD_BTN_Menu);
		clic(PROJET.mWD_FI_Menu.mWD_BTN_Graphique);
		// The host brings up the activity started by the menu tap, so the separate graph window
		// exists before it is read.
		HoteRobolectric.creerActiviteDemarree();
		GWDFFEN_Graphique seule = PROJET.mWD_FEN_Graphique;
		assertEquals("ECOM Combustion - Graphique", seule.getActivite().getTitle().toString());
		attendre(2000);
		assertEquals(5, ((IWDGraphe) seule.mWD_GRF_Values).getChartModel().getSeriesCount());
		// Readings have started filling the arrays again since the reset, and the separate window
		// draws the same five series.
		assertTrue(graphe.mWD_TabTAmb.getOccurrence().getInt() > 0);
	}
}
