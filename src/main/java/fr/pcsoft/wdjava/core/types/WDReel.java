/*
 * Real number backed by a double, with type code 12. Its string is the value rounded to 16
 * significant digits, stripped of trailing zeros and written without an exponent.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Réel WLangage. Sa chaîne n'a pas de zéros inutiles : 12.5, 12, 0.3.
 */
public class WDReel extends WDObjet
{
	protected double valeur;

	public WDReel()
	{
	}

	public WDReel(double valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public String getString()
	{
		// BigDecimal cannot hold NaN or infinity, so these keep Java's own text.
		if (Double.isNaN(valeur) || Double.isInfinite(valeur))
			return Double.toString(valeur);
		// new BigDecimal(0.1) is the exact binary value 0.1000000000000000055…; DECIMAL64 rounds
		// it to 16 digits, and stripping the zeros gives "0.1". toPlainString writes 1e20 in full.
		return new BigDecimal(valeur).round(MathContext.DECIMAL64).stripTrailingZeros().toPlainString();
	}

	@Override
	public double getDouble()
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
		this.valeur = valeur.getDouble();
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public int getTypeVar()
	{
		return 12;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
