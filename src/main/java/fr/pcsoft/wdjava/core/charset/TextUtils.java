package fr.pcsoft.wdjava.core.charset;

/**
 * Mesures de textes.
 */
public class TextUtils
{
	/** Taille en octets (UTF-8) ; 0 pour null. */
	public static int sizeOf(String s)
	{
		// Counts encoded bytes, not characters: "é" is one character but two UTF-8 bytes.
		return s == null ? 0 : s.getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
	}
}
