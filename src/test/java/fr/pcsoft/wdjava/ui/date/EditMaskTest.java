/*
 * Exercises edit masks, input filters and formatters by feeding them typed text against a minimal
 * field object. Champ reports a fixed displayed text with the caret at its end and stores whatever
 * internal value a mask writes, so each test checks either the returned text or that stored value.
 * saisie calls a filter with the insertion point at the end of the current text. The number and
 * date tests first make sure a WDProjet instance exists by calling projet().
 */
package fr.pcsoft.wdjava.ui.date;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.ui.champs.EditField;
import fr.pcsoft.wdjava.ui.champs.NumericEditField;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

import java.text.DecimalFormatSymbols;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditMaskTest
{
	/** Le champ de saisie tel que ses masques le voient : un texte affiché, le curseur à sa fin. */
	static class Champ extends WDChampSaisieSimple implements EditField, NumericEditField
	{
		String texte = "";
		/**
		 * Written by modifValeurInterne and returned by getString; tests read it directly to see
		 * what a formatter stored.
		 */
		String valeur = "";

		Champ(String texte)
		{
			this.texte = texte;
		}

		public String getTexteAffiche() { return texte; }
		/**
		 * Selection start and end both sit at the text's end, so every keystroke is seen as
		 * appended.
		 */
		public int getDebutSelection() { return texte.length(); }
		public int getFinSelection() { return texte.length(); }
		public void modifValeurInterne(String v) { valeur = v; }
		public boolean isFinSaisieAutomatique() { return false; }
		public void selectionnerTout() { }
		public void prendreFocus() { }
		public void transfererFocus() { }
		/**
		 * Always 0, whatever valeur holds; the masks under test read the field through getString
		 * and the displayed text.
		 */
		public WDObjet getValeur() { return new WDReel(0); }
		public void setValeur(String v) { }
		public String getString() { return valeur; }
	}

	private static String saisie(InputFilter filtre, String affiche, String tape)
	{
		// Inserts the typed text at the end of the displayed text and returns only what the filter
		// lets through or adds.
		return filtre.filter(tape, affiche.length(), new Champ(affiche));
	}

	@Test
	public void masquesDeCasseEtCleSiren()
	{
		EditMask majuscules = new EditMask(EditMask.MODE_2);
		assertEquals("ABC", majuscules.applyMask(new Champ(""), "abc", 0, 0, majuscules));
		// the edit field may call the handler under any of its names
		EditMaskHandler h = new EditMask(EditMask.MODE_3);
		// The same mask object answers through the handler interface's applyEdit as well as
		// through applyMask.
		assertEquals("abc", h.applyEdit(new Champ(""), "ABC", 0, 0, h));
		EditMask initiale = new EditMask(EditMask.MODE_1);
		assertEquals("Élan", initiale.applyMask(new Champ(""), "élan", 0, 0, initiale));
		// At position 1 the letter is not the first one, so "x" stays lowercase, while at position
		// 0 "élan" becomes "Élan", accent included.
		assertEquals("x", initiale.applyMask(new Champ("a"), "x", 1, 0, initiale));

		// SIREN 732 829 320: the eighth digit brings its Luhn key, the caret goes past it
		EditMask siren = new EditMask(EditMask.MODE_18);
		// With key 0 the Luhn sum of 732829320 is 4+3+9+2+7+2+6+7+0 = 40, a multiple of 10, so
		// typing the eighth digit returns "20".
		assertEquals("20", siren.applyMask(new Champ("7328293"), "2", 7, 0, siren));
		assertEquals(8, siren.getStart());
		assertEquals(9, siren.getEnd());
		// At the sixth digit no key is due: the digit comes back alone and the start is -1.
		assertEquals("5", siren.applyMask(new Champ("732829"), "5", 6, 0, siren));
		assertEquals(-1, siren.getStart());
	}

	@Test
	public void formatsEnFinDeSaisie()
	{
		EditMask siret = new EditMask(EditMask.MODE_25);
		// Typing the thirteenth digit appends key 4: 73282932000074 has a Luhn sum of 50.
		assertEquals("74", saisie(new ChecksumAppendFilter(siret), "732829320000", "7"));
		assertEquals("732 829 320 00074", siret.applyMask(new Champ(""), "73282932000074", 0, 0, true, false, siret));
		EditMask paires = new EditMask(EditMask.MODE_21);
		// Groups of two from the right, with a leading single digit.
		assertEquals("1.23.45", paires.applyMask(new Champ(""), "12345", 0, 0, true, false, paires));
		// Completing the pair "25" after "1.2" appends a dot.
		assertEquals("5.", saisie(new TrailingDotFilter(paires), "1.2", "5"));
		// A dot typed after text that already ends with one is dropped.
		assertEquals("", saisie(new DecimalPointFilter(paires), "12.", "."));
	}

	@Test
	public void clesEanEtIsbn()
	{
		EditMask ean = new EditMask(EditMask.MODE_60);
		// 978-2-1234-5680-3: every dash is left out of the weighted sum
		assertEquals("0-3", saisie(new EanCheckDigitFilter(ean), "978-2-1234-568", "0"));
		// 17 matches the length of the completed "978-2-1234-5680-3".
		assertEquals(17, EditMask.state[0]);
		assertEquals("", saisie(new EanCheckDigitFilter(ean), "978", "1"));
		// After "97", typing 2 completes the 978 prefix and a dash follows.
		assertEquals("2-", saisie(new EanCheckDigitFilter(ean), "97", "2"));

		EditMask isbn = new EditMask(EditMask.MODE_44);
		// ISBN-10: weights 10 down to 2 give 163, 163 mod 11 = 9, and 11 − 9 gives key 2.
		assertEquals("0-2", saisie(new IsbnCheckDigitFilter(isbn), "2-1234-568", "0"));
		// 0,8,0,4,4,2,9,5,7 sum to 199, 199 mod 11 = 1, and 11 − 1 = 10 is written X.
		assertEquals("7-X", saisie(new IsbnCheckDigitFilter(isbn), "0-8044-295", "7"));
		assertEquals("", saisie(new IsbnCheckDigitFilter(isbn), "12345", "6"));

		// IBAN (mode 30): a space after every four characters
		assertEquals("6 ", saisie(new SpacePadFormatter(new EditMask(EditMask.MODE_30)), "FR7", "6"));
	}

	@Test
	public void masqueDeSaisieAccepteEtRefuse()
	{
		MaskFormatter m = new MaskFormatter();
		m.setRawValue("##/'#U");
		// The quote makes the next # a literal, while the # and U placeholders show as
		// underscores.
		assertEquals("__/#_", m.getDisplayText());
		m.insertText(0, 5, "12");
		assertEquals("12/#_", m.getDisplayText());
		// "a" fails a digit slot, and the whole insertion is refused, the 1 included.
		m.insertText(0, 5, "1a");
		assertEquals("12/#_", m.getDisplayText());
		// Inserted at 3, "b" skips the literal # and fills the U slot in uppercase.
		m.insertText(3, 2, "b");
		assertEquals("12/#B", m.getDisplayText());

		// a date field with no mask (its tokens are hidden) keeps the date as AAAAMMJJ
		Champ champ = new Champ("");
		new DateTimeMaskFormatter(champ, true).setValueFrom("20240315", false, null);
		assertEquals("20240315", champ.valeur);
	}

	private static void projet()
	{
		// Creates a project only when none exists, so repeated calls keep the first one.
		if (WDProjet.getInstance() == null)
			new WDProjet() {};
	}

	@Test
	public void masquesNumeriques()
	{
		projet();
		DecimalFormatSymbols symboles = DecimalFormatSymbols.getInstance();
		Champ champ = new Champ("");
		NumericInputFormatter f = new NumericInputFormatter(champ, false);
		f.setFormatPattern("999 999,00");
		// 1234.5 gets a non-breaking space as its group separator and two padded decimals, while
		// the stored value stays "1234.5".
		assertEquals("1\u00a0234" + symboles.getDecimalSeparator() + "50", f.setValue("1234.5"));
		assertEquals("1234.5", champ.valeur);
		// a 9 after the decimal separator is an optional digit, a 0 a mandatory one
		f.setFormatPattern("999 999,99");
		// The trailing decimal 9 is optional, so the padding zero is dropped.
		assertEquals("1\u00a0234" + symboles.getDecimalSeparator() + "5", f.setValue("1234.5"));
		f.setFormatPattern("999,99");
		// 1234.5 does not fit three integer digits and is shown as "+++".
		assertEquals("+++", f.setValue("1234.5"));
		f.setFormatPattern("+999");
		assertEquals("-12", f.setValue("-12"));
		f.setFormatPattern("$999");
		assertEquals("123", f.setValue("123"));
		f.setFormatPattern("%999");
		// With a leading %, 0.12 is shown as 12 with the sign.
		assertEquals("%12", f.setValue("0.12"));
		// the next mask is no longer a percentage
		f.setFormatPattern("999");
		// Proves the percent setting did not carry over: 12 stays 12.
		assertEquals("12", f.setValue("12"));
	}

	@Test
	public void dureesRelatives()
	{
		projet();
		// no phrase is given (hidden message keys): the text is the number of the phrase chosen
		long maintenant = System.currentTimeMillis();
		assertEquals("7", new RelativeDateFormatter().format(new WDDateHeure(maintenant - 86400000L).getString()));
		assertEquals("15", new RelativeDateFormatter().format(new WDDateHeure(maintenant + 86400000L).getString()));
		// substring(0, 8) keeps only the date part, so today is formatted without a time.
		assertEquals("23", new RelativeDateFormatter().format(new WDDateHeure(maintenant).getString().substring(0, 8)));
	}
}
