/*
 * Checks how the runtime's value types behave under comparisons, conversions and the + operator,
 * then checks one-based dynamic arrays (adding, copying, sorting, searching, clearing), the
 * splitting of a string into substrings and the string and date functions. It runs under
 * Robolectric. Each test builds its own values, and tableauChaines returns a fresh empty array on
 * each call, so the tests share no state.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.core.charset.DateUtils;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauBase;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauFixe;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreRuntimeTest
{
	private static WDObjet tableauChaines()
	{
		// The array starts empty, so get(1) on it fails, as indiceHorsLimitesEstUneErreur checks.
		return new WDTableauSimple(1, new int[] { 0 }, 0, 16);
	}

	@Test
	public void comparaisonsEtConversions()
	{
		// opEgal is exact, opEgalSouple ignores case, accents and outer spaces
		WDObjet s = new WDChaineU(" Fumées ");
		assertFalse(s.opEgal("fumees"));
		assertTrue(s.opEgalSouple("fumees"));
		// a number against a string compares as numbers, two strings as text
		assertTrue(new WDEntier(12).opEgal("12.0"));
		// A string against a number compares as numbers, so 9 < 10. Two strings compare as text,
		// where "9" sorts after "10" because '9' > '1'.
		assertTrue(new WDChaineU("9").opInf(new WDEntier(10)));
		assertFalse(new WDChaineU("9").opInf(new WDChaineU("10")));
		assertTrue(new WDReel(0).opEgal(""));
		// booleans read back from "1" and "0", and written as "1"
		assertTrue(new WDChaineU("1").opEgal(true));
		assertTrue(new WDChaineU("0").opEgal(false));
		assertEquals("1", new WDBooleen(true).getString());
		// a monetary keeps six decimals, whatever it is assigned from
		WDObjet m = new WDMonetaire();
		// Assigning through setValeur(WDObjet) rounds as well: 1.23456789 becomes 1.234568.
		m.setValeur(new WDReel(1.23456789));
		assertEquals("1.234568", m.getString());
		// opPlus concatenates on a string, adds on a number
		assertEquals("ECOM\\Ticket", new WDChaineU("ECOM").opPlus("\\").opPlus("Ticket").getString());
		// Both operands are numbers, so 10 + 2.5 adds to 12.5. In the next line the string on the
		// left makes 3 concatenate as "Tab3".
		assertEquals("12.5", new WDEntier(10).opPlus(new WDReel(2.5)).getString());
		assertEquals("Tab3", new WDChaineU("Tab").opPlus(3).getString());
		WDObjet i = new WDEntier(1);
		i.opInc();
		assertTrue(i.opEgal(2));
	}

	@Test
	public void tableauSimple()
	{
		WDObjet tab = tableauChaines();
		for (int n = 1; n <= 3; n++)
			WDAPICollection.ajoute(tab);
		assertTrue(tab.getOccurrence().opEgal(3));
		// Indices start at 1. After three additions, elements 1 and 3 are set, and element 2 keeps
		// its empty string.
		tab.get(1).setValeur("b");
		tab.get(3).setValeur("a");
		WDAPICollection.ajoute(tab, new WDChaineU("c"));
		assertEquals("c", tab.get(4).getString());

		// assignment copies: later changes to either array leave the other alone
		WDObjet copie = tableauChaines();
		copie.setValeur(tab);
		copie.get(1).setValeur("z");
		WDAPICollection.ajoute(copie, new WDChaineU("d"));
		// tab is unchanged by the edits to copie: element 1 is still "b", and it still has 4
		// elements while copie has 5.
		assertEquals("b", tab.get(1).getString());
		assertTrue(tab.getOccurrence().opEgal(4));
		assertEquals(4, ((WDTableauBase) tab).getDimensions()[0]);
		// a fixed array may be the source of a copy
		WDTableauFixe fixe = new WDTableauFixe(1, new int[] { 2 }, 0, 16);
		fixe.get(2).setValeur("f");
		// Assigning from the fixed array replaces what copie held, so its element 2 is "f".
		copie.setValeur(fixe);
		assertEquals("f", copie.get(2).getString());

		WDTableauSimple simple = (WDTableauSimple) tab;
		// The ascending sort turns "b", "", "a", "c" into "", "a", "b", "c", which the next
		// asserts and the search for "b" at position 3 rely on.
		simple.sort(true);
		assertEquals("", simple.get(1).getString());
		assertEquals("a", simple.get(2).getString());
		assertEquals("c", simple.get(4).getString());
		@SuppressWarnings("unchecked")
		List<WDObjet> elements = new ArrayList<WDObjet>(simple.getElements());
		assertEquals(3, simple.search(elements.toArray(new WDObjet[0]), new WDChaineU("b"), 2, -1, -1));
		// A value that is absent makes search return -1.
		assertEquals(-1, simple.search(elements.toArray(new WDObjet[0]), new WDChaineU("x"), 2, -1, -1));

		WDAPICollection.supprimeTout(tab);
		assertTrue(tab.getOccurrence().opEgal(0));
	}

	@Test(expected = WDException.class)
	public void indiceHorsLimitesEstUneErreur()
	{
		tableauChaines().get(1);
	}

	@Test
	public void parcoursSousChaine()
	{
		WDObjet ligne = new WDChaineU();
		// Splits on "\r\n". The trailing separator yields no empty third element, and an empty
		// source gives no pass at all, as the last assert checks.
		IWDParcours parcours = WDParcoursSousChaine.pourTout(ligne, "1001=21.5\r\n2003=20,9\r\n", "\r\n", 2);
		List<String> lignes = new ArrayList<String>();
		while (parcours.testParcours())
			lignes.add(parcours.getVariableParcours().getString());
		parcours.finParcours();
		assertEquals(List.of("1001=21.5", "2003=20,9"), lignes);
		assertFalse(WDParcoursSousChaine.pourTout(new WDChaineU(), "", "\r\n", 2).testParcours());
	}

	@Test
	public void fonctionsDeChaines()
	{
		WDObjet ligne = new WDChaineU("7\tAnalyseur ECOM\tJ2KNpro");
		// Without a separator argument the fields are split on tabs, so field 2 is the product
		// name and field 4, past the three fields, comes back empty.
		assertEquals("Analyseur ECOM", WDAPIChaine.extraitChaine(ligne, 2).getString());
		assertEquals("", WDAPIChaine.extraitChaine(ligne, 4).getString());
		assertEquals("20,9", WDAPIChaine.extraitChaine(new WDChaineU("2003=20,9"), 2, new WDChaineU("=")).getString());
		// The comma is replaced by a point so that val reads 12.5; a string with no digits, such
		// as "---", gives 0.
		WDObjet point = WDAPIChaine.remplace(new WDChaineU("12,5"), new WDChaineU(","), new WDChaineU("."), 4);
		assertEquals(12.5, WDAPIChaine.val(point).getDouble(), 0);
		assertEquals(0, WDAPIChaine.val(new WDChaineU("---")).getInt());
		// chaineCommencePar gives a non-zero result on a match. An empty prefix gives 0, and with
		// these options "emi" matches "Émile" despite case and accent.
		assertTrue(WDAPIChaine.chaineCommencePar(new WDChaineU("192.168.55.1"), new WDChaineU("192.168"), 16).opDiff(0));
		assertTrue(WDAPIChaine.chaineCommencePar(new WDChaineU("Durand"), new WDChaineU(""), 21).opEgal(0));
		assertTrue(WDAPIChaine.chaineCommencePar(new WDChaineU("Émile Durand"), new WDChaineU("emi"), 21).opDiff(0));
	}

	@Test
	public void heureVersChaine()
	{
		assertEquals("09:05:07", WDAPIDate.heureVersChaine(new WDHeure(9, 5, 7, 0), "HH:MM:SS").getString());
		// The date is built from year, month and day digits and printed back as day/month/year.
		WDObjet date = new WDDate("20261214");
		assertEquals("14/12/2026", WDAPIDate.dateVersChaine(date, "JJ/MM/AAAA").getString());
		// 15/01 to 10/03: one month and the rest of February, 29 days in a leap year, 28 the next time
		assertEquals("00000124", DateUtils.getDifferenceDate(new WDDate("20240115"), new WDDate("20240310")));
		assertEquals("00000123", DateUtils.getDifferenceDate(new WDDate("20230115"), new WDDate("20230310")));
	}
}
