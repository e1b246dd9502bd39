package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Pilote de base de données : ce qui exécute le SQL d'une table (SQLite, JDBC).
 * <p>
 * Sans méthode abstraite : SqlBuilder l'implémente avec ses seules méthodes statiques.
 * </p>
 */
public interface DatabaseDriver
{
	/**
	 * Littéral SQL d'une valeur (clause DEFAULT d'une colonne, où aucun paramètre n'est possible) :
	 * un nombre tel quel, un texte entre apostrophes, ses apostrophes doublées.
	 */
	default String formatValue(ColumnDescription colonne, Object valeur, int mode)
	{
		// A Number is written with toString, so 2.5 gives 2.5 and a Double of 1e20 gives 1.0E20.
		if (valeur instanceof Number)
			return valeur.toString();
		String texte = valeur instanceof WDObjet ? ((WDObjet) valeur).getString() : String.valueOf(valeur);
		// Doubling the apostrophes turns l'eau into 'l''eau'.
		return "'" + texte.replace("'", "''") + "'";
	}
}
