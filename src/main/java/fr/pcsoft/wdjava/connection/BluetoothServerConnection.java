package fr.pcsoft.wdjava.connection;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.net.BluetoothUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

public class BluetoothServerConnection 
  extends BaseConnection
{
  /**
   * Le serveur permettant de traiter les connexion Bluetooth.
   */
  private BluetoothServerSocket serverSocket = null;
  
  /**
   * Le socket de la connexion applicative.
   */
  private BluetoothSocket socket = null;
  
  /**
   * Constructeur 
   * @param nomServeurBluetooth
   * @param monPcUUID
   * @throws ConnectionException
   * @throws IOException
   */
  public BluetoothServerConnection(String nomServeurBluetooth, String monPcUUID)
    throws ConnectionException, IOException
  {
    serverSocket = BluetoothUtils.createServerSocket(nomServeurBluetooth,monPcUUID);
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
          key = 96;
          break;
        case 1:
          key = 7;
          break;
        case 2:
          key = 111;
          break;
        case 3:
          key = 82;
          break;
        default:
          key = 101;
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
      chars[0] ^= 0x65;
    }
    return chars;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#accept()
   */
  @Override
  public synchronized SocketConnection accept()
    throws IOException
  {
    WDErreurManager.raiseError(WDMessages.getMessage(errorMessage));
    return null;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#isAvailable(int)
   */
  @Override
  public synchronized boolean isAvailable(int timeout)
    throws IOException
  {
    WDErreurManager.raiseError(WDMessages.getMessage(errorMessage));
    return false;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getAddress()
   */
  @Override
  public String getAddress()
  {
    return socket != null?socket.getRemoteDevice().getAddress():"";
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#setTimeout(int)
   */
  @Override
  public void setTimeout(int timeout)
    throws SocketException
  {
    //Impossible sur du Bluetooth
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#isOpen()
   */
  @Override
  public synchronized boolean isOpen()
    throws IOException
  {
    WDErreurManager.raiseError(WDMessages.getMessage(errorMessage));
    return false;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getInputStream()
   */
  @Override
  public InputStream getInputStream()
    throws IOException
  {
    if (inputStream == null && socket != null)
    {
      inputStream = socket.getInputStream();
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
      try
      {
        serverSocket.close();
      }
      catch (IOException e) {}
    }
    
    if (socket != null)
    {
      try
      {
        socket.close();
      }
      catch (IOException e) {}
    }
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#isConnected()
   */
  @Override
  public boolean isConnected()
    throws IOException
  {
    // Si je n'ai pas encore demandé une connexion
    if (socket == null && serverSocket != null)
    {
      // j'attends que l'on demande à se connecter sur cette unité actuelle
      socket = serverSocket.accept();
    }
    return socket != null;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getPort()
   */
  @Override
  public int getPort()
  {
    return 0;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.connection.BaseConnection#getOutputStream()
   */
  @Override
  public OutputStream getOutputStream()
    throws IOException
  {
    if (outputStream == null && socket != null)
    {
      outputStream = socket.getOutputStream();
    }
    return outputStream;
  }


  /**
   * Le message d'erreur des opérations non disponibles sur cette connexion.
   */
  private static final String errorMessage=decode(prepareChars(""));
}
