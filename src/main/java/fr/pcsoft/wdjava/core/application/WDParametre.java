package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.allocation.WDAllocation;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

/**
 * Passage des paramètres aux procédures : un paramètre typé reçoit la variable de l'appelant si
 * elle a déjà ce type (passage par adresse), sinon une copie convertie. Un paramètre LOCAL reçoit
 * toujours une copie.
 */
public class WDParametre
{
	public static WDObjet traiterParametre(WDObjet parametre, int rang, boolean local, int type)
	{
		// Type 0 (untyped) takes the argument as is, with null kept as null. LOCAL gets a clone.
		if (type == 0)
			return local && parametre != null ? parametre.getClone() : parametre;
		// The caller's own variable is returned, so changes made by the procedure are seen by the
		// caller.
		if (parametre != null && !local && parametre.getTypeVar() == type)
			return parametre;
		WDObjet copie = WDAllocation.allouer(type);
		// A null argument leaves the new variable at its type's initial value.
		if (parametre != null)
			copie.setValeur(parametre);
		return copie;
	}

	public static WDObjet traiterParametreClasse(WDObjet parametre, int rang, boolean local, Class classe, int type)
	{
		// Both a missing argument and a NULL value give WDObjet.NULL.
		if (parametre == null || parametre.isNull())
			return WDObjet.NULL;
		// An instance is unwrapped so the class check applies to the object it holds.
		WDObjet objet = parametre instanceof WDInstance ? parametre.getValeur() : parametre;
		if (!classe.isInstance(objet))
			WDErreurManager.raiseError(WDMessages.formatMessage("Paramètre de type incorrect", String.valueOf(rang), classe.getSimpleName()));
		return parametre instanceof WDInstance ? parametre : new WDInstance(objet);
	}

	public static WDObjet traiterParametreTableau(WDObjet parametre, int rang, boolean local, int[] dimensions, int type, IWDAllocateur allocateur)
	{
		if (parametre == null || !parametre.getValeur().isTableau())
			WDErreurManager.raiseError(WDMessages.formatMessage("Le paramètre doit être un tableau", String.valueOf(rang)));
		// LOCAL works on a clone of the array; otherwise the caller's array itself is changed.
		return local ? parametre.getValeur().getClone() : parametre.getValeur();
	}

	/** Copie les paramètres d'un traitement qui s'exécute après le retour de l'appelant. */
	public static WDObjet[] traiterParametreTraitementNonBloquant(WDObjet[] parametres)
	{
		if (parametres == null)
			return null;
		// Clones are made so that later changes by the caller are not seen. Null entries stay
		// null.
		WDObjet[] copies = new WDObjet[parametres.length];
		for (int i = 0; i < parametres.length; i++)
			copies[i] = parametres[i] != null ? parametres[i].getClone() : null;
		return copies;
	}
}
