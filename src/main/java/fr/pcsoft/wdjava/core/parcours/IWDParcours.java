package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Parcours d'une boucle POUR TOUT : testParcours avance et dit s'il reste un élément,
 * getVariableParcours rend la variable qui le reçoit, finParcours termine la boucle.
 */
public interface IWDParcours
{
	/**
	 * Returns false once no element remains, and the loop stops.
	 */
	boolean testParcours();

	Object getElementCourant();

	WDObjet getSource();

	WDObjet getVariableParcours();

	void finParcours();
}
