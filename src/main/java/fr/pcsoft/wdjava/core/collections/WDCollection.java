/*
 * Operations that generic code uses on a collection: access by 0-based position or by name,
 * insertion and removal with the position passed as a WDObjet, traversal objects from
 * createParcours, and element type information.
 */
package fr.pcsoft.wdjava.core.collections;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

public interface WDCollection
{
	public int invoke(int iPosition, WDObjet[] parametres);

	public int add(WDObjet objetPointe);

	public WDObjet getElement(long position);

	public WDObjet getElementByName(String nom);

	public IWDParcours createParcours(WDObjet parcourant, WDObjet variableCourante, WDObjet startIndex,
			WDObjet nombrePas, boolean sensAvant, boolean clone);

	public void clear();

	public void setElement(int position, WDObjet objet);

	public void insertElement(WDObjet objet, WDObjet position);

	public long getSize();

	public void removeElement(WDObjet position);

	public Class< ? > getElementClass();

	public int getTypeId();

	public boolean isOrdered();

	public WDObjet getNewElement();
}
