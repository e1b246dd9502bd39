package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Champ dont la persistance (persistence/) garde la valeur : elle la range sous son nom de noeud
 * avec son identifiant (QUID) et la somme de contrôle de sa description, et ne la relit que si
 * les deux n'ont pas changé.
 */
public interface PersistentChamp extends UIElement
{
	/**
	 * Works with getChecksum: if either differs from the stored pair, the stored value is not read
	 * back.
	 */
	long getQUID();

	String getChecksum();

	String getNomNoeudPersistance();

	int getTypeSupportPersistance();

	/** Le champ qui contient celui-ci (son nom entre dans le chemin du noeud) ; null sinon. */
	NumericEditField getSuperChamp();
}
