package fr.pcsoft.wdjava.connection;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

/**
 * 
 *         Classe de gestion du protocol UDP sur une connexion.
 */
public class UdpConnection extends BaseConnection 
{
  
  /**
   * Taille maximale d'un packet
   */
  private static final int MAX_PACKET_SIZE=65000;
  
  /**
   * Information sur le socket UDP pour l'émission et la réception.
   */
  private DatagramSocket  socket = null;
  
  /**
   * Reférence de l'emetteur du paquet udp
   */
  private String remoteAddress = "";
  
  /**
   * Port de réception du paquet UDP
   */
  private int remotePort = 0;
  
  /**
   * Constructeur de la classe 
   * @param port
   * @param nomMachineLocale
   * @throws IOException
   */
  public UdpConnection(int port, String nomMachineLocale) throws IOException
  {
    InetSocketAddress localAddress = new InetSocketAddress(nomMachineLocale, port);
    if (ConnectionCache.keepAlive)
    {
      socket = new MulticastSocket(localAddress);
    }
    else
    {
      socket = new DatagramSocket(localAddress);
    }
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
          key = 77;
          break;
        case 1:
          key = 127;
          break;
        case 2:
          key = 23;
          break;
        case 3:
          key = 111;
          break;
        default:
          key = 123;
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
      chars[0] ^= 0x7b;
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
    WDErreurManager.raiseError(WDMessages.getMessage(errorMessages[0]));
    return null;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#write(byte[])
   */
  @Override
  public void write(byte[] data)
    throws IOException
  {
    // Impossible en envoi standard
    WDErreurManager.raiseError(WDMessages.getMessage(errorMessages[3]));
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#sendFramed(byte[], java.lang.String, int)
   */
  @Override
  public void sendFramed(byte[] data, String remoteAddress, int remotePort)
    throws IOException
  {
    if (isConnected() == false)
    {
      throw new SocketException(WDMessages.getMessage(errorMessages[2]));
    }
    
    // On controle la taille du paquet
    if (data.length > MAX_PACKET_SIZE)
    {
      throw new SocketException(WDMessages.getMessage(errorMessages[1]));
    }
    
    DatagramPacket datagram = new DatagramPacket(data, data.length, InetAddress.getByName(remoteAddress), remotePort);
    socket.send(datagram);
    return;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#isAvailable(int)
   */
  @Override
  public boolean isAvailable(int timeout)
    throws IOException
  {
    WDErreurManager.raiseError(WDMessages.getMessage(errorMessages[0]));
    return false;
  }
  
  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#read(int, int)
   */
  @Override
  public byte[] read(int timeout, int tailleMax)
    throws IOException
  {
    if (isConnected() == false)
    {
      throw new SocketException(WDMessages.getMessage(errorMessages[2]));
    }
    setTimeout(timeout);

    byte[] donnees = new byte[MAX_PACKET_SIZE];
    DatagramPacket datagram = new DatagramPacket(donnees, donnees.length);
    socket.receive(datagram);
    int length = datagram.getLength();
    byte[] resultat;
    if (length < donnees.length)
    {
      resultat = new byte[length];
      System.arraycopy(datagram.getData(), 0, resultat, 0, length);
    }
    else
    {
      resultat = datagram.getData();
    }

    // On stocke la derniere reference connecté
    remoteAddress = datagram.getAddress().getHostAddress();
    remotePort = datagram.getPort();

    return resultat;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getAddress()
   */
  @Override
  public String getAddress()
  {
    return remoteAddress;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#setMode(int)
   */
  @Override
  public void setMode(int mode)
  {
    // Impossible
    WDErreurManager.raiseError(WDMessages.getMessage(errorMessages[0]));
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#setTimeout(int)
   */
  @Override
  public void setTimeout(int timeout)
    throws SocketException
  {
    if (socket != null)
    {
      socket.setSoTimeout(timeout);
    }
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#isOpen()
   */
  @Override
  public boolean isOpen()
    throws IOException
  {
    // Impossible
    WDErreurManager.raiseError(WDMessages.getMessage(errorMessages[0]));
    return false;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#reset()
   */
  @Override
  public void reset()
  {
    super.reset();
    socket = null;
    remoteAddress = null;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getInputStream()
   */
  @Override
  public InputStream getInputStream()
    throws SocketException
  {
    // Impossible en UDP
    return null;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#close()
   */
  @Override
  public synchronized void close()
    throws IOException
  {
    super.close();

    if (socket != null)
    {
      socket.close();
    }
    remoteAddress = "";
    remotePort = 0;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#isConnected()
   */
  @Override
  public boolean isConnected()
    throws IOException
  {
    return socket != null;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getPort()
   */
  @Override
  public int getPort()
  {
    return remotePort;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getOutputStream()
   */
  @Override
  public OutputStream getOutputStream()
    throws SocketException
  {
    // Impossible en UDP
    return null;
  }

  private static final String[] errorMessages={
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars(""))
  };
}
