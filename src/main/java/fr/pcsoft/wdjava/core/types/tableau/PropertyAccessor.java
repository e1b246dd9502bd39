package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Lit, dans un élément de tableau, la valeur sur laquelle on trie ou on cherche.
 */
interface PropertyAccessor
{
	/**
	 * Returns the value of this element that is compared or searched.
	 */
	WDObjet getValue(WDObjet objet);
}
