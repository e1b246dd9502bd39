package fr.pcsoft.wdjava.core;

/**
 * Outils partagés de l'exécution.
 */
public class WDUtils
{
	/** Indice Java (à partir de 0) d'un indice WLangage (à partir de 1). */
	public static int toJavaIndex(int indice)
	{
		// There is no range check: 1 gives 0 and 0 gives -1.
		return indice - 1;
	}

	public static String getTypeName(int type)
	{
		return NumericUtils.typeToString(type);
	}
}
