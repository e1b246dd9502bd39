/*
 * Sorts on several keys in order. The first key on which two elements differ decides, and its sign
 * is flipped when that key is descending.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Comparator;

/**
 * Compare des éléments sur plusieurs membres, chacun dans son sens (vrai : croissant).
 */
class FieldComparator implements Comparator<WDObjet>
{
	private final PropertyAccessor[] accesseurs;
	private final boolean[] croissants;

	FieldComparator(PropertyAccessor[] accesseurs, boolean[] croissants)
	{
		this.accesseurs = accesseurs;
		this.croissants = croissants;
	}

	@Override
	public int compare(WDObjet premier, WDObjet second)
	{
		for (int i = 0; i < accesseurs.length; i++) {
			// A null slot is skipped, so its key plays no part in the order.
			if (accesseurs[i] == null)
				continue;
			int resultat = accesseurs[i].getValue(premier).compare(accesseurs[i].getValue(second));
			if (resultat != 0)
				return croissants[i] ? resultat : -resultat;
		}
		// Reached when every key ties or every accessor is null.
		return 0;
	}
}
