/*
 * Holds a WLangage string in a Java String that the constructors and setValeur(String) keep
 * non-null, with 1-based character access. Ansi and Unicode variants extend it, and getByteSize
 * follows whatever getDonneeBinaire the runtime class provides.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.nio.charset.StandardCharsets;

/**
 * Chaîne WLangage. Les positions des caractères commencent à 1.
 */
public class WDChaine extends WDObjet
{
	protected String valeur = "";

	public WDChaine()
	{
	}

	public WDChaine(String valeur)
	{
		this.valeur = valeur != null ? valeur : "";
	}

	public WDChaine(byte[] octets)
	{
		// ISO-8859-1 maps each byte 0..255 to the character with the same code, so byte 0xE9
		// becomes U+00E9 and the string length equals the byte count.
		this.valeur = new String(octets, StandardCharsets.ISO_8859_1);
	}

	public WDChaine(boolean valeur)
	{
		this.valeur = valeur ? "1" : "0";
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	public int getByteSize()
	{
		// Measured through getDonneeBinaire, so a subclass that overrides it, such as WDChaineA,
		// counts bytes in its own encoding.
		return getDonneeBinaire().length;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getString();
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = valeur != null ? valeur : "";
	}

	@Override
	public int getTypeVar()
	{
		return 16;
	}

	@Override
	public void razVariable()
	{
		valeur = "";
	}

	/** Le caractère à la position donnée (à partir de 1). */
	@Override
	public WDObjet get(int indice)
	{
		// Index 0, negative or past the end gives an empty WDChaineU instead of an error;
		// "abc".get(2) takes substring(1, 2), which is "b".
		return new WDChaineU(indice >= 1 && indice <= valeur.length() ? valeur.substring(indice - 1, indice) : "");
	}
}
