package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.connection.BluetoothConnection;
import fr.pcsoft.wdjava.connection.ConnectionCache;
import fr.pcsoft.wdjava.connection.ConnectionException;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDCoreException;
import fr.pcsoft.wdjava.core.types.WDBooleen;

import java.io.IOException;

/**
 * Sockets Bluetooth : une fois connectée, la socket s'utilise par les fonctions Socket.
 */
public class WDAPISocketBT
{
	/** Connexion au service (nom ou UUID) du périphérique d'adresse donnée. */
	public static WDObjet socketConnecteBluetooth(String nom, String service, String adresse)
	{
		WDErreurManager.razErreurDetectee();
		try {
			// The socket is registered under nom in ConnectionCache, so socketEcrit, socketLit and
			// socketFerme reach it by that name.
			ConnectionCache.register(nom, new BluetoothConnection(adresse, service, 0));
			return new WDBooleen(true);
		} catch (ConnectionException e) {
			return WDAPISocket.echec(e);
		} catch (IOException e) {
			// The IOException is wrapped so its text reaches ErreurInfo as a ConnectionException's
			// would. toString is used when there is no message.
			return WDAPISocket.echec(new WDCoreException(e.getMessage() != null ? e.getMessage() : e.toString()));
		}
	}
}
