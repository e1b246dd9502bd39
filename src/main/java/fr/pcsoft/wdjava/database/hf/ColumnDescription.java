package fr.pcsoft.wdjava.database.hf;

import java.util.Map;

/**
 * Description d'une colonne telle que la lit un pilote JDBC.
 */
public interface ColumnDescription
{
	String getSqlName(boolean bQualifie, DatabaseDriver pilote);

	int getType();

	int getSize();

	Object getDefaultValue();

	boolean isDefaultIgnored();

	boolean isNullable();

	boolean isPrimaryKey();

	boolean isVirtual();

	boolean isIndexed();

	/**
	 * 0 none, 1 unique, 2 with duplicates, 3 primary, as in Column.
	 */
	int getKeyType();

	/** Les rubriques d'une clé composée ; vide pour une rubrique simple. */
	Map<String, ? extends ColumnDescription> getSubColumns();
}
