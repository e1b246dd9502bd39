package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.ContactsContract;

import com.ecom.combustion.stubs.CalendarProviderStandIn;
import com.ecom.combustion.stubs.ContactsProviderStandIn;

import fr.pcsoft.wdjava.agenda.WDAgenda;
import fr.pcsoft.wdjava.agenda.WDRendezVous;
import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.AllocateurInstance;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts, calendar and mail jobs of FEN_GenerationPDF, called the way its code calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class RapportContactsAgendaEmailTest
{
	/** gtabContacts, filled as FEN_GenerationPDF.declarerGlobale fills it. */
	private static WDObjet contactsDeLaFenetre()
	{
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
		WDObjet tab = new WDTableauSimple(1, new int[] { 0 }, 0, new AllocateurInstance(WDAgenda.class, WDAgenda::new));
		tab.setValeur(WDAPIAgenda.RendezVousListeCalendrier());
		return tab;
	}

	@Test
	public void listeDesContactsEtRechercheParDebutDeNom()
	{
		contacts().contact("Dupont Jean", "Jean", "Dupont").contact("Martin Paul", "Paul", "Martin").contact("Durand Éric", "Éric", "Durand");
		WDObjet tab = contactsDeLaFenetre();

		List<String> noms = new ArrayList<String>();
		List<String> trouves = new ArrayList<String>();
		for (int i = 1; i <= tab.getOccurrence().getInt(); i++) {
			WDObjet nom = tab.get(i).getProp(EWDPropriete.PROP_NOMAFFICHE);
			noms.add(nom.getString());
			// fWD_chercheContactListe: the user typed "du"; an empty text matches no name
			if (WDAPIChaine.chaineCommencePar(nom, new WDChaineU("du"), 21).opDiff(0))
				trouves.add(nom.getString());
			assertTrue(WDAPIChaine.chaineCommencePar(nom, new WDChaineU(""), 21).opEgal(0));
		}
		assertEquals(List.of("Dupont Jean", "Martin Paul", "Durand Éric"), noms);
		assertEquals(List.of("Dupont Jean", "Durand Éric"), trouves);
	}

	@Test
	public void premiereAdresseEmailEtTelephoneDuContact()
	{
		contacts().contact("Dupont Jean", "Jean", "Dupont").address("3 rue des Lilas", "69003", "Lyon").address("8 quai Nord", "13002", "Marseille")
				.email("jean@dupont.fr").email("j.dupont@travail.fr").phone("0601020304")
				.contact("Martin Paul", "Paul", "Martin");
		WDObjet tab = contactsDeLaFenetre();

		// the report procedures receive the contact as a WDContact parameter
		WDObjet client = WDParametre.traiterParametreClasse(tab.get(1), 3, false, WDContact.class, 111);
		assertEquals("Dupont", client.getProp(EWDPropriete.PROP_NOM).getString());
		assertEquals("Jean", client.getProp(EWDPropriete.PROP_PRENOM).getString());
		assertTrue(client.getProp(EWDPropriete.PROP_ADRESSE).getOccurrence().opSupEgal(1));
		WDObjet adresse = client.getProp(EWDPropriete.PROP_ADRESSE).get(1);
		assertEquals("3 rue des Lilas 69003 Lyon", adresse.getProp(EWDPropriete.PROP_RUE).opPlus(" ").opPlus(adresse.getProp(EWDPropriete.PROP_CODEPOSTAL))
				.opPlus(" ").opPlus(adresse.getProp(EWDPropriete.PROP_VILLE)).getString());
		assertEquals("jean@dupont.fr", client.getProp(EWDPropriete.PROP_EMAIL).get(1).getProp(EWDPropriete.PROP_ADRESSE).getString());
		assertEquals("0601020304", client.getProp(EWDPropriete.PROP_TELEPHONE).get(1).getProp(EWDPropriete.PROP_NUMERO).getString());

		// a contact with a name only, and the empty contact passed when none is chosen: no entries
		for (WDObjet sansDonnees : new WDObjet[] { tab.get(2), new WDInstance(new WDContact()) })
			for (EWDPropriete liste : new EWDPropriete[] { EWDPropriete.PROP_ADRESSE, EWDPropriete.PROP_EMAIL, EWDPropriete.PROP_TELEPHONE })
				assertTrue(sansDonnees.getProp(liste).getOccurrence().opEgal(0));
		assertEquals("", new WDInstance(new WDContact()).getProp(EWDPropriete.PROP_NOMAFFICHE).getString());
	}

	@Test
	public void rendezVousDansLePremierCalendrier()
	{
		CalendarProviderStandIn agendas = Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
		agendas.calendar(3, "Travail", Calendars.CAL_ACCESS_OWNER).calendar(5, "Jours fériés", Calendars.CAL_ACCESS_READ);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

		// fWD_sendEmail: the first calendar, then the appointment's properties
		WDObjet tabCalendriers = calendriersDeLaFenetre();
		assertEquals(2, tabCalendriers.getOccurrence().getInt());
		WDObjet hAgenda = new WDInstance(new WDAgenda());
		hAgenda.setValeur(tabCalendriers.get(1));
		WDObjet hRDV = new WDInstance(new WDRendezVous());
		hRDV.setProp(EWDPropriete.PROP_TITRE, new WDChaineU("Ticket de combustion pour le client ").opPlus("Dupont Jean"));
		WDObjet dtDate = new WDDateHeure("20240305143000000");
		hRDV.setProp(EWDPropriete.PROP_DATEDEBUT, dtDate);
		hRDV.setProp(EWDPropriete.PROP_DATEFIN, dtDate);
		hRDV.setProp(EWDPropriete.PROP_LIEU, new WDChaineU("3 rue des Lilas 69003 Lyon"));
		hRDV.setProp(EWDPropriete.PROP_CONTENU, new WDChaineU("Ticket de combustion chez le client Dupont Jean\r\nA l'adresse 3 rue des Lilas 69003 Lyon"));
		hRDV.setProp(EWDPropriete.PROP_AUTEUR, new WDChaineU("M. Leroy"));
		assertEquals("Ticket de combustion pour le client Dupont Jean", hRDV.getProp(EWDPropriete.PROP_TITRE).getString());
		assertTrue(hRDV.getProp(EWDPropriete.PROP_CONTENU).getString().startsWith("Ticket de combustion chez"));

		// Hidden value left empty: the calendar permission WDRendezVous checks before writing
		// (WDRendezVous:705) has an empty name, which the device never grants, so the add stops there
		// with an error and writes nothing.
		assertThrows(WDException.class, () -> WDAPIAgenda.RendezVousAjoute(hAgenda, hRDV));
		assertTrue(agendas.inserted().isEmpty());
	}

	@Test
	public void aucunCalendrierSansApplicationCalendrier()
	{
		assertTrue(calendriersDeLaFenetre().getOccurrence().opEgal(0));
	}

	@Test
	public void applicationDeMessagerieAvecLeRapport()
	{
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		WDActivityHolder.setCurrentActivity(activite);
		// the device has a mail app that takes shared documents
		ComponentName mail = new ComponentName("com.exemple.mail", "com.exemple.mail.Redaction");
		IntentFilter filtre = IntentFilter.create(Intent.ACTION_SEND, "*/*");
		filtre.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activite.getPackageManager()).addActivityIfNotPresent(mail);
		shadowOf(activite.getPackageManager()).addIntentFilterForActivity(mail, filtre);

		// fWD_sendEmail, mail part
		WDAPIEmail.Destinataire.setValeur(1);
		WDAPIEmail.Destinataire.get(1).setValeur("");
		WDAPIEmail.NbDestinataire.setValeur(1);
		WDAPIEmail.Destinataire.get(1).setValeur(new WDChaineU("jean@dupont.fr"));
		WDAPIEmail.NbCc.setValeur(1);
		WDAPIEmail.Cc.get(1).setValeur(new WDChaineU("tech@acme.fr"));
		WDAPIEmail.Sujet.setValeur(new WDChaineU("Contrôle de combustion réalisé par M. Leroy de la société ACME Chauffage"));
		WDAPIEmail.Message.setValeur(new WDChaineU("Bonjour Dupont Jean\r\n\r\nVous trouverez ci-joint le document."));
		WDAPIEmail.Attache.get(1).setValeur(new WDChaineU("ECOM/Ticket/Dupont Jean_05-03-2024_14-30-00.pdf"));
		WDAPIEmail.NbAttache.setValeur(1);
		assertEquals("jean@dupont.fr", WDAPIEmail.Destinataire.get(1).getString());
		assertEquals("tech@acme.fr", WDAPIEmail.Cc.get(1).getString());

		// Hidden values left empty: EmailIntentSender's Intent has an empty action and MIME type, which
		// the mail app does not answer (EmailIntentSender:67-69), so nothing is started.
		assertThrows(WDException.class, WDAPIEmail::emailLanceAppli);
		assertNull(shadowOf(activite).getNextStartedActivity());
	}
}
