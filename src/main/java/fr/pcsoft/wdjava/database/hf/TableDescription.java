package fr.pcsoft.wdjava.database.hf;

import java.util.Map;

/**
 * Description d'une table telle que la lit un pilote JDBC.
 */
public interface TableDescription
{
	/**
	 * DataTable returns its plain name whatever the arguments.
	 */
	String getSqlName(boolean bQualifie, DatabaseDriver pilote);

	/** Les colonnes par nom, dans l'ordre de la table. */
	Map<String, ? extends ColumnDescription> getColumns();
}
