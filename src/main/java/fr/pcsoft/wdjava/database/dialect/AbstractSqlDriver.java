package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.ColumnDescription;
import fr.pcsoft.wdjava.database.hf.DataTable;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.SqlUtils;
import fr.pcsoft.wdjava.database.hf.TableDescription;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Base des pilotes JDBC : la connexion et l'état d'erreur.
 * <p>
 * Les dialectes sont écrits avec deux jeux de noms (DefaultSqlDialect, GenericSqlDialect et MySqlDialect
 * d'une part, JdbcSqlDriver de l'autre) : la base déclare les deux, sans méthode abstraite. Un membre du
 * premier jeu qui a son double dans le second s'en sert ; ce qu'un dialecte doit dire lui-même
 * (nom, SQL propre) reste vide ici.
 * </p>
 */
public abstract class AbstractSqlDriver implements DatabaseDriver
{
	protected Connection connection = null;
	protected int errorCode = 0;
	protected String errorMessage = "";
	protected int lastErrorCode = 0;
	protected String lastErrorMessage = "";

	private void erreur(SQLException e)
	{
		errorCode = lastErrorCode = e.getErrorCode();
		errorMessage = lastErrorMessage = e.getLocalizedMessage();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Connexion et exécution

	/** Ouvre la connexion JDBC (source = URL JDBC). */
	public boolean openConnection(String source, String user, String password, String database, String options)
	{
		try {
			Connection previous = connection;
			connection = DriverManager.getConnection(source, user, password);
			if (previous != null && previous != connection) {
				try {
					previous.close();
				} catch (SQLException ignored) {
				}
			}
			return true;
		} catch (SQLException e) {
			erreur(e);
			return false;
		}
	}

	public boolean isDatabaseAvailable(String source, String user, String password, String database, String options)
	{
		try (Connection test = DriverManager.getConnection(source, user, password)) {
			return true;
		} catch (SQLException e) {
			erreur(e);
			return false;
		}
	}

	/** Exécute une requête ; ses valeurs sont passées en paramètres. */
	public boolean executeWithParams(String query, Object[] params)
	{
		try (PreparedStatement statement = connection.prepareStatement(query)) {
			for (int i = 0; params != null && i < params.length; i++)
				statement.setObject(i + 1, params[i] instanceof WDObjet ? ((WDObjet) params[i]).getString() : params[i]);
			statement.execute();
			return true;
		} catch (SQLException e) {
			erreur(e);
			return false;
		}
	}

	/** Vrai si la base a cette table. */
	public boolean hasTable(String name, int number)
	{
		try (ResultSet tables = connection.getMetaData().getTables(null, null, name, null)) {
			return tables.next();
		} catch (SQLException e) {
			erreur(e);
			return false;
		}
	}

	/** Caractère qui entoure les noms pour la base ouverte ; vide sans connexion. */
	public String getQuoteCharacter()
	{
		try {
			return connection != null ? connection.getMetaData().getIdentifierQuoteString().trim() : "";
		} catch (SQLException e) {
			erreur(e);
			return "";
		}
	}

	protected Object readValue(ColumnDescription column, ResultSet resultSet, int index) throws SQLException
	{
		return resultSet.getObject(index);
	}

	protected int mapErrorCode(SQLException e)
	{
		return e.getErrorCode();
	}

	public int getErrorCategory()
	{
		return errorCode;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Ordres SQL

	public String buildColumnIndexStatement(TableDescription table, ColumnDescription column)
	{
		return SqlUtils.buildIndexStatement(table, column);
	}

	public String buildDefaultClause(Column column, Object value, int mode)
	{
		return formatValue(column, value, mode);
	}

	public String getColumnNames(DataTable table)
	{
		// Une clé composée est virtuelle : elle n'est pas une colonne de la table SQL
		return table.getColumns().entrySet().stream().filter(e -> !e.getValue().isVirtual()).map(Map.Entry::getKey).collect(Collectors.joining(", "));
	}

	public String getTypeName(int type)
	{
		return "";
	}

	public Object convertValue(Object value, int type)
	{
		return value;
	}

	// Premier jeu de noms : ce qui a son double dans le second s'en sert.

	public long countRows(DataTable table, Column column)
	{
		return selectLongValue(table, column);
	}

	public String getDialectName()
	{
		return getDriverName();
	}

	public String buildQueryPrefix(String columns, String table, String filter, String sort, int limit)
	{
		return buildSelectClause(columns, table, filter, sort, limit);
	}

	public String buildRangeQuery(String columns, String table, String filter, String sort, long startRow, long endRow, String clause, boolean enabled)
	{
		return buildPagedSelect(columns, table, filter, sort, startRow, endRow, clause, enabled);
	}

	public String quoteIdentifier(String identifier)
	{
		return escapeName(identifier);
	}

	public String[] buildCreateStatements(DataTable table)
	{
		return buildCreateTableStatements(table);
	}

	public String buildColumnDefinition(DataTable table, Column column)
	{
		return buildColumnDefinition((TableDescription) table, (ColumnDescription) column);
	}

	public boolean isAutoIncrement(DataTable table, Column column)
	{
		return false;
	}

	public boolean supportsTransactions()
	{
		return false;
	}

	public boolean supportsSchemas()
	{
		return false;
	}

	public boolean supportsSequences()
	{
		return false;
	}

	// Second jeu de noms : ce que chaque dialecte dit lui-même.

	public long selectLongValue(TableDescription table, ColumnDescription column)
	{
		return -1;
	}

	public String getDriverName()
	{
		return "";
	}

	public String buildForeignKeyClause(String first, String second)
	{
		return "";
	}

	public String buildSelectClause(String columns, String from, String where, String orderBy, int limit)
	{
		return "";
	}

	public String buildPagedSelect(String columns, String from, String where, String orderBy, long offset, long count, String key, boolean flag)
	{
		return "";
	}

	public String escapeName(String name)
	{
		return name;
	}

	public String[] buildCreateTableStatements(TableDescription table)
	{
		return new String[0];
	}

	public String buildColumnDefinition(TableDescription table, ColumnDescription column)
	{
		return "";
	}

	public boolean needsSequence(TableDescription table, ColumnDescription column)
	{
		return false;
	}

	public QueryParser createQueryParser()
	{
		return null;
	}

	public int getFeatureFlags()
	{
		return 0;
	}

	public Object getSpecificObject()
	{
		return null;
	}

	public boolean usesNativeQueries()
	{
		return false;
	}

	public boolean usesServerCursor()
	{
		return false;
	}
}
