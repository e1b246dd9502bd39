package fr.pcsoft.wdjava.file;

import android.webkit.MimeTypeMap;

import fr.pcsoft.wdjava.core.WDEncoding;
import fr.pcsoft.wdjava.core.application.WDAppManager;

import fr.pcsoft.wdjava.core.charset.StringUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Chemins et fichiers. Les chemins s'écrivent avec "\" ou "/" ; un chemin relatif (un nom nu)
 * désigne un fichier du répertoire propre de l'application.
 */
public class WDFileUtils
{
	/** Le chemin avec "/" pour séparateur, sans séparateur final. */
	public static String normalizePath(String chemin)
	{
		String s = chemin.replace('\\', '/');
		// Length above 1 keeps a lone root, so "a/b//" gives "a/b" and "/" stays "/".
		while (s.length() > 1 && s.endsWith("/"))
			s = s.substring(0, s.length() - 1);
		return s;
	}

	/** Le répertoire avec "/" pour séparateur, terminé par "/". */
	public static String normalizeDirectory(String repertoire)
	{
		return addSeparator(normalizePath(repertoire));
	}

	public static String addSeparator(String repertoire)
	{
		// Either separator counts, so a path ending in "\" does not get a second separator.
		return repertoire.endsWith("/") || repertoire.endsWith("\\") ? repertoire : repertoire + "/";
	}

	/** Le fichier d'un chemin WLangage (relatif au répertoire de l'application). */
	public static File toFile(String chemin)
	{
		File fichier = new File(normalizePath(chemin));
		// Normalizing first turns "\" into a separator that File understands. A relative name
		// resolves under the application directory.
		return fichier.isAbsolute() ? fichier : new File(WDAppManager.getApplicationDirectory(), fichier.getPath());
	}

	public static File getFile(String chemin)
	{
		return toFile(chemin);
	}

	/**
	 * Une partie d'un chemin : 1 lecteur, 2 répertoire, 4 nom, 8 extension (avec son point) ; les
	 * valeurs s'additionnent (12 : nom et extension).
	 */
	public static String extractPart(String chemin, int parties)
	{
		String s = chemin.replace('\\', '/');
		int separateur = s.lastIndexOf('/');
		String repertoire = separateur >= 0 ? s.substring(0, separateur + 1) : "";
		String nomComplet = s.substring(separateur + 1);
		int point = nomComplet.lastIndexOf('.');
		String nom = point >= 0 ? nomComplet.substring(0, point) : nomComplet;
		String extension = point >= 0 ? nomComplet.substring(point) : "";
		StringBuilder sb = new StringBuilder();
		// Drive and directory both give the whole directory part with its final "/". For
		// "C:\data\base.fic", 3 gives "C:/data/", 4 gives "base" and 12 gives "base.fic". For
		// "a.tar.gz", 8 gives ".gz".
		if ((parties & 2) != 0 || (parties & 1) != 0)
			sb.append(repertoire);
		if ((parties & 4) != 0)
			sb.append(nom);
		if ((parties & 8) != 0)
			sb.append(extension);
		return sb.toString();
	}

	/** Le type MIME d'un fichier d'après son extension ; "" s'il n'est pas connu. */
	public static String getMimeType(File fichier)
	{
		String nom = fichier.getName();
		int point = nom.lastIndexOf('.');
		if (point < 0)
			return "";
		// The extension is lowercased so "PNG" is looked up as "png".
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(nom.substring(point + 1).toLowerCase(Locale.ROOT));
		return type != null ? type : "";
	}

	/** Le contenu d'un fichier. */
	public static byte[] readBytes(String chemin, WDEncoding encodage) throws WDFileException
	{
		try {
			return Files.readAllBytes(toFile(chemin).toPath());
		} catch (IOException e) {
			throw new WDFileException(e.getMessage(), chemin);
		}
	}

	/** Ecrit un texte (en UTF-8) dans un fichier, qu'il remplace. */
	public static void writeText(String chemin, String texte) throws WDFileException
	{
		try {
			// An existing file is truncated. A missing parent directory raises WDFileException.
			Files.write(toFile(chemin).toPath(), texte.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new WDFileException(e.getMessage(), chemin);
		}
	}

	/**
	 * Les fichiers (pas les répertoires) dont le nom suit le masque final du chemin (avec * et ?,
	 * sans tenir compte de la casse), triés par nom ; aucun si le répertoire n'existe pas.
	 */
	public static File[] listFiles(String masque)
	{
		// "docs\*.TXT" matches names against "*.TXT" in directory "docs/".
		Pattern modele = Pattern.compile(StringUtils.wildcardToRegex(extractPart(masque, 12), true), Pattern.CASE_INSENSITIVE);
		File[] fichiers = toFile(extractPart(masque, 3)).listFiles(f -> f.isFile() && modele.matcher(f.getName()).matches());
		// listFiles returns null when the directory is missing or cannot be read.
		if (fichiers == null)
			return new File[0];
		// Files sort by path, which within one directory means by name.
		Arrays.sort(fichiers);
		return fichiers;
	}
}
