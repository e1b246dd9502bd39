/*
 * Runs predefined button actions against the window of the current call context.
 */
package fr.pcsoft.wdjava.action;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Actions prédéfinies des boutons.
 */
public class WDActionPredefinie
{
	/** Action 1 : fermer la fenêtre en cours. */
	public static final int FERMER = 1;

	public static void executeActionPredefinie(int action, WDObjet parametre)
	{
		// Only FERMER acts, and only when the current window is a WDFenetre; any other code or
		// window type does nothing.
		if (action == FERMER && WDAppelContexte.getContexte().getCurrentWindow() instanceof WDFenetre)
			((WDFenetre) WDAppelContexte.getContexte().getCurrentWindow()).fermer();
	}
}
