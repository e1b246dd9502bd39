package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Référence sur une procédure globale du projet, trouvée par son nom dans les collections de
 * procédures (méthodes statiques "fWD_nom").
 */
public class WDRecord
{
	private final Method methode;

	protected WDRecord(Method methode)
	{
		this.methode = methode;
	}

	/** La procédure de ce nom qui accepte ce nombre de paramètres ; null si aucune. */
	public static WDRecord find(String nom, int nombreParametres)
	{
		Method methode = trouverMethode(nom, nombreParametres);
		return methode != null ? new WDRecord(methode) : null;
	}

	protected static Method trouverMethode(String nom, int nombreParametres)
	{
		WDProjet projet = WDProjet.getInstance();
		if (projet == null)
			return null;
		// Only the text after the last dot is kept: "Coll.Proc" looks for "fWD_Proc" in every
		// collection. The name is matched without case.
		String nomJava = "fWD_" + nom.substring(nom.lastIndexOf('.') + 1);
		for (String collection : projet.getNomsCollectionsProcedures()) {
			try {
				Class<?> classe = Class.forName(projet.getPackageRacine() + ".wdgen." + collection);
				// The first static method with at least that many parameters wins. Collections are
				// searched in order, and within a class the order of getDeclaredMethods is not
				// specified, so a longer overload may be chosen.
				for (Method methode : classe.getDeclaredMethods())
					if (Modifier.isStatic(methode.getModifiers()) && methode.getName().equalsIgnoreCase(nomJava)
							&& methode.getParameterCount() >= nombreParametres) {
						// This allows non-public procedures to be called.
						methode.setAccessible(true);
						return methode;
					}
			} catch (ClassNotFoundException e) {
				// collection absente : on cherche dans les suivantes
			}
		}
		return null;
	}

	/** La collection (classe) qui porte la procédure. */
	public WDObjet getOwner()
	{
		return null;
	}

	/** Exécute la procédure ; les paramètres manquants valent null. */
	public WDObjet execute(WDObjet[] parametres, int nombre)
	{
		// The array is sized to the method. Parameters not passed stay null, and extra ones are
		// dropped.
		Object[] arguments = new Object[methode.getParameterCount()];
		for (int i = 0; i < arguments.length && parametres != null && i < Math.min(nombre, parametres.length); i++)
			arguments[i] = parametres[i];
		return invoquer(null, arguments);
	}

	/**
	 * Appelle la méthode sur la cible (null pour une procédure globale). Une RuntimeException de la
	 * procédure remonte telle quelle ; une autre erreur devient une erreur WLangage.
	 */
	protected final WDObjet invoquer(Object cible, Object[] arguments)
	{
		try {
			Object resultat = methode.invoke(cible, arguments);
			// Results that are not WDObjet, including void, come back as null.
			return resultat instanceof WDObjet ? (WDObjet) resultat : null;
		} catch (ReflectiveOperationException e) {
			// InvocationTargetException wraps what the procedure threw. It is unwrapped so
			// handlers see the real exception.
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			WDErreurManager.raiseError(WDMessages.formatMessage("Erreur d'exécution", methode.getName(), cause.toString()));
			return null;
		}
	}

	/** Libère la référence quand la tâche qui l'exécute s'arrête. */
	public void release()
	{
	}
}
