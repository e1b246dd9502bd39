package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Crée les éléments d'un tableau d'objets.
 */
public interface IWDAllocateur
{
	WDObjet creerInstance();

	Class getClasseWD();

	int getTypeWL();

	/**
	 * When true, WDAllocation leaves codes 37 and 111 without an instance.
	 */
	boolean isDynamique();
}
