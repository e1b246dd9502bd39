package fr.pcsoft.wdjava.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DataTable;
import fr.pcsoft.wdjava.database.hf.sql.SqliteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SqliteDatabaseTest
{
	// Every parameter is bound as a blob (meant for memos): the SQL casts the others back to their type
	private static final String INSERTION = "INSERT INTO client (id, nom, photo) VALUES (CAST(? AS INTEGER), CAST(? AS TEXT), ?)";

	@Test
	public void tableCreeeRemplieEtLue()
	{
		SqliteDatabase base = new SqliteDatabase();
		assertTrue(base.openDatabase("", "", "", "essai.db", ""));
		DataTable client = new DataTable("client", base);
		Column id = new Column(client, "id", 5, 4, 3, false, null);
		Column nom = new Column(client, "nom", 2, 50, 2, true, null);
		Column photo = new Column(client, "photo", 30, 0, 0, true, null);
		new Column(client, "cle_nom_id", 1, nom, id);

		// The dialect's statements: the create first (without the virtual composite key), then one index per key
		String[] ordres = base.buildColumnNames(client);
		assertEquals(4, ordres.length);
		assertTrue(ordres[0].contains("photo"));
		assertFalse(ordres[0].contains("cle_nom_id"));
		assertEquals("CREATE UNIQUE INDEX client_id ON client (id)", ordres[1]);
		assertEquals("CREATE INDEX client_nom ON client (nom)", ordres[2]);
		assertEquals("CREATE UNIQUE INDEX client_cle_nom_id ON client (nom, id)", ordres[3]);

		// Its create statement is made of hidden keywords: the test gives one
		assertTrue(base.executeSimple("CREATE TABLE client (id INTEGER, nom TEXT, photo BLOB)", 0));
		for (int i = 1; i < ordres.length; i++)
			assertTrue(ordres[i], base.executeSimple(ordres[i], 0));
		assertTrue(base.executeStatement(INSERTION, new Object[] { new WDEntier(1), new WDChaine("Dupont"), new WDBuffer("PNG1".getBytes()) }));
		assertTrue(base.executeStatement(INSERTION, new Object[] { new WDEntier(2), new WDChaine("Martin"), new WDChaine("PNG2") }));
		assertEquals(2L, base.getLastInsertId());
		assertEquals(0, base.getErrorCode());

		// A unique key refuses a duplicate and leaves an error
		assertFalse(base.executeStatement(INSERTION, new Object[] { new WDEntier(2), new WDChaine("Autre"), new WDChaine("") }));
		assertNotEquals(0, base.getErrorCode());

		// A rolled back insertion leaves nothing
		assertTrue(base.beginTransaction());
		assertTrue(base.executeStatement(INSERTION, new Object[] { new WDEntier(3), new WDChaine("Durand"), new WDChaine("") }));
		assertTrue(base.rollbackTransaction());
		assertTrue(base.executeSql("SELECT COUNT(*) FROM client", true));
		assertEquals(Integer.valueOf(2), base.readIntValue(1, true));
		// No row: no value
		assertTrue(base.executeSql("SELECT id FROM client WHERE id = 9", true));
		assertNull(base.readIntValue(1, true));

		// Rows read into the table, each value in its column's type
		assertTrue(base.executeSql("SELECT id, nom, photo FROM client ORDER BY id", true));
		assertEquals(2, base.fetchRows(client, client));
		assertTrue(client.seek(nom, new WDChaine("Martin"), true, true, 0L));
		assertEquals(2, id.getValeur().getInt());
		assertEquals("PNG2", photo.getValeur().getString());

		// One record by its number; none past the last one
		Object[] colonnes = { id, nom, photo };
		assertTrue(base.executeSql("SELECT id, nom, photo FROM client ORDER BY id", true));
		Object[] ligne = base.fetchRowAt(colonnes, 4, 1);
		assertArrayEquals(new Object[] { 1, "Dupont" }, new Object[] { ligne[0], ligne[1] });
		assertEquals("PNG1", ((WDChaine) ligne[2]).getString());
		assertTrue(base.executeSql("SELECT id, nom, photo FROM client ORDER BY id", true));
		assertNull(base.fetchRowAt(colonnes, 4, 3));

		assertEquals(Boolean.TRUE, base.convertValue("1", 11));
		assertEquals("414A", base.convertValue("AJ", 14));
		base.closeAll();
	}

	@Test
	public void baseDonneeParSonChemin()
	{
		// A file given by its path is created, opened for writing, and closing twice is harmless
		String chemin = new File(WDAppManager.getAppDirectory(), "donnees/base.db").getPath();
		SqliteDatabase base = new SqliteDatabase();
		assertTrue(base.openDatabase(chemin, "", "", "base", ""));
		assertTrue(new File(chemin).exists());
		assertTrue(base.executeSimple("CREATE TABLE mesure (valeur REAL)", 0));
		assertTrue(base.closeDatabase());
		assertTrue(base.closeDatabase());
	}
}
