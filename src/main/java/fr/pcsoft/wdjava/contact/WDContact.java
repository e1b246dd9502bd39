/*
 * Reads the device's contacts from the Android Contacts provider's data table and exposes each one
 * to the language through getProp. lireContacts runs a single query and walks every data row. The
 * first row seen for a contact id creates its WDContact. Each row then either fills in the given
 * and family names or appends an address, email or phone element, depending on its MIME type.
 * Names come back from getProp as new string values, while the three lists are returned directly.
 */
package fr.pcsoft.wdjava.contact;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.AllocateurInstance;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.allocation.WDAllocation;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.database.cursor.CursorUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Un contact de l'appareil : nom affiché, nom, prénom et les listes de ses adresses, emails et
 * téléphones (tableaux de WDContactElement, vides pour un nouveau contact).
 */
public class WDContact extends WDObjet
{
	/** Allocateur des tableaux de contacts. */
	public static final IWDAllocateur ALLOCATEUR = new AllocateurInstance(WDContact.class, WDContact::new);

	/**
	 * Allocator for the elements of the address, email and phone lists.
	 */
	private static final IWDAllocateur ALLOCATEUR_ELEMENT = new AllocateurInstance(WDContactElement.class, WDContactElement::new);

	/**
	 * Each data row fills only the columns that belong to its MIME type; the others read as null,
	 * which texte turns into "".
	 */
	private static final String[] COLONNES = {
		Data.CONTACT_ID, Data.DISPLAY_NAME, Data.MIMETYPE, StructuredName.GIVEN_NAME, StructuredName.FAMILY_NAME,
		StructuredPostal.STREET, StructuredPostal.POSTCODE, StructuredPostal.CITY, Email.ADDRESS, Phone.NUMBER
	};

	private String nomAffiche = "";
	private String nom = "";
	private String prenom = "";
	/**
	 * Each list starts as a one-dimensional array with no elements.
	 */
	private final WDTableauSimple adresses = liste();
	private final WDTableauSimple emails = liste();
	private final WDTableauSimple telephones = liste();

	private static WDTableauSimple liste()
	{
		return new WDTableauSimple(1, new int[] { 0 }, 0, ALLOCATEUR_ELEMENT);
	}

	/**
	 * Les contacts du fournisseur Contacts, dans l'ordre de leurs données : une ligne de données
	 * par nom, adresse, email ou téléphone, rattachée au contact par son identifiant.
	 */
	public static List<WDContact> lireContacts()
	{
		// Rows with the same id merge into one contact, kept in first-seen order. For example,
		// rows (7 name), (3 email), (7 phone) give two contacts, with contact 7 first.
		LinkedHashMap<Long, WDContact> contacts = new LinkedHashMap<Long, WDContact>();
		Cursor cursor = null;
		try {
			cursor = WDAppManager.getContentResolver().query(Data.CONTENT_URI, COLONNES, null, null, null);
			// If the query returns a null cursor, the loop is skipped and the result is an empty
			// list.
			while (cursor != null && cursor.moveToNext()) {
				long id = CursorUtils.getLongValue(cursor, Data.CONTACT_ID);
				WDContact contact = contacts.get(id);
				if (contact == null) {
					contact = new WDContact();
					// The display name is read only from the first row of each contact.
					contact.nomAffiche = texte(cursor, Data.DISPLAY_NAME);
					contacts.put(id, contact);
				}
				// An element is created for every row but kept only for address, email and phone
				// rows.
				WDContactElement element = new WDContactElement();
				switch (texte(cursor, Data.MIMETYPE)) {
					case StructuredName.CONTENT_ITEM_TYPE:
						contact.prenom = texte(cursor, StructuredName.GIVEN_NAME);
						contact.nom = texte(cursor, StructuredName.FAMILY_NAME);
						break;
					case StructuredPostal.CONTENT_ITEM_TYPE:
						element.set(EWDPropriete.PROP_RUE, texte(cursor, StructuredPostal.STREET));
						element.set(EWDPropriete.PROP_CODEPOSTAL, texte(cursor, StructuredPostal.POSTCODE));
						element.set(EWDPropriete.PROP_VILLE, texte(cursor, StructuredPostal.CITY));
						contact.adresses.append(element);
						break;
					case Email.CONTENT_ITEM_TYPE:
						element.set(EWDPropriete.PROP_ADRESSE, texte(cursor, Email.ADDRESS));
						contact.emails.append(element);
						break;
					case Phone.CONTENT_ITEM_TYPE:
						element.set(EWDPropriete.PROP_NUMERO, texte(cursor, Phone.NUMBER));
						contact.telephones.append(element);
						break;
					default:
						break;
				}
			}
		} finally {
			// The cursor is closed even when reading a row throws.
			CursorUtils.closeCursor(cursor);
		}
		return new ArrayList<WDContact>(contacts.values());
	}

	private static String texte(Cursor cursor, String colonne)
	{
		String valeur = CursorUtils.getStringValue(cursor, colonne);
		return valeur != null ? valeur : "";
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_NOMAFFICHE:
				return WDAllocation.fromString(nomAffiche);
			case PROP_NOM:
				return WDAllocation.fromString(nom);
			case PROP_PRENOM:
				return WDAllocation.fromString(prenom);
			case PROP_ADRESSE:
				// The contact's own array is returned, so changes made through this property
				// change the contact.
				return adresses;
			case PROP_EMAIL:
				return emails;
			case PROP_TELEPHONE:
				return telephones;
			default:
				return super.getProp(propriete);
		}
	}
}
