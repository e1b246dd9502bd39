package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Indirection { } : l'élément désigné par son nom. Un nom pointé ("ONG.ZR.LIB") part d'une
 * fenêtre du projet ou d'un champ de la fenêtre en cours et descend dans les champs fils ; un nom
 * simple désigne une fenêtre, un champ de la fenêtre en cours (à n'importe quelle profondeur) ou
 * une de ses variables globales.
 */
public class WDIndirection
{
	public static WDObjet get(String nom)
	{
		// Only a WDFenetre counts as the current window. Otherwise only project windows can be
		// found.
		WDFenetre courante = WDAppelContexte.getContexte().getCurrentWindow() instanceof WDFenetre
				? (WDFenetre) WDAppelContexte.getContexte().getCurrentWindow() : null;
		String[] parties = nom.trim().split("\\.");
		WDObjet element = premier(parties[0], courante);
		// The walk stops when an element is not a WDChamp. If the first part is a global variable,
		// the parts after it are ignored and the variable is returned.
		for (int i = 1; element instanceof WDChamp && i < parties.length; i++)
			element = fils((WDChamp) element, parties[i], false);
		if (element == null)
			WDErreurManager.raiseError(WDMessages.formatMessage("Elément inconnu", nom));
		return element;
	}

	private static WDObjet premier(String nom, WDFenetre courante)
	{
		WDProjet projet = WDProjet.getInstance();
		// A project window wins over a field or global variable of the same name in the current
		// window.
		WDFenetre fenetre = projet != null ? projet.getFenetre(nom) : null;
		if (fenetre != null)
			return fenetre;
		if (courante == null)
			return null;
		WDObjet element = fils(courante, nom, true);
		// Fields at any depth are searched before the window's global variables.
		return element != null ? element : courante.getVariableGlobale(nom);
	}

	// Le fils de ce nom, cherché aussi dans la descendance si demandé
	private static WDChamp fils(WDChamp parent, String nom, boolean profondeur)
	{
		for (WDChamp champ : parent.getChampsFils())
			if (champ.getNomChamp().equalsIgnoreCase(nom))
				return champ;
		// All direct children are checked before descending, so a shallow match wins. Deeper
		// levels are searched depth-first, in child order.
		if (profondeur)
			for (WDChamp champ : parent.getChampsFils()) {
				WDChamp trouve = fils(champ, nom, true);
				if (trouve != null)
					return trouve;
			}
		return null;
	}
}
