package fr.pcsoft.wdjava.connection;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 *         Connexion serveur TCP.
 */
public class TcpServerConnection 
  extends BaseConnection
{
  /**
   * Instance du socket serveur.
   */
  private ServerSocket serverSocket = null;
  
  /**
   * Le sélecteur permettant de gérer l'ouverture des connexions.
   */
  private Selector selector = null;
  
  /**
   * Instance du socket client.
   */
  private Socket clientSocket = null;
  
  /**
   * Construction de la connexion serveur TCP.
   * @param port
   *   Le port serveur d'écoute des connexions entrantes.
   * @param nomMachineLocale
   *   La réference de la machine local.
   * @throws IOException
   */
  public TcpServerConnection(int port, String nomMachineLocale)
    throws IOException
  {
    // On instancie le serveur
    ServerSocketChannel serverSocketChannel = ServerSocketChannel.open();
    // On ouvre la connexion sans bloquer
    serverSocketChannel.configureBlocking(false);
    // On prépare l'adresse d'écoute
    InetSocketAddress  addresse= new InetSocketAddress(InetAddress.getByName(nomMachineLocale), port);
    // On récupère le serveur
    serverSocket = serverSocketChannel.socket();
    // On defini si l'on veut conserver la connexion
    serverSocket.setReuseAddress(ConnectionCache.keepAlive);
    // On lance le serveur sur cette adresses
    serverSocket.bind(addresse);
    
    // On instancie la surveillance des connexions
    selector = Selector.open();
    serverSocketChannel.register(selector, SelectionKey.OP_ACCEPT);
  }

  /**
   * Déchiffre une chaîne obscurcie.
   */
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      char c = chars[index];
      int key;
      switch (index % 5)
      {
        case 0:
          key = 50;
          break;
        case 1:
          key = 20;
          break;
        case 2:
          key = 6;
          break;
        case 3:
          key = 53;
          break;
        default:
          key = 95;
          break;
      }
      chars[index] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }

  /**
   * Prépare les caractères d'une chaîne obscurcie avant déchiffrement.
   */
  private static char[] prepareChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
      chars[0] ^= 0x5f;
    }
    return chars;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#accept()
   */
  @Override
  public SocketConnection accept()
    throws IOException
  {
    if (selector == null || serverSocket == null)
    {
      return null;
    }
    
    // On regarde toute les connexions susceptible d'etre accepter
    Set<SelectionKey> selected = selector.selectedKeys();
    // Si je n'ai la moindre cle
    if (selected == null || selected.size() <= 0)
    {
      // Je ne peux accepter aucune connexion donc je renvoie null
      return null;
    }

    // On parcourt les connexions en attente
    Iterator<SelectionKey> it = selected.iterator();
    SelectionKey key;
    Socket socket;
    SocketConnection connection;
    while (it.hasNext())
    {
      // On recupere la connexion en attente courante
      key = it.next();
      // On la supprime des éléments à surveiller
      it.remove();
      // Si la connexion est libre
      if (key.isAcceptable())
      {
        // On accepte la connexion
        socket = serverSocket.accept();
        // Si je dispose d'un nouveau socket
        if (socket != null)
        {
          // On instancie la classe de gestion du protocol de cette connexion
          connection = new SocketConnection(socket);
          // On copie les configurations de la connexion elle meme
          connection.setMode(mode);
          connection.setDelimiter(delimiter);
          // on renvoi cette connexion
          return connection;
        }
      }
    }
    
    return null;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#isAvailable(int)
   */
  @Override
  public boolean isAvailable(int timeout) throws IOException
  {
    return selector != null? selector.select(timeout) > 0:false;
  }
  
  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getAddress()
   */
  @Override
  public String getAddress()
  {
    return clientSocket != null?clientSocket.getInetAddress()
        .getHostAddress():"";
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#setTimeout(int)
   */
  @Override
  public void setTimeout(int timeout)
    throws SocketException
  {
    if (clientSocket != null)
    {
      clientSocket.setSoTimeout(timeout);
    }
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#isOpen()
   */
  @Override
  public boolean isOpen()
    throws IOException
  {
    if (selector == null || serverSocket == null) {
      return true;
    }
    
    // On regarde toute les connexions susceptible d'etre accepter
    selector.selectNow();
    Set<SelectionKey> selected = selector.selectedKeys();
    // Si je n'ai la moindre cle
    if (selected != null && selected.size() > 0)
    {
      // On parcourt les connexions en attente
      Iterator<SelectionKey> it = selected.iterator();
      SelectionKey key;
      Socket socket;
      while (it.hasNext())
      {
        // On recupere la connexion en attente courante
        key = it.next();
        // On la supprime des éléments à surveiller
        it.remove();
        // Si la connexion est libre
        if (key.isAcceptable())
        {
          // On accepte la connexion
          socket = serverSocket.accept();
          // on ferme systematiquement, car le serveur est au stop donc il ne
          // peut pas accepter de connexion
          socket.close();
        }
      }
    }
    // Je suis actif
    return true;
  }
  
  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#reset()
   */
  @Override
  public void reset()
  {
    super.reset();
    serverSocket = null;
    selector = null;
    clientSocket = null;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getInputStream()
   */
  @Override
  public InputStream getInputStream()
    throws IOException
  {
    if (inputStream == null && clientSocket != null)
    {
      inputStream = clientSocket.getInputStream();
    }
    return inputStream;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#close()
   */
  @Override
  public synchronized void close()
    throws IOException
  {
    super.close();
    
    if (serverSocket != null)
    {
      if (serverSocket.getChannel() != null)
      {
        serverSocket.getChannel().close();
      }
      serverSocket.close();
    }
    try
    {
      if (selector != null) {selector.close();}
    }
    catch (NullPointerException e){
      DebugLog.log(errorMessage);
    }
    if (clientSocket != null) {
      clientSocket.close();
    }
  }
  
  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#isConnected()
   */
  @Override
  public boolean isConnected()
    throws IOException
  {
    if (clientSocket != null)
    {
      if (clientSocket.isClosed() || clientSocket.isConnected() == false)
      {
        if (inputStream != null)
        {
          inputStream.close();
          inputStream = null;
        }
        if (outputStream != null)
        {
          outputStream.close();
          outputStream = null;
        }        
        clientSocket.close();
        clientSocket = null;        
      }
    }
    else if (selector != null && serverSocket != null)
    {
      selector.select();
      Set<SelectionKey> selected = selector.selectedKeys();
      // Si je n'ai la moindre cle
      if (selected != null && selected.size() > 0)
      {
        // On parcourt les connexions en attente
        Iterator<SelectionKey> it = selected.iterator();
        SelectionKey key;
        while (it.hasNext())
        {
          // On recupere la connexion en attente courante
          key = it.next();
          // On la supprime des éléments à surveiller
          it.remove();
          // Si la connexion est libre
          if (key.isAcceptable())
          {
            // On accepte la connexion
            clientSocket = serverSocket.accept();
          }
        }
      }
    }
    return clientSocket != null;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getPort()
   */
  @Override
  public int getPort()
  {
    return clientSocket != null? clientSocket.getPort(): -1;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getOutputStream()
   */
  @Override
  public OutputStream getOutputStream()
    throws IOException
  {
    if (outputStream == null && clientSocket != null)
    {
      outputStream = clientSocket.getOutputStream();
    }
    return outputStream;
  }

  /**
   * Le message d'erreur en cas de problème sur un close().
   */
  private static final String errorMessage=decode(prepareChars(""));
}
