package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.ui.champs.fenetre.WindowInfo;

/**
 * Contexte d'appel : la fenêtre en cours, celle qui a le focus.
 */
public class WDAppelContexte
{
	/**
	 * One context shared by the whole process; the current window stays null until
	 * setCurrentWindow is called.
	 */
	private static final WDAppelContexte CONTEXTE = new WDAppelContexte();

	private WindowInfo fenetreCourante;

	public static WDAppelContexte getContexte()
	{
		return CONTEXTE;
	}

	public WindowInfo getCurrentWindow()
	{
		return fenetreCourante;
	}

	public void setCurrentWindow(WindowInfo fenetre)
	{
		fenetreCourante = fenetre;
	}
}
