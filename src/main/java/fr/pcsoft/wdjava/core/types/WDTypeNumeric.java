/*
 * Number with WDReel's double storage, reported under type code 28.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Numérique WLangage.
 */
public class WDTypeNumeric extends WDReel
{
	@Override
	public int getTypeVar()
	{
		return 28;
	}
}
