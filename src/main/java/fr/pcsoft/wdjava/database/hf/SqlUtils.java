package fr.pcsoft.wdjava.database.hf;

/**
 * Base des accès à une base de données SQL locale (SQLite) : l'état d'erreur de la dernière
 * opération et le nom de la base ouverte.
 */
public abstract class SqlUtils implements DatabaseDriver
{
	protected int errorCode = 0;
	protected String errorMessage = "";
	/**
	 * Null until a name is set, and again after reset.
	 */
	protected String databaseName = null;

	/**
	 * Ordre de création de l'index d'une rubrique clé (unique pour une clé unique ou primaire ; sur ses
	 * rubriques pour une clé composée) ; null pour une rubrique qui n'est pas une clé.
	 */
	public static String buildIndexStatement(TableDescription table, ColumnDescription colonne)
	{
		// A column that is not a key gives null, and callers must skip it.
		if (!colonne.isIndexed())
			return null;
		String nomTable = table.getSqlName(true, null);
		String nomColonne = colonne.getSqlName(true, null);
		// A composite key indexes its parts by name in their declaration order. A simple column
		// indexes its own SQL name.
		String colonnes = colonne.getSubColumns().isEmpty() ? nomColonne : String.join(", ", colonne.getSubColumns().keySet());
		// Key type 2 allows duplicates, so it gets a plain index; types 1 and 3 get a unique one.
		// Column nom of table CLIENT gives "CREATE UNIQUE INDEX CLIENT_nom ON CLIENT (nom)".
		return (colonne.getKeyType() == 2 ? "CREATE INDEX " : "CREATE UNIQUE INDEX ") + nomTable + "_" + nomColonne + " ON " + nomTable + " (" + colonnes + ")";
	}

	/** Oublie la base et l'erreur. */
	public void reset()
	{
		// Clears the error state first, then forgets the database name.
		update();
		databaseName = null;
	}

	/** Après une opération réussie : plus d'erreur. */
	public void update()
	{
		// Subclasses call this after each operation that succeeds.
		errorCode = 0;
		errorMessage = "";
	}

	/** Nom SQL d'un type ; aucun pour les types que le pilote ne nomme pas. */
	public String getTypeName(int type)
	{
		return "";
	}

	public abstract int getErrorCode();

	public abstract boolean isOpen();

	public abstract boolean openDatabase(String source, String user, String password, String name, String options);

	public abstract String getProviderName();

	public abstract String normalizeName(String name, String separator);

	public abstract String buildSqlFragment(String from, String origin, String separator, String param, int mode);

	public abstract String buildSqlExpression(String param, String from, String origin, String param2, long sens, long nbelements, String param3, boolean startAt);

	public abstract boolean executeQuery(String query, int type, Object[] parametres);

	public abstract boolean executeSql(String query, boolean withCursor);

	public abstract boolean executeStatement(String query, Object[] parametres);

	public abstract boolean executeSimple(String query, int type);

	public abstract boolean executeAll(String[] sql);

	public abstract long computeNextId(DataTable table, Column colonne);

	public abstract String escapeString(String data);

	public abstract Object[] fetchRowAt(Object[] attribs, int nbattributshf, int noenr);

	public abstract String[] buildColumnNames(DataTable table);

	public abstract String buildColumnSql(DataTable table, Column colonne);

	public abstract boolean supportsColumn(DataTable table, Column colonne);

	public abstract Object convertValue(Object o, int typehf);

	public abstract Integer readIntValue(int noattribut, boolean fetch);

	public abstract int fetchRows(DataTable table, WDRowHandler gestionnaireLignes);

	public abstract String getDefaultName();

	public abstract String getIdColumnName();

	public abstract boolean isReady();

	public abstract boolean closeDatabase();

	public abstract boolean beginTransaction();

	public abstract boolean commitTransaction();

	public abstract boolean rollbackTransaction();

	public abstract boolean supportsTransactions();

	public abstract boolean supportsLimit();

	public abstract void closeAll();

	public abstract Object getLastInsertId();
}
