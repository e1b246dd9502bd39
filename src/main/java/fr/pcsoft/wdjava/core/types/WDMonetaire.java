/*
 * Holds a real that keeps at most six decimals: the constructors given a value and both setValeur
 * overloads round with Math.round(x * 1e6) / 1e6, so 1.23456789 gives 1234567.89, then 1234568,
 * then 1.234568.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Monétaire : un réel dont la chaîne garde au plus six décimales.
 */
public class WDMonetaire extends WDReel
{
	public WDMonetaire()
	{
	}

	public WDMonetaire(double valeur)
	{
		super(Math.round(valeur * 1e6) / 1e6);
	}

	public WDMonetaire(String valeur)
	{
		this(new WDChaineU(valeur).getDouble());
	}

	@Override
	public void setValeur(double valeur)
	{
		super.setValeur(Math.round(valeur * 1e6) / 1e6);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = Math.round(valeur.getDouble() * 1e6) / 1e6;
	}

	@Override
	public int getTypeVar()
	{
		return 13;
	}

}
