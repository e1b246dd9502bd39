/*
 * Integer backed by a 64-bit long, with type code 8. Assignment keeps integer sources exact and
 * truncates all others through a double; getBoolean is true for every non-zero value.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Entier WLangage.
 */
public class WDEntier extends WDObjet
{
	protected long valeur;

	public WDEntier()
	{
	}

	public WDEntier(int valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier(long valeur)
	{
		this.valeur = valeur;
	}

	/** Partie entière du réel. */
	public WDEntier(double valeur)
	{
		// The cast truncates toward zero: 3.9 gives 3 and -3.9 gives -3.
		this.valeur = (long) valeur;
	}

	public WDEntier(String valeur)
	{
		setValeur(valeur);
	}

	public WDEntier(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public String getString()
	{
		return Long.toString(valeur);
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public long getLong()
	{
		return valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur != 0;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Integers are copied through getLong because a double holds integers exactly only up to
		// 2^53; other values are truncated, so a real 2.7 gives 2.
		this.valeur = (valeur instanceof WDEntier) ? valeur.getLong() : (long) valeur.getDouble();
	}

	/** Sans passer par un réel : exact pour tout entier sur 8 octets. */
	@Override
	public void setValeur(long valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public int getTypeVar()
	{
		return 8;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
