/*
 * Tests the socket and Bluetooth functions of the API against an Analyseur stub that answers from
 * a file of readings. Before each test, a WDProjet is created if none exists and the readings file
 * is written fresh into a temporary folder. After each test, the stub is stopped and the named
 * socket is closed if it is open, so no test leaves a connection behind for the next one. The
 * Bluetooth test sends discovery broadcasts from a second thread while the listing call waits for
 * them.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.ecom.combustion.stubs.Analyseur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;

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
	/**
	 * The one socket name used by every call, so fin can close whatever a test left open.
	 */
	private static final String SOCKET = "ECOMSocket";

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private Analyseur analyseur;

	@Before
	public void analyseur() throws Exception
	{
		// The API calls need a project; an empty anonymous subclass is made only when getInstance
		// still returns null.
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
		// Checked first because connexionRefusee leaves no socket under this name to close.
		if (WDAPISocket.socketExiste(SOCKET).opEgal(true))
			WDAPISocket.socketFerme(SOCKET);
	}

	@Test
	public void connexionRefusee() throws Exception
	{
		// a connection to a closed port: false, and ErreurInfo tells why (the main window shows it)
		int port;
		// Port 0 asks the system for a free port; closing the server at the end of the try leaves
		// that port with no listener, so the connection is refused.
		try (ServerSocket libre = new ServerSocket(0)) {
			port = libre.getLocalPort();
		}
		assertTrue(WDAPISocket.socketConnecte(SOCKET, port, "127.0.0.1").opEgal(false));
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertFalse(WDAPIVM.erreurInfo().getString().isEmpty());
		// A failed connection does not register the socket name.
		assertFalse(WDAPISocket.socketExiste(SOCKET).getBoolean());
	}

	@Test
	public void rechercheBluetooth() throws Exception
	{
		// Paired beforehand, so the device is known by name and is listed even with the radio off.
		analyseur.appaireBluetooth("00:12:6F:AB:CD:EF", "ECOM-B1");
		BluetoothAdapter adaptateur = BluetoothAdapter.getDefaultAdapter();
		WDAPIBluetooth.btActive(true);
		// in range during the search: the paired analyser, announced twice, and another device
		Thread annonces = new Thread(() -> {
			// Broadcasts sent before discovery starts could arrive before the listing call
			// registers its receiver, so the thread waits for discovery first.
			while (!adaptateur.isDiscovering())
				Thread.yield();
			for (String adresse : new String[] { "00:12:6F:AB:CD:EF", "00:12:6F:AB:CD:EF", "00:11:22:33:44:55" })
				RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, adaptateur.getRemoteDevice(adresse)));
		});
		annonces.start();
		// Entries are numbered from 1 and separated by CR LF, with a tab between number, address
		// and name. The address announced twice is listed once, and the unpaired device has an
		// empty name.
		assertEquals("1\t00:12:6F:AB:CD:EF\tECOM-B1\r\n2\t00:11:22:33:44:55\t", WDAPIBluetooth.btListePeripherique(1, 240, 1).getString());
		assertFalse(adaptateur.isDiscovering());
		// After returning, the call has stopped discovery and unregistered its receiver.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(BluetoothDevice.ACTION_FOUND)).isEmpty());
		assertEquals("00:11:22:33:44:55", WDAPIBluetooth.btInfoPeripherique(2, 0).getString());

		// radio off: the paired devices, with no wait
		WDAPIBluetooth.btActive(false);
		long debut = System.currentTimeMillis();
		// With the radio off, only the paired device is returned.
		assertEquals("1\t00:12:6F:AB:CD:EF\tECOM-B1", WDAPIBluetooth.btListePeripherique(1, 240, 5).getString());
		// Returning within two seconds shows that no discovery wait took place.
		assertTrue(System.currentTimeMillis() - debut < 2000);
	}
}
