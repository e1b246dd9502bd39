/*
 * Unicode string with WDChaine's storage, behaviour and type code 16.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Chaîne Unicode.
 */
public class WDChaineU extends WDChaine
{
	public WDChaineU()
	{
	}

	public WDChaineU(String valeur)
	{
		super(valeur);
	}
}
