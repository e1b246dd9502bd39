package fr.pcsoft.wdjava.database.dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DataTable;

import org.junit.Test;

// No database server here: what these JDBC dialects build, and the refused connection
public class SqlDialectTest
{
	@Test
	public void piloteJdbc()
	{
		JdbcSqlDriver pilote = new JdbcSqlDriver();
		DataTable table = new DataTable("produit", pilote);
		Column id = new Column(table, "id", 24, 8, 3, false, 0);
		Column libelle = new Column(table, "libelle", 2, 50, 2, true, "l'objet");
		new Column(table, "cle", 1, libelle, id);
		// The composite key is no SQL column
		assertEquals("id, libelle", pilote.getColumnNames(table));

		// The create statement, then an index per key
		String[] ordres = pilote.buildCreateTableStatements(table);
		assertEquals(4, ordres.length);
		assertFalse(ordres[0].contains("cle"));
		assertEquals("CREATE INDEX produit_libelle ON produit (libelle)", ordres[2]);
		assertEquals("CREATE UNIQUE INDEX produit_cle ON produit (libelle, id)", ordres[3]);
		// The default value as a literal; none for an automatic identifier
		assertTrue(pilote.buildColumnDefinition(table, libelle).endsWith("50'l''objet'"));
		assertEquals("id ", pilote.buildColumnDefinition(table, id));

		// A paged select exists only from the first row
		assertEquals(pilote.buildSelectClause("id", "produit", "", "", 10), pilote.buildPagedSelect("id", "produit", "", "", 0, 10, "id", false));
		assertEquals("", pilote.buildPagedSelect("id", "produit", "", "", 5, 10, "id", false));

		assertFalse(pilote.openConnection("jdbc:mysql://localhost/stock", "u", "p", "stock", ""));
		assertNotEquals("", pilote.lastErrorMessage);
	}

	@Test
	public void dialecteMySql()
	{
		MySqlDialect dialecte = new MySqlDialect();
		DataTable table = new DataTable("note", dialecte);
		Column court = new Column(table, "titre", 2, 100, 0, true, "sans titre");
		Column long_ = new Column(table, "texte", 2, 300, 0, true, "vide");
		// A text up to 256 characters keeps its length and default; a longer one takes neither
		assertTrue(dialecte.buildColumnDefinition(table, court).endsWith("100'sans titre'"));
		assertEquals("texte ", dialecte.buildColumnDefinition(table, long_));
	}
}
