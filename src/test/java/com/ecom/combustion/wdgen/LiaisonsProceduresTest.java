/*
 * Tests the Bluetooth and Wifi procedures against an Analyseur that answers requests from a
 * readings file written into a temporary folder. Before each test, a project and the session must
 * exist, and the socket name is taken from the session so that the teardown closes the same
 * socket. After each test, the analyser is stopped and the socket is closed only if it was opened.
 * The tests check that both radios get switched on, and that reads return the 61-slot table both
 * when a request gets no answer and when the link has dropped.
 */
package com.ecom.combustion.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.ecom.combustion.stubs.Analyseur;

import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.api.WDAPISocketBT;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.ui.HoteRobolectric;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

/** The analyser requests of PCOL_Wifi and PCOL_Bluetooth, on the links the main window opens. */
@RunWith(RobolectricTestRunner.class)
public class LiaisonsProceduresTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private Analyseur analyseur;
	private String socket;

	@Before
	public void analyseur() throws Exception
	{
		// The procedures need a current project; an empty anonymous one is created only when the
		// process has none yet.
		if (WDProjet.getInstance() == null)
			new WDProjet() {};
		GWDCSession.init();
		socket = GWDCSession.mWD_SocketName.getString();
		Path releves = dossier.newFile("releves.txt").toPath();
		// A line starting with ">" opens the reply to that request, and the code=value lines that
		// follow make it up; there is no >7000 block, so that request gets no answer.
		Files.write(releves, ">8000\n1001=21.3\n2104=200\n8022=4\n>9000\n9000=ECOM\n9200=A1234\n6420=2\n".getBytes());
		analyseur = new Analyseur(releves);
	}

	@After
	public void fin()
	{
		analyseur.arrete();
		// radiosAllumees never opens the socket, so closing it without this check would fail
		// there.
		if (WDAPISocket.socketExiste(socket).opEgal(true))
			WDAPISocket.socketFerme(socket);
	}

	// The main window's link: the socket in mode 3
	private void connecteBluetooth() throws Exception
	{
		// The device is paired first so that the connection by address below can find it.
		analyseur.appaireBluetooth("00:12:6F:AB:CD:EF", "ECOM-B1");
		assertTrue(WDAPISocketBT.socketConnecteBluetooth(socket, "SerialPortServiceClass_UUID", "00:12:6F:AB:CD:EF").opEgal(true));
		assertTrue(WDAPISocket.socketChangeModeTransmission(socket, 3).opEgal(true));
	}

	@Test
	public void radiosAllumees()
	{
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		// Both radios start off so that switching them on can only come from the procedures.
		shadowOf(bluetooth).setEnabled(false);
		wifi.setWifiEnabled(false);
		GWDCPCOL_Bluetooth.fWD_activeBluetooth();
		GWDCPCOL_Wifi.fWD_activeWifi();
		assertTrue(bluetooth.isEnabled());
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void ecritureSurUneLiaisonFermee() throws Exception
	{
		HoteRobolectric.preparer();
		WDActivityHolder.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
		// a request the analyser does not answer gives the empty table once the delay is over
		connecteBluetooth();
		WDObjet vide = GWDCPCOL_Bluetooth.fWD_getBluetoothMessage(new WDChaineA(">7000\r\n"));
		// Even with no reply, the table has all 61 slots, each of them empty.
		assertEquals(61, vide.getOccurrence().getInt());
		assertEquals("", vide.get(1).getString());
		// the analyser switched off: the write fails, the message shows, the read gives the empty table
		analyseur.arrete();
		// Info waits for its answer: the click is posted before the call
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		WDObjet tab = GWDCPCOL_Bluetooth.fWD_getBluetoothMessage(new WDChaineA(">8000\r\n"));
		// The Bluetooth problem message comes from the failed write, shown through the dialog
		// answered above.
		assertEquals("Il y a un problème avec la connexion Bluetooth", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// After the failure, the read still gives the full empty table rather than NULL.
		assertEquals(61, tab.getOccurrence().getInt());
		assertEquals("", tab.get(1).getString());
	}
}
