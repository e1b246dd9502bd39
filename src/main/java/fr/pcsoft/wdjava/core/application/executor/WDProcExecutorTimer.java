package fr.pcsoft.wdjava.core.application.executor;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDRecord;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.task.AbstractTask;
import fr.pcsoft.wdjava.task.TaskScheduler;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Procédures automatiques des fenêtres : la procédure "Nom" de la fenêtre en cours (sa méthode
 * fWD_nom_autoWX) s'exécute à sa période, en centièmes de seconde, jusqu'à
 * FinAutomatismeProcédure("Fenêtre.Nom"). Chaque exécution est planifiée sur le thread principal
 * après la fin de la précédente : deux exécutions ne se chevauchent jamais.
 */
public class WDProcExecutorTimer
{
	private static final WDProcExecutorTimer INSTANCE = new WDProcExecutorTimer();

	// "fenêtre.procédure" (en minuscules) -> identifiant de sa tâche
	private final Map<String, Integer> taches = new HashMap<String, Integer>();

	public static WDProcExecutorTimer getInstance()
	{
		return INSTANCE;
	}

	// Une procédure locale de fenêtre, exécutée sur l'objet fenêtre
	private static final class ProcedureFenetre extends WDRecord
	{
		private final WDFenetre fenetre;

		ProcedureFenetre(Method methode, WDFenetre fenetre)
		{
			super(methode);
			this.fenetre = fenetre;
		}

		@Override
		public WDObjet execute(WDObjet[] parametres, int nombre)
		{
			// Parameters are ignored: the window method is called with no arguments.
			return invoquer(fenetre, new Object[0]);
		}
	}

	/**
	 * Lance la procédure automatique de la fenêtre en cours : après chaque période (en centièmes
	 * de seconde), tant qu'elle n'est pas arrêtée et que la fenêtre est ouverte.
	 */
	public void initExecAutoProcedure_GEN(String nom, int delai, long periode, int nombre, int mode)
	{
		WDFenetre fenetre = (WDFenetre) WDAppelContexte.getContexte().getCurrentWindow();
		// Only the first letter is lowered: "Rafraichir" looks for "fWD_rafraichir_autoWX". An
		// empty name throws on charAt.
		String nomMethode = "fWD_" + Character.toLowerCase(nom.charAt(0)) + nom.substring(1) + "_autoWX";
		Method methode = null;
		try {
			methode = fenetre.getClass().getMethod(nomMethode);
			methode.setAccessible(true);
		} catch (NoSuchMethodException e) {
			WDErreurManager.raiseError(WDMessages.formatMessage("Procédure inconnue", nom));
		}
		String cle = cle(fenetre.getNomChamp() + "." + nom);
		// Any task already running for this procedure is stopped first, so restarting it never
		// leaves two tasks.
		finAutomatismeProcedure(cle);
		int id = (int) TaskScheduler.obtenirIdTacheSuivant();
		// The period is in hundredths of a second and the scheduler takes milliseconds: 50 becomes
		// 500 ms.
		TaskScheduler.ajouterTache(new ProcedureFenetre(methode, fenetre), (int) (periode * 10), id, true, AbstractTask.UNLIMITED);
		taches.put(cle, id);
	}

	/** Arrête la procédure automatique "Fenêtre.Procédure" (ou "Procédure" de la fenêtre en cours). */
	public void finAutomatismeProcedure(String nom)
	{
		// A name without a dot is prefixed with the current window's name. Keys from cle already
		// contain the dot and are used unchanged.
		if (nom.indexOf('.') < 0 && WDAppelContexte.getContexte().getCurrentWindow() instanceof WDFenetre)
			nom = ((WDFenetre) WDAppelContexte.getContexte().getCurrentWindow()).getNomChamp() + "." + nom;
		Integer id = taches.remove(cle(nom));
		if (id != null)
			TaskScheduler.enleverTache(id);
	}

	private static String cle(String nom)
	{
		return nom.trim().toLowerCase();
	}
}
