package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.charset.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Contexte des fichiers de données : les tables déclarées et le répertoire des données.
 */
public class WDHF_Contexte
{
	/**
	 * One shared context, and its synchronized methods share one lock.
	 */
	private static final WDHF_Contexte instance = new WDHF_Contexte();

	private final Map<String, DataTable> tables = new LinkedHashMap<String, DataTable>();

	public static WDHF_Contexte getInstance()
	{
		return instance;
	}

	public synchronized void ajouterTable(DataTable table)
	{
		// A table declared under a name already in use replaces the earlier one.
		tables.put(table.getName(), table);
	}

	/** La table déclarée sous ce nom exact. */
	public synchronized DataTable getTable(String nom)
	{
		return tables.get(nom);
	}

	/** La table dont le nom est celui donné sans tenir compte de la casse ni des accents. */
	public synchronized DataTable getFallbackTable(String nom)
	{
		// A null name returns null before any comparison is made.
		if (nom == null)
			return null;
		for (DataTable table : tables.values()) {
			if (StringUtils.compare(table.getName(), nom, 20) == 0)
				return table;
		}
		return null;
	}

	/** La table de ce nom, exact ou sans casse ni accents ; null sans erreur si aucune (seul usage, bErreur faux). */
	public DataTable lookupTable(String nom, boolean bErreur)
	{
		// An exact name wins over a match that ignores case and accents. bErreur does not change
		// the result.
		DataTable table = getTable(nom);
		return table != null ? table : getFallbackTable(nom);
	}

	/** Répertoire des données : celui de l'application. */
	public String getDirectory()
	{
		return WDAppManager.getAppDirectory().getPath();
	}
}
