package fr.pcsoft.wdjava.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.net.BluetoothUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Fonctions Bluetooth : état et activation de la radio, périphériques appairés et à portée.
 */
public class WDAPIBluetooth
{
	/** Etats rendus par btEtat : pas de radio, radio active, radio éteinte. */
	private static final int ETAT_ABSENT = 0;
	private static final int ETAT_ACTIF = 1;
	private static final int ETAT_INACTIF = 4;

	/** Les périphériques de la dernière liste ; l'identifiant d'un périphérique est son rang (à partir de 1). */
	private static final List<BluetoothDevice> peripheriques = new ArrayList<BluetoothDevice>();

	public static WDObjet btEtat()
	{
		BluetoothAdapter adaptateur = BluetoothUtils.getAdaptateur();
		return new WDEntier(adaptateur == null ? ETAT_ABSENT : adaptateur.isEnabled() ? ETAT_ACTIF : ETAT_INACTIF);
	}

	public static void btActive(boolean active)
	{
		BluetoothAdapter adaptateur = BluetoothUtils.getAdaptateur();
		if (adaptateur != null) {
			if (active)
				adaptateur.enable();
			else
				adaptateur.disable();
		}
	}

	/**
	 * Les périphériques appairés puis ceux que la recherche trouve pendant le délai donné (en
	 * secondes), chacun une fois, une ligne par périphérique (séparées par CR LF) : identifiant
	 * TAB adresse TAB nom. La radio et les critères ne servent pas.
	 */
	public static WDObjet btListePeripherique(int radio, int criteres, int delai)
	{
		BluetoothAdapter adaptateur = BluetoothUtils.getAdaptateur();
		// With no adapter, there are no paired devices and no search.
		Set<BluetoothDevice> appaires = adaptateur != null ? adaptateur.getBondedDevices() : null;
		// The search runs only with the radio on. It blocks for delai seconds before the lock is
		// taken, so btInfoPeripherique is not held up meanwhile.
		List<BluetoothDevice> trouves = adaptateur != null && adaptateur.isEnabled() ? recherche(adaptateur, delai) : Collections.<BluetoothDevice>emptyList();
		// The lock is held while the list is rebuilt and formatted, so btInfoPeripherique never
		// reads a half-built list.
		synchronized (peripheriques) {
			peripheriques.clear();
			if (appaires != null)
				peripheriques.addAll(appaires);
			for (BluetoothDevice trouve : trouves) {
				boolean connu = false;
				// Found devices are matched by address against paired ones and earlier finds,
				// because discovery can report the same device more than once.
				for (BluetoothDevice peripherique : peripheriques)
					connu |= peripherique.getAddress().equals(trouve.getAddress());
				if (!connu)
					peripheriques.add(trouve);
			}
			StringBuilder liste = new StringBuilder();
			for (int i = 0; i < peripheriques.size(); i++) {
				BluetoothDevice peripherique = peripheriques.get(i);
				String nom = peripherique.getName();
				if (i > 0)
					liste.append("\r\n");
				// The identifier is the 1-based rank. For example, the third line starts with 3,
				// and btInfoPeripherique(3, ...) reads that device.
				liste.append(i + 1).append('\t').append(peripherique.getAddress()).append('\t').append(nom != null ? nom : "");
			}
			return new WDChaineU(liste.toString());
		}
	}

	/**
	 * Les périphériques que la recherche de l'adaptateur annonce pendant le délai (en secondes) ;
	 * aucun, sans attente, si elle ne démarre pas. Les annonces arrivent sur un fil à part : le
	 * fil appelant attend.
	 */
	private static List<BluetoothDevice> recherche(BluetoothAdapter adaptateur, int delai)
	{
		final List<BluetoothDevice> trouves = new ArrayList<BluetoothDevice>();
		BroadcastReceiver recepteur = new BroadcastReceiver() {
			@Override
			public void onReceive(Context contexte, Intent intent)
			{
				BluetoothDevice trouve = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (trouve != null) {
					synchronized (trouves) {
						trouves.add(trouve);
					}
				}
			}
		};
		// Broadcasts are delivered on this separate thread, so they keep arriving while the caller
		// sleeps.
		HandlerThread annonces = new HandlerThread("btListePeripherique");
		annonces.start();
		Context contexte = WDAppManager.getContext();
		contexte.registerReceiver(recepteur, new IntentFilter(BluetoothDevice.ACTION_FOUND), null, new Handler(annonces.getLooper()));
		try {
			// If discovery does not start, there is no wait and no cancel, but the receiver is
			// still unregistered below.
			if (adaptateur.startDiscovery()) {
				try {
					// delai is in seconds and is multiplied as a long. For example, 5 gives 5000
					// ms.
					Thread.sleep(delai * 1000L);
				} catch (InterruptedException e) {
					// The interrupt flag is restored. Discovery is still cancelled, and the
					// devices found so far are returned.
					Thread.currentThread().interrupt();
				} finally {
					adaptateur.cancelDiscovery();
				}
			}
		} finally {
			contexte.unregisterReceiver(recepteur);
			annonces.quitSafely();
		}
		synchronized (trouves) {
			// The copy is made under the lock because the receiver thread wrote to this list.
			return new ArrayList<BluetoothDevice>(trouves);
		}
	}

	/** Information 0 : l'adresse ; 1 : le nom. "" pour un identifiant inconnu. */
	public static WDObjet btInfoPeripherique(int identifiant, int information)
	{
		synchronized (peripheriques) {
			if (identifiant < 1 || identifiant > peripheriques.size())
				return new WDChaineU("");
			BluetoothDevice peripherique = peripheriques.get(identifiant - 1);
			// Any other information code gives "", as does a device without a name.
			String info = information == 0 ? peripherique.getAddress() : information == 1 ? peripherique.getName() : null;
			return new WDChaineU(info != null ? info : "");
		}
	}
}
