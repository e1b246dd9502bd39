package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDCollection;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.impl.CollectionParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

/**
 * Traversal (iteration) over an XML namespace collection.
 */
class NamespaceTraversal extends CollectionParcours {

	private static final String typeMismatchMessage = decode(toKeyChars(""));

	final NamespaceCollection outer;

	NamespaceTraversal(NamespaceCollection owner, WDCollection collection, WDObjet startDs, WDObjet endDs, WDObjet namePattern, boolean reverseOrder, boolean keepDeleted) {
		super(collection, startDs, endDs, namePattern, reverseOrder, keepDeleted);

		this.outer = owner;
	}

	@Override
	protected void initialiser() {
		super.initialiser();
		if (variableSortie.getTypeVarExt() != 2006) {
			WDErreurManager.raiseError(WDMessages.formatMessage(typeMismatchMessage, variableSortie.getNomType(),
					NumericUtils.typeToString(2006)));
		}
	}

	/**
	 * Obfuscated string decoder.
	 *
	 * @param chars The encoded character array
	 * @return The decoded string
	 */
	private static String decode(char[] chars) {
		// Iterate through each character
		for (int i = 0, n = chars.length; i < n; i++) {
			char encodedChar = chars[i];
			int key;

			// Determine decoding key based on position
			switch (i % 5) {
				case 0:
					key = 67;
					break;
				case 1:
					key = 36;
					break;
				case 2:
					key = 86;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 39;
					break;
			}

			// Apply XOR decoding
			chars[i] = (char) (encodedChar ^ key);
		}

		// Convert to string and intern
		return new String(chars).intern();
	}

	/**
	 * Converts an encoded string to a character array, XORing the first character
	 * of strings shorter than two characters.
	 *
	 * @param str The input string to be encoded
	 * @return A char array representing the encoded string, ready for the decode method
	 */
	private static char[] toKeyChars(String str) {
		// Step 1: Convert string to character array
		char keys[] = str.toCharArray();

		// Step 2: Apply length-based encoding for short strings
		if (keys.length == 1)
			keys[0] ^= 39;
		return keys;
	}
}
