package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Booléen WLangage : sa chaîne est "1" ou "0", et une chaîne lue comme booléen est vraie quand
 * elle vaut un nombre non nul (ou "Vrai").
 */
public class WDBooleen extends WDObjet
{
	private boolean valeur;

	public WDBooleen()
	{
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public String getString()
	{
		return valeur ? "1" : "0";
	}

	@Override
	public double getDouble()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Any value converts through its getBoolean; valeur must not be null.
		this.valeur = valeur.getBoolean();
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public boolean opEgal(WDObjet autre)
	{
		// Compares truth values: true equals any value whose getBoolean is true, e.g. 5.
		return valeur == autre.getBoolean();
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public int getTypeVar()
	{
		return 1;
	}

	@Override
	public void razVariable()
	{
		valeur = false;
	}
}
