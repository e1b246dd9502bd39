package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.file.WDFileUtils;

import java.io.File;

/**
 * Fonctions des fichiers et des répertoires. Les chemins s'écrivent avec "\" ou "/" ; un nom nu
 * désigne un fichier du répertoire de l'application. Un échec met ErreurDetectee à vrai.
 */
public class WDAPIFichier
{
	/** Vrai si le fichier existe (un répertoire n'est pas un fichier). */
	public static WDObjet fFichierExiste(String chemin)
	{
		return new WDBooleen(WDFileUtils.toFile(chemin).isFile());
	}

	public static WDObjet fRepertoireExiste(String chemin)
	{
		// This is false when a regular file has that name.
		return new WDBooleen(WDFileUtils.toFile(chemin).isDirectory());
	}

	/** Crée le répertoire et les répertoires qui le contiennent. */
	public static WDObjet fRepCree(String chemin)
	{
		File repertoire = WDFileUtils.toFile(chemin);
		// mkdirs returns false when the directory already exists, so the isDirectory test turns
		// that case into success. It is still false when a file stands at the path.
		return resultat(repertoire.mkdirs() || repertoire.isDirectory(), "Impossible de créer le répertoire", chemin);
	}

	/** Ecrit le texte dans le fichier (en UTF-8), qu'il crée ou remplace. */
	public static WDObjet fSauveTexte(String chemin, WDObjet texte)
	{
		try {
			WDFileUtils.writeText(chemin, texte.getString());
			// Success clears any ErreurDetectee left by an earlier call.
			return resultat(true, null, null);
		} catch (WDFileException e) {
			return resultat(false, e.getMessage(), e.getDetail());
		}
	}

	/** Les chemins complets des fichiers qui suivent le masque ("rep\*.png"), séparés par CR LF. */
	public static WDObjet fListeFichier(String masque)
	{
		StringBuilder liste = new StringBuilder();
		for (File fichier : WDFileUtils.listFiles(masque))
			liste.append(liste.length() > 0 ? "\r\n" : "").append(WDFileUtils.extractPart(masque, 3)).append(fichier.getName());
		return new WDChaineU(liste.toString());
	}

	/** Une partie d'un chemin : 1 lecteur, 2 répertoire, 4 nom, 8 extension (12 : nom et extension). */
	public static WDObjet fExtraitChemin(String chemin, int parties)
	{
		return new WDChaineU(WDFileUtils.extractPart(chemin, parties));
	}

	public static WDObjet fConstruitChemin(String repertoire, String nom, String extension)
	{
		// The extension is appended as is, so it must carry its own dot (".txt").
		return new WDChaineU(WDFileUtils.addSeparator(repertoire) + nom + extension);
	}

	/** Extrait les fichiers associés au projet qui suivent le masque dans le répertoire de l'application. */
	public static WDObjet fExtraitRessource(String masque)
	{
		// An empty directory stands for the application's directory.
		return fExtraitRessource(masque, "");
	}

	/** Extrait les fichiers associés au projet qui suivent le masque dans le répertoire donné. */
	public static WDObjet fExtraitRessource(String masque, String repertoire)
	{
		try {
			ResourceLoader.extractResources(masque, repertoire);
			return resultat(true, null, null);
		} catch (WDFileException e) {
			return resultat(false, e.getMessage(), e.getDetail());
		}
	}

	private static WDObjet resultat(boolean succes, String message, String detail)
	{
		// Every result goes through here, so ErreurDetectee always matches the returned boolean.
		if (succes)
			WDErreurManager.razErreurDetectee();
		else
			WDErreurManager.setErreurDetectee(WDMessages.formatMessage(message, detail != null ? detail : ""));
		return new WDBooleen(succes);
	}
}
