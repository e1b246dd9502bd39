/*
 * Collection traversal over an AbstractWDList that adds a type check at construction. Once the
 * parent constructor has set the output variable, the check compares that variable's external type
 * id with the list's type id. A mismatch is reported immediately, before any traversal step runs.
 */
package fr.pcsoft.wdjava.core.collections;

import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.impl.CollectionParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/// Pour les Collections Typées
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
class TypedCollectionParcours extends CollectionParcours
{
	/**
	 * Formatted with the output variable's type name and the list's type id as text.
	 */
	private final static String messageKey = decodeChars(stringToChars(""));
	
	/**
	 * Set after super() returns, so it is still null while the parent constructor calls
	 * initialiser and prepare.
	 */
	final AbstractWDList< ? > owner;

	// ---------------------------------------------------------------
	TypedCollectionParcours(AbstractWDList< ? > source,WDCollection collection, WDObjet cible, WDObjet debut, WDObjet fin,
			boolean sensAvant, boolean clone)
	{
		super(collection,cible, debut, fin, sensAvant, clone);
		this.owner = source;
		// Le propriétaire n'est connu qu'après le constructeur parent : le contrôle de type se fait ici
		controlerTypeVariable();
	}

	/**
	 * Same per-position XOR scheme as in AbstractWDList, with its own values.
	 */
	private static String decodeChars(final char[] pChars)
	{
		char input[] = pChars;
		int len = input.length;
		int n = 0;
		while (len > n)
		{
			final char c = input[n];
			final int num = n % 5;
			int num2;
			switch (num)
			{
				case 0:
					num2 = 59;
					break;
				case 1:
					num2 = 38;
					break;
				case 2:
					num2 = 95;
					break;
				case 3:
					num2 = 19;
					break;
				default:
					num2 = 49;
					break;
			}
			input[n] = (char) (c ^ num2);
			n++;
		}
		return new String(input).intern();
	}

	/**
	 * A one-character input gets an extra XOR before decoding.
	 */
	private static char[] stringToChars(final String pString)
	{
		final char[] chars = pString.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 49;
		}
		return chars;
	}

	// ----------------------------------------------------------------
	private void controlerTypeVariable()
	{
		// variableSortie is the cible argument stored by the AbstractParcours constructor.
		if (variableSortie.getTypeVarExt() != owner.getTypeId())
		{
			WDErreurManager.declencherErreur(WDMessages.formaterMessage(messageKey,variableSortie.getNomType(),
					NumericUtils.intToString(owner.getTypeId())));
		}
	}
	// ----------------------------------------------------------------
}
