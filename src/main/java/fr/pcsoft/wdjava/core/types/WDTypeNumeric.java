package fr.pcsoft.wdjava.core.types;

/**
 * Numérique WLangage.
 */
public class WDTypeNumeric extends WDReel
{
	public WDTypeNumeric()
	{
	}

	public WDTypeNumeric(double valeur)
	{
		super(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 28;
	}
}
