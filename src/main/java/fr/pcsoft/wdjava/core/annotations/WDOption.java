package fr.pcsoft.wdjava.core.annotations;

/**
 * Versions d'Android dont dépendent certaines fonctions, avec leur niveau d'API.
 */
public enum WDOption
{
	ECLAIR(5),
	FROYO(8),
	GINGERBREAD(9),
	HONEYCOMB(11),
	ICE_CREAM_SANDWICH(14),
	JELLY_BEAN(16),
	JELLY_BEAN_MR1(17);

	/**
	 * The API level as in Build.VERSION.SDK_INT: HONEYCOMB is 11, so it is compatible when SDK_INT
	 * >= 11.
	 */
	private final int numero;

	WDOption(int numero)
	{
		this.numero = numero;
	}

	public int getNumero()
	{
		return numero;
	}
}
