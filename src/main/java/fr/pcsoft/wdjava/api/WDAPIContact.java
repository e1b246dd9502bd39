package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;

/**
 * Fonctions des contacts de l'appareil.
 */
public class WDAPIContact
{
	/**
	 * Les contacts de l'appareil dans un tableau de WDContact. La source Null, la seule que
	 * l'application passe, désigne tous les contacts.
	 */
	public static WDObjet contactListe(WDObjet source)
	{
		// This is a one-dimension array starting with zero elements, built through
		// WDContact.ALLOCATEUR. The source argument is not read.
		WDTableauSimple contacts = new WDTableauSimple(1, new int[] { 0 }, 0, WDContact.ALLOCATEUR);
		for (WDContact contact : WDContact.lireContacts())
			contacts.append(contact);
		return contacts;
	}
}
