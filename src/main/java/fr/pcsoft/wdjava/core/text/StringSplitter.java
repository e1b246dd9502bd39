/*
 * Cuts the string with repeated indexOf calls, so the separator is matched literally and is not
 * read as a regular expression.
 */
package fr.pcsoft.wdjava.core.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Découpe d'une chaîne sur un séparateur littéral ; les parties vides sont gardées.
 */
public class StringSplitter
{
	public static String[] split(String s, String separateur)
	{
		List<String> parties = new ArrayList<String>();
		// A null or empty separator returns the input as a single piece.
		if (separateur == null || separateur.isEmpty()) {
			parties.add(s);
		} else {
			int debut = 0;
			int position;
			while ((position = s.indexOf(separateur, debut)) >= 0) {
				parties.add(s.substring(debut, position));
				debut = position + separateur.length();
			}
			// The remainder is always added, so "a;" gives "a" and "", and n separators give n+1
			// pieces.
			parties.add(s.substring(debut));
		}
		return parties.toArray(new String[0]);
	}
}
