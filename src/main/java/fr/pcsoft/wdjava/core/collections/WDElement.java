package fr.pcsoft.wdjava.core.collections;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * Valeur WLangage qui est une collection d'éléments (liste typée, noeuds et attributs XML, ...).
 * <p>
 * Les collections l'implémentent sous l'un de deux jeux de noms : insertAll, getByIndex, getByName,
 * removeAll, insert, getCount, remove, getElementType, createElement, createParcours, setElement,
 * isAllocated ; ou insertAll, getElementAt, getElementByKey, removeAll, insert, getCount, removeAt,
 * getElementTypeCode, createElement, createTraversal, setElementAt, isEnumerable. Les méthodes de
 * {@link WDCollection} passent par le premier jeu, qui passe au second.
 * </p>
 */
public abstract class WDElement extends WDObjet implements WDCollection
{
	public int invoke(int position, WDObjet[] parametres)
	{
		// insertAll has no second-set name, so unless a collection overrides it nothing is
		// inserted and 0 is returned.
		return insertAll(position, parametres);
	}

	public WDObjet getElement(long position)
	{
		return getByIndex(position);
	}

	public WDObjet getElementByName(String nom)
	{
		return getByName(nom);
	}

	public void clear()
	{
		removeAll();
	}

	public void insertElement(WDObjet objet, WDObjet position)
	{
		insert(objet, position);
	}

	public long getSize()
	{
		// getCount has no second-set name: the size is 0 unless overridden.
		return getCount();
	}

	public void removeElement(WDObjet position)
	{
		remove(position);
	}

	public int getTypeId()
	{
		return getElementType();
	}

	public boolean isOrdered()
	{
		// True by default, through isAllocated and then isEnumerable.
		return isAllocated();
	}

	public WDObjet getNewElement()
	{
		return createElement();
	}

	public IWDParcours createParcours(WDObjet parcourant, WDObjet variableCourante, WDObjet startIndex,
			WDObjet nombrePas, boolean sensAvant, boolean clone)
	{
		// Goes straight to the second set, skipping the first-set name.
		return createTraversal(parcourant, variableCourante, startIndex, nombrePas, sensAvant, clone);
	}

	public void setElement(int position, WDObjet objet)
	{
		setElementAt(position, objet);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Premier jeu de noms

	public int insertAll(int position, WDObjet[] valeurs)
	{
		// Default for collections that don't support insertion: nothing inserted, 0 returned.
		return 0;
	}

	public WDObjet getByIndex(long position)
	{
		return getElementAt(position);
	}

	public WDObjet getByName(String nom)
	{
		return getElementByKey(nom);
	}

	public void removeAll()
	{
	}

	public void insert(WDObjet objet, WDObjet position)
	{
	}

	public long getCount()
	{
		// Default 0; removeAll and insert likewise do nothing unless overridden.
		return 0;
	}

	public void remove(WDObjet position)
	{
		removeAt(position);
	}

	public int getElementType()
	{
		return getElementTypeCode();
	}

	/**
	 * Protected, unlike the other first-set methods; null unless overridden.
	 */
	protected WDObjet createElement()
	{
		return null;
	}

	public boolean isAllocated()
	{
		return isEnumerable();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Second jeu de noms

	public WDObjet getElementAt(long position)
	{
		return null;
	}

	public WDObjet getElementByKey(String cle)
	{
		return null;
	}

	public void removeAt(WDObjet position)
	{
	}

	public int getElementTypeCode()
	{
		return 0;
	}

	public IWDParcours createTraversal(WDObjet parcourant, WDObjet variableCourante, WDObjet startIndex,
			WDObjet nombrePas, boolean sensAvant, boolean clone)
	{
		return null;
	}

	public void setElementAt(int position, WDObjet objet)
	{
	}

	public boolean isEnumerable()
	{
		return true;
	}
}
