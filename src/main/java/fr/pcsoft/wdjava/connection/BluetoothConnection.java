/*
 * Runs the framing of BaseConnection over an Android BluetoothSocket, either one passed in or one
 * opened by BluetoothUtils from an address and service. Streams are fetched from the socket on
 * first use and cached in the inherited fields. The base setTimeout call does nothing here, so
 * read enforces its timeout by polling available() before handing over to the base read. accept
 * and isAvailable always throw, and the connection counts as connected whenever a socket is held.
 */
package fr.pcsoft.wdjava.connection;

import android.bluetooth.BluetoothSocket;

import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.net.BluetoothUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

public class BluetoothConnection extends BaseConnection 
{
	/**
	 * Index 0 is the message key for a read timeout; index 1 is the key used for not-connected and
	 * for the rejected operations.
	 */
	private static final String[] dc2 = {decode(prepareChars("")),decode(prepareChars("")) };
	
	private BluetoothSocket socket = null;
	
	public BluetoothConnection(BluetoothSocket pSocket)
	{
		socket = pSocket;
	}
	
	public BluetoothConnection(String adressMAC, String service, int timeout) throws ConnectionException, IOException 
	{
		socket = BluetoothUtils.openSocket(adressMAC, service);
	}
	
	@Override
	public SocketConnection accept() throws IOException
	{
		throw new SocketException(WDMessages.getMessage(dc2[1]));
	}
	
	@Override
	public boolean isAvailable(int numberOfBytes) throws IOException 
	{
		throw new SocketException(WDMessages.getMessage(dc2[1]));
	}
	
	/**
	 * With a positive timeOut, it waits in steps of at most 50 ms until a byte is available, and
	 * throws IOException if time runs out with nothing waiting. With 0 or less it skips the wait,
	 * so the base read blocks. Example: timeOut 120 checks at about 0, 50, 100 and 150 ms, then
	 * gives up.
	 */
	@Override
	public byte[] read(int timeOut,int maxlength) throws IOException 
	{
		if (!isConnected()) throw new SocketException(WDMessages.getMessage(dc2[1]));
		
		if (timeOut>0)
		{
			InputStream is = getInputStream();
			long debut = System.currentTimeMillis();
			boolean timeOutAtteint = false;
			int availableBytes = 0;
			// poll until data arrives or the timeout expires
			while ((availableBytes = is.available())==0 
					&& !(timeOutAtteint = (System.currentTimeMillis() - debut) > timeOut))
			{
				try
				{
					Thread.sleep(Math.min(50,timeOut));
				}
				catch(InterruptedException ignorer)
				{
					// An interrupt does not end the wait; polling goes on until data arrives or
					// the timeout passes.
					ignorer=null;
				}
			}
			if (timeOutAtteint && availableBytes==0)
			{
				throw new IOException(WDMessages.getMessage(dc2[0]));
			}
		}
		return super.read(timeOut, maxlength);
	}
	
	/**
	 * Hardware address of the remote device, or empty text without a socket.
	 */
	@Override
	public String getAddress()
	{
		return socket != null ? socket.getRemoteDevice().getAddress():"";
	}
	
	/**
	 * Takes the socket's stream once and keeps it; after close, the next call fetches it again.
	 */
	@Override
	public InputStream getInputStream() throws IOException 
	{
		if (inputStream == null && socket != null)
		{
			inputStream =  socket.getInputStream();
		}
		return inputStream;
	}
	
	@Override
	public OutputStream getOutputStream() throws IOException 
	{
		if (outputStream == null && socket != null)
		{
			outputStream =  socket.getOutputStream();
		}
		return outputStream;
	}
	
	/**
	 * Does nothing, so read polls for its own timeout and readLengthPrefixed's switch to 0 has no
	 * effect here.
	 */
	@Override
	public void setTimeout(int to) throws SocketException 
	{
	}
	
	@Override
	public boolean isOpen() throws IOException 
	{
		return true;
	}
	
	/**
	 * Closes the cached streams before the socket; an IOException from socket.close() reaches the
	 * caller.
	 */
	@Override
	public synchronized void close() throws IOException 
	{
		try
		{
			super.close();
			if (socket!=null)
			{
				socket.close();
			}
		}
		catch (IOException e)
		{
			throw e;
		}
	}
	
	/**
	 * Only checks that a socket is held; the socket's own state is not queried.
	 */
	@Override
	public boolean isConnected() throws IOException 
	{
		return socket!=null;
	}
	
	/**
	 * Always 0 for this connection kind.
	 */
	@Override
	public int getPort() 
	{
		return 0;
	}
	
    /**
     * Same position-keyed XOR as BaseConnection.decode, with this class's own five keys.
     */
    private static String decode(char[] bs) {
        int i;
        int keylen;
        int key;
        for(keylen = bs.length, i = 0; keylen > i; ++i) {
            switch(i % 5) {
            case 0:
            	key=13;
            	break;
            case 1:
            	key=85;
            	break;
            case 2:
            	key=2;
            	break;
            case 3:
            	key=66;
            	break;
            default:
            	key=28;
            	break;
            }
            bs[i] = (char)((int)(bs[i] ^ key));
            
        }
        
        return new String(bs).intern();
    }
    private static char[] prepareChars(String source)
    {
    	char[] dest=source.toCharArray();
    	if (dest.length==1)
    	{
    		dest[0]^=28;
    	}
    	return dest;
    }
}
