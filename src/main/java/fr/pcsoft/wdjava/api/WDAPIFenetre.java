package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Fonctions des fenêtres : OuvreFille, Ferme, TitreSuivant, FenCoulissanteVisible.
 */
public class WDAPIFenetre
{
	/** Ouvre une fenêtre par-dessus la fenêtre en cours ; elle reçoit les paramètres dans declarerGlobale. */
	public static void ouvreFille(WDObjet fenetre, WDObjet[] parametres)
	{
		fenetre.checkType(WDFenetre.class).demarrer(parametres);
	}

	public static void ouvreFille(WDObjet fenetre)
	{
		// With null parameters, the window is opened with none.
		ouvreFille(fenetre, null);
	}

	public static void ferme(WDObjet fenetre)
	{
		fenetre.checkType(WDFenetre.class).fermer();
	}

	/** Le titre de la prochaine fenêtre ouverte. */
	public static void titreSuivant(String titre)
	{
		WDProjet.getInstance().setTitreSuivant(titre);
	}

	/** Ouvre ou ferme le volet coulissant gauche (0) ou droit (1) de la fenêtre en cours ; ErreurDetectee s'il n'existe pas. */
	public static void fenCoulissanteVisible(int cote, boolean visible)
	{
		// ErreurDetectee is reset first so that it reflects only this call.
		WDErreurManager.razErreurDetectee();
		WDFenetre fenetre = fenetreEnCours();
		// Having no current window counts as a missing panel. cote is passed on as given.
		if (fenetre == null || !fenetre.setVoletCoulissantVisible(cote, visible))
			WDErreurManager.setErreurDetectee("Volet coulissant absent");
	}

	/** La fenêtre au premier plan ; null si aucune. */
	public static WDFenetre fenetreEnCours()
	{
		Object fenetre = WDAppelContexte.getContexte().getCurrentWindow();
		// The current window may be another kind of object. Anything that is not a WDFenetre
		// counts as none.
		return fenetre instanceof WDFenetre ? (WDFenetre) fenetre : null;
	}
}
