/*
 * Builds three small tables once, registered in the shared WDHF_Contexte, then checks index keys.
 * The checks cover how key specs split into table and field names, how a key matches its table and
 * reads the current record, how composite keys follow links from table to table, and how any key
 * on an unknown table or field is disabled. Since the tables are static, each test reads or moves
 * the current records that the others also use.
 */
package fr.pcsoft.wdjava.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DataTable;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.index.BasicIndexKey;
import fr.pcsoft.wdjava.database.hf.index.CompositeIndexKey;
import fr.pcsoft.wdjava.database.hf.index.LargeCompositeIndexKey;

import org.junit.BeforeClass;
import org.junit.Test;

public class IndexKeyTest
{
	private static DataTable commande, client;
	private static Column numero, clientId, nom;

	/**
	 * Registers the table with the context singleton so that keys can find it by name; all columns
	 * get the same arguments.
	 */
	private static DataTable table(String nomTable, String... rubriques)
	{
		DataTable table = new DataTable(nomTable, null);
		for (String rubrique : rubriques)
			new Column(table, rubrique, 5, 4, 0, true, null);
		WDHF_Contexte.getInstance().ajouterTable(table);
		return table;
	}

	@BeforeClass
	public static void tables()
	{
		commande = table("commande", "num", "client_id");
		// Order 10 points to client 2, who exists; order 11 points to client 9, who does not.
		commande.addRow(new Object[] { 10, 2 }, 0);
		commande.addRow(new Object[] { 11, 9 }, 1);
		client = table("client", "id", "ville_id");
		nom = new Column(client, "nom", 2, 50, 0, true, null);
		client.addRow(new Object[] { 1, 7, "Dupont" }, 0);
		client.addRow(new Object[] { 2, 8, "Martin" }, 1);
		// Declared with capitals and an accent: the keys' lower-case names still find it
		DataTable ville = table("Villé", "id");
		new Column(ville, "nom", 2, 50, 0, true, null);
		ville.addRow(new Object[] { 8, "Lyon" }, 0);
		// Looking up "NUM" finds the column declared as "num", so field lookup ignores case.
		numero = (Column) commande.getItem("NUM");
		clientId = (Column) commande.getItem("client_id");
	}

	@Test
	public void decoupageDesCles()
	{
		// The separator is a hidden value, left empty: a key spec splits into single characters
		BasicIndexKey simple = new BasicIndexKey("ÉN");
		assertEquals("e", simple.getTableName());
		assertEquals("n", simple.getFieldName());
		// A link spec needs three parts; one of two is left out
		assertNull(new CompositeIndexKey("ab", "cd").getFieldName());
		// A three-character spec gives its last character as the field; each of the three specs of
		// a large key must be of this kind.
		assertEquals("e", new CompositeIndexKey("ab", "cde").getFieldName());
		assertNull(new LargeCompositeIndexKey("ab", "cd", "fgh").getFieldName());
		assertNull(new LargeCompositeIndexKey("ab", "cde", "fg").getFieldName());
		LargeCompositeIndexKey longue = new LargeCompositeIndexKey("ab", "cde", "fgh");
		assertEquals("h", longue.getFieldName());
		// getKey joins the three specs with tabs.
		assertEquals("ab\tcde\tfgh", longue.getKey());
	}

	@Test
	public void cleSimple()
	{
		BasicIndexKey cle = new BasicIndexKey("commande", "client_id");
		assertTrue(cle.matchesTable("COMMANDE"));
		assertFalse(cle.matchesTable("client"));
		// Seeking order 10 moves commande onto that record, so the key reads its client_id, 2.
		assertTrue(commande.seek(numero, new WDEntier(10), true, true, 0L));
		assertEquals(2, cle.getValue().getInt());
		// An unknown field disables the key; setting "NUM" enables it again and reads 10 from the
		// same record.
		cle.setFieldName("inconnue");
		assertFalse(cle.isEnabled());
		cle.setFieldName("NUM");
		assertTrue(cle.isEnabled());
		assertEquals(10, cle.getValue().getInt());
		assertFalse(commande.seek(numero, new WDEntier(12), true, true, 0L));
		// a key on a table that is not open is disabled
		BasicIndexKey absente = new BasicIndexKey("absente", "num");
		absente.setFieldName("num");
		assertFalse(absente.isEnabled());
	}

	@Test
	public void cleComposeeSuitLesLiens()
	{
		CompositeIndexKey cle = new CompositeIndexKey("commande", "client_id", "client", "id", "nom");
		LargeCompositeIndexKey longue = new LargeCompositeIndexKey("commande", "client_id", "client", "id", "ville_id", "ville", "id", "nom");
		assertSame(nom, cle.getItem());
		// Client is first placed on Dupont so that the later asserts can show that reading the
		// linked keys puts it back there.
		client.seek(nom, new WDChaine("Dupont"), true, true, 0L);

		// Order 10 -> client 2 -> town 8
		commande.seek(numero, new WDEntier(10), true, true, 0L);
		// Order 10 leads to client 2, Martin, and that client's ville_id 8 leads to Lyon.
		assertEquals("Martin", cle.getValue().getString());
		assertEquals("Lyon", longue.getValue().getString());
		// The linked tables are back on their record
		assertEquals("Dupont", nom.getValeur().getString());
		assertTrue(client.isFound());

		// Order 11 -> client 9, who does not exist
		commande.seek(clientId, new WDEntier(9), true, true, 0L);
		assertEquals("", cle.getValue().getString());
		assertEquals("", longue.getValue().getString());
		assertEquals("Dupont", nom.getValeur().getString());

		// a link into a table that is not open is disabled
		CompositeIndexKey absente = new CompositeIndexKey("commande", "client_id", "absente", "id", "nom");
		absente.setFieldName("nom");
		assertFalse(absente.isEnabled());
		LargeCompositeIndexKey longueAbsente = new LargeCompositeIndexKey("commande", "client_id", "client", "id", "ville_id", "absente", "id", "nom");
		longueAbsente.setFieldName("nom");
		assertFalse(longueAbsente.isEnabled());
	}
}
