package com.ecom.combustion.wdgen;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.choisir;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.clic;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.creerActiviteDemarree;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.messages;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.repondre;
import static fr.pcsoft.wdjava.ui.HoteRobolectric.saisir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.ContactsContract;
import android.widget.ImageView;

import com.ecom.combustion.stubs.CalendarProviderStandIn;
import com.ecom.combustion.stubs.ContactsProviderStandIn;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** The report jobs: attestation, boiler check and combustion ticket, up to the generated PDF. */
public class RapportsTest extends Lancement
{
	private static File[] rapports(String dossier)
	{
		// listFiles returns null when the folder does not exist, which is how the tests tell
		// "never created" from "empty".
		return new File(Environment.getExternalStorageDirectory(), "ECOM/" + dossier).listFiles();
	}

	@Test
	public void attestationSansAnalyseur() throws Exception
	{
		// no analyser: yes to the attestation, the fuel chosen (Fioul)
		repondre(BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_NEGATIVE);
		GWDFFEN_AffichageDeporte fenetre = demarrer();
		clic(fenetre.mWD_BTN_Attestation);
		creerActiviteDemarree();
		GWDFFEN_Questionnaire questionnaire = PROJET.mWD_FEN_Questionnaire;
		assertEquals("Combustible FIOUL", questionnaire.mWD_LIB_TypeCombustion.getString());
		// the advertising window over it, closed by a touch
		Activity pub = creerActiviteDemarree();
		assertTrue(((ImageView) PROJET.mWD_FEN_Pub.mWD_IMG_Pub.getVue()).getDrawable() != null);
		clic(PROJET.mWD_FEN_Pub.mWD_IMG_Pub);
		assertTrue(pub.isFinishing());

		// the measurements typed in, some left empty: finalised anyway, the report window opens
		GWDFFEN_Questionnaire.GWDZR_Questions lignes = questionnaire.mWD_ZR_Questions;
		saisir((WDChamp) lignes.get(2).get("SAI_Reponse"), "19.5");
		repondre(BUTTON_POSITIVE);
		// The validate button is on the last row, so the row count is used to find it.
		clic((WDChamp) lignes.get(lignes.getOccurrence().getInt()).get("BTN_Valider"));
		// The messages are counted from the start of the test, so this index counts every dialog
		// shown before it.
		assertTrue(messages.get(3).startsWith("Tous les champs ne sont pas remplis"));
		assertTrue(fichier("settings.xml").contains("<firstLaunch>1</firstLaunch>"));
		creerActiviteDemarree();
		GWDFFEN_GenerationPDF rapport = PROJET.mWD_FEN_GenerationPDF;
		assertTrue(rapport.vWD_gbIsAttestation.getBoolean());
		// The answer typed in row 2 ends up in slot 15 of the table.
		assertEquals("19.5", rapport.vWD_tabDatas.get(15).getString());

		// an empty profile: the report asks to fill it first, and the profile window opens
		repondre(BUTTON_POSITIVE);
		clic(rapport.mWD_BTN_Generer);
		assertTrue(messages.get(4).startsWith("Vous n'avez pas rempli les champs obligatoires du profil"));
		creerActiviteDemarree();
		assertTrue(PROJET.mWD_FEN_ProfilesSettings.estOuverte());
		// The result is null, not empty: the Attestation folder was never created, so no PDF was
		// written.
		assertEquals(null, rapports("Attestation"));
	}

	@Test
	public void attestationAvecAnalyseur() throws Exception
	{
		GWDFFEN_AffichageDeporte fenetre = connecter();
		// This one answer is for the "make sure the values are saved" prompt checked next.
		repondre(BUTTON_POSITIVE);
		clic(fenetre.mWD_BTN_Attestation);
		assertTrue(messages.get(1).startsWith("Assurez-vous d'avoir enregistré les valeurs"));
		creerActiviteDemarree();
		// the analyser's >9000 reply: a gas boiler, its questions with their default answers
		GWDFFEN_Questionnaire questionnaire = PROJET.mWD_FEN_Questionnaire;
		assertEquals("Combustible GAZ", questionnaire.mWD_LIB_TypeCombustion.getString());
		GWDFFEN_Questionnaire.GWDZR_Questions lignes = questionnaire.mWD_ZR_Questions;
		assertEquals("Puissance (kW)", lignes.get(6).get("LIB_Question").getString());
		assertEquals("24", lignes.get(6).get("SAI_Reponse").getString());
		// Clicking a ticked yes/no box turns its answer to "Non", as row 2 shows below.
		clic((WDChamp) lignes.get(2).get("IMG_CBOuiNon"));
		// a yes/no row ticked: still a complete questionnaire, no question asked
		clic((WDChamp) lignes.get(4).get("IMG_CBOuiNonEmpty"));
		clic((WDChamp) lignes.get(lignes.getOccurrence().getInt()).get("BTN_Valider"));
		creerActiviteDemarree();
		GWDFFEN_GenerationPDF rapport = PROJET.mWD_FEN_GenerationPDF;
		assertEquals("ECOM", rapport.vWD_tabDatas.get(13).getString());
		// the answers, one row each: title, yes/no (now "Non"), input
		WDObjet lignesXml = rapport.vWD_gXmlQuestionnaire.get("questionnaire").get("row");
		// There are 8 rows: every questionnaire row is kept, and a title row has no answer.
		assertEquals(8, lignesXml.getProp(EWDPropriete.PROP_OCCURRENCE).getInt());
		assertEquals("titre", lignesXml.get(1).get("type").getString());
		assertEquals("Conduit conforme ouinon Non", lignesXml.get(2).get("texte").opPlus(" ").opPlus(lignesXml.get(2).get("type")).opPlus(" ")
				.opPlus(lignesXml.get(2).get("defaultValue")).getString());
		assertEquals("Fuite constatée Oui", lignesXml.get(4).get("texte").opPlus(" ").opPlus(lignesXml.get(4).get("defaultValue")).getString());
		assertEquals("saisie 24", lignesXml.get(6).get("type").opPlus(" ").opPlus(lignesXml.get(6).get("defaultValue")).getString());

		// no appointment, no mail: the attestation is written and the questionnaire closes
		clic(rapport.mWD_IMG_CBAddRDV);
		clic(rapport.mWD_IMG_CBSendEmail);
		// This declines the question asked before generation, as in the tests below.
		repondre(BUTTON_NEGATIVE);
		clic(rapport.mWD_BTN_Generer);
		assertEquals(1, rapports("Attestation").length);
		// No contact was chosen, so the file name starts with "_" followed directly by the date
		// and time.
		assertTrue(rapports("Attestation")[0].getName().matches("_\\d\\d-\\d\\d-\\d{4}_\\d\\d-\\d\\d-\\d\\d\\.pdf"));
		assertTrue(questionnaire.getActivite().isFinishing());
	}

	@Test
	public void procedureAvecContactCherche() throws Exception
	{
		Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY)
				.contact("Martin Paul", "Paul", "Martin").contact("Dupont Jean", "Jean", "Dupont").address("3 rue des Lilas", "69003", "Lyon");
		// The calendar has owner access, so the appointment step goes on as far as the permission.
		Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY).calendar(3, "Travail", Calendars.CAL_ACCESS_OWNER);
		GWDFFEN_AffichageDeporte fenetre = connecter();
		repondre(BUTTON_POSITIVE);
		clic(fenetre.mWD_BTN_Procedure);
		creerActiviteDemarree();
		GWDFFEN_GenerationPDF rapport = PROJET.mWD_FEN_GenerationPDF;
		assertTrue(rapport.vWD_gbIsControl.getBoolean());
		// the four replies >9000 to >9300, merged
		assertEquals("J2KN-0001", rapport.vWD_tabDatas.get(14).getString());
		assertEquals("28", rapport.vWD_tabDatas.get(25).getString());
		// There are three rows for two contacts. The list's value is the contact's place in the
		// provider list, not the row: row 2 gives "1" in the ticket test, and the filtered Dupont
		// row gives "2" here.
		assertEquals(3, rapport.mWD_LISTE_Contacts.getOccurrence().getInt());

		// the contact searched by the start of its name
		saisir(rapport.mWD_SAI_SearchContact, "du");
		assertEquals(1, rapport.mWD_LISTE_Contacts.getOccurrence().getInt());
		assertEquals("Dupont Jean", rapport.mWD_LISTE_Contacts.get(1).getString());
		assertEquals("2", rapport.mWD_LISTE_Contacts.getString());

		// the incomplete profile kept; the PDF is written, then the appointment stops at the
		// calendar permission, whose hidden name is empty
		repondre(BUTTON_NEGATIVE);
		// The file count is checked after the exception, because the PDF is written before the
		// step that throws.
		assertThrows(WDException.class, () -> clic(rapport.mWD_BTN_Generer));
		assertEquals(1, rapports("Contrôle").length);
		assertTrue(rapports("Contrôle")[0].getName().startsWith("Dupont Jean_"));
	}

	@Test
	public void ticketDeCombustionAvecContactChoisi() throws Exception
	{
		Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY)
				.contact("Martin Paul", "Paul", "Martin").email("paul@martin.fr");
		GWDFFEN_AffichageDeporte fenetre = connecter();
		// The test waits for a reading, so slot 1 holds 21.3 when the ticket opens.
		attendreReleve(fenetre);
		repondre(BUTTON_POSITIVE);
		clic(fenetre.mWD_BTN_TicketInstantane);
		assertTrue(messages.get(1).startsWith("Veuillez vérifier les données affichées"));
		creerActiviteDemarree();
		GWDFFEN_GenerationPDF rapport = PROJET.mWD_FEN_GenerationPDF;
		assertEquals("21.3", rapport.vWD_tabDatas.get(1).getString());
		choisir(rapport.mWD_LISTE_Contacts, 2);
		assertEquals("1", rapport.mWD_LISTE_Contacts.getString());

		// no appointment; the PDF is written, then the mail app is not reached: the mail
		// Intent's hidden action and type are empty
		clic(rapport.mWD_IMG_CBAddRDV);
		assertFalse(rapport.mWD_IMG_CBAddRDV.getVisible().getBoolean());
		repondre(BUTTON_NEGATIVE);
		assertThrows(WDException.class, () -> clic(rapport.mWD_BTN_Generer));
		assertEquals(1, rapports("Ticket").length);
		assertTrue(rapports("Ticket")[0].getName().startsWith("Martin Paul_"));
	}
}
