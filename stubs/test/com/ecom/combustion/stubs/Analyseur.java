package com.ecom.combustion.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the combustion analyser (a device). It answers each request line (">8000",
 * ">9000", ...) with that request's CODE=VALUE lines, CRLF-separated, in one write, taken from a
 * readings file given by whoever starts it:
 * <pre>
 * # comment
 * &gt;8000
 * 1001=21.3
 * 1101=142.8
 * &gt;9000
 * 9000=ECOM
 * </pre>
 * A request the file does not list gets no answer. Over Wifi it listens on loopback (the system
 * property wdjava.hote.192.168.55.1=127.0.0.1 sends the app's connection there). Under
 * Robolectric it is also the Bluetooth analyser, paired or found by a discovery: it speaks on the
 * streams of the RFCOMM socket that the shadow device hands the app. A Bluetooth answer must
 * fit the 1024-byte pipe of that socket to arrive in one read.
 */
public final class Analyseur
{
	private static final UUID PORT_SERIE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private final Map<String, byte[]> reponses = new HashMap<>();
	private final List<Closeable> ouverts = Collections.synchronizedList(new ArrayList<>());
	private final List<Thread> taches = Collections.synchronizedList(new ArrayList<>());

	public Analyseur(Path releves) throws IOException
	{
		Map<String, StringBuilder> lignes = new HashMap<>();
		StringBuilder courante = null;
		for (String ligne : Files.readAllLines(releves, StandardCharsets.ISO_8859_1)) {
			ligne = ligne.trim();
			if (ligne.startsWith(">"))
				lignes.put(ligne, courante = new StringBuilder());
			else if (!ligne.isEmpty() && !ligne.startsWith("#") && courante != null)
				courante.append(ligne).append("\r\n");
		}
		lignes.forEach((demande, reponse) -> reponses.put(demande, reponse.toString().getBytes(StandardCharsets.ISO_8859_1)));
	}

	/** Listens on loopback at the given port (0: any free port); returns the port. */
	public int ecouteWifi(int port) throws IOException
	{
		ServerSocket serveur = new ServerSocket();
		serveur.setReuseAddress(true);
		serveur.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		ouverts.add(serveur);
		lance(() -> {
			try {
				while (true) {
					Socket client = serveur.accept();
					client.setTcpNoDelay(true);
					ouverts.add(client);
					lance(() -> sert(client.getInputStream(), client.getOutputStream()));
				}
			} catch (IOException fermeture) {
				// arrete() closed the server
			}
		});
		return serveur.getLocalPort();
	}

	/** Under Robolectric: shows the analyser's network in the Wifi scan results. */
	public void annonceWifi(String ssid)
	{
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		ScanResult reseau = new ScanResult();
		reseau.SSID = ssid;
		reseau.capabilities = "[ESS]";
		reseau.level = -50;
		List<ScanResult> reseaux = new ArrayList<>();
		if (wifi.getScanResults() != null)
			reseaux.addAll(wifi.getScanResults());
		reseaux.add(reseau);
		shadowOf(wifi).setScanResults(reseaux);
	}

	/** Under Robolectric: the analyser becomes a paired device and answers on its RFCOMM socket. */
	public void appaireBluetooth(String adresse, String nom) throws IOException
	{
		BluetoothAdapter adaptateur = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice analyseur = adaptateur.getRemoteDevice(adresse);
		shadowOf(analyseur).setName(nom);
		Set<BluetoothDevice> appaires = new HashSet<>();
		if (adaptateur.getBondedDevices() != null)
			appaires.addAll(adaptateur.getBondedDevices());
		appaires.add(analyseur);
		shadowOf(adaptateur).setBondedDevices(appaires);
		repondBluetooth(analyseur);
	}

	/**
	 * Under Robolectric: the analyser is in range, not paired. Once the adapter is discovering,
	 * it announces itself (ACTION_FOUND); it answers on its RFCOMM socket as a paired one does.
	 */
	public void aPorteeBluetooth(String adresse, String nom) throws IOException
	{
		BluetoothAdapter adaptateur = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice analyseur = adaptateur.getRemoteDevice(adresse);
		shadowOf(analyseur).setName(nom);
		repondBluetooth(analyseur);
		lance(() -> {
			try {
				while (!adaptateur.isDiscovering())
					Thread.sleep(20);
			} catch (InterruptedException arret) {
				return;
			}
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, analyseur));
		});
	}

	private void repondBluetooth(BluetoothDevice analyseur) throws IOException
	{
		// the shadow device hands this same socket to every caller
		BluetoothSocket socket = analyseur.createRfcommSocketToServiceRecord(PORT_SERIE);
		ShadowBluetoothSocket ombre = shadowOf(socket);
		ouverts.add(ombre.getOutputStreamSink());
		lance(() -> sert(ombre.getOutputStreamSink(), ombre.getInputStreamFeeder()));
	}

	/** Switches the analyser off: closes its server and links. */
	public void arrete()
	{
		synchronized (ouverts) {
			for (Closeable ouvert : ouverts) {
				try {
					ouvert.close();
				} catch (IOException ignoree) {
					// already closed
				}
			}
		}
		synchronized (taches) {
			taches.forEach(Thread::interrupt);
		}
	}

	private interface Service
	{
		void run() throws IOException;
	}

	private void lance(Service service)
	{
		Thread tache = new Thread(() -> {
			try {
				service.run();
			} catch (IOException fin) {
				// link closed
			}
		}, "analyseur");
		tache.setDaemon(true);
		taches.add(tache);
		tache.start();
	}

	private void sert(InputStream entree, OutputStream sortie) throws IOException
	{
		BufferedReader demandes = new BufferedReader(new InputStreamReader(entree, StandardCharsets.ISO_8859_1));
		String demande;
		while ((demande = demandes.readLine()) != null) {
			byte[] reponse = reponses.get(demande.trim());
			if (reponse != null) {
				sortie.write(reponse);
				sortie.flush();
			}
		}
	}

	/** Wifi only, outside Robolectric: java ... Analyseur readings-file [port, 4000 by default]. */
	public static void main(String[] args) throws Exception
	{
		int port = new Analyseur(Paths.get(args[0])).ecouteWifi(args.length > 1 ? Integer.parseInt(args[1]) : 4000);
		System.out.println("Analyser stand-in listening on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}
}
