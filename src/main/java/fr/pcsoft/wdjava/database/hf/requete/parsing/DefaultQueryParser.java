package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.dialect.JdbcSqlDriver;

/**
 * Analyseur de requêtes par défaut d'un pilote JDBC. Aucun appelant ne lui demande d'analyse.
 */
public class DefaultQueryParser implements QueryParser
{
	/**
	 * The driver is not kept, so the parser holds no state.
	 */
	public DefaultQueryParser(JdbcSqlDriver pilote)
	{
	}
}
