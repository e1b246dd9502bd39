package fr.pcsoft.wdjava.database.cursor;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * La classe permet de gérer le curseur de reponse d'une requete sql.
 * 
 */
public class CursorUtils {
	private static final String	errorKey					= decodeChars(toXorChars(""));
	
	/**
	 * Récupère la valeur d'une colonne de la ligne courante.
	 * 
	 * @param cursor
	 * @return String - La valeur de la colonne en retour.
	 */
	public static final String getStringValue(Cursor cursor,
			String columnName) {
		int columnindex = cursor.getColumnIndex(columnName);

		String value;
		if (columnindex < 0) {
			DebugLog.log(errorKey);
			return "";
		} else {
			value = cursor.getString(columnindex);
		}

		return value;
	}

	/**
	 * Permet de fermé le curseur.
	 * 
	 * @param cursor
	 */
	public final static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed())
			// On le féme.
			cursor.close();
	}

	/**
	 * Récupère la valeur d'une colonne booléenne de la ligne courante du
	 * curseur.
	 * 
	 * @param cursor
	 * @return boolean - La valeur de la colonne en retour.
	 */
	public static final boolean getBooleanValue(Cursor cursor, String columnName) {
		// On récupére la position de la colonne.
		int position = cursor.getColumnIndex(columnName);

		boolean value = false;

		// Si la colonne n'existe pas.
		if (position < 0) {
			DebugLog.log(errorKey);
		} else {
			// on converti la valeur en booléen.
			value = cursor.getInt(position) == 0 ? false : true;
		}

		return value;
	}

	/**
	 * Récupère la valeur d'une colonne long de la ligne courante du curseur.
	 * 
	 * @param cursor
	 * @return long - La valeur de la colonne en retour.
	 */
	public final static long getLongValue(Cursor cursor, String columnName) {
		long valeur = 0;
		int position = cursor.getColumnIndex(columnName);

		if (position < 0) {
			DebugLog.log(errorKey);
		} else {
			valeur = cursor.getLong(position);
		}

		return valeur;
	}

	/**
	 * Récupère la valeur d'une colonne entier de la ligne courante du curseur.
	 * 
	 * @param cursor
	 * @return int - La valeur de la colonne en retour.
	 */
	public static final int getIntValue(Cursor cursor, String name) {
		int value = 0;
		int position = cursor.getColumnIndex(name);

		if (position < 0) {
			DebugLog.log(errorKey);
		} else {
			value = cursor.getInt(position);
		}

		return value;
	}
	
	// Décode une chaîne masquée par un XOR cyclique sur 5 clés.
	private static String decodeChars(char[] chars) {
		for (int i = 0, length = chars.length; length > i; i++)
			chars[i] ^= (i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 115
					: 84)
					: 113)
					: 60)
					: 120;

		return new String(chars).intern();
	}
	
	private static char[] toXorChars(String text) {
		char[] aChar = text.toCharArray();
		if (aChar.length == 1)
			aChar[0] = (char) (aChar[0] ^ 115);
		return aChar;
	}
}
