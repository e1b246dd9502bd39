/*
 * Integer stored like WDEntier and reported under type code 9.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Entier sur 8 octets.
 */
public class WDEntier8 extends WDEntier
{
	public WDEntier8()
	{
	}

	public WDEntier8(int valeur)
	{
		super(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 9;
	}
}
