package fr.pcsoft.wdjava.core.types;

import java.nio.charset.Charset;

/**
 * Chaîne Ansi : ses octets sont ceux de la page de code Windows occidentale.
 */
public class WDChaineA extends WDChaine
{
	public static final Charset ANSI = Charset.forName("windows-1252");

	public WDChaineA()
	{
	}

	public WDChaineA(String valeur)
	{
		super(valeur);
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		// One byte per character. A character that windows-1252 cannot encode becomes the
		// charset's replacement byte.
		return getString().getBytes(ANSI);
	}

	@Override
	public int getTypeVar()
	{
		return 19;
	}
}
