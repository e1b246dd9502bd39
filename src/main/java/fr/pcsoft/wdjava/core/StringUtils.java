package fr.pcsoft.wdjava.core;

import java.io.UnsupportedEncodingException;

/**
 * Conversion des chaînes en octets.
 */
public class StringUtils
{
	/**
	 * Les octets de la chaîne dans le jeu de caractères nommé ; dans celui de la plate-forme
	 * (UTF-8 sous Android) quand ce nom n'est pas connu.
	 */
	public static byte[] getBytes(String s, String charset)
	{
		try {
			// Only UnsupportedEncodingException is caught. An unknown name falls back to the
			// default charset instead of failing.
			return s.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			return s.getBytes();
		}
	}
}
