package fr.pcsoft.wdjava.ini;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.file.WDFileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Fichier INI : des sections "[nom]" suivies de lignes "clé=valeur". Les noms de section et de
 * clé se comparent sans la casse ; les autres lignes (commentaires) sont gardées telles quelles.
 */
public class IniFile
{
	/** La valeur de la clé dans la section du fichier ; la valeur par défaut si l'une manque. */
	public static String readValue(String section, String cle, String defaut, String chemin)
	{
		List<String> lignes = lire(WDFileUtils.toFile(chemin));
		// A read error (null) and a missing file (empty list) both fall back to the default.
		int debut = lignes == null ? -1 : chercherSection(lignes, section);
		int ligne = debut < 0 ? -1 : chercherCle(lignes, debut, cle);
		// The value is everything after the first "=", untrimmed, so "nom = x" gives " x".
		return ligne < 0 ? defaut : lignes.get(ligne).substring(lignes.get(ligne).indexOf('=') + 1);
	}

	/**
	 * Ecrit la valeur de la clé (la section et le fichier sont créés s'il le faut). Une clé NULL
	 * supprime la section, une valeur NULL la clé : le résultat dit alors si elle existait.
	 */
	public static boolean writeValue(String section, WDObjet cle, WDObjet valeur, String chemin)
	{
		File fichier = WDFileUtils.toFile(chemin);
		List<String> lignes = lire(fichier);
		// On a read error nothing is written, so the file is left unchanged.
		if (lignes == null)
			return false;
		int debut = chercherSection(lignes, section);
		if (cle.isNull()) {
			if (debut < 0)
				return false;
			// Removes the header and every line up to the next section, comments included.
			lignes.subList(debut, finSection(lignes, debut)).clear();
		} else {
			int ligne = debut < 0 ? -1 : chercherCle(lignes, debut, cle.getString());
			String entree = cle.getString() + "=" + valeur.getString();
			if (valeur.isNull()) {
				if (ligne < 0)
					return false;
				lignes.remove(ligne);
			} else if (ligne >= 0)
				lignes.set(ligne, lignes.get(ligne).substring(0, lignes.get(ligne).indexOf('=') + 1) + valeur.getString());
			else if (debut >= 0)
				lignes.add(finSection(lignes, debut), entree);
			else {
				// A missing section is appended at the end of the file together with its key.
				lignes.add("[" + section + "]");
				lignes.add(entree);
			}
		}
		try {
			// Rewrites the whole file in UTF-8, each line ending with the platform line separator.
			Files.write(fichier.toPath(), lignes, StandardCharsets.UTF_8);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static List<String> lire(File fichier)
	{
		try {
			return fichier.exists() ? new ArrayList<String>(Files.readAllLines(fichier.toPath(), StandardCharsets.UTF_8)) : new ArrayList<String>();
		} catch (IOException e) {
			return null;
		}
	}

	private static String nomSection(String ligne)
	{
		String s = ligne.trim();
		// "[ nom ]" gives "nom"; any line that is not a header gives null.
		return s.startsWith("[") && s.endsWith("]") ? s.substring(1, s.length() - 1).trim() : null;
	}

	private static int chercherSection(List<String> lignes, String section)
	{
		for (int i = 0; i < lignes.size(); i++)
			if (section.trim().equalsIgnoreCase(nomSection(lignes.get(i))))
				return i;
		return -1;
	}

	/** L'indice de la ligne qui suit la section commencée à la ligne debut. */
	private static int finSection(List<String> lignes, int debut)
	{
		int i = debut + 1;
		while (i < lignes.size() && nomSection(lignes.get(i)) == null)
			i++;
		return i;
	}

	private static int chercherCle(List<String> lignes, int debut, String cle)
	{
		// Only the section's own lines are searched, and the first matching key wins.
		for (int i = debut + 1, fin = finSection(lignes, debut); i < fin; i++) {
			int egal = lignes.get(i).indexOf('=');
			if (egal >= 0 && lignes.get(i).substring(0, egal).trim().equalsIgnoreCase(cle.trim()))
				return i;
		}
		return -1;
	}
}
