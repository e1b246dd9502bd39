package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDCollection;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.impl.CollectionParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

class AttributeTraversal extends CollectionParcours {

	private static final String typeMismatchMessage = decode(toKeyChars(""));

	final AttributeCollection outer;

	AttributeTraversal(AttributeCollection owner, WDCollection collection, WDObjet startDs, WDObjet endDs, WDObjet namePattern, boolean reverseOrder, boolean keepDeleted) {
		super(collection, startDs, endDs, namePattern, reverseOrder, keepDeleted);

		this.outer = owner;
	}

	@Override
	protected void initialiser() {
		super.initialiser();
		// The traversal variable must be an XML attribute (type 2005)
		if (variableSortie.getTypeVarExt() != 2005) {
			WDErreurManager.raiseError(WDMessages.formatMessage(typeMismatchMessage, variableSortie.getNomType(),
					NumericUtils.typeToString(2005)));
		}
	}

	 /**
	  * Decodes an obfuscated string literal.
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
					 key = 121;
					 break;
				 case 1:
					 key = 63;
					 break;
				 case 2:
					 key = 23;
					 break;
				 case 3:
					 key = 70;
					 break;
				 default:
					 key = 9;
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
	 * @param value The input string to be encoded
	 * @return A char array representing the encoded string, ready for the decode method
	 */
	private static char[] toKeyChars(String value) {
		// Step 1: Convert string to character array
		char chars[] = value.toCharArray();

		// Step 2: Apply length-based encoding for short strings
		if (chars.length == 1)
			chars[0] ^= 9;  // Apply XOR 9 to first character for strings of length 0-1

		return chars;
	}
}
