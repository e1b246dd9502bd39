package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.ecom.combustion.stubs.Analyseur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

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

/** The radios and the failures of the links to the analyser, through the API as the Bluetooth and Wifi procedures and the main window call it. */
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

	@Test
	public void radiosActivees()
	{
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(bluetooth).setEnabled(false);
		wifi.setWifiEnabled(false);
		assertTrue(WDAPIBluetooth.btEtat().opEgal(4));
		assertTrue(WDAPIWiFi.wifiEtat().opEgal(4));
		WDAPIBluetooth.btActive(true);
		WDAPIWiFi.wifiActive(true);
		assertTrue(WDAPIBluetooth.btEtat().opEgal(1));
		assertTrue(WDAPIWiFi.wifiEtat().opEgal(1));
	}

	@Test
	public void echecs() throws Exception
	{
		// a connection to a closed port: false, and ErreurInfo tells why
		int port;
		try (ServerSocket libre = new ServerSocket(0)) {
			port = libre.getLocalPort();
		}
		assertTrue(WDAPISocket.socketConnecte(SOCKET, port, "127.0.0.1").opEgal(false));
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertFalse(WDAPIVM.erreurInfo().getString().isEmpty());
		assertFalse(WDAPISocket.socketExiste(SOCKET).getBoolean());

		// a request the analyser does not answer reads as an empty buffer once the delay is over
		analyseur.appaireBluetooth("00:12:6F:AB:CD:EF", "ECOM-B1");
		assertTrue(WDAPISocketBT.socketConnecteBluetooth(SOCKET, "SerialPortServiceClass_UUID", "00:12:6F:AB:CD:EF").opEgal(true));
		assertTrue(WDAPISocket.socketChangeModeTransmission(SOCKET, 3).opEgal(true));
		assertTrue(WDAPISocket.socketEcrit(SOCKET, new WDChaineA(">7000\r\n")).opEgal(true));
		assertEquals("", WDAPISocket.socketLit(SOCKET, false, 100).getString());

		// a write once the analyser is switched off
		analyseur.arrete();
		assertTrue(WDAPISocket.socketEcrit(SOCKET, new WDChaineA(">8000\r\n")).opEgal(false));
		assertFalse(WDAPIVM.erreurInfo().getString().isEmpty());
	}
}
