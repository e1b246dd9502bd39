/*
 * Frames byte messages over a stream pair supplied by subclasses, and mode selects the framing.
 * Modes 0 and 2 end each message with the delimiter, mode 1 sends a decimal length header before
 * the bytes, and mode 3 sends and reads raw chunks. write and read share mode, delimiter and the
 * cached streams, so both ends must use the same mode. read first applies the timeout through the
 * subclass, then hands off to one of three private readers. close releases the cached streams, and
 * the subclasses shown fetch them again lazily from their sockets.
 */
package fr.pcsoft.wdjava.connection;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

public abstract class BaseConnection 
{
	/**
	 * Strings built once at class load. Index 1 is passed to WDMessages for the not-connected
	 * error, and index 0 is the text thrown for an unknown mode or a negative length. Index 2
	 * formats the trailing-data report, index 3 ends the length header and index 4 is the default
	 * delimiter.
	 */
	private static final String[] dc = {decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars("")),decode(prepareChars(""))
    ,decode(prepareChars("")) };
	
	/**
	 * Size of each read block and also the mark read-limit, so reset() in readUntilDelimiter can
	 * rewind across one whole block.
	 */
	private static final int bufferSize = 4096; 
	
	/**
	 * Framing selector shared by write and read; it starts at 1, the length-prefixed form.
	 */
	protected int mode = 1; 

	protected String delimiter = dc[4];      
		
	/**
	 * Filled by the subclass getters on first use. readUntilDelimiter(false) may replace it with a
	 * BufferedInputStream that later calls reuse.
	 */
	protected InputStream inputStream = null;
	protected OutputStream outputStream = null;

	
	
	/**
	 * Drops the references without closing the streams, unlike close.
	 */
	public void reset()
	{
		delimiter=null;
		inputStream=null;
		outputStream=null;
	}
	public abstract SocketConnection accept()	throws IOException;
	
	public void setMode(int f)
	{
		mode = f;
	}
		
	public abstract void setTimeout(int to)	throws SocketException;

	public void setDelimiter(String s)
	{
		delimiter=s;
	}
	
	public void sendFramed(byte[] data,String address,int port) throws IOException 
	{
	}

	/**
	 * Throws SocketException when not connected or when no output stream exists, and rejects an
	 * unknown mode before writing anything. Example in mode 1: a 5-byte message goes out as the
	 * text "5", then dc[3], then the 5 bytes.
	 */
	public void write(byte[] message) throws IOException 
	{
		if (!isConnected())
			throw new SocketException(WDMessages.getMessage(dc[1]));
		
		OutputStream os = getOutputStream();
		if (os==null) throw new SocketException(WDMessages.getMessage(dc[1]));
			
		switch(mode)
		{
			// message followed by the delimiter
			case 0:
			case 2:
					os.write(message);
					os.write(NumericUtils.stringToBytes(delimiter));
					os.flush();
					break;
			// length line, then the message
			case 1:
					byte[] b = NumericUtils.stringToBytes(String.valueOf(message.length)+dc[3]);
	             	os.write(b);
					os.write(message);
					os.flush();
					break;
			// raw message
            case 3:
            		os.write(message);
            		os.flush();
            	    break;
			default:
					throw new SocketException(dc[0]);
		}
	}
	/**
	 * The timeout is set before any read, so a socket subclass applies it to every blocking read
	 * below. maxlength matters only in mode 3, and modes 0 and 2 differ only in the flag passed to
	 * readUntilDelimiter.
	 */
	public byte[] read(int timeOut,int maxlength) throws IOException 
	{
		if (!isConnected()) throw new SocketException(WDMessages.getMessage(dc[1]));
		
		setTimeout(timeOut);
		switch(mode)
		{
			case 0:
				return readUntilDelimiter(true);

			case 2:
				return readUntilDelimiter(false);
				
			case 1:
				return readLengthPrefixed();
				
			case 3:
				return readChunk(maxlength);
		}
		
		throw new SocketException(dc[0]);
	}
	
	/**
	 * Collects bytes until the delimiter is seen and returns them without it. If the stream ends
	 * first, it returns what was read and drops a trailing partial delimiter. delimIndex counts
	 * delimiter bytes matched so far, and the match may span two blocks. The delimiter must have
	 * at least one byte, since bdelim[0] is read before the loop. Example with delimiter "XY" and
	 * block "hiXYzz": the match ends at i=3, the stream is reset and skipped 4 bytes so "zz" stays
	 * unread, and 3-2+1=2 bytes, "hi", are returned.
	 */
	private byte[] readUntilDelimiter(boolean pDebug) throws IOException 
	{
		ByteArrayOutputStream baos = null;
		try
		{
			InputStream is = getInputStream();
			if (is == null)
			{
				throw new SocketException(WDMessages.getMessage(dc[1]));
			}

			BufferedInputStream bis;
			// With true, a new wrapper is made on each call and bytes after the delimiter in the
			// same block are reported as an error. With false, the wrapper is stored in
			// inputStream and reused by later calls.
			if (pDebug)
			{
				bis = new BufferedInputStream(is);
			}
			else
			{
				if (is instanceof BufferedInputStream)
				{
					bis = (BufferedInputStream)is;
				}
				else
				{
					inputStream = bis = new BufferedInputStream(is);	
				}
			}
			
			
			baos = new ByteArrayOutputStream();
			
			byte[] buffer = new byte[bufferSize];
			
			int n,i; 
			byte delim,b;		
			byte[] cache = null;
			byte[] bdelim = NumericUtils.stringToBytes(delimiter);
		      
			int delimIndex = 0;
			boolean endOfMessage = false;
			
			delim = bdelim[delimIndex];
		      
			// Marks the start of each block so reset() below returns to it; the mark is renewed
			// after every block.
			bis.mark(bufferSize);
				
		     loop:
		     while ((n = bis.read(buffer,0,bufferSize)) >= 0)
		     {
		      for (i = 0; i < n; i++) 
		      {
		        b = buffer[i];
		        if (b == delim) 
		        {
		              delimIndex++;
		              if (delimIndex >= bdelim.length) 
		              {
		                   endOfMessage = true;
		                   // The stream needs rewinding only when bytes follow the delimiter
		                   // within this block.
		                   if (i<n-1)
		                   {
		                	   if (pDebug)
		                	   {
		                		   byte[] copied = new byte[n];
		                		   System.arraycopy(buffer, 0, copied, 0, n);
		                		   WDErreurManager.reportError(WDMessages.formatMessage(dc[2],NumericUtils.bytesToString(copied)));
		                	   }
		                	   // rewind the stream to just after the delimiter
		                	   bis.reset();
		                	   // After reset the stream points at buffer[0], so skipping i+1 bytes
		                	   // leaves it just past the last delimiter byte.
		                	   bis.skip(i+1);
		                   }
		                   break;
		              }
		              delim = bdelim[delimIndex];
		        } 
		        else 
		        {
		        	// A partial match has broken, so any bytes held in cache from the previous
		        	// block were real data and are written out before the match restarts.
		        	if (delimIndex > 0) 
		        	{
		        		if (cache != null)
		        		{
		        			baos.write(cache);
		        			cache = null;
		        		}
		        		delimIndex = 0;
		        		delim = bdelim[delimIndex];
		        		// the mismatching byte may start the delimiter again
		        		if (b == delim)
		        		{
		        			delimIndex++;
		        			delim = bdelim[delimIndex];
		        		}
		        	}
		        }
		      }
		      
		      bis.mark(bufferSize);
				
		      if (endOfMessage)
		      {
		    	  // delimIndex equals the delimiter length here, so i-delimIndex+1 counts the data
		    	  // bytes in this block. Math.max clamps it to 0 when the delimiter began in the
		    	  // previous block, whose part sits in cache and is discarded.
		    	  baos.write(buffer,0,Math.max(0,i-delimIndex+1));
		    	  break loop;
		      }
		      else
		      {
		    	  // keep the partial delimiter match for the next buffer
		    	  if (delimIndex > 0)
		    	  {
		    		  cache = new byte[delimIndex];
		    		  System.arraycopy(bdelim, 0, cache, 0, delimIndex);
		    	  }
		    	  // Holds back the partial match at the end of the block; if the next block breaks
		    	  // the match, cache writes it out.
		    	  baos.write(buffer,0,Math.max(0,n-delimIndex));
		      }
		     }
		    return baos.toByteArray();
		}
		finally
		{
			if (baos != null)
			{
				baos.close();
			}
		}
		
	}
	
	/**
	 * Reads a header line, parses it as the byte count, then reads exactly that many bytes. With
	 * no header line, size stays 0 and the result is empty. A negative size throws, and an end of
	 * stream before all bytes arrive throws EOFException. Example: a header of 10000 is read as
	 * blocks of 4096, 4096 and 1808.
	 */
	private byte[] readLengthPrefixed() throws IOException 
	{
		InputStream is = getInputStream();
		if (is == null)
		{
			throw new SocketException(WDMessages.getMessage(dc[1]));
		}
		
		int size = 0;
		DataInputStream dis = new DataInputStream(is);
		String s = dis.readLine();
		if (s != null) 
		{
			size = NumericUtils.parseInt(s);
		}
		// The timeout given to read covers only the header; the subclass is then asked for 0,
		// which for a Socket means no limit during the body.
		setTimeout(0);

		if (size < 0)
		{
			throw new SocketException(dc[0]);
		}

		// grow the result as bytes actually arrive instead of trusting the announced size
		ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.min(size, bufferSize));
		byte[] buffer = new byte[bufferSize];
		int remaining = size;
		while (remaining > 0)
		{
			// Never asks for more than remains, so bytes of the following message stay in the
			// stream.
			int n = dis.read(buffer, 0, Math.min(remaining, bufferSize));
			if (n < 0)
			{
				throw new EOFException();
			}
			baos.write(buffer, 0, n);
			remaining -= n;
		}
		return baos.toByteArray();
	}
	
	/**
	 * Returns up to maxlength bytes from a single read, trimmed to the count actually read. It
	 * returns null when maxlength is 0 or less or the stream has ended. Example: maxlength 100
	 * with a read returning 30 gives a 30-byte array.
	 */
	private byte[] readChunk(int maxlength) throws IOException 
	{
		byte[] data=null;
		if (maxlength>0)
		{
			InputStream is = getInputStream();
			if (is == null)
			{
				throw new SocketException(WDMessages.getMessage(dc[1]));
			}
			data = new byte[maxlength];
			int n = is.read(data, 0, maxlength);
			if (n>=0 && n < maxlength)
			{
				byte[] bufferCopy = new byte[n];
				System.arraycopy(data, 0, bufferCopy, 0, n);
				data = bufferCopy;
			}
			else if (n < 0)
			{
				// end of stream
				data = null;
			}
		}
		return data;
	}
	
	public abstract boolean isAvailable(int timeOut)	throws IOException;
	
	public abstract InputStream getInputStream()	throws IOException;
	public abstract OutputStream getOutputStream()	throws IOException;	
	public abstract String getAddress();
	public abstract int getPort();
	public abstract boolean isConnected()	throws IOException;
	
	public abstract boolean isOpen()	throws IOException;
	
	/**
	 * Closes and forgets each cached stream, ignoring close errors so the second stream is still
	 * closed; later getter calls fetch fresh streams.
	 */
	public synchronized void close() throws IOException 
	{
		if (inputStream != null) 
		{
			try { inputStream.close();	} catch (IOException e) { e=null;}
			inputStream = null;
		}
		
		if (outputStream!=null) 
		{
			try { outputStream.close();	} catch (IOException e) {e=null;	}
			outputStream = null;
		}
	}

    /**
     * XORs each char with a key picked by its position modulo 5 and interns the result; the array
     * passed in is changed in place.
     */
    private static String decode(char[] bs) {
        int i;
        int keylen;
        int key;
        for(keylen = bs.length, i = 0; keylen > i; ++i) {
            switch(i % 5) {
            case 0:
            	key='r';
            	break;
            case 1:
            	key='R';
            	break;
            case 2:
            	key='4';
            	break;
            case 3:
            	key='_';
            	break;
            default:
            	key='8';
            	break;
            }
            bs[i] = (char)((int)(bs[i] ^ key));
            
        }
        
        return new String(bs).intern();
    }
 
    /**
     * Copies the source into a new array; a single char gets one extra XOR before decode runs.
     */
    private static char[] prepareChars(String source)
    {
    	char[] dest=source.toCharArray();
    	if (dest.length==1)
    	{
    		dest[0]^='8';
    	}
    	return dest;
    }
}
