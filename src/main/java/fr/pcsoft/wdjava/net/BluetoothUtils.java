package fr.pcsoft.wdjava.net;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import fr.pcsoft.wdjava.connection.ConnectionException;
import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.IOException;
import java.util.UUID;

/**
 * Accès à l'adaptateur Bluetooth de l'appareil et ouverture des sockets RFCOMM.
 */
public class BluetoothUtils
{
	/** Nom du service « port série » (SPP) et son identifiant Bluetooth. */
	private static final String SERVICE_PORT_SERIE = "SerialPortServiceClass_UUID";
	/**
	 * The identifier used whenever the caller asks for the service by the name SERVICE_PORT_SERIE.
	 */
	private static final UUID UUID_PORT_SERIE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/** L'adaptateur Bluetooth de l'appareil ; null s'il n'en a pas. */
	public static BluetoothAdapter getAdaptateur()
	{
		// getAdapter returns null on a device without Bluetooth, and a null manager is handled the
		// same way, so callers must test for null.
		BluetoothManager manager = (BluetoothManager) WDAppManager.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
		return manager != null ? manager.getAdapter() : null;
	}

	/** Un service donné par son nom (port série) ou par son UUID. */
	private static UUID getUUID(String service)
	{
		// Any other name must be a UUID in text form; otherwise UUID.fromString throws
		// IllegalArgumentException, which the callers turn into ConnectionException. A null
		// service throws NullPointerException.
		return service.equals(SERVICE_PORT_SERIE) ? UUID_PORT_SERIE : UUID.fromString(service);
	}

	/**
	 * Turns the missing-adapter case into a checked ConnectionException, so openSocket and
	 * createServerSocket never work on a null adapter.
	 */
	private static BluetoothAdapter getAdaptateurObligatoire() throws ConnectionException
	{
		BluetoothAdapter adaptateur = getAdaptateur();
		if (adaptateur == null)
			throw new ConnectionException("Bluetooth absent");
		return adaptateur;
	}

	/** Connexion au service du périphérique d'adresse donnée. */
	public static BluetoothSocket openSocket(String adresseMAC, String service) throws ConnectionException, IOException
	{
		BluetoothSocket socket;
		try {
			// Both a malformed MAC address (getRemoteDevice) and a malformed service land in the
			// catch below.
			socket = getAdaptateurObligatoire().getRemoteDevice(adresseMAC).createRfcommSocketToServiceRecord(getUUID(service));
		} catch (IllegalArgumentException e) {
			// adresse ou service mal formé
			throw new ConnectionException(e.getMessage());
		}
		try {
			// connect blocks until the link is up or fails, so it must not run on the UI thread.
			socket.connect();
		} catch (IOException e) {
			// The socket is closed on failure so it is not leaked. If close itself throws, that
			// exception replaces the connect error.
			socket.close();
			throw e;
		}
		return socket;
	}

	/** Serveur du service donné, annoncé sous le nom donné. */
	public static BluetoothServerSocket createServerSocket(String nom, String service) throws ConnectionException, IOException
	{
		try {
			// Announces the service under nom with the given UUID. A malformed service becomes
			// ConnectionException, like in openSocket.
			return getAdaptateurObligatoire().listenUsingRfcommWithServiceRecord(nom, getUUID(service));
		} catch (IllegalArgumentException e) {
			throw new ConnectionException(e.getMessage());
		}
	}
}
