package fr.pcsoft.wdjava.connection;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.charset.StringUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Gestionnaire des connexions pour les connexions partagées.
 */
public class ConnectionCache {
	private static HashMap connections = null;

	public static boolean keepAlive = true;
	public static boolean reuseEnabled = true;

	private static final String[] messageKeys = {
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")),
			decode(toCharBuffer("")), };

	private static final char[] toCharBuffer(String value) {
		char[] a = value.toCharArray();
		if (a.length == 1) {
			a[0] ^= '{';
		}
		return a;
	}

	private static final String decode(char[] value) {
		final int n = value.length;
		for (int i = 0; n > i; i++) {
			final char c = value[i];
			value[i] = (char) (c ^ (i % 5 == 0 ? 65 : i % 5 == 1 ? 110
					: i % 5 == 2 ? 23 : i % 5 == 3 ? 95 : 123));
		}
		return new String(value).intern();
	}

	static {
		WDProjet.getInstance().ajouterEcouteurProjet(new ApplicationListener());
	}

	/**
	 * Fermeture des canaux ouvertes.
	 */
	static final synchronized void closeAll() {
		if (connections != null) {
			Collection cs = connections.values();
			Iterator it = cs.iterator();
			while (it.hasNext()) {
				try {
					BaseConnection conn = (BaseConnection) it.next();
					conn.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Retourne la classe de connexion liée à l'identifiant de connexion passé
	 * en paramètre.
	 * 
	 * @param hdl
	 *            l'identifiant de la connexion.
	 * @param mandatory
	 *            Indique s'il faut signaler une erreur si la connexion est
	 *            introuvable.
	 * @return le canal de connexion si trouvé, <code>null</code> sinon.
	 */
	private static final synchronized BaseConnection getConnection(String hdl,
			boolean mandatory) {
		BaseConnection conn = null;
		if (connections != null) {
			conn = (BaseConnection) connections.get(hdl);
			if (conn != null) {
				return conn;
			}
		}
		if (mandatory) {
			WDErreurManager.raiseError(WDMessages.formatMessage(messageKeys[13], hdl));
		}
		return null;
	}

	/**
	 * Détermine quelle type d'information l'utilisateur souhaite récupérer
	 * (adresse IP, port).
	 * 
	 * @param handler
	 *            l'identifiant de la connexion
	 * @param option
	 *            le type d'information demandé
	 * @return <code>String</code> - le résultat de la fonction
	 */
	public static final String getInfo(String handler, int option) {
		// Récupère la connexion associée au handler
		BaseConnection connection = getConnection(handler, true);
		synchronized (connection) {
			switch (option) {
			case 1:
				// Adresse
				return connection.getAddress();
			case 2:
				// Port
				int value = connection.getPort();
				if (value >= 0) {
					return String.valueOf(value);
				}
				break;
			default:
				WDErreurManager.raiseError(WDMessages.getMessage(messageKeys[11]));
			}
		}
		return "";
	}

	/**
	 * Fermer la connexion associée à l'identifiant spécifié.
	 * 
	 * @param handle
	 *            l'identifiant de la connexion.
	 */
	public static final synchronized void close(String handle) {
		if (connections != null) {
			// Supprime la connexion
			BaseConnection conn = (BaseConnection) connections.remove(handle);
			if (conn != null) {
				conn.reset();
			}
		}
	}

	/**
	 * Défini les options de transmission pour une connexion
	 * 
	 * @param hdl
	 *            l'identifiant de la connexion.
	 * @param option
	 *            le type d'option.
	 * @param value
	 *            la valeur associée à l'option.
	 */
	public static final void setOption(String hdl, int option, String value) {
		BaseConnection conn = getConnection(hdl, true);

		if (option < 0 || option > 3) {
			WDErreurManager.raiseError(WDMessages.getMessage(messageKeys[12]));
		}

		synchronized (conn) {
			conn.setMode(option);
			conn.setDelimiter(value);
		}
	}

	/**
	 * Enregistre la nouvelle connexion sous l'identifiant donné.
	 * 
	 * @param handle
	 *            l'identifiant associé à la connexion.
	 * 
	 * @param bc
	 *            la connexion
	 */
	public static final synchronized void register(String handle,
			BaseConnection bc) {
		if (connections == null) {
			connections = new HashMap();
		}
		connections.put(handle, bc);
	}

	/**
	 * Envoi d'un message à partir d'un identifiant de connexion.
	 * 
	 * @param hdl
	 *            l'identifiant de la connexion.
	 * @param msg
	 *            le message.
	 */
	public static final void send(String hdl, byte[] msg)
			throws ConnectionException {
		BaseConnection conn = getConnection(hdl, true);
		try {
			conn.write(msg);
		} catch (IOException e) {
			throw new ConnectionException(
					WDMessages.getMessage(messageKeys[8]), e.getMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Envoi de packet à partir d'un identifiant de connexion.
	 * 
	 * @param hdl
	 *            l'identifiant de la connexion.
	 * @param msg
	 *            le message.
	 * @param adr
	 *            l'adresse destinataire du message.
	 * @param port
	 *            le port destinataire du message.
	 */
	public static final void sendData(String hdl, byte[] msg, String adr,
			int port) throws ConnectionException {
		BaseConnection conn = getConnection(hdl, true);
		try {
			conn.sendFramed(msg, adr, port);
		} catch (IOException e) {
			throw new ConnectionException(
					WDMessages.formatMessage(messageKeys[8], hdl), e.getMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Ouverture d'une connexion sur une socket.
	 * 
	 * @param handle
	 *            l'identifiant de la connexion.
	 * @param port
	 *            le port local utilisé pour la connexion.
	 * @param host
	 *            le nom ou l'adresse IP de la cible de la connexion.
	 * @param timeOut
	 *            délai d'attente pour l'ouverture de la connexion
	 * @return <code>true</code> : la connexion s'est correctement ouverte,
	 *         <code>false</code> sinon.
	 */
	public static final boolean openSocket(String handle, int port, String host,
			int timeOut) throws ConnectionException {
		SocketConnection conn;
		if (handle == null || handle.equals("")) {
			WDErreurManager.raiseError(WDMessages.getMessage(messageKeys[3]));
		}
		if (port < 1 || port > 65535) {
			WDErreurManager.raiseError(WDMessages.formatMessage(messageKeys[0], String
					.valueOf(port)));
		}

		if (isConnected(handle)) {
			WDErreurManager.raiseError(WDMessages.formatMessage(messageKeys[2], handle));
		}

		// Récupération de la connexion
		try {
			conn = new SocketConnection(port, host, timeOut);
			if (conn != null) {
				register(handle, conn);
				return true;
			}
		} catch (IOException e) {
			String msg = null;
			if (e instanceof UnknownHostException) {
				msg = WDMessages.getMessage(messageKeys[1]);
			} else {
				msg = WDMessages.getMessage(messageKeys[4]);
			}
			throw new ConnectionException(msg, e.getMessage());
		}
		return false;
	}

	/**
	 * Ouverture d'une connexion en attente de client.
	 * 
	 * @param handle
	 *            le handle de la connexion.
	 * @param port
	 *            le numéro du port.
	 * @param host
	 *            l'adresse IP.
	 * @return <code>true</code> : l'ouverture s'est correctement passée,
	 *         <code>false</code> sinon.
	 */
	public static final synchronized boolean openConnection(String handle,
			String host, int port, boolean udp) throws ConnectionException {
		BaseConnection conn;

		if (handle == null || handle.equals("")) {
			WDErreurManager.raiseError(WDMessages.getMessage(messageKeys[3]));
		}
		if (port < 1 || port > 65535) {
			WDErreurManager.raiseError(WDMessages.formatMessage(messageKeys[0], String
					.valueOf(port)));
		}

		if (isConnected(handle)) {
			WDErreurManager.raiseError(WDMessages.formatMessage(messageKeys[2], handle));
		}
		try {
			if (udp) {
				conn = new UdpConnection(port, host);
			} else {
				conn = new TcpServerConnection(port, host);
			}
			if (conn != null) {
				register(handle, conn);
				return true;
			}
		} catch (IOException e) {
			String msg = WDMessages.formatMessage(messageKeys[9], handle);
			if (e instanceof UnknownHostException) {
				msg += "\n" //$NON-NLS-1$
						+ WDMessages.formatMessage(messageKeys[10], String
								.valueOf(port), host);
			}
			throw new ConnectionException(msg, e.getMessage());
		}

		return false;
	}

	/**
	 * Lire les données reçues à partir d'un identifiant de connexion.
	 * 
	 * @param handler
	 *            l'identifiant de la connexion.
	 * @param waitInfinitely
	 *            indique si le délai d'attente est infini ou non
	 * @param timeOut
	 *            le temps maximum d'attente pour une réponse.
	 * @param nbMax
	 *            le nombre de bytes maximum
	 * @return <code>byte[]</code> - les données reçues.
	 */
	public static final byte[] receive(String handler, boolean waitInfinitely,
			int timeOut, int nbMax) throws ConnectionException {
		int maxWait = waitInfinitely ? 0 : Math.abs(timeOut);
		byte[] res = null;
		BaseConnection conn = getConnection(handler, true);
		try {
			res = conn.read(maxWait, nbMax);
		} catch (SocketTimeoutException t) {
		} catch (IOException e) {
			throw new ConnectionException(
					WDMessages.getMessage(messageKeys[6]), e.getMessage());//$NON-NLS-1$
		}
		return res;
	}

	/**
	 * Détermine si la connexion spécifié est utilisé.
	 * 
	 * @param handle
	 *            l'identifiant de la connexion.
	 * @return <code>true</code> : la connexion existe et est ouverte,
	 *         <code>false</code> sinon.
	 */
	public static final synchronized boolean isConnected(String handle) {
		if (connections == null) {
			return false;
		}

		return connections.containsKey(handle);
	}

	/**
	 * Vérifie s'il y a des données disponibles sur une connexion donnée.
	 * 
	 * @param handle
	 *            le handle de la connexion
	 * @param nbMax
	 *            le nombre max de données à lire
	 * @return <code>boolean</code> - <code>true</code> données prête à être
	 *         lues, <code>false</code> sinon
	 */
	public static final boolean isReady(String handle, int nbMax)
			throws ConnectionException {

		BaseConnection conn = getConnection(handle, true);
		try {
			return conn.isAvailable(Math.max(0, nbMax));
		} catch (IOException e) {
			throw new ConnectionException(
					WDMessages.formatMessage(messageKeys[5], handle), e.getMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Détermine s'il y a une connexion en attente sur l'identifiant spécifié.
	 * 
	 * @param handle
	 *            l'identifiant de la connexion.
	 * @return <code>true</code> : s'il y a une connexion en attente,
	 *         <code>false</code> sinon.
	 */
	public static final boolean hasPending(String handle)
			throws ConnectionException {

		BaseConnection conn = getConnection(handle, true);
		try {
			return conn.isOpen();
		} catch (IOException e) {
			throw new ConnectionException(
					WDMessages.formatMessage(messageKeys[5], handle), e.getMessage());//$NON-NLS-1$
		}

	}

	/**
	 * Créer un handle associé à la nouvelle connexion en provenance du canal
	 * spécifié.
	 * 
	 * @param handle
	 *            l'identifiant du canal à partir duquel la connexion est
	 *            effectuée.
	 * 
	 * @return <code>String</code> - la référence de la nouvelle connexion.
	 */
	public static final String createHandle(String handle)
			throws ConnectionException {

		BaseConnection conn = getConnection(handle, true);
		try {
			SocketConnection newConn = conn.accept();
			if (newConn == null) {
				throw new ConnectionException(WDMessages.formatMessage(messageKeys[7],
						handle)); //$NON-NLS-1$
			}
			String newHdl = StringUtils.generateUniqueId(16);
			register(newHdl, newConn);
			return newHdl;
		} catch (IOException e) {
			throw new ConnectionException(
					WDMessages.formatMessage(messageKeys[5], handle), e.getMessage());//$NON-NLS-1$
		}
	}

	/**
	 * Déconnecter d'un identifiant de connexion.
	 * 
	 * @param handle
	 *            l'identifiant de la connexion
	 */
	public static final void disconnect(String handle)
			throws ConnectionException {
		BaseConnection conn = getConnection(handle, true);
		try {
			conn.close();
			close(handle);
		} catch (IOException e) {
			throw new ConnectionException(
					WDMessages.formatMessage(messageKeys[5], handle), e.getMessage());//$NON-NLS-1$
		}
	}
}
