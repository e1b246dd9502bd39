package fr.pcsoft.wdjava.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.net.BluetoothUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Fonctions Bluetooth : état et activation de la radio, périphériques connus.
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
	 * Les périphériques appairés, une ligne par périphérique (séparées par CR LF) :
	 * identifiant TAB adresse TAB nom. La radio, les critères et le délai d'une recherche ne
	 * servent pas : aucune recherche des périphériques inconnus n'est faite.
	 */
	public static WDObjet btListePeripherique(int radio, int criteres, int delai)
	{
		BluetoothAdapter adaptateur = BluetoothUtils.getAdaptateur();
		Set<BluetoothDevice> appaires = adaptateur != null ? adaptateur.getBondedDevices() : null;
		synchronized (peripheriques) {
			peripheriques.clear();
			if (appaires != null)
				peripheriques.addAll(appaires);
			StringBuilder liste = new StringBuilder();
			for (int i = 0; i < peripheriques.size(); i++) {
				BluetoothDevice peripherique = peripheriques.get(i);
				String nom = peripherique.getName();
				if (i > 0)
					liste.append("\r\n");
				liste.append(i + 1).append('\t').append(peripherique.getAddress()).append('\t').append(nom != null ? nom : "");
			}
			return new WDChaineU(liste.toString());
		}
	}

	/** Information 0 : l'adresse ; 1 : le nom. "" pour un identifiant inconnu. */
	public static WDObjet btInfoPeripherique(int identifiant, int information)
	{
		synchronized (peripheriques) {
			if (identifiant < 1 || identifiant > peripheriques.size())
				return new WDChaineU("");
			BluetoothDevice peripherique = peripheriques.get(identifiant - 1);
			String info = information == 0 ? peripherique.getAddress() : information == 1 ? peripherique.getName() : null;
			return new WDChaineU(info != null ? info : "");
		}
	}
}
