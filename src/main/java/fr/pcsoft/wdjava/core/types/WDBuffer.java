package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.nio.charset.StandardCharsets;

/**
 * Buffer : une suite d'octets, chacun gardé comme un caractère de 0 à 255.
 */
public class WDBuffer extends WDChaine
{
	public WDBuffer()
	{
	}

	public WDBuffer(byte[] octets)
	{
		super(octets);
	}

	/** Une chaîne affectée à un buffer y met ses octets (Ansi pour une chaîne Ansi). */
	@Override
	public void setValeur(WDObjet valeur)
	{
		// A WDChaineA contributes its windows-1252 bytes, each kept as one character from 0 to 255
		// through ISO-8859-1. Any other value keeps its string unchanged.
		this.valeur = valeur instanceof WDChaineA ? new String(valeur.getDonneeBinaire(), StandardCharsets.ISO_8859_1) : valeur.getString();
	}

	@Override
	public boolean isMemoBinaire()
	{
		return true;
	}

	@Override
	public int getTypeVar()
	{
		return 30;
	}
}
