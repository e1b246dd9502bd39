/*
 * Exercises the persistence stores that PersistenceManager hands out after setMode, in modes 0, 3
 * and 2, and IniFile read and written directly. setMode reconfigures a shared manager, so each
 * test calls it before getInstance. Files are named relative to the application directory, where
 * contenu reads them back.
 */
package fr.pcsoft.wdjava.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ini.IniFile;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The INI keys, section names, XML tags and escape tokens of the stores are hidden (empty): what
// they stop is listed in the README; these tests show what the stores still do.
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest
{
	@Before
	public void projet()
	{
		// A new anonymous project is built only when none exists, so tests in the same run reuse
		// the first one.
		if (WDProjet.getInstance() == null)
			new WDProjet() {};
	}

	private static String contenu(String nom) throws Exception
	{
		// Reads the whole file as UTF-8, which lets the INI tests compare exact line layout, "\n"
		// separators included.
		return new String(Files.readAllBytes(new File(WDAppManager.getApplicationDirectory(), nom).toPath()), "UTF-8");
	}

	@Test
	public void parametreSauveEtReluDansLesPreferences()
	{
		PersistenceManager.setMode(0, null);
		PersistenceStore store = PersistenceManager.getInstance();
		store.saveValueByPath("Langue", "fr");
		// Key lookup ignores case: saved as "Langue", found as "LANGUE" and "langue".
		assertEquals("fr", store.readValueByPath("LANGUE"));
		assertEquals("fr", store.loadValue("langue"));
		assertTrue(store.removeValue("Langue"));
		assertNull(store.readValueByPath("Langue"));
		// A second removal of the same key reports false, as nothing is left to remove.
		assertFalse(store.removeValue("Langue"));
	}

	@Test
	public void parametreSauveDansLeFichierIni() throws Exception
	{
		String chemin = new File(WDAppManager.getApplicationDirectory(), "params.ini").getPath();
		PersistenceManager.setMode(3, new WDChaineU(chemin));
		PersistenceStore store = PersistenceManager.getInstance();
		// the key has no section part (the separator is empty): it goes to the default section
		store.storeValue("Langue", "fr");
		// An empty section name reads the default section, where the store put the key.
		assertEquals("fr", IniFile.readValue("", "Langue", null, chemin));
		assertNull(store.loadValue("Absent"));
		assertTrue(store.exists("Langue")); // removes it
		assertNull(store.loadValue("Langue"));

		WDFenetre fenetre = new WDFenetre() {};
		fenetre.setNom("FEN_Réglages");
		WDChampSaisieSimple champ = new WDChampSaisieSimple();
		champ.setNom("SAI_Nom");
		champ.setFenetre(fenetre);
		// Node names are lowercased with accents dropped ("Réglages" gives "reglages"), and a
		// field's name is appended to its window's with no separator.
		assertEquals("fen_reglages", store.buildNodeName(fenetre));
		assertEquals("fen_reglagessai_nom", store.buildNodeName(champ));
		assertEquals("fen_reglagessai_nom", champ.getNomNoeudPersistance());
		// deleteFile removes the INI file at the path given to setMode.
		assertTrue(store.deleteFile());
		assertFalse(new File(chemin).exists());
	}

	@Test
	public void fichierIni() throws Exception
	{
		// A file or key that does not exist yields the default passed in, here "?".
		assertEquals("?", IniFile.readValue("Analyseur", "Port", "?", "reglages.ini"));
		assertTrue(IniFile.writeValue("Analyseur", new WDChaineU("Port"), new WDChaineU("4000"), "reglages.ini"));
		IniFile.writeValue("Profil", new WDChaineU("Nom"), new WDChaineU("Dupont"), "reglages.ini");
		// Section names match whatever their case, so this key joins the [Analyseur] section.
		IniFile.writeValue("analyseur", new WDChaineU("Hote"), new WDChaineU("a=b"), "reglages.ini");
		IniFile.writeValue("ANALYSEUR", new WDChaineU("port"), new WDChaineU("4001"), "reglages.ini");
		// Rewriting "port" replaces the existing "Port" line in place, keeping its spelling and
		// position; "a=b" survives whole because the value starts after the first '='.
		assertEquals("[Analyseur]\nPort=4001\nHote=a=b\n[Profil]\nNom=Dupont\n", contenu("reglages.ini"));
		assertEquals("a=b", IniFile.readValue("Analyseur", "HOTE", null, "reglages.ini"));
		assertNull(IniFile.readValue("Profil", "Port", null, "reglages.ini"));

		// a NULL value removes the key, a NULL key the section; false when there was none
		assertTrue(IniFile.writeValue("Analyseur", new WDChaineU("Port"), WDObjet.NULL, "reglages.ini"));
		// The key is already gone, so this removal reports false.
		assertFalse(IniFile.writeValue("Analyseur", new WDChaineU("Port"), WDObjet.NULL, "reglages.ini"));
		assertTrue(IniFile.writeValue("Profil", WDObjet.NULL, WDObjet.NULL, "reglages.ini"));
		assertFalse(IniFile.writeValue("Profil", WDObjet.NULL, WDObjet.NULL, "reglages.ini"));
		assertEquals("[Analyseur]\nHote=a=b\n", contenu("reglages.ini"));
	}

	@Test
	public void xmlEnMemoireVide()
	{
		WDChaineU buffer = new WDChaineU("<reglages/>");
		// Mode 2 works on this in-memory buffer; clearAll leaves it empty.
		PersistenceManager.setMode(2, buffer);
		assertTrue(PersistenceManager.getInstance().clearAll());
		assertEquals("", buffer.getString());
	}
}
