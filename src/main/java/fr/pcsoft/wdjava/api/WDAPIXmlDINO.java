package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.file.WDFileUtils;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

/**
 * Fonctions des documents XML (xmlDocument) : XMLOuvre et XMLSauve. Un échec met ErreurDetectee à
 * vrai (ErreurInfo en donne le texte) sans erreur fatale.
 */
public class WDAPIXmlDINO
{
	/** Ouvre le document du fichier donné (option 2 : la source est un fichier, seul mode appelé). */
	public static WDObjet xmlOuvre(WDObjet source, int option)
	{
		try {
			WDXMLDocument document = WDXMLDocument.ouvrir(WDFileUtils.toFile(source.getString()));
			// ErreurDetectee is reset only after the file has been opened.
			WDErreurManager.razErreurDetectee();
			return document;
		} catch (Exception e) {
			WDErreurManager.setErreurDetectee(WDMessages.formatMessage("Impossible d'ouvrir le document XML", source.getString(), e.getMessage()));
			// On failure the result is an empty document, not null.
			return new WDXMLDocument();
		}
	}

	/** Ecrit le document dans le fichier donné. */
	public static WDObjet xmlSauve(WDObjet document, String chemin)
	{
		// checkType runs outside the try, so a wrong type does not become ErreurDetectee.
		WDXMLDocument doc = document.checkType(WDXMLDocument.class);
		try {
			doc.sauver(WDFileUtils.toFile(chemin));
			WDErreurManager.razErreurDetectee();
			return new WDBooleen(true);
		} catch (Exception e) {
			WDErreurManager.setErreurDetectee(WDMessages.formatMessage("Impossible d'enregistrer le document XML", chemin, e.getMessage()));
			return new WDBooleen(false);
		}
	}
}
