/*
 * Runs the framing of BaseConnection over a TCP java.net.Socket. It either connects to an address
 * and port with a connect timeout or wraps an existing socket. setTimeout maps to SO_TIMEOUT, so
 * the timeout given to read bounds each blocking read. Streams are taken from the socket lazily
 * and cached in the inherited fields, and close releases them and then the socket.
 */
package fr.pcsoft.wdjava.connection;

import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public class SocketConnection extends BaseConnection
{
	/**
	 * Index 0 is the message key for the rejected operations; index 1 is the host used when the
	 * address is empty.
	 */
	private static final String[] dc3 = {decode(prepareChars("")),decode(prepareChars("")) };
	
	private Socket socket = null;
	
	/**
	 * An empty address is replaced by dc3[1], and two socket options are set from ConnectionCache
	 * flags before connecting. pTimeOut is the connect timeout in milliseconds, where 0 waits
	 * without limit. A failed connect propagates its exception.
	 */
	public SocketConnection(int pPort,String pAddress,int pTimeOut) throws IOException
	{
		try
		{
			if (pAddress.equals(""))
	        {
	            pAddress = dc3[1];
	        }
			socket = new Socket();
			socket.setReuseAddress(ConnectionCache.keepAlive);
			socket.setTcpNoDelay(ConnectionCache.reuseEnabled);
			
			InetSocketAddress sockaddr = new InetSocketAddress(pAddress, pPort);
			socket.connect(sockaddr, pTimeOut);
		}
		catch(Throwable t)
		{
			throw t;
		}
	}
	public SocketConnection(Socket local)
	{
		socket = local;
	}
	
	/**
	 * Always throws; this class only wraps one socket.
	 */
	@Override
	public SocketConnection accept() throws IOException
	{
		throw new SocketException(WDMessages.getMessage(dc3[0]));
	}
	
	@Override
	public boolean isAvailable(int numberOfBytes) throws IOException 
	{
		throw new SocketException(WDMessages.getMessage(dc3[0]));
	}
	
	@Override
	public String getAddress()
	{
		return socket!=null ? socket.getInetAddress().getHostAddress() : "";
	}
	
	/**
	 * Sets SO_TIMEOUT in milliseconds; 0 lets reads block without limit, which readLengthPrefixed
	 * uses for the message body.
	 */
	@Override
	public void setTimeout(int to) throws SocketException 
	{
		if (socket!=null) 
		{
			socket.setSoTimeout(to);
		}
	}
	
	@Override
	public boolean isOpen() throws IOException 
	{
		return true;
	}

	/**
	 * Also forgets the socket without closing it, so isConnected returns false afterwards.
	 */
	@Override
	public void reset()
	{
		super.reset();
		socket=null;
	}
	/**
	 * Takes the socket's stream once and keeps it until close or reset clears the field.
	 */
	@Override
	public InputStream getInputStream() throws IOException 
	{
		if ( inputStream == null && socket!=null)
		{
			inputStream = socket.getInputStream();
		}
		return inputStream;
	}
	@Override
	public OutputStream getOutputStream() throws IOException 
	{
		if (outputStream == null && socket!=null)
		{
			outputStream =  socket.getOutputStream();
		}
		return outputStream;
	}
	
	/**
	 * Closes the cached streams first, then the socket. The socket reference is kept, so
	 * isConnected still returns true afterwards.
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
	@Override
	public boolean isConnected() throws IOException 
	{
		return socket!=null;
	}
	
	/**
	 * Remote port of the socket, or -1 when no socket is held.
	 */
	@Override
	public int getPort() 
	{
		return socket!=null ? socket.getPort() : -1;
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
            	key=49;
            	break;
            case 1:
            	key=65;
            	break;
            case 2:
            	key=4;
            	break;
            case 3:
            	key=18;
            	break;
            default:
            	key=43;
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
    		dest[0]^=43;
    	}
    	return dest;
    }
}
