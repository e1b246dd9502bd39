package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.util.List;

/**
 * Fonctions WiFi : état et activation de la radio, réseaux visibles, connexion à un réseau.
 */
public class WDAPIWiFi
{
	/** Etats rendus par wifiEtat : pas de WiFi, radio active, radio éteinte. */
	private static final int ETAT_ABSENT = 0;
	/**
	 * Language code sees these values, so keep them as they are, including 4 for a radio that is
	 * off.
	 */
	private static final int ETAT_ACTIF = 1;
	private static final int ETAT_INACTIF = 4;

	private static WifiManager getWifiManager()
	{
		// This may be null on a device without WiFi, which the callers treat as absent.
		return (WifiManager) WDAppManager.getContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static WDObjet wifiEtat()
	{
		WifiManager wifi = getWifiManager();
		return new WDEntier(wifi == null ? ETAT_ABSENT : wifi.isWifiEnabled() ? ETAT_ACTIF : ETAT_INACTIF);
	}

	public static void wifiActive(boolean active)
	{
		WifiManager wifi = getWifiManager();
		if (wifi != null)
			wifi.setWifiEnabled(active);
	}

	/**
	 * Les réseaux du dernier balayage, une ligne par réseau (séparées par CR LF) :
	 * nom (SSID) TAB sécurité et niveau du signal.
	 */
	public static WDObjet wifiListeReseau()
	{
		WifiManager wifi = getWifiManager();
		// A missing manager or null scan results give "".
		List<ScanResult> reseaux = wifi != null ? wifi.getScanResults() : null;
		StringBuilder liste = new StringBuilder();
		if (reseaux != null) {
			for (ScanResult reseau : reseaux) {
				if (liste.length() > 0)
					liste.append("\r\n");
				// One line per network, for example "Net\t[WPA2-PSK] -60 dBm".
				liste.append(reseau.SSID).append('\t').append(reseau.capabilities).append(' ').append(reseau.level).append(" dBm");
			}
		}
		return new WDChaineU(liste.toString());
	}

	/** Connexion au réseau de nom donné : celui qui est déjà configuré, sinon un réseau ouvert. */
	public static void wifiConnecte(String ssid)
	{
		WifiManager wifi = getWifiManager();
		if (wifi == null)
			return;
		// Android stores SSIDs in double quotes, so the name is quoted both for matching and when
		// it is added.
		String nom = "\"" + ssid + "\"";
		int id = -1;
		List<WifiConfiguration> configures = wifi.getConfiguredNetworks();
		if (configures != null) {
			for (WifiConfiguration configuration : configures) {
				if (nom.equals(configuration.SSID))
					id = configuration.networkId;
			}
		}
		if (id < 0) {
			WifiConfiguration configuration = new WifiConfiguration();
			configuration.SSID = nom;
			// KeyMgmt.NONE means an open network with no key, so a secured network that is not
			// already configured cannot be joined this way.
			configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			id = wifi.addNetwork(configuration);
		}
		// true asks to disable the other networks while connecting.
		wifi.enableNetwork(id, true);
	}
}
