package fr.pcsoft.wdjava.core;

import java.nio.charset.Charset;

/**
 * Encodage d'un texte lu ou écrit ; null désigne l'encodage par défaut.
 */
public class WDEncoding
{
	private final Charset charset;

	public WDEncoding(Charset charset)
	{
		this.charset = charset;
	}

	public Charset getCharset()
	{
		return charset;
	}
}
