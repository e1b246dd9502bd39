package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ecom.combustion.stubs.Analyseur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

/** The links to the analyser, through the API as the main window calls it (the requests: wdgen.LiaisonsProceduresTest). */
@RunWith(RobolectricTestRunner.class)
public class LiaisonsAnalyseurTest
{
	private static final String SOCKET = "ECOMSocket";

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private Analyseur analyseur;

	@Before
	public void analyseur() throws Exception
	{
		if (WDProjet.getInstance() == null)
			new WDProjet() {};
		Path releves = dossier.newFile("releves.txt").toPath();
		Files.write(releves, ">8000\n1001=21.3\n1101=142.8\n>9000\n9000=ECOM\n6420=2\n".getBytes());
		analyseur = new Analyseur(releves);
	}

	@After
	public void fin()
	{
		analyseur.arrete();
		if (WDAPISocket.socketExiste(SOCKET).opEgal(true))
			WDAPISocket.socketFerme(SOCKET);
	}

	private static String ligne(WDObjet liste, int rang)
	{
		return liste.getString().split("\r\n")[rang - 1];
	}

	@Test
	public void reseauWifi() throws Exception
	{
		// the network list, then the connection to it
		analyseur.annonceWifi("ECOM-A1");
		WDObjet reseau = new WDChaineU(ligne(WDAPIWiFi.wifiListeReseau(), 1));
		assertEquals("ECOM-A1", WDAPIChaine.extraitChaine(reseau, 1, new WDChaineU("\t")).getString());
		assertEquals("[ESS] -50 dBm", WDAPIChaine.extraitChaine(reseau, 2, new WDChaineU("\t")).getString());
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WDAPIWiFi.wifiConnecte("ECOM-A1");
		assertEquals("\"ECOM-A1\"", wifi.getConfiguredNetworks().get(0).SSID);
		assertEquals(wifi.getConfiguredNetworks().get(0).networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
	}

	@Test
	public void peripheriqueBluetooth() throws Exception
	{
		// the paired analyser as the main window lists it: field 1 its id, field 3 its name
		analyseur.appaireBluetooth("00:12:6F:AB:CD:EF", "ECOM-B1");
		WDObjet peripherique = new WDChaineU(ligne(WDAPIBluetooth.btListePeripherique(1, 240, 5), 1));
		int id = WDAPIChaine.extraitChaine(peripherique, 1).getInt();
		assertEquals("ECOM-B1", WDAPIChaine.extraitChaine(peripherique, 3).getString());
		assertEquals("ECOM-B1", WDAPIBluetooth.btInfoPeripherique(id, 1).getString());
		String adresse = WDAPIBluetooth.btInfoPeripherique(id, 0).getString();
		assertEquals("00:12:6F:AB:CD:EF", adresse);
	}

	@Test
	public void connexionRefusee() throws Exception
	{
		// a connection to a closed port: false, and ErreurInfo tells why (the main window shows it)
		int port;
		try (ServerSocket libre = new ServerSocket(0)) {
			port = libre.getLocalPort();
		}
		assertTrue(WDAPISocket.socketConnecte(SOCKET, port, "127.0.0.1").opEgal(false));
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertFalse(WDAPIVM.erreurInfo().getString().isEmpty());
		assertFalse(WDAPISocket.socketExiste(SOCKET).getBoolean());
	}
}
