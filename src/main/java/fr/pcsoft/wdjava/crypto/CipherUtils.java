/*
 * Encrypts and decrypts byte arrays with AES, DES or Triple DES in ECB or CBC mode, through the
 * javax.crypto Cipher API. Both encrypt and decrypt first build a Cipher from the int selectors
 * with getCipher. They then fit the raw key to the algorithm's size with getSecretKey. In CBC
 * mode, encrypt prepends the IV to its output and decrypt reads the first block back as the IV, so
 * the two must be used as a pair. Each failure, from an unknown selector to a provider exception,
 * surfaces as a CryptoException whose message comes from the strings table.
 */
package fr.pcsoft.wdjava.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;

public class CipherUtils {

  /**
   * Algorithm selectors for the public methods; any other value ends in a CryptoException.
   */
  public static final int ALGO_AES = 1;
  public static final int ALGO_DES = 2;
  public static final int ALGO_TRIPLE_DES = 3;

  /**
   * Mode and padding selectors; getCipher rejects any other value.
   */
  public static final int MODE_ECB = 1;
  public static final int MODE_CBC = 2;
  public static final int PADDING_NONE = 1;
  public static final int PADDING_PKCS5 = 2;

  /**
   * Key sizes in bytes: 16 for AES, 8 for DES and 24 for Triple DES.
   */
  private static final int getKeyLength(int algo) throws CryptoException {

    int length;
    switch (algo) {
    case ALGO_AES:
      length = 16;
      break;
    case ALGO_DES:
      length = 8;
      break;
    case ALGO_TRIPLE_DES:
      length = 24;
      break;
    default:
      throw new CryptoException(Messages.getMessage(strings[0]));
    }

    return length;
  }

  // ---------------------------------------------------------------------------------------------------------------------------

  private static final Cipher getCipher(int algo, int mode, int padding) throws CryptoException {

    // Builds a transformation string in the algorithm/mode/padding form that Cipher.getInstance
    // expects, taking each part from the strings table.
    StringBuilder algoName = new StringBuilder();
    algoName.append(getAlgorithmName(algo)).append('/');
    try {
      switch (mode) {
      case MODE_ECB:
        algoName.append(strings[7]);
        break;
      case MODE_CBC:
        algoName.append(strings[8]);
        break;
      default:
        throw new CryptoException(Messages.getMessage(strings[5]));
      }
      algoName.append('/');

      switch (padding) {
      case PADDING_NONE:
        algoName.append(strings[6]);
        break;
      case PADDING_PKCS5:
        algoName.append(strings[4]);
        break;
      default:
        throw new CryptoException(Messages.getMessage(strings[9]));
      }

      return Cipher.getInstance(algoName.toString());
    }
    catch (NoSuchAlgorithmException nsae) {
      // Provider lookup failures reuse the messages for an unknown algorithm or padding selector,
      // and pass the provider text as the second argument.
      throw new CryptoException(Messages.getMessage(strings[0]), nsae.getMessage());
    }
    catch (NoSuchPaddingException nspe) {
      throw new CryptoException(Messages.getMessage(strings[9]), nspe.getMessage());
    }
  }

  // ---------------------------------------------------------------------------------------------------------------------------

  private static final SecretKey getSecretKey(byte[] rawKey, int algo) throws CryptoException {

    int length = getKeyLength(algo);
    int rawLength = rawKey.length;
    // A key of the wrong size is fitted rather than rejected. A 10-byte key for AES gets six
    // trailing zero bytes, and a 20-byte key keeps only its first 16.
    if (rawLength != length) {
      byte[] newKey = new byte[length];
      System.arraycopy(rawKey, 0, newKey, 0, Math.min(length, rawLength));
      rawKey = newKey;
    }
    return new SecretKeySpec(rawKey, getAlgorithmName(algo));
  }

  // ---------------------------------------------------------------------------------------------------------------------------

  public static final byte[] decrypt(byte[] scrambledData, byte[] rawKey, int algo, int mode, int padding) throws CryptoException {

    Cipher cipher = getCipher(algo, mode, padding);
    try {
      // ECB uses no IV, so the key alone initialises the cipher.
      if (mode == MODE_ECB) {
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(rawKey, algo));
      }
      else {
        int blockSize = cipher.getBlockSize();
        // The data must be longer than one block, because its first blockSize bytes are the IV
        // that encrypt wrote. With an 8-byte DES block, 24 bytes split into an 8-byte IV and 16
        // bytes of ciphertext. Eight bytes or fewer raise an error.
        if (blockSize < scrambledData.length) {
          byte[] vecInit = new byte[blockSize];
          byte[] secBuffer = new byte[scrambledData.length - blockSize];
          System.arraycopy(scrambledData, 0, vecInit, 0, blockSize);
          System.arraycopy(scrambledData, blockSize, secBuffer, 0, secBuffer.length);
          scrambledData = secBuffer;
          IvParameterSpec iv = new IvParameterSpec(vecInit);
          cipher.init(Cipher.DECRYPT_MODE, getSecretKey(rawKey, algo), iv);
        }
        else {
          throw new CryptoException(Messages.getMessage(strings[12]));
        }
      }

      return cipher.doFinal(scrambledData);
    }
    catch (InvalidKeyException ike) {
      // InvalidKeyException is caught ahead of the generic handler so that key problems get their
      // own message; any other failure, bad padding included, uses strings[13].
      throw new CryptoException(Messages.getMessage(strings[11]), ike.getMessage());
    }
    catch (Exception ex) {
      throw new CryptoException(Messages.getMessage(strings[13]), ex.getMessage());
    }
  }

  // ---------------------------------------------------------------------------------------------------------------------------

  private static final String getAlgorithmName(int algo) throws CryptoException {

    String algoName;
    switch (algo) {
    case ALGO_AES:
      algoName = strings[1];
      break;
    case ALGO_DES:
      algoName = strings[2];
      break;
    case ALGO_TRIPLE_DES:
      algoName = strings[3];
      break;
    default:
      throw new CryptoException(Messages.getMessage(strings[0]));
    }
    return algoName;
  }

  // ---------------------------------------------------------------------------------------------------------------------------

  public static final byte[] encrypt(byte[] buffer, byte[] rawKey, int algo, int mode, int padding) throws CryptoException {

    Cipher cipher = getCipher(algo, mode, padding);
    try {
      // No IV is passed here; in CBC mode the provider generates one, which is read back after
      // doFinal.
      cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(rawKey, algo));

      // Without padding the cipher needs whole blocks, so the input is zero-filled. For example,
      // 20 bytes with a 16-byte block give ceil(20/16) = 2 blocks: a 32-byte buffer whose last 12
      // bytes are zero. Those zeros come back in the decrypted output.
      if (padding == PADDING_NONE) {
        int blockSize = cipher.getBlockSize();
        int length = buffer.length;
        if (length % blockSize != 0) {
          int part = (int) Math.ceil((double) length / blockSize);
          byte[] padBuff = new byte[part * blockSize];
          System.arraycopy(buffer, 0, padBuff, 0, length);
          buffer = padBuff;
        }
      }
      byte[] blob = cipher.doFinal(buffer);

      // On récupère l'IV si le mode ECB n'est pas utilisé
      byte[] vecInit = cipher.getIV();
      // getIV gives null for ECB, and the mode test also keeps any IV out of ECB output. Otherwise
      // the result is the IV followed by the ciphertext, which is the layout decrypt splits apart.
      if ((vecInit != null) && (mode != MODE_ECB)) {
        int ecLength = vecInit.length;
        byte[] cipherBuff = new byte[blob.length + ecLength];
        System.arraycopy(vecInit, 0, cipherBuff, 0, vecInit.length);
        System.arraycopy(blob, 0, cipherBuff, vecInit.length, blob.length);
        buffer = cipherBuff;
      }
      else {
        buffer = blob;
      }

    }
    catch (InvalidKeyException ike) {
      throw new CryptoException(Messages.getMessage(strings[11]), ike.getMessage());
    }
    catch (Exception ex) {
      throw new CryptoException(Messages.getMessage(strings[10]), ex.getMessage());
    }
    return buffer;
  }

  // ---------------------------------------------------------------------------------------------------------------------------

  // Décode la chaîne par un XOR cyclique sur 5 valeurs
  private static String decode( char chars[] ) {
    // Each char is XORed with the key for its index modulo 5, in place, and the resulting string
    // is interned.
    int nbrChar = chars.length;
    for( int i = 0; nbrChar > i; i++ ) {
      char c = chars[i];
      switch( i % 5 ) {
        case 0:
          c ^= 0x56;
          break;
        case 1:
          c ^= 0x74;
          break;
        case 2:
          c ^= 0x33;
          break;
        case 3:
          c ^= 0x9;
          break;
        default:
          c ^= 0x6C;
          break;
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }

  // ---------------------------------------------------------------------------------------------------------------------------

  private static char[] toDecodeChars( String msg ) {
    char chars[] = msg.toCharArray();
    // Les chaînes de moins de 2 caractères subissent un XOR supplémentaire sur le premier caractère
    if( chars.length == 1 ) {
      chars[0] ^= 0x6C;
    }
    return chars;
  }

  // ---------------------------------------------------------------------------------------------------------------------------

  private static final String strings[] = new String[] { decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
  };
}
