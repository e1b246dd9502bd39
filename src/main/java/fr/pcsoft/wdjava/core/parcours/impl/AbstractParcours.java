package fr.pcsoft.wdjava.core.parcours.impl;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

public abstract class AbstractParcours implements IWDParcours
{
	// Variable de sortie du parcours
	protected WDObjet variableSortie = null;

	// Variable d'indice du parcours
	protected WDObjet variableIndice = null;

	// Variable de fin du parcours
	protected WDObjet variableFin = null;

	// Variable de comptage du parcours
	protected WDObjet variableCompteur = null;

	// Compteur de pas du parcours (-> nombre d'itération effectuées dans le parcours)
	protected long nombrePas = 0;

	// Sens du parcours (vrai = de la première à la dernière case)
	protected boolean sensAvant = true;

	// Flag pour savoir si le parcours a débuté ou non
	private boolean parcoursDemarre = false;

	// Flag pour savoir si la variable retournée doit être une copie ou non
	protected boolean cloner = false;

	// //////////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////
	// Méthodes de lancement de parcours
	/**
	 * Constructeur classique
	 * <li>Initialise le parcours
	 * <li>Lance la méthode {@link #initialiser() initialiser} de la
	 * classe enfant
	 * <li>Prépare le parcours en appelant la méthode {@link #prepare() prepare}
	 * de la classe enfant
	 * @param variable pointe sur laquelle la valeur du parcours sera stockée
	 * @param indice pointe sur laquelle l'indice du parcours sera stocké
	 * @param nombrePas pointe sur laquelle le nombre de pas depuis le début du
	 *        parcours sera stocké
	 * @param indiceFin Indice maximum du parcours (positionné dans la pointe
	 *        fourni)
	 * @param sensAvant vrai -> parcours en sens croissant
	 * @param cloner vrai -> on place dans la pointe de parcours un clône de la
	 *        valeur atteinte et non la pointeur directe
	 */
	protected AbstractParcours(WDObjet variable, WDObjet indice, WDObjet nombrePas, WDObjet indiceFin,
			boolean sensAvant, boolean cloner)
	{
		variableSortie = variable;
		variableIndice = indice;
		variableCompteur = nombrePas;
		this.sensAvant = sensAvant;
		this.cloner = cloner;
		variableFin = indiceFin;

		initialiser();

		prepare();
	}

	// //////////////////////////////////////////////////////////////////////////
	public boolean testParcours()
	{
		boolean res = false;
		if (!parcoursDemarre)
		{
			parcoursDemarre = true;
			if (sensAvant)
			{
				res = first();
			} else
			{
				res = last();
			}
		} else
		{
			if (sensAvant)
			{
				res = next();
			} else
			{
				res = previous();
			}
		}
		if (res)
		{
			nombrePas++;
			update();
		}

		return res;
	}

	protected abstract void update();

	/**
	 * On se déplace à la case suivante dans le sens du parcours
	 * @return vrai si l'index a été incrémenté sans problème et si l'élément
	 *         rencontré est valide (<strong>la pointe de sortie a été
	 *         alimenté</strong>)
	 */
	protected abstract boolean next();

	/**
	 * On se déplace à la case précédente dans le sens du parcours
	 * @return vrai si l'index a été décrémenté sans problème et si l'élément
	 *         rencontré est valide (<strong>la pointe de sortie a été
	 *         alimenté</strong>)
	 */
	protected abstract boolean previous();

	/**
	 * Initialise l'intérieur du parcours (déclaration de données diverses)
	 */
	protected abstract void initialiser();

	/**
	 * Prépare la variable de sortie du parcours. Cette méthode sera
	 * généralement utilisée quand la définition est donnée dynamiquement (ex:
	 * parcours de 1 à nombre(xx)).
	 */
	protected abstract void prepare();

	/**
	 * Se positionne sur le premier élément du parcours et indique si le parcours
	 * peut être effectué (procédure {@link #testParcours() testParcours} prenant
	 * en compte le sens du parcours).
	 * Renvoyer vrai si la valeur de la pointe de sortie doit être mis à jour
	 * (<strong>pointe de sortie alimentée</strong>)
	 * @return vrai si le déplacement c'est bien passé et que la valeur de la
	 *         pointe de sortie a été remplie
	 */
	protected abstract boolean first();

	/**
	 * Se positionne sur le dernier élément du parcours et indique si le parcours
	 * peut être effectué (procédure {@link #testParcours() testParcours} prenant
	 * en compte le sens du parcours).
	 * Renvoyer vrai si la valeur de la pointe de sortie doit être mis à jour
	 * (<strong>pointe de sortie alimentée</strong>)
	 * @return vrai si le déplacement c'est bien passé et que la valeur de la
	 *         pointe de sortie a été remplie
	 */
	protected abstract boolean last();

	public WDObjet getVariableParcours()
	{
		return variableSortie;
	}

	/**
	 * Méthode appelée lors d'une libération complète de l'objet
	 */
	public void release()
	{
		variableSortie = null;
		variableIndice = null;
		variableCompteur = null;
	}

	/**
	 * Remet à zéro l'état du parcours (pour un relancement)
	 */
	public void reset()
	{
		nombrePas = 0;
		parcoursDemarre = false;
		prepare();
	}

}
