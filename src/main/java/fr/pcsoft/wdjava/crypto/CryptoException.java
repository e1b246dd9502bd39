/*
 * Exception thrown by CipherUtils, carrying a message and, optionally, a titre passed on to
 * WDBaseException.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

public class CryptoException extends WDBaseException {

  public CryptoException(String message) {
    super(message);
  }

  public CryptoException(String message, String titre) {
    super(message, titre);
  }
}
