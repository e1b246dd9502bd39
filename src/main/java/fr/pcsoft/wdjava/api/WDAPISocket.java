package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.connection.ConnectionCache;
import fr.pcsoft.wdjava.connection.ConnectionException;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDBaseException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;

/**
 * Fonctions Socket : connexion, écriture, lecture et fermeture des sockets nommées de
 * ConnectionCache. Un échec rend faux (ou un buffer vide) et laisse sa raison à ErreurInfo.
 */
public class WDAPISocket
{
	/** Délai d'attente de la connexion, en millisecondes. */
	private static final int DELAI_CONNEXION = 2000;

	/** Taille lue au plus par une lecture sans taille donnée (nécessaire en mode 3). */
	private static final int TAILLE_LECTURE = 4096;

	/**
	 * Réglage de la machine hôte : la propriété système "wdjava.hote.<adresse>" envoie les
	 * connexions demandées vers <adresse> à l'adresse qu'elle donne.
	 */
	private static final String REGLAGE_HOTE = "wdjava.hote.";

	/** Echec non fatal : ErreurDetectee passe à vrai, ErreurInfo rend le message et son détail. */
	static WDObjet echec(WDBaseException e)
	{
		String message = e.getMessage() != null ? e.getMessage() : "";
		String detail = e.getDetail() != null ? e.getDetail() : "";
		// Empty parts are left out, giving only the message, only the detail, or both on two
		// lines.
		WDErreurManager.setErreurDetectee(message.isEmpty() ? detail : detail.isEmpty() ? message : message + "\n" + detail);
		return new WDBooleen(false);
	}

	public static WDObjet socketConnecte(String nom, int port, String adresse)
	{
		WDErreurManager.razErreurDetectee();
		try {
			// Without the property, the address is used as given.
			return new WDBooleen(ConnectionCache.openSocket(nom, port, System.getProperty(REGLAGE_HOTE + adresse, adresse), DELAI_CONNEXION));
		} catch (ConnectionException e) {
			return echec(e);
		}
	}

	/** Mode 0 et 2 : fin de message ; 1 : taille en tête ; 3 : octets bruts, sans marque. */
	public static WDObjet socketChangeModeTransmission(String nom, int mode)
	{
		// Sans fin de message donnée ; le mode 3 n'en a pas.
		ConnectionCache.setOption(nom, mode, "");
		// This is always true.
		return new WDBooleen(true);
	}

	public static WDObjet socketEcrit(String nom, WDObjet message)
	{
		WDErreurManager.razErreurDetectee();
		try {
			ConnectionCache.send(nom, message.getDonneeBinaire());
			return new WDBooleen(true);
		} catch (ConnectionException e) {
			return echec(e);
		}
	}

	/** Ce qui est reçu dans le délai (en millisecondes) ; un buffer vide si rien n'est arrivé. */
	public static WDObjet socketLit(String nom, boolean attenteInfinie, int delai)
	{
		WDErreurManager.razErreurDetectee();
		try {
			byte[] recu = ConnectionCache.receive(nom, attenteInfinie, delai, TAILLE_LECTURE);
			// A null from receive also gives an empty buffer. Only ErreurDetectee tells an error
			// apart from nothing having arrived.
			return recu != null ? new WDBuffer(recu) : new WDBuffer();
		} catch (ConnectionException e) {
			echec(e);
			return new WDBuffer();
		}
	}

	public static WDObjet socketExiste(String nom)
	{
		// This does not reset ErreurDetectee.
		return new WDBooleen(ConnectionCache.isConnected(nom));
	}

	public static void socketFerme(String nom)
	{
		WDErreurManager.razErreurDetectee();
		try {
			ConnectionCache.disconnect(nom);
		} catch (ConnectionException e) {
			echec(e);
		}
	}
}
