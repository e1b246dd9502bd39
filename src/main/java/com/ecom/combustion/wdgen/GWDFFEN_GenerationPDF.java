/*
 * Drives the screen where the user picks a phone contact, builds a PDF report for it, and then may
 * add a calendar appointment and open a prefilled email with the PDF attached. declarerGlobale
 * takes the window parameters (data table, two document-kind flags, questionnaire XML), loads the
 * profile and settings XML files, and loads the device contacts into gtabContacts. init and later
 * focus gains call fWD_initialisation, which fills the contact list through
 * fWD_chercheContactListe and ticks the checkbox images named as defaults in the settings file.
 * The search field refilters the list on each edit. The generate button checks the profile, calls
 * the matching PDF generator, passes the file path to fWD_sendEmail and then closes a window.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.agenda.WDAgenda;
import fr.pcsoft.wdjava.agenda.WDRendezVous;
import fr.pcsoft.wdjava.api.WDAPIAgenda;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIContact;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIEmail;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.liste.WDListe;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

/**
 * Each mWD_ field is a control. creerChamps creates it and initialiserObjet sets it up and
 * registers it under its name, so the fields are null until creerChamps has run. The vWD_ fields
 * hold the window's global variables, which declarerGlobale fills.
 */
public class GWDFFEN_GenerationPDF extends WDFenetre {
	public GWDIMG_SansNom1 mWD_IMG_SansNom1;
	public GWDBTN_Generer mWD_BTN_Generer;
	public GWDBTN_Menu mWD_BTN_Menu;
	public GWDLIB_RDV mWD_LIB_RDV;
	public GWDLIB_Email mWD_LIB_Email;
	public GWDIMG_CBAddRDVEmpty mWD_IMG_CBAddRDVEmpty;
	public GWDIMG_CBAddRDV mWD_IMG_CBAddRDV;
	public GWDIMG_CBSendEmailEmpty mWD_IMG_CBSendEmailEmpty;
	public GWDIMG_CBSendEmail mWD_IMG_CBSendEmail;
	public GWDLIB_Title mWD_LIB_Title;
	public GWDSAI_SearchContact mWD_SAI_SearchContact;
	public GWDIMG_SansNom4 mWD_IMG_SansNom4;
	public GWDLISTE_Contacts mWD_LISTE_Contacts;
	public GWDFEN_GenerationPDF_LeftSliding mWD_FEN_GenerationPDF_LeftSliding;
	/**
	 * First window parameter, and the only required one. The whole table goes to the PDF
	 * generators, and entries 13 and 14 are put into the email body as the analyser name and its
	 * serial number.
	 */
	public WDObjet vWD_tabDatas=WDVarNonAllouee.ref;
	/**
	 * Chooses the kind of document together with vWD_gbIsControl. Each branch tests attestation
	 * first, so if both flags are true the result is an attestation. If both are false the result
	 * is a combustion ticket.
	 */
	public WDObjet vWD_gbIsAttestation=WDVarNonAllouee.ref;
	public WDObjet vWD_gbIsControl=WDVarNonAllouee.ref;
	/**
	 * Only the attestation generator uses this. It defaults to NULL when the caller passes only
	 * three parameters.
	 */
	public WDObjet vWD_gXmlQuestionnaire=WDVarNonAllouee.ref;
	/**
	 * Set to false in declarerGlobale and to true at the end of init. Nothing shown sets it back,
	 * so once init has finished, every focus gain runs fWD_initialisation again and reloads the
	 * XML files and the contact list.
	 */
	public WDObjet vWD_gbIsFirstTime=WDVarNonAllouee.ref;
	public WDObjet vWD_gProfilesFile=WDVarNonAllouee.ref;
	public WDObjet vWD_gSettingsFile=WDVarNonAllouee.ref;
	/**
	 * Device contacts, indexed from 1. Each list row stores the contact's index as its link value,
	 * so the list selection maps straight back into this array. Index 0 means no contact.
	 */
	public WDObjet vWD_gtabContacts=WDVarNonAllouee.ref;
	/**
	 * Does two independent follow-up actions after a PDF is generated. The state of the two
	 * checkbox images chooses which actions run. A contact row below 1 means no contact was
	 * chosen, and then the technician name from the profile takes the contact's place in the text.
	 */
	public void fWD_sendEmail(WDObjet param_ewd_nRowContact, WDObjet param_ewd_dtDate, WDObjet param_ewd_xmlProfile, WDObjet param_ewd_sPDFPath)
	{
		// initExecProcLocale is paired with finExecProcLocale in the finally block, so the local
		// procedure context is closed on every way out, including exceptions from the calendar or
		// email APIs.
		initExecProcLocale("SendEmail");
		try {
			// The checked image being visible is the "add appointment" checkbox being on. The
			// empty-box image and the checked image swap visibility when clicked.
			if (mWD_IMG_CBAddRDV.getVisible().opEgal(true)) {
				WDObjet ewd_hAgenda=WDVarNonAllouee.ref;
				ewd_hAgenda=new WDInstance(new WDAgenda());
				WDObjet ewd_tabCalendriers=WDVarNonAllouee.ref;
				// A typed array of calendars. Its allocator creates WDAgenda elements so that
				// RendezVousListeCalendrier can copy its result into it.
				ewd_tabCalendriers=new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
						{
							public WDObjet creerInstance()
							{
								return new WDAgenda();
							}
							public Class getClasseWD()
							{
								return WDAgenda.class;
							}
							public int getTypeWL()
							{
								return 111;
							}
							public boolean isDynamique()
							{
								return false;
							}
						});
				ewd_tabCalendriers.setValeur(WDAPIAgenda.RendezVousListeCalendrier());
				// Only the first calendar returned is used. With zero calendars the user gets a
				// message and no appointment is made, but the email step below still runs.
				if (ewd_tabCalendriers.getOccurrence().opSupEgal(1)) {
					ewd_hAgenda.setValeur(ewd_tabCalendriers.get(1));
					WDObjet ewd_hRDV=WDVarNonAllouee.ref;
					ewd_hRDV=new WDInstance(new WDRendezVous());
					// Title example: attestation flag set and contact 2 shown as "Dupont" gives
					// "Attestation d'entretien pour le client Dupont". With no contact, the
					// profile's technicien node comes after "par le technicien " instead.
					if (param_ewd_nRowContact.opSupEgal(1)) {
						if (vWD_gbIsAttestation.opEgal(true)) {
							ewd_hRDV.setProp(EWDPropriete.PROP_TITRE, new WDChaineU("Attestation d'entretien pour le client ").opPlus(vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_NOMAFFICHE)));
						}
						else {
							if (vWD_gbIsControl.opEgal(true)) {
								ewd_hRDV.setProp(EWDPropriete.PROP_TITRE, new WDChaineU("Contrôle de chaudière pour le client ").opPlus(vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_NOMAFFICHE)));
							}
							else {
								ewd_hRDV.setProp(EWDPropriete.PROP_TITRE, new WDChaineU("Ticket de combustion pour le client ").opPlus(vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_NOMAFFICHE)));
							}
						}
					}
					else {
						if (vWD_gbIsAttestation.opEgal(true)) {
							ewd_hRDV.setProp(EWDPropriete.PROP_TITRE, new WDChaineU("Attestation d'entretien par le technicien ").opPlus(param_ewd_xmlProfile.get("technicien")));
						}
						else {
							if (vWD_gbIsControl.opEgal(true)) {
								ewd_hRDV.setProp(EWDPropriete.PROP_TITRE, new WDChaineU("Contrôle de chaudière par le technicien ").opPlus(param_ewd_xmlProfile.get("technicien")));
							}
							else {
								ewd_hRDV.setProp(EWDPropriete.PROP_TITRE, new WDChaineU("Ticket de combustion par le technicien ").opPlus(param_ewd_xmlProfile.get("technicien")));
							}
						}
					}
					// Start and end both use the PDF generation timestamp, so the appointment has
					// zero length at the moment the report was made.
					ewd_hRDV.setProp(EWDPropriete.PROP_DATEDEBUT, param_ewd_dtDate);
					ewd_hRDV.setProp(EWDPropriete.PROP_DATEFIN, param_ewd_dtDate);
					WDObjet ewd_sAdresse=WDVarNonAllouee.ref;
					// Starts empty. It is filled only when the chosen contact has at least one
					// address, and then only the first address is used: street, postal code and
					// city joined by single spaces. The location property is set only in that
					// case.
					ewd_sAdresse=new WDChaineU();
					ewd_sAdresse.setValeur("");
					if (param_ewd_nRowContact.opSupEgal(1)) {
						if (vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_ADRESSE).getOccurrence().opSupEgal(1)) {
							ewd_sAdresse.setValeur((vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_RUE)).opPlus(" ").opPlus((vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_CODEPOSTAL))).opPlus(" ").opPlus((vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_VILLE))));
							ewd_hRDV.setProp(EWDPropriete.PROP_LIEU, ewd_sAdresse);
						}
						// The content always includes the "A l'adresse " line, even when the
						// address is empty. The three content variants differ only in the wording
						// of their first line.
						if (vWD_gbIsAttestation.opEgal(true)) {
							ewd_hRDV.setProp(EWDPropriete.PROP_CONTENU, new WDChaineU("Attestation d'entretien chez le client ").opPlus(vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_NOMAFFICHE)).opPlus("\r\n").opPlus("A l'adresse ").opPlus(ewd_sAdresse).opPlus("\r\n").opPlus("Fait par le technicien ").opPlus(param_ewd_xmlProfile.get("technicien")));
						}
						else {
							if (vWD_gbIsControl.opEgal(true)) {
								ewd_hRDV.setProp(EWDPropriete.PROP_CONTENU, new WDChaineU("Contrôle de chaudière chez le client ").opPlus(vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_NOMAFFICHE)).opPlus("\r\n").opPlus("A l'adresse ").opPlus(ewd_sAdresse).opPlus("\r\n").opPlus("Fait par le technicien ").opPlus(param_ewd_xmlProfile.get("technicien")));
							}
							else {
								ewd_hRDV.setProp(EWDPropriete.PROP_CONTENU, new WDChaineU("Ticket de combustion chez le client ").opPlus(vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_NOMAFFICHE)).opPlus("\r\n").opPlus("A l'adresse ").opPlus(ewd_sAdresse).opPlus("\r\n").opPlus("Fait par le technicien ").opPlus(param_ewd_xmlProfile.get("technicien")));
							}
						}
					}
					else {
						// With no contact, the content names the technician and adds "Client non
						// renseigné !" so the appointment shows that no client was attached.
						if (vWD_gbIsAttestation.opEgal(true)) {
							ewd_hRDV.setProp(EWDPropriete.PROP_CONTENU, new WDChaineU("Attestation d'entretien").opPlus("\r\n").opPlus("Fait par le technicien ").opPlus(param_ewd_xmlProfile.get("technicien")).opPlus("\r\n").opPlus("Client non renseigné !"));
						}
						else {
							if (vWD_gbIsControl.opEgal(true)) {
								ewd_hRDV.setProp(EWDPropriete.PROP_CONTENU, new WDChaineU("Contrôle de chaudière").opPlus("\r\n").opPlus("Fait par le technicien ").opPlus(param_ewd_xmlProfile.get("technicien")).opPlus("\r\n").opPlus("Client non renseigné !"));
							}
							else {
								ewd_hRDV.setProp(EWDPropriete.PROP_CONTENU, new WDChaineU("Ticket de combustion").opPlus("\r\n").opPlus("Fait par le technicien ").opPlus(param_ewd_xmlProfile.get("technicien")).opPlus("\r\n").opPlus("Client non renseigné !"));
							}
						}
					}
					// The appointment author is the profile's technicien node, the same value used
					// in the title and content.
					ewd_hRDV.setProp(EWDPropriete.PROP_AUTEUR, param_ewd_xmlProfile.get("technicien"));
					WDAPIAgenda.RendezVousAjoute(ewd_hAgenda, ewd_hRDV);
					// ErreurDetectee reports a failure of RendezVousAjoute without an exception,
					// so the error text is shown in a dialog and the email step still goes ahead.
					if (WDObjet.ErreurDetectee.opEgal(true)) {
						WDAPIDialogue.info(WDAPIVM.erreurInfo().getString());
					}
				}
				else {
					WDAPIDialogue.info("Impossible d'ajouter le Rendez-vous car il n'y a aucune application Calendrier installée");
				}
			}
			// The email part is independent of the calendar part. Either one, both or neither may
			// run, depending on which checked images are visible.
			if (mWD_IMG_CBSendEmail.getVisible().opEgal(true)) {
				// WDAPIEmail is a shared static structure. Recipient slot 1 is reset to an empty
				// string so that an address from an earlier call is not left there when this
				// contact has no email.
				WDAPIEmail.Destinataire.setValeur(1);
				WDAPIEmail.Destinataire.get(1).setValeur("");
				// The && means the contact array is only read when a contact was chosen, so row 0
				// never reaches gtabContacts.get. Only the contact's first email address is used.
				if ((param_ewd_nRowContact.opSupEgal(1)) && vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_EMAIL).getOccurrence().opSupEgal(1)) {
					WDAPIEmail.NbDestinataire.setValeur(1);
					WDAPIEmail.Destinataire.get(1).setValeur(vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_EMAIL).get(1).getProp(EWDPropriete.PROP_ADRESSE));
				}
				// The profile's email node is always put in copy, whether or not a recipient was
				// set.
				WDAPIEmail.NbCc.setValeur(1);
				WDAPIEmail.Cc.get(1).setValeur(param_ewd_xmlProfile.get("email"));
				WDObjet ewd_sTitre=WDVarNonAllouee.ref;
				ewd_sTitre=new WDChaineU();
				// Sets both the subject and the phrase that ends the greeting sentence. Example:
				// control flag set, technicien "Martin", nom "Chauffage" gives the subject
				// "Contrôle de chaudière réalisé par Martin de la société Chauffage".
				if (vWD_gbIsAttestation.opEgal(true)) {
					WDAPIEmail.Sujet.setValeur(new WDChaineU("Attestation d'entretien réalisé par ").opPlus(param_ewd_xmlProfile.get("technicien")).opPlus(" de la société ").opPlus(param_ewd_xmlProfile.get("nom")));
					ewd_sTitre.setValeur("une attestation annuelle d'entretien de votre chaudière.");
				}
				else {
					if (vWD_gbIsControl.opEgal(true)) {
						WDAPIEmail.Sujet.setValeur(new WDChaineU("Contrôle de chaudière réalisé par ").opPlus(param_ewd_xmlProfile.get("technicien")).opPlus(" de la société ").opPlus(param_ewd_xmlProfile.get("nom")));
						ewd_sTitre.setValeur("un contrôle de votre chaudière.");
					}
					else {
						WDAPIEmail.Sujet.setValeur(new WDChaineU("Contrôle de combustion réalisé par ").opPlus(param_ewd_xmlProfile.get("technicien")).opPlus(" de la société ").opPlus(param_ewd_xmlProfile.get("nom")));
						ewd_sTitre.setValeur("un contrôle de combustion.");
					}
				}
				WDObjet ewd_sName=WDVarNonAllouee.ref;
				ewd_sName=new WDChaineU();
				// The greeting falls back to "Mme/M." when no contact was chosen. Otherwise the
				// contact's display name replaces it.
				ewd_sName.setValeur("Mme/M.");
				if (param_ewd_nRowContact.opSupEgal(1)) {
					ewd_sName.setValeur(vWD_gtabContacts.get(param_ewd_nRowContact).getProp(EWDPropriete.PROP_NOMAFFICHE));
				}
				// The body puts tabDatas entries 13 and 14 into the analyser sentence. A table
				// with fewer entries than that would break this line.
				WDAPIEmail.Message.setValeur(new WDChaineU("Bonjour ").opPlus(ewd_sName).opPlus("\r\n").opPlus("\r\n").opPlus("Nous sommes intervenus sur votre installation pour réaliser ").opPlus(ewd_sTitre).opPlus("\r\n").opPlus("\r\n").opPlus("Pour réaliser cette intervention, nous avons utilisé l'analyseur ").opPlus(vWD_tabDatas.get(13)).opPlus(" possédant le numéro de série ").opPlus(vWD_tabDatas.get(14)).opPlus(".").opPlus("\r\n").opPlus("\r\n").opPlus("Vous trouverez ci-joint le document."));
				// Exactly one attachment, the generated PDF path. emailLanceAppli then hands the
				// prepared message to the device's mail application, so the user finishes sending
				// it there.
				WDAPIEmail.Attache.get(1).setValeur(param_ewd_sPDFPath);
				WDAPIEmail.NbAttache.setValeur(1);
				WDAPIEmail.emailLanceAppli();
			}
		}
		finally {
			finExecProcLocale();
		}
	}

	/**
	 * Reloads both XML files, refills the contact list with no filter, and ticks the default
	 * checkboxes from the settings file. init calls it, and priseDeFocus calls it again each time
	 * gbIsFirstTime is true.
	 */
	public void fWD_initialisation()
	{
		initExecProcLocale("Initialisation");
		try {
			WDObjet ewd_nNumberOfProfiles=WDVarNonAllouee.ref;
			ewd_nNumberOfProfiles=new WDEntier();
			WDObjet ewd_nNumberOfContacts=WDVarNonAllouee.ref;
			ewd_nNumberOfContacts=new WDEntier();
			vWD_gProfilesFile.setValeur(GWDCPCOL_XmlFiles.fWD_getProfilesFile());
			vWD_gSettingsFile.setValeur(GWDCPCOL_XmlFiles.fWD_getSettingsFile());
			ewd_nNumberOfProfiles.setValeur((vWD_gProfilesFile.get("profiles").get("profile").getProp(EWDPropriete.PROP_OCCURRENCE)));
			ewd_nNumberOfContacts.setValeur(vWD_gtabContacts.getOccurrence());
			// fWD_chercheContactListe returns the index of the first listed contact, or 0. Writing
			// it into the list preselects that row.
			mWD_LISTE_Contacts.setValeur(fWD_chercheContactListe(new WDChaineU("")));
			// The settings can only switch the checked images on. When defaultMail or defaultRdv
			// is not true, each image keeps its current visibility, so the user's earlier choice
			// survives a refocus.
			if (vWD_gSettingsFile.get("settings").get("defaultMail").opEgal(true)) {
				mWD_IMG_CBSendEmail.setVisible(true);
			}
			if (vWD_gSettingsFile.get("settings").get("defaultRdv").opEgal(true)) {
				mWD_IMG_CBAddRDV.setVisible(true);
			}
		}
		finally {
			finExecProcLocale();
		}
	}

	/**
	 * Rebuilds the contact list from gtabContacts, keeping the contacts whose display name starts
	 * with the search text. Each row is the contact index as a link value, followed by the name.
	 * Returns the index of the first contact kept, or 0 if none was kept. Example: contacts
	 * [Alice, Bob, Albert] with filter "Al" give rows for 1 and 3 and return 1.
	 */
	public WDObjet fWD_chercheContactListe(WDObjet param_ewd_sGDocument)
	{
		initExecProcLocale("ChercheContactListe");
		WDObjet nLastSelectedContactsIndex=WDVarNonAllouee.ref;
		try {
			// Normalises the argument to the declared parameter type before it is compared with
			// the names.
			param_ewd_sGDocument=WDParametre.traiterParametre(param_ewd_sGDocument,1,false,16);
			nLastSelectedContactsIndex=new WDEntier();
			nLastSelectedContactsIndex.setValeur(0);
			// The list is cleared first, so each call replaces its contents rather than adding to
			// them.
			WDAPIListe.listeSupprimeTout(mWD_LISTE_Contacts);
			WDObjet ewd_nIndex=WDVarNonAllouee.ref;
			ewd_nIndex=new WDEntier();
			if (vWD_gtabContacts.getOccurrence().opSupEgal(1)) {
				for (ewd_nIndex.setValeur(1); ewd_nIndex.opInfEgal(vWD_gtabContacts.getOccurrence()); ewd_nIndex.opInc()) {
					if ((WDAPIChaine.chaineCommencePar(vWD_gtabContacts.get(ewd_nIndex).getProp(EWDPropriete.PROP_NOMAFFICHE),param_ewd_sGDocument,21)).opDiff(0)) {
						WDAPIListe.listeAjoute(mWD_LISTE_Contacts,(WDAPIDessin.gLien(ewd_nIndex.getString()).opPlus(vWD_gtabContacts.get(ewd_nIndex).getProp(EWDPropriete.PROP_NOMAFFICHE))).getString());
						// Only the first match is remembered. Later matches are listed but do not
						// change the return value.
						if (nLastSelectedContactsIndex.opEgal(0)) {
							nLastSelectedContactsIndex.setValeur(ewd_nIndex);
						}
					}
				}
			}
			// Runs only when the filter is empty and no row was added. It puts a row with link 0
			// at the top, so choosing it reads back as "no contact", then lists every contact
			// without filtering. The return value stays 0 on this path.
			if (param_ewd_sGDocument.opEgalSouple("") & mWD_LISTE_Contacts.getOccurrence().opEgal(0)) {
				WDAPIListe.listeAjoute(mWD_LISTE_Contacts,(WDAPIDessin.gLien(new WDEntier(0).getString()).opPlus("Pas de contact sélectionné")).getString());
				for (ewd_nIndex.setValeur(1); ewd_nIndex.opInfEgal(vWD_gtabContacts.getOccurrence()); ewd_nIndex.opInc()) {
					WDAPIListe.listeAjoute(mWD_LISTE_Contacts,(WDAPIDessin.gLien(ewd_nIndex.getString()).opPlus(vWD_gtabContacts.get(ewd_nIndex).getProp(EWDPropriete.PROP_NOMAFFICHE))).getString());
				}
			}
		}
		finally {
			finExecProcLocale();
		}
		return nLastSelectedContactsIndex;
	}

	/**
	 * Reads the parameters given when the window is opened, in this order: data table, attestation
	 * flag, control flag, questionnaire XML. Only the first is required. The others default to
	 * false, false and NULL. It then declares the window's own globals, loading the XML files and
	 * the device contacts.
	 */
	public void declarerGlobale(WDObjet[] tabGlobale)
	{
		super.declarerGlobale(tabGlobale);
		int ewd_nNumberOfGlobalParameters=0;
		if (tabGlobale!=null) {
			ewd_nNumberOfGlobalParameters=tabGlobale.length-0;
		}
		// A missing first parameter leaves tabDatas null and reports the wrong parameter count,
		// with 1 given as the required number.
		if (ewd_nNumberOfGlobalParameters>0) {
			vWD_tabDatas=tabGlobale[0];
		}
		else {
			vWD_tabDatas=null;
			erreurPassageParametreFenetre(ewd_nNumberOfGlobalParameters,1);
		}
		// Each value is registered under its name after the choice above, so the registered object
		// is whichever was passed or the default.
		super.ajouterVariableGlobale("tabDatas",vWD_tabDatas);
		if (1<ewd_nNumberOfGlobalParameters) {
			vWD_gbIsAttestation=tabGlobale[1];
		}
		else {
			vWD_gbIsAttestation=new WDBooleen(false);
		}
		super.ajouterVariableGlobale("gbIsAttestation",vWD_gbIsAttestation);
		if (2<ewd_nNumberOfGlobalParameters) {
			vWD_gbIsControl=tabGlobale[2];
		}
		else {
			vWD_gbIsControl=new WDBooleen(false);
		}
		super.ajouterVariableGlobale("gbIsControl",vWD_gbIsControl);
		if (3<ewd_nNumberOfGlobalParameters) {
			vWD_gXmlQuestionnaire=tabGlobale[3];
		}
		else {
			vWD_gXmlQuestionnaire=WDObjet.NULL;
		}
		super.ajouterVariableGlobale("gXmlQuestionnaire",vWD_gXmlQuestionnaire);
		// Converts each value to its declared type: an array for tabDatas, booleans for the two
		// flags, and a WDXMLDocument for the questionnaire.
		vWD_tabDatas=WDParametre.traiterParametreTableau(vWD_tabDatas,1,false,new int[]{0},16,null);
		vWD_gbIsAttestation=WDParametre.traiterParametre(vWD_gbIsAttestation,2,false,1);
		vWD_gbIsControl=WDParametre.traiterParametre(vWD_gbIsControl,3,false,1);
		vWD_gXmlQuestionnaire=WDParametre.traiterParametreClasse(vWD_gXmlQuestionnaire,4,false,WDXMLDocument.class,111);
		{
			// Kept false during setup. init sets it to true only after its own call to
			// fWD_initialisation.
			vWD_gbIsFirstTime=new WDBooleen();
			vWD_gbIsFirstTime.setValeur(false);
			super.ajouterVariableGlobale("gbIsFirstTime",vWD_gbIsFirstTime);
		}
		{
			// Both XML files are loaded here so the globals exist before init. fWD_initialisation
			// and the generate button load them again later.
			vWD_gProfilesFile=(new WDInstance(new WDXMLDocument()));
			vWD_gProfilesFile.setValeur(GWDCPCOL_XmlFiles.fWD_getProfilesFile());
			super.ajouterVariableGlobale("gProfilesFile",vWD_gProfilesFile);
		}
		{
			vWD_gSettingsFile=(new WDInstance(new WDXMLDocument()));
			vWD_gSettingsFile.setValeur(GWDCPCOL_XmlFiles.fWD_getSettingsFile());
			super.ajouterVariableGlobale("gSettingsFile",vWD_gSettingsFile);
		}
		{
			// The next window title and the hourglass cover the contact loading, which can take a
			// while on a device with many contacts.
			WDAPIFenetre.titreSuivant("Chargement des contacts ...");
			WDAPIDivers.sablier(true);
			// A typed array with a WDContact allocator, so contactListe can copy its result into
			// it. Passing NULL to contactListe gives no selection argument.
			vWD_gtabContacts=(new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
					{
						public WDObjet creerInstance()
						{
							return new WDContact();
						}
						public Class getClasseWD()
						{
							return WDContact.class;
						}
						public int getTypeWL()
						{
							return 111;
						}
						public boolean isDynamique()
						{
							return false;
						}
					}));
			vWD_gtabContacts.setValeur(WDAPIContact.contactListe(WDObjet.NULL));
			super.ajouterVariableGlobale("gtabContacts",vWD_gtabContacts);
			// The runtime gets a chance to process pending events before the hourglass is turned
			// off.
			WDAPIVM.multitache(-1);
			WDAPIDivers.sablier(false);
		}
	}

	/**
	 * The order matters: the controls and globals exist after super.init, then fWD_initialisation
	 * fills them, then the elements are scaled for this window, and only then is gbIsFirstTime set
	 * to true so that later focus gains reload.
	 */
	public void init()
	{
		super.init();
		fWD_initialisation();
		GWDCPCOL_Scaling.fWD_scaleElements(GWDPECOM_Combustion.ms_Project.mWD_FEN_GenerationPDF.getNom());
		vWD_gbIsFirstTime.setValeur(true);
	}

	/**
	 * After init, each focus gain (for example, coming back from the profile window) reloads the
	 * XML files and rebuilds the contact list, which also clears any search filter.
	 */
	public void priseDeFocus()
	{
		super.priseDeFocus();
		if (vWD_gbIsFirstTime.opEgal(true)) {
			fWD_initialisation();
		}
	}

	/**
	 * Registers the focus listener. Without it priseDeFocus would not be called and returning to
	 * the window would not refresh anything.
	 */
	public void activerEcoute()
	{
		super.activerEcouteurFocus();
	}

	/**
	 * Creates each control object. It must run before initialiserObjet, which calls
	 * initialiserObjet on each of these fields.
	 */
	protected void creerChamps()
	{
		mWD_IMG_SansNom1=new GWDIMG_SansNom1();
		mWD_BTN_Generer=new GWDBTN_Generer();
		mWD_BTN_Menu=new GWDBTN_Menu();
		mWD_LIB_RDV=new GWDLIB_RDV();
		mWD_LIB_Email=new GWDLIB_Email();
		mWD_IMG_CBAddRDVEmpty=new GWDIMG_CBAddRDVEmpty();
		mWD_IMG_CBAddRDV=new GWDIMG_CBAddRDV();
		mWD_IMG_CBSendEmailEmpty=new GWDIMG_CBSendEmailEmpty();
		mWD_IMG_CBSendEmail=new GWDIMG_CBSendEmail();
		mWD_LIB_Title=new GWDLIB_Title();
		mWD_SAI_SearchContact=new GWDSAI_SearchContact();
		mWD_IMG_SansNom4=new GWDIMG_SansNom4();
		mWD_LISTE_Contacts=new GWDLISTE_Contacts();
		mWD_FEN_GenerationPDF_LeftSliding=new GWDFEN_GenerationPDF_LeftSliding();
	}

	/**
	 * Sets the window's own properties, then initialises each control and adds it under its name.
	 * The sliding menu is attached through ajouterSlidingMenu rather than ajouter.
	 * terminerInitialisation comes last, after every control is in place.
	 */
	public void initialiserObjet()
	{
		super.setQuid(2663635569449833103L);
		super.setChecksum("1030539832");
		super.setNom("FEN_GenerationPDF");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(15067882);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,483);
		super.setTitre("ECOM Combustion - Génération PDF");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		activerEcoute();
		mWD_IMG_SansNom1.initialiserObjet();
		super.ajouter("IMG_SansNom1",mWD_IMG_SansNom1);
		mWD_BTN_Generer.initialiserObjet();
		super.ajouter("BTN_Generer",mWD_BTN_Generer);
		mWD_BTN_Menu.initialiserObjet();
		super.ajouter("BTN_Menu",mWD_BTN_Menu);
		mWD_LIB_RDV.initialiserObjet();
		super.ajouter("LIB_RDV",mWD_LIB_RDV);
		mWD_LIB_Email.initialiserObjet();
		super.ajouter("LIB_Email",mWD_LIB_Email);
		mWD_IMG_CBAddRDVEmpty.initialiserObjet();
		super.ajouter("IMG_CBAddRDVEmpty",mWD_IMG_CBAddRDVEmpty);
		mWD_IMG_CBAddRDV.initialiserObjet();
		super.ajouter("IMG_CBAddRDV",mWD_IMG_CBAddRDV);
		mWD_IMG_CBSendEmailEmpty.initialiserObjet();
		super.ajouter("IMG_CBSendEmailEmpty",mWD_IMG_CBSendEmailEmpty);
		mWD_IMG_CBSendEmail.initialiserObjet();
		super.ajouter("IMG_CBSendEmail",mWD_IMG_CBSendEmail);
		mWD_LIB_Title.initialiserObjet();
		super.ajouter("LIB_Title",mWD_LIB_Title);
		mWD_SAI_SearchContact.initialiserObjet();
		super.ajouter("SAI_SearchContact",mWD_SAI_SearchContact);
		mWD_IMG_SansNom4.initialiserObjet();
		super.ajouter("IMG_SansNom4",mWD_IMG_SansNom4);
		mWD_LISTE_Contacts.initialiserObjet();
		super.ajouter("LISTE_Contacts",mWD_LISTE_Contacts);
		mWD_FEN_GenerationPDF_LeftSliding.initialiserObjet();
		super.ajouterSlidingMenu(mWD_FEN_GenerationPDF_LeftSliding, 0);
		super.terminerInitialisation();
	}

	public int getModeActionBar()
	{
		return 0;
	}

	/**
	 * The window opens maximised. Together with the scaling call in init, this lets the fixed
	 * 320x483 layout fit the screen.
	 */
	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "";
	}

	class GWDLIB_Choix_du_client extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2663635569449898639L);
			super.setChecksum("1025456727");
			super.setNom("LIB_Choix_du_client");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Choix du client");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(72,50);
			super.setTailleInitiale(176,35);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg",-13.0,0),3);
			super.setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}

	/**
	 * Header image across the top of the window. It has no click handler.
	 */
	class GWDIMG_SansNom1 extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2670982926983347326L);
			super.setChecksum("957024144");
			super.setNom("IMG_SansNom1");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(0,0);
			super.setTailleInitiale(320,52);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\Fond.png");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(3,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(false,300,true,false);
			super.setAnimationInitiale(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice("MS Shell Dlg",-11.0,0),-1);
			super.setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}

	/**
	 * The generate button. Its click handler is the main flow of the window.
	 */
	class GWDBTN_Generer extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2663635569450095247L);
			super.setChecksum("1025653791");
			super.setNom("BTN_Generer");
			super.setType(4);
			super.setLibelle("Générer le PDF");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(20,420);
			super.setTailleInitiale(131,31);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("",0,2);
			super.setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg",-8.0,0));
			super.setStyleLibelleSurvol(0x808080,creerPolice("MS Shell Dlg",-8.0,0));
			super.setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg",-8.0,0));
			super.setStyleCadreRepos(2,8732703,16777215,0x7f7f7f,4,4);
			super.setStyleCadreSurvol(2,-234881024,16777215,0x7f7f7f,4,4);
			super.setStyleCadreEnfonce(2,16777215,16777215,0x7f7f7f,4,4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Flow: reload the profile, read the selected contact index, check the required profile
		 * fields, generate the PDF matching the document flags, run the calendar and email step,
		 * then close a window.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet ewd_nRowContact=WDVarNonAllouee.ref;
			ewd_nRowContact=new WDEntier();
			WDObjet ewd_dtDate=WDVarNonAllouee.ref;
			ewd_dtDate=new WDDateHeure();
			WDObjet ewd_sFichPDF=WDVarNonAllouee.ref;
			ewd_sFichPDF=new WDChaineU();
			WDObjet ewd_nNumberOfProfiles=WDVarNonAllouee.ref;
			ewd_nNumberOfProfiles=new WDEntier();
			// Reloaded on each click so that profile changes saved in the profile window since
			// this window opened are used.
			vWD_gProfilesFile.setValeur(GWDCPCOL_XmlFiles.fWD_getProfilesFile());
			// The list value is the link value of the selected row, so val gives the contact
			// index. The placeholder row or an empty selection gives 0.
			ewd_nRowContact.setValeur((WDAPIChaine.val(mWD_LISTE_Contacts)));
			// One timestamp is shared by the PDF and the calendar appointment, so both show the
			// same moment.
			ewd_dtDate.setValeur(WDAPIDate.dateHeureSys());
			ewd_sFichPDF.setValeur("");
			ewd_nNumberOfProfiles.setValeur(1);
			if (ewd_nNumberOfProfiles.opSupEgal(1)) {
				WDObjet ewd_xmlProfile=WDVarNonAllouee.ref;
				ewd_xmlProfile=new WDInstance(new WDXMLNoeud("profiles.profile"));
				// Only the first profile node is used.
				ewd_xmlProfile.setValeur(vWD_gProfilesFile.get("profiles").get("profile").get(1));
				// technicien and nom are required. Answering Oui opens the profile window and
				// returns without generating. Answering Non continues with the incomplete profile.
				if ((ewd_xmlProfile.get("technicien").opEgalSouple("")) | (ewd_xmlProfile.get("nom").opEgalSouple(""))) {
					WDObjet ewd_xmlResponse=WDAPIDialogue.dialogue("Vous n'avez pas rempli les champs obligatoires du profil, voulez-vous les remplir maintenant ?",new String[]{"&Oui","&Non"},new int[]{1,2},0,1,1,"");
					if (ewd_xmlResponse.opEgal(1)) {
						WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_ProfilesSettings);
						return;
					}
					else {
						if (ewd_xmlResponse.opEgal(2)) {
						}
					}
				}
				WDAPIFenetre.titreSuivant("Génération du fichier pdf en cours ...");
				WDAPIDivers.sablier(true);
				// With no contact chosen, a new empty WDContact is passed instead, so each
				// generator always receives a contact object.
				if (ewd_nRowContact.opSupEgal(1)) {
					if (vWD_gbIsAttestation.opEgal(true)) {
						ewd_sFichPDF.setValeur(GWDCPCOL_XmlFiles.fWD_generatePDFAttestation(vWD_tabDatas,vWD_gXmlQuestionnaire,ewd_xmlProfile,vWD_gtabContacts.get(ewd_nRowContact),ewd_dtDate));
					}
					else {
						if (vWD_gbIsControl.opEgal(true)) {
							ewd_sFichPDF.setValeur(GWDCPCOL_XmlFiles.fWD_generatePDFProcedure(vWD_tabDatas,ewd_xmlProfile,vWD_gtabContacts.get(ewd_nRowContact),ewd_dtDate));
						}
						else {
							ewd_sFichPDF.setValeur(GWDCPCOL_XmlFiles.fWD_generatePDFTicket(vWD_tabDatas,ewd_xmlProfile,vWD_gtabContacts.get(ewd_nRowContact),ewd_dtDate));
						}
					}
				}
				else {
					WDObjet ewd_hContact=WDVarNonAllouee.ref;
					ewd_hContact=new WDInstance(new WDContact());
					if (vWD_gbIsAttestation.opEgal(true)) {
						ewd_sFichPDF.setValeur(GWDCPCOL_XmlFiles.fWD_generatePDFAttestation(vWD_tabDatas,vWD_gXmlQuestionnaire,ewd_xmlProfile,ewd_hContact,ewd_dtDate));
					}
					else {
						if (vWD_gbIsControl.opEgal(true)) {
							ewd_sFichPDF.setValeur(GWDCPCOL_XmlFiles.fWD_generatePDFProcedure(vWD_tabDatas,ewd_xmlProfile,ewd_hContact,ewd_dtDate));
						}
						else {
							ewd_sFichPDF.setValeur(GWDCPCOL_XmlFiles.fWD_generatePDFTicket(vWD_tabDatas,ewd_xmlProfile,ewd_hContact,ewd_dtDate));
						}
					}
				}
				// The hourglass is turned off before fWD_sendEmail, so the calendar and email
				// dialogs are not shown under a busy cursor.
				WDAPIVM.multitache(-1);
				WDAPIDivers.sablier(false);
				fWD_sendEmail(ewd_nRowContact,ewd_dtDate,ewd_xmlProfile,ewd_sFichPDF);
				// For an attestation the questionnaire window is closed. Otherwise this window is
				// closed.
				if (vWD_gbIsAttestation.opEgal(true)) {
					WDAPIFenetre.ferme(GWDPECOM_Combustion.ms_Project.mWD_FEN_Questionnaire);
				}
				else {
					if (vWD_gbIsControl.opEgal(true)) {
						WDAPIFenetre.ferme(GWDPECOM_Combustion.ms_Project.mWD_FEN_GenerationPDF);
					}
					else {
						WDAPIFenetre.ferme(GWDPECOM_Combustion.ms_Project.mWD_FEN_GenerationPDF);
					}
				}
			}
			else {
				WDObjet ewd_xmlResponse=WDVarNonAllouee.ref;
				ewd_xmlResponse=WDAPIDialogue.dialogue("Vous devez créer un profil pour continuer ! Voulez-vous le créer tout de suite ?",new String[]{"&Oui","&Non"},new int[]{1,2},0,1,1,"");
				if (ewd_xmlResponse.opEgal(1)) {
					WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_ProfilesSettings);
				}
				else {
					if (ewd_xmlResponse.opEgal(2)) {
					}
				}
			}
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Top-right button that opens the left sliding pane.
	 */
	class GWDBTN_Menu extends WDBouton {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2666500320946295260L);
			super.setChecksum("746154214");
			super.setNom("BTN_Menu");
			super.setType(4);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(278,2);
			super.setTailleInitiale(40,48);
			super.setPlan(0);
			super.setImageEtat(2);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setNumTab(-1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS18118b.png?E2",0,2);
			super.setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleSurvol(0x808080,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg",-11.0,0));
			super.setStyleCadreRepos(2,8732703,16777215,0x7f7f7f,4,4);
			super.setStyleCadreSurvol(2,-234881024,16777215,0x7f7f7f,4,4);
			super.setStyleCadreEnfonce(2,16777215,16777215,0x7f7f7f,4,4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Pane 0 is the left sliding menu attached in initialiserObjet.
			WDAPIFenetre.fenCoulissanteVisible(0,true);
			if (WDObjet.ErreurDetectee.opEgal(true)) {
				// Si impossible d'ouvrir le volet
			}
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Caption for the appointment checkbox images at the same height.
	 */
	class GWDLIB_RDV extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2668421185188043720L);
			super.setChecksum("994755598");
			super.setNom("LIB_RDV");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Ajouter RDV");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(20,333);
			super.setTailleInitiale(89,22);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg",-8.0,0),3);
			super.setCadreExterieur(1,-1,14737632,0x808080,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}

	/**
	 * Caption for the email checkbox images at the same height.
	 */
	class GWDLIB_Email extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2668421288268594426L);
			super.setChecksum("996091224");
			super.setNom("LIB_Email");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Envoyer mail");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(20,377);
			super.setTailleInitiale(93,22);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(0,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg",-8.0,0),3);
			super.setCadreExterieur(1,-1,14737632,0x808080,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}

	/**
	 * Unchecked half of the appointment checkbox. It sits at the same position as GWDIMG_CBAddRDV
	 * and is visible at start, while the checked image is hidden. A click swaps the two.
	 * fWD_sendEmail only looks at the checked image's visibility.
	 */
	class GWDIMG_CBAddRDVEmpty extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2670622510406734932L);
			super.setChecksum("855938970");
			super.setNom("IMG_CBAddRDVEmpty");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(256,329);
			super.setTailleInitiale(32,32);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckboxUnchecked.png");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(false,300,true,false);
			super.setAnimationInitiale(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice("MS Shell Dlg",-11.0,0),-1);
			super.setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Hides itself and shows the checked image, so exactly one of the pair is visible
			// after each click.
			setVisible(false);
			mWD_IMG_CBAddRDV.setVisible(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Checked half of the appointment checkbox. It starts hidden, fWD_initialisation shows it when
	 * defaultRdv is true, and its visibility is the setting that fWD_sendEmail reads.
	 */
	class GWDIMG_CBAddRDV extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2670622510406997107L);
			super.setChecksum("856201145");
			super.setNom("IMG_CBAddRDV");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(256,329);
			super.setTailleInitiale(32,32);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckBox.PNG");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
			super.setAltitude(7);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(false,300,true,false);
			super.setAnimationInitiale(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice("MS Shell Dlg",-11.0,0),-1);
			super.setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			setVisible(false);
			mWD_IMG_CBAddRDVEmpty.setVisible(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Unchecked half of the email checkbox. It works the same way as the appointment pair, at the
	 * lower position.
	 */
	class GWDIMG_CBSendEmailEmpty extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2670622527587722097L);
			super.setChecksum("857056955");
			super.setNom("IMG_CBSendEmailEmpty");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(256,372);
			super.setTailleInitiale(32,32);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckboxUnchecked.png");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(8);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(false,300,true,false);
			super.setAnimationInitiale(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice("MS Shell Dlg",-11.0,0),-1);
			super.setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			setVisible(false);
			mWD_IMG_CBSendEmail.setVisible(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Checked half of the email checkbox. It starts hidden, fWD_initialisation shows it when
	 * defaultMail is true, and fWD_sendEmail reads its visibility.
	 */
	class GWDIMG_CBSendEmail extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2670622527587984257L);
			super.setChecksum("857319115");
			super.setNom("IMG_CBSendEmail");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(256,372);
			super.setTailleInitiale(32,32);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckBox.PNG");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
			super.setAltitude(9);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(false,300,true,false);
			super.setAnimationInitiale(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice("MS Shell Dlg",-11.0,0),-1);
			super.setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			setVisible(false);
			mWD_IMG_CBSendEmailEmpty.setVisible(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Title label at the top of the window.
	 */
	class GWDLIB_Title extends WDLibelle {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2670983313613331467L);
			super.setChecksum("1039949455");
			super.setNom("LIB_Title");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Sélection du client");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(20,12);
			super.setTailleInitiale(193,30);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(10);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg",-11.0,1),3);
			super.setCadreExterieur(1,-1,14737632,0x808080,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}

	/**
	 * Search field. Each change of its text refilters the contact list.
	 */
	class GWDSAI_SearchContact extends WDChampSaisieSimple {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,2,269,40);
			super.setQuid(2673154071810590174L);
			super.setChecksum("1161936101");
			super.setNom("SAI_SearchContact");
			super.setType(20001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(20,60);
			super.setTailleInitiale(269,44);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(11);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setEllipse(0);
			super.setIndication("Recherche");
			super.setNumTab(1);
			super.setModeAscenseur(2,2);
			super.setEffacementAutomatique(true);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(""));
			super.setParamBtnActionClavier(0,"");
			super.setRetraitGauche(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(8732703,creerPolice("MS Shell Dlg",-8.0,0),4);
			super.setCadreExterieur(1,-1,0x808080,0,4,4);
			super.setCadreInterne(15,-1,8732703,327680,4,4);
			super.setStyleSaisie(8732703,0xffffff,creerPolice("MS Shell Dlg",-11.0,0));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void modification()
		{
			super.modification();
			// Rebuilds the list with the current text as a name prefix and preselects the first
			// match, or sets the value to 0 when nothing matches.
			mWD_LISTE_Contacts.setValeur(fWD_chercheContactListe(this.getValeur()));
		}

		public void activerEcoute()
		{
			super.activerEcouteurModification();
		}

	}

	/**
	 * Image shown inside the right end of the search field. It has no click handler.
	 */
	class GWDIMG_SansNom4 extends WDChampImage {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2673154192069898744L);
			super.setChecksum("1162163147");
			super.setNom("IMG_SansNom4");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(248,62);
			super.setTailleInitiale(36,36);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS12440.png");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(12);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(false,300,true,false);
			super.setAnimationInitiale(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice("MS Shell Dlg",-11.0,0),-1);
			super.setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}

	/**
	 * Contact list. Its rows are added only by fWD_chercheContactListe, each with the contact
	 * index as its link value, which the generate button reads back through val.
	 */
	class GWDLISTE_Contacts extends WDListe {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setQuid(2673161047037807548L);
			super.setChecksum("1362268675");
			super.setNom("LISTE_Contacts");
			super.setType(7);
			super.setLibelle("Liste");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(20,106);
			super.setTailleInitiale(269,210);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setContenuInitial("");
			super.setTriee(false);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(13);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setNumTab(2);
			super.setModeSelection(3);
			super.setModeAscenseur(1,1);
			super.setLettreAppel(65535);
			super.setRetourneValeurProgrammation(true);
			super.setPersistant(false);
			super.setScrollRapide(false,false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(8732703,creerPolice("MS Shell Dlg",-11.0,1),-1);
			super.setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			super.setStyleElement(8732703,-1,creerPolice("MS Shell Dlg",-8.0,0),26);
			super.setStyleSelection(8732703,0xffffff,creerPolice("MS Shell Dlg",-11.0,0));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}

	/**
	 * Left sliding pane that shows the internal window FI_Menu. BTN_Menu opens it.
	 */
	class GWDFEN_GenerationPDF_LeftSliding extends WDSlidingMenu {
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_GenerationPDF.this.getWDFenetreThis());
			super.setFenetreInterne("FI_Menu");
			super.setParamSlidingMenu(0,true,0);
			super.terminerInitialisation();
		}

	}

	/**
	 * Links the platform activity to the project's single instance of this window.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre()
		{
			return GWDPECOM_Combustion.ms_Project.mWD_FEN_GenerationPDF;
		}
	}

}
