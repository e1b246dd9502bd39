/*
 * Exception type for connection failures, passing a message and optional detail text to
 * WDCoreException.
 */
package fr.pcsoft.wdjava.connection;

import fr.pcsoft.wdjava.core.exception.WDCoreException;

public class ConnectionException extends WDCoreException 
{

	
	public ConnectionException(String m) {
		super(m);
	}

	public ConnectionException(String m, String detail) {
		super(m,detail);
	}
	
}
