/*
 * Fetches a reflected Field's value from an object and returns it as a WDObjet to callers going
 * through PropertyAccessor. The static block builds the log text when the class loads. If the
 * field cannot be accessed, getValue logs that text with the exception and returns null.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.reflect.Field;

class ReflectFieldExtractor
		implements PropertyAccessor {
	private static final String LOG_MESSAGE;

	// Decodes the masked log message
	static {
		char[] chars = "".toCharArray();
		if (chars.length == 1)
			chars[0] = (char) (chars[0] ^ 0x7e);
		int i = 0;
		while (chars.length > i) {
			char c = (char) chars[i];
			int mask;
			// The mask is picked by the position modulo 5, so masks repeat every five characters.
			switch (i % 5) {
				case 0:
					mask = 16;
					break;
				case 1:
					mask = 36;
					break;
				case 2:
					mask = 25;
					break;
				case 3:
					mask = 86;
					break;
				default:
					mask = 126;
					break;
			}
			chars[i] = (char) (mask ^ c);
			i++;
		}
		LOG_MESSAGE = new String(chars).intern();
	}

	final WDTableauSimple tableau;
	final Field			  membreFinal;

	ReflectFieldExtractor( WDTableauSimple tableau, Field field ) {
		this.tableau = tableau;
		membreFinal = field;
	}

	@Override
	public WDObjet getValue( WDObjet objet ) {
		WDObjet value = null;
		try {
			// A field value that is not a WDObjet fails this cast with ClassCastException, which
			// this method does not catch.
			value = (WDObjet) membreFinal.get( objet );
		} catch( IllegalAccessException illegalaccessexception ) {
			DebugLog.logError( LOG_MESSAGE,  illegalaccessexception );
		}
		return value;
	}
}
