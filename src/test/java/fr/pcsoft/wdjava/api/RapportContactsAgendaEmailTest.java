package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.ContactsContract;

import com.ecom.combustion.stubs.ContactsProviderStandIn;

import fr.pcsoft.wdjava.agenda.WDAgenda;
import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.AllocateurInstance;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What FEN_GenerationPDF reads of the device's contacts and calendars, called the way its code
 * calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class RapportContactsAgendaEmailTest
{
	/** gtabContacts, filled as FEN_GenerationPDF.declarerGlobale fills it. */
	private static WDObjet contactsDeLaFenetre()
	{
		// The allocator makes each element a WDContact, so the entries of the list given to
		// setValeur can be read as contacts.
		WDObjet tab = new WDTableauSimple(1, new int[] { 0 }, 0, new AllocateurInstance(WDContact.class, WDContact::new));
		tab.setValeur(WDAPIContact.contactListe(WDObjet.NULL));
		return tab;
	}

	private static ContactsProviderStandIn contacts()
	{
		return Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
	}

	/** tabCalendriers, filled as fWD_sendEmail fills it. */
	private static WDObjet calendriersDeLaFenetre()
	{
		// Built like the contacts array, with WDAgenda elements.
		WDObjet tab = new WDTableauSimple(1, new int[] { 0 }, 0, new AllocateurInstance(WDAgenda.class, WDAgenda::new));
		tab.setValeur(WDAPIAgenda.RendezVousListeCalendrier());
		return tab;
	}

	@Test
	public void premiereAdresseEmailEtTelephoneDuContact()
	{
		// Dupont has two addresses and two e-mails, and the checks below expect the first of each.
		// Martin has a name only.
		contacts().contact("Dupont Jean", "Jean", "Dupont").address("3 rue des Lilas", "69003", "Lyon").address("8 quai Nord", "13002", "Marseille")
				.email("jean@dupont.fr").email("j.dupont@travail.fr").phone("0601020304")
				.contact("Martin Paul", "Paul", "Martin");
		WDObjet tab = contactsDeLaFenetre();

		// the report procedures receive the contact as a WDContact parameter
		WDObjet client = WDParametre.traiterParametreClasse(tab.get(1), 3, false, WDContact.class, 111);
		assertEquals("Dupont", client.getProp(EWDPropriete.PROP_NOM).getString());
		assertEquals("Jean", client.getProp(EWDPropriete.PROP_PRENOM).getString());
		// Checked before get(1) so that a missing address fails here rather than on an absent
		// element.
		assertTrue(client.getProp(EWDPropriete.PROP_ADRESSE).getOccurrence().opSupEgal(1));
		WDObjet adresse = client.getProp(EWDPropriete.PROP_ADRESSE).get(1);
		// Street, postcode and city joined with single spaces give "3 rue des Lilas 69003 Lyon",
		// the first address, not the Marseille one.
		assertEquals("3 rue des Lilas 69003 Lyon", adresse.getProp(EWDPropriete.PROP_RUE).opPlus(" ").opPlus(adresse.getProp(EWDPropriete.PROP_CODEPOSTAL))
				.opPlus(" ").opPlus(adresse.getProp(EWDPropriete.PROP_VILLE)).getString());
		assertEquals("jean@dupont.fr", client.getProp(EWDPropriete.PROP_EMAIL).get(1).getProp(EWDPropriete.PROP_ADRESSE).getString());
		assertEquals("0601020304", client.getProp(EWDPropriete.PROP_TELEPHONE).get(1).getProp(EWDPropriete.PROP_NUMERO).getString());

		// a contact with a name only, and the empty contact passed when none is chosen: no entries
		for (WDObjet sansDonnees : new WDObjet[] { tab.get(2), new WDInstance(new WDContact()) })
			for (EWDPropriete liste : new EWDPropriete[] { EWDPropriete.PROP_ADRESSE, EWDPropriete.PROP_EMAIL, EWDPropriete.PROP_TELEPHONE })
				assertTrue(sansDonnees.getProp(liste).getOccurrence().opEgal(0));
		// An empty contact's display name is an empty string.
		assertEquals("", new WDInstance(new WDContact()).getProp(EWDPropriete.PROP_NOMAFFICHE).getString());
	}

	@Test
	public void aucunCalendrierSansApplicationCalendrier()
	{
		// No calendar provider is registered in this test, so the array filled from
		// RendezVousListeCalendrier has no elements.
		assertTrue(calendriersDeLaFenetre().getOccurrence().opEgal(0));
	}
}
