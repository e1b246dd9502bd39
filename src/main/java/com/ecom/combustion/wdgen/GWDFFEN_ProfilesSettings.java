/*
 * Edits a single profile kept in an XML document. declarerGlobale loads that document into
 * vWD_gProfilesFile, and init then calls fWD_loadEntrepriseDatas, which copies the first profile
 * element into the text inputs and fills the sorted signature combo with the .png files found in
 * the session folder. The save button checks the inputs and then calls fWD_saveInformations, which
 * writes the inputs back into that same element, saves the document to the session's profiles path
 * and closes the window. The click handler of GWDBTN_DeleteEntreprise clears the inputs and the
 * element, then saves the document. vWD_gProfilesFile is shared by all of these paths, so it must
 * be assigned before init runs, and creerChamps must create the controls before initialiserObjet
 * configures them.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

/**
 * The window controller. Each public field holds one control instance, and the two procedures plus
 * the click handlers read and write those controls directly.
 */
public class GWDFFEN_ProfilesSettings extends WDFenetre {
	/**
	 * Each control field stays null until creerChamps assigns it. initialiserObjet,
	 * fWD_loadEntrepriseDatas and every click handler dereference these fields, so all of them
	 * depend on creerChamps having run first.
	 */
	public GWDIMG_SansNom2 mWD_IMG_SansNom2;
	public GWDLIB_Parametres mWD_LIB_Parametres;
	public GWDSAI_Technicien mWD_SAI_Technicien;
	public GWDSAI_NomEntreprise mWD_SAI_NomEntreprise;
	public GWDSAI_Adresse mWD_SAI_Adresse;
	public GWDSAI_CodePostal mWD_SAI_CodePostal;
	public GWDSAI_Ville mWD_SAI_Ville;
	public GWDSAI_Telephone mWD_SAI_Telephone;
	public GWDSAI_Fax mWD_SAI_Fax;
	public GWDSAI_email mWD_SAI_email;
	public GWDBTN_SaveEntrepriseSettings mWD_BTN_SaveEntrepriseSettings;
	/**
	 * The signature combo is sorted (see its initialiserObjet). Positions in it therefore follow
	 * alphabetical order, not the order in which items were added, which is why both load and save
	 * work with sorted positions.
	 */
	public GWDCOMBO_Signatures mWD_COMBO_Signatures;
	public GWDLIB_Signature mWD_LIB_Signature;
	public GWDIMG_SansNom1 mWD_IMG_SansNom1;

	public GWDBTN_HelpSignature mWD_BTN_HelpSignature;

	/**
	 * A button whose click handler asks for confirmation and then resets both the inputs and the
	 * stored first profile to empty values.
	 */
	class GWDBTN_DeleteEntreprise extends WDBouton {

		@Override
		public void activerEcoute() {
			// Turns on click handling for this button. The label and input classes leave
			// activerEcoute empty and so get no click handler.
			activerEcouteurClic();
		}

		/**
		 * super.initialiserObjet runs first and terminerInitialisation runs last. Every property
		 * setter sits between them, so any new property call must go before
		 * terminerInitialisation.
		 */
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2663261035174306641L);
			setChecksum("782891070");
			setNom("BTN_DeleteEntreprise");
			setType(4);
			setLibelle("");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(50,717);
			setTailleInitiale(66,66);
			setPlan(0);
			setImageEtat(2);
			setImageFondEtat(1);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(12);
			setAncrageInitial(0,500,500,500,1000);
			setNumTab(10);
			setLettreAppel(Character.MAX_VALUE);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS01620.png?E2",0,2);
			setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg", -11.0, 0));
			setStyleLibelleSurvol(8421504,creerPolice("MS Shell Dlg", -11.0, 0));
			setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg", -11.0, 0));
			setStyleCadreRepos(2,8732703,16777215,8355711,4,4);
			setStyleCadreSurvol(2,-234881024,16777215,8355711,4,4);
			setStyleCadreEnfonce(2,16777215,16777215,8355711,4,4);
			setImageFond("",1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// The int array gives the value returned for each button: "&Oui" returns 1 and "&Non"
			// returns 2. Only a return of 1 changes anything.
			WDObjet dWD_resp = WDAPIDialogue.dialogue(
							"Etes-vous sûr de vouloir réinitialiser le profil ?",
							new String [] {"&Oui","&Non"},
							new int[] {1,2},
							0, 1,
							0,	"C:\\Mes Projets Mobile\\ECOM_BT\\Exe\\VST01055c.png");
			if (dWD_resp.opEgal(1)) {
				// Each of the eight text inputs is emptied. The on-screen values and the stored
				// element are cleared separately, so both must change for the reset to appear and
				// to persist.
				mWD_SAI_Technicien.setValeur("");
				mWD_SAI_NomEntreprise.setValeur("");
				mWD_SAI_Adresse.setValeur("");
				mWD_SAI_CodePostal.setValeur("");
				mWD_SAI_Ville.setValeur("");
				mWD_SAI_Telephone.setValeur("");
				mWD_SAI_Fax.setValeur("");
				mWD_SAI_email.setValeur("");
				// The combo is emptied and then refilled from disk rather than left empty, so the
				// user can still pick a signature after the reset. No entry is selected
				// afterwards.
				WDAPIListe.listeSupprimeTout(mWD_COMBO_Signatures);
				WDObjet dWD_file = new WDChaineU();
				// The folder value from GWDCSession.mWD_EcomRepPath is followed by the pattern
				// \*.png. fListeFichier returns the matching files as one string, which the next
				// line splits.
				dWD_file.setValeur(WDAPIFichier.fListeFichier(GWDCSession.mWD_EcomRepPath.opPlus("\\*.png").getString() ));
				// The listing is split on CR LF separators. Each piece becomes the iteration
				// variable in turn, so an empty listing adds nothing to the combo.
				IWDParcours dWD_ParcoursTExtraitSepCpl0 = WDParcoursSousChaine.pourTout(new WDChaineU(), dWD_file.getString(), "\r\n",2);
				try {
					while ( dWD_ParcoursTExtraitSepCpl0.testParcours() ) {
						// Each path is reduced by fExtraitChemin before it is added. The combo
						// therefore holds the same form of name that fWD_loadEntrepriseDatas later
						// compares with the saved signature.
						WDAPIListe.listeAjoute(mWD_COMBO_Signatures, WDAPIFichier.fExtraitChemin(dWD_ParcoursTExtraitSepCpl0.getVariableParcours().getString(), 12).getString());
					}
				} finally {
					// finParcours sits in finally, so the iteration is closed even if adding an
					// entry throws.
					if ( dWD_ParcoursTExtraitSepCpl0 != null ) dWD_ParcoursTExtraitSepCpl0.finParcours();
				}
				// Only the first profile element is changed. chooseByDefault is set to true and
				// every other listed field becomes empty, so the element stays in the document as
				// an empty default profile instead of being removed.
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("chooseByDefault").setValeur(true);
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("adresse").setValeur("");
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("codePostal").setValeur("");
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("email").setValeur("");
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("fax").setValeur("");
				vWD_gProfilesFile.get("profiles").get("profile").get(1).getMembre("name").setValeur("");
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("nom").setValeur("");
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("signature").setValeur("");
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("technicien").setValeur("");
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("telephone").setValeur("");
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("ville").setValeur("");
				// The whole document, including the cleared element, is written to the session's
				// profiles path.
				WDAPIXmlDINO.xmlSauve(vWD_gProfilesFile, GWDCSession.mWD_ProfilesPath.getString() );
				// ErreurDetectee is the runtime's global error flag, checked right after the save.
				// On failure the user only sees a message; the cleared inputs are not restored.
				if (WDObjet.ErreurDetectee.opEgal(true)) {
					WDAPIDialogue.info("Erreur lors de la suppresion du profil");
				}
			} else if (dWD_resp.opEgal(2)) {
			}
		}
	}
	/**
	 * A static caption. activerEcoute is empty, so it reacts to no events. It is configured like
	 * the other caption classes in this window.
	 */
	class GWDLIB_Adresse extends WDLibelle {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2668424427903722584L);
			setChecksum("1010126737");
			setNom("LIB_Adresse");
			// Type 3 is shared by every caption class in this window. Text inputs use 20001
			// instead, which the save check relies on to tell them apart.
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setLibelle("Adresse");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(50,198);
			setTailleInitiale(85,30);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(13);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg", -11.0, 0),3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	class GWDLIB_Code_Postal extends WDLibelle {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2668424479444193570L);
			setChecksum("1010990183");
			setNom("LIB_Code_Postal");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setLibelle("Code Postal");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(50,270);
			setTailleInitiale(124,30);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(14);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg", -11.0, 0),3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	class GWDLIB_E_Mail_a_CC extends WDLibelle {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2668424642657052317L);
			setChecksum("1015091720");
			setNom("LIB_E_Mail_à_CC");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setLibelle("E-Mail à CC");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(50,558);
			setTailleInitiale(114,30);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(18);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg", -11.0, 0),3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	class GWDLIB_Fax extends WDLibelle {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2668424608295995054L);
			setChecksum("1013772817");
			setNom("LIB_Fax");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setLibelle("Fax");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(50,486);
			setTailleInitiale(38,30);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(17);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg", -11.0, 0),3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	class GWDLIB_Nom_de_l_entreprise extends WDLibelle {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2668424342003635706L);
			setChecksum("1009385759");
			setNom("LIB_Nom_de_l_entreprise");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			// The asterisk marks one of the two inputs, company name and technician, that the save
			// button treats as mandatory.
			setLibelle("Nom de l'entreprise *");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(50,126);
			setTailleInitiale(213,30);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(13);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg", -11.0, 0),3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	class GWDLIB_Technicien extends WDLibelle {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2668424247513939873L);
			setChecksum("1008970416");
			setNom("LIB_Technicien");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			// The asterisk is the second mandatory marker, matching the technician test in the
			// save button's click handler.
			setLibelle("Technicien *");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(50,54);
			setTailleInitiale(128,30);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(13);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg", -11.0, 0),3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	class GWDLIB_Telephone extends WDLibelle {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2668424573935265394L);
			setChecksum("1012781517");
			setNom("LIB_Téléphone");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setLibelle("Téléphone");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(50,414);
			setTailleInitiale(108,30);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(16);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg", -11.0, 0),3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	class GWDLIB_Ville extends WDLibelle {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2668424535279633958L);
			setChecksum("1011855736");
			setNom("LIB_Ville");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setLibelle("Ville");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(50,342);
			setTailleInitiale(46,30);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(15);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg", -11.0, 0),3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}

	/**
	 * Holds the profiles XML document shared by load, save and reset. Every access goes to the
	 * path profiles, then profile, then its first element.
	 */
	public WDObjet vWD_gProfilesFile;
	{
		// Starts as the unallocated marker WDVarNonAllouee.ref. declarerGlobale replaces it with a
		// real XML document instance before init reads it.
		vWD_gProfilesFile = WDVarNonAllouee.ref;
	}

	/**
	 * Copies the first profile element into the inputs and rebuilds the signature combo, selecting
	 * the saved signature if a matching file is present. It is called from init, so it runs each
	 * time the window initialises.
	 */
	public void fWD_loadEntrepriseDatas() {
		// initExecProcLocale opens the procedure's local context. The finally block below always
		// closes it with finExecProcLocale, even if a step throws.
		initExecProcLocale("LoadEntrepriseDatas");
		try {
			WDVarNonAllouee dWD_xpathRes3 = WDVarNonAllouee.ref;
			// Wraps the profile element in a node object, so the child reads below start from that
			// one element instead of from the document root each time.
			WDObjet dWD_xNode = new WDInstance(new WDXMLNoeud("profiles.profile"));
			dWD_xNode.setValeur(vWD_gProfilesFile.get("profiles").get("profile").get(1));
			// The inputs and combo are refreshed only if resolving the first profile left the
			// error flag false. Otherwise they keep whatever they held before.
			if (WDObjet.ErreurDetectee.opEgal(false)) {
				// get with a name reads the child element of that name. Each input receives that
				// element's value, for example the technicien child goes to the technician input.
				mWD_SAI_Technicien.setValeur(dWD_xNode.get("technicien"));
				mWD_SAI_NomEntreprise.setValeur(dWD_xNode.get("nom"));
				mWD_SAI_Adresse.setValeur(dWD_xNode.get("adresse"));
				mWD_SAI_CodePostal.setValeur(dWD_xNode.get("codePostal"));
				mWD_SAI_Ville.setValeur(dWD_xNode.get("ville"));
				mWD_SAI_Telephone.setValeur(dWD_xNode.get("telephone"));
				mWD_SAI_Fax.setValeur(dWD_xNode.get("fax"));
				mWD_SAI_email.setValeur(dWD_xNode.get("email"));
				// The combo is cleared first so that a repeated call does not append duplicate
				// entries.
				WDAPIListe.listeSupprimeTout(mWD_COMBO_Signatures);
				// The counter starts at 0 and counts the files added in this pass.
				WDObjet dWD_idx = new WDEntier();
				dWD_idx.setValeur(0);
				WDObjet dWD_listContent = new WDChaineU();
				// This builds the same .png listing as the reset handler, so both fill the combo
				// from the same folder.
				dWD_listContent.setValeur(WDAPIFichier.fListeFichier(GWDCSession.mWD_EcomRepPath.opPlus("\\*.png").getString() ));
				IWDParcours dWD_ParcoursTExtraitSepCpl0 = WDParcoursSousChaine.pourTout(new WDChaineU(), dWD_listContent.getString(), "\r\n",2);
				try {
					while ( dWD_ParcoursTExtraitSepCpl0.testParcours() ) {
						// The counter is incremented before each add, so the first entry gets
						// index 1, the second index 2, and so on. Because the combo is sorted, the
						// matching entry is selected again by its sorted position after the loop.
						dWD_idx.setValeur(dWD_idx.opPlus(1));
						WDObjet dWD_listElement = new WDChaineU();
						// The reduced name is kept in its own variable, because it is both added
						// to the combo and compared with the saved signature.
						dWD_listElement.setValeur(WDAPIFichier.fExtraitChemin(dWD_ParcoursTExtraitSepCpl0.getVariableParcours().getString(), 12));
						WDAPIListe.listeAjoute(mWD_COMBO_Signatures, dWD_listElement.getString());
						// select the saved signature in the combo
						if (dWD_listElement.opEgal(dWD_xNode.get("signature"))) {
							mWD_COMBO_Signatures.setValeur(dWD_idx);
						}
					}
				} finally {
					if ( dWD_ParcoursTExtraitSepCpl0 != null ) dWD_ParcoursTExtraitSepCpl0.finParcours();
				}
				// select the saved signature by its position in the sorted combo
				for (int i = 1; i <= mWD_COMBO_Signatures.getOccurrence().getInt(); i++) {
					dWD_idx.setValeur(i);
					if (mWD_COMBO_Signatures.get(dWD_idx).getValeur().opEgal(dWD_xNode.get("signature"))) {
						mWD_COMBO_Signatures.setValeur(dWD_idx);
						break;
					}
				}
			}
		} finally {
			// This always runs, closing the local context opened at the start of the procedure.
			finExecProcLocale();
		}
	}

	/**
	 * Writes the inputs and the selected signature into the first profile element, saves the
	 * document and closes the window. It is called only by the save button, after its checks.
	 */
	public void fWD_saveInformations() {
		initExecProcLocale("SaveInformations");
		try {
			// If the document was never set, nothing is written, but the window still closes
			// because the close call sits outside this check.
			if (vWD_gProfilesFile.isNotNull()) {
				// id is always forced to 1 and chooseByDefault to true, since only the first
				// profile element is ever edited here.
				vWD_gProfilesFile.get("profiles").get("profile").get(1).getMembre("id").setValeur(1);
				// The company name input feeds both the name member and the nom child, so the two
				// always hold the same text after a save.
				vWD_gProfilesFile.get("profiles").get("profile").get(1).getMembre("name").setValeur(mWD_SAI_NomEntreprise.getValeur());
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("adresse").setValeur(mWD_SAI_Adresse.getValeur());
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("chooseByDefault").setValeur(true);
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("codePostal").setValeur(mWD_SAI_CodePostal.getValeur());
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("email").setValeur(mWD_SAI_email.getValeur());
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("fax").setValeur(mWD_SAI_Fax.getValeur());
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("nom").setValeur(mWD_SAI_NomEntreprise.getValeur());
				// The signature is changed only when the combo has at least one entry. With an
				// empty combo, the signature saved earlier is left as it was.
				if (mWD_COMBO_Signatures.getOccurrence().opSupEgal(1)) {
					WDObjet dWD_index = new WDEntier();
					// listeSelect gives the selected position. Any value not above 0 means nothing
					// is selected, and the stored signature is then cleared.
					dWD_index.setValeur(WDAPIListe.listeSelect(mWD_COMBO_Signatures));
					if (dWD_index.opSup(0)) {
						// The text at the selected sorted position is stored. This is the form
						// fWD_loadEntrepriseDatas compares against, so it reselects the same item
						// on the next load.
						vWD_gProfilesFile.get("profiles").get("profile").get(1).get("signature").setValeur(mWD_COMBO_Signatures.get(dWD_index).getValeur());
					} else {
						vWD_gProfilesFile.get("profiles").get("profile").get(1).get("signature").setValeur("");
					}
				}
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("technicien").setValeur(mWD_SAI_Technicien.getValeur());
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("telephone").setValeur(mWD_SAI_Telephone.getValeur());
				vWD_gProfilesFile.get("profiles").get("profile").get(1).get("ville").setValeur(mWD_SAI_Ville.getValeur());
				// The whole document is written to the session's profiles path, the same file the
				// reset handler writes.
				WDAPIXmlDINO.xmlSauve(vWD_gProfilesFile, GWDCSession.mWD_ProfilesPath.getString() );
				if (WDObjet.ErreurDetectee.opEgal(true)) {
					// On failure the runtime's error text is shown. The window still closes
					// afterwards, so the unsaved inputs are lost from the screen.
					WDAPIDialogue.info(WDAPIVM.erreurInfo().getString());
				}
			}
			// Closes the window through the project's instance, the same object that
			// WDActiviteFenetre returns, rather than through this.
			WDAPIFenetre.ferme(GWDPECOM_Combustion.ms_Project.mWD_FEN_ProfilesSettings);
		} finally {
			finExecProcLocale();
		}
	}

	/**
	 * Declares the window's global variable. It replaces the unallocated marker with the loaded
	 * profiles document and registers it by name.
	 */
	@Override
	public void declarerGlobale(WDObjet [] apResultat) {
		super.declarerGlobale(apResultat);
		if (apResultat != null) {
			int nIndiceResultat = apResultat.length;
		}
		// A fresh XML document instance is created, then the document returned by
		// GWDCPCOL_XmlFiles.fWD_getProfilesFile is assigned into it.
		vWD_gProfilesFile = new WDInstance(new WDXMLDocument() ); 
		vWD_gProfilesFile.setValeur(GWDCPCOL_XmlFiles.fWD_getProfilesFile());
		// Registered under the name gProfilesFile, so the window's variables can also reach it by
		// that name.
		super.ajouterVariableGlobale("gProfilesFile", vWD_gProfilesFile);
	}

	@Override
	public void init() {
		super.init();
		WDObjet dWD_nbProfil = new WDEntier();
		dWD_nbProfil.setValeur(vWD_gProfilesFile.get("profiles").get("profile").getProp(EWDPropriete.PROP_OCCURRENCE));
		// vWD_gProfilesFile must already hold the document here. Otherwise every read in the load
		// goes through the unallocated marker.
		fWD_loadEntrepriseDatas();
		// The window height is multiplied by GWDCSession.mWD_YScale and converted with getInt. For
		// example, a height of 530 with a scale of 1.2 gives 636.
		WDContexte.getMoiMeme().setHauteur(WDContexte.getMoiMeme().getHauteur().opMult(GWDCSession.mWD_YScale).getInt() );
		// Control scaling is looked up by the window's name, taken from the project-wide instance.
		GWDCPCOL_Scaling.fWD_scaleElements(GWDPECOM_Combustion.ms_Project.mWD_FEN_ProfilesSettings.getNom());
	}

	@Override
	public void activerEcoute() {
	}

	/**
	 * Creates one instance per control field. This must happen before initialiserObjet, which
	 * configures and adds each of these fields.
	 */
	@Override
	protected void creerChamps() {
		mWD_IMG_SansNom2 =  new GWDIMG_SansNom2();
		mWD_LIB_Parametres =  new GWDLIB_Parametres();
		mWD_SAI_Technicien =  new GWDSAI_Technicien();
		mWD_SAI_NomEntreprise =  new GWDSAI_NomEntreprise();
		mWD_SAI_Adresse =  new GWDSAI_Adresse();
		mWD_SAI_CodePostal =  new GWDSAI_CodePostal();
		mWD_SAI_Ville =  new GWDSAI_Ville();
		mWD_SAI_Telephone =  new GWDSAI_Telephone();
		mWD_SAI_Fax =  new GWDSAI_Fax();
		mWD_SAI_email =  new GWDSAI_email();
		mWD_BTN_SaveEntrepriseSettings =  new GWDBTN_SaveEntrepriseSettings();
		mWD_COMBO_Signatures =  new GWDCOMBO_Signatures();
		mWD_LIB_Signature =  new GWDLIB_Signature();
		mWD_IMG_SansNom1 =  new GWDIMG_SansNom1();
		mWD_BTN_HelpSignature =  new GWDBTN_HelpSignature();
	}

	@Override
	public void initialiserObjet() {
		super.setQuid(2663260910617145537L);
		super.setChecksum("785399706");
		super.setNom("FEN_ProfilesSettings");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(15067882);
		super.setPositionInitiale(0,0);
		// This is the design size. init later rescales only the height by the session's Y scale.
		super.setTailleInitiale(320,530);
		super.setTitre("ECOM Combustion");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		activerEcoute();
		// Each control is fully configured by its own initialiserObjet before ajouter registers it
		// with the window.
		mWD_IMG_SansNom2.initialiserObjet();
		super.ajouter("IMG_SansNom2",mWD_IMG_SansNom2);
		mWD_LIB_Parametres.initialiserObjet();
		super.ajouter("LIB_Paramètres",mWD_LIB_Parametres);
		mWD_SAI_Technicien.initialiserObjet();
		super.ajouter("SAI_Technicien",mWD_SAI_Technicien);
		mWD_SAI_NomEntreprise.initialiserObjet();
		super.ajouter("SAI_NomEntreprise",mWD_SAI_NomEntreprise);
		mWD_SAI_Adresse.initialiserObjet();
		super.ajouter("SAI_Adresse",mWD_SAI_Adresse);
		mWD_SAI_CodePostal.initialiserObjet();
		super.ajouter("SAI_CodePostal",mWD_SAI_CodePostal);
		mWD_SAI_Ville.initialiserObjet();
		super.ajouter("SAI_Ville",mWD_SAI_Ville);
		mWD_SAI_Telephone.initialiserObjet();
		super.ajouter("SAI_Telephone",mWD_SAI_Telephone);
		mWD_SAI_Fax.initialiserObjet();
		super.ajouter("SAI_Fax",mWD_SAI_Fax);
		mWD_SAI_email.initialiserObjet();
		super.ajouter("SAI_email",mWD_SAI_email);
		mWD_BTN_SaveEntrepriseSettings.initialiserObjet();
		super.ajouter("BTN_SaveEntrepriseSettings",mWD_BTN_SaveEntrepriseSettings);
		mWD_COMBO_Signatures.initialiserObjet();
		super.ajouter("COMBO_Signatures",mWD_COMBO_Signatures);
		mWD_LIB_Signature.initialiserObjet();
		super.ajouter("LIB_Signature",mWD_LIB_Signature);
		mWD_IMG_SansNom1.initialiserObjet();
		super.ajouter("IMG_SansNom1",mWD_IMG_SansNom1);
		mWD_BTN_HelpSignature.initialiserObjet();
		super.ajouter("BTN_HelpSignature",mWD_BTN_HelpSignature);
		super.terminerInitialisation();
	}

	@Override
	public int getModeActionBar() {
		return 0;
	}

	/**
	 * These overrides answer fixed display queries from the framework. The window opens maximised,
	 * with a title bar and automatic scrolling, and without the dark theme.
	 */
	@Override
	public boolean isMaximisee() {
		return true;
	}

	@Override
	public boolean isAvecBarreDeTitre() {
		return true;
	}

	@Override
	public int getModeBarreSysteme() {
		return 1;
	}

	@Override
	public boolean isAvecAscenseurAuto() {
		return true;
	}

	@Override
	public boolean isThemeDark() {
		return false;
	}

	@Override
	public String getNomGabarit() {
		// An empty template name means no template is applied to this window.
		return "";
	}

	// Classe interne WDActiviteFenetre
	public static class WDActiviteFenetre extends WDActivite {

		/**
		 * The activity is built with no arguments. It finds its window through getFenetre rather
		 * than through a constructor parameter.
		 */
		public WDActiviteFenetre() {
			super();
		}

		@Override
		protected WDFenetre getFenetre() {
			return GWDPECOM_Combustion.ms_Project.mWD_FEN_ProfilesSettings;
		}
	}

	/**
	 * The e-mail text input. Its value is copied to and from the email child of the first profile.
	 */
	class GWDSAI_email extends WDChampSaisieSimple {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setRectCompPrincipal(0,2,267,34);
			setQuid(2663261017994171491L);
			setChecksum("782624188");
			setNom("SAI_email");
			// Type 20001 is shared by all eight text inputs. The save button's scan checks for
			// exactly this value when it looks for empty inputs.
			setType(20001);
			setLibelle("E-Mail à CC");
			setMenuContextuelSysteme();
			setNote("");
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(25,350);
			setTailleInitiale(267,38);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(10);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setIndication("E-Mail à CC");
			// Tab numbers run from 1 for the technician input to 8 for this one, following the
			// inputs' top-to-bottom positions from 70 to 350 in steps of 40.
			setNumTab(8);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(Character.MAX_VALUE);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0,"");
			setRetraitGauche(0);
			setPresenceLibelle(false);
			setStyleLibelle(8732703,creerPolice("MS Shell Dlg", -11.0, 0),0);
			setCadreExterieur(1,-1,8421504,0,4,4);
			setCadreInterne(15,-1,8732703,327680,4,4);
			setStyleSaisie(8732703,16777215,creerPolice("MS Shell Dlg", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The fax input. It is read into and written from the fax child of the first profile.
	 */
	class GWDSAI_Fax extends WDChampSaisieSimple {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setRectCompPrincipal(0,2,267,34);
			setQuid(2663261017994040419L);
			setChecksum("782493116");
			setNom("SAI_Fax");
			setType(20001);
			setLibelle("Fax");
			setMenuContextuelSysteme();
			setNote("");
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(25,310);
			setTailleInitiale(267,38);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(9);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setIndication("Fax");
			setNumTab(7);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(Character.MAX_VALUE);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0,"");
			setRetraitGauche(0);
			setPresenceLibelle(false);
			setStyleLibelle(8732703,creerPolice("MS Shell Dlg", -11.0, 0),0);
			setCadreExterieur(1,-1,8421504,0,4,4);
			setCadreInterne(15,-1,8732703,327680,4,4);
			setStyleSaisie(8732703,16777215,creerPolice("MS Shell Dlg", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The telephone input. It maps to the telephone child of the first profile.
	 */
	class GWDSAI_Telephone extends WDChampSaisieSimple {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setRectCompPrincipal(0,2,267,34);
			setQuid(2663261017993909331L);
			setChecksum("782362028");
			setNom("SAI_Telephone");
			setType(20001);
			setLibelle("Téléphone");
			setMenuContextuelSysteme();
			setNote("");
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(25,270);
			setTailleInitiale(267,38);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(8);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setIndication("Téléphone");
			setNumTab(6);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(Character.MAX_VALUE);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0,"");
			setRetraitGauche(0);
			setPresenceLibelle(false);
			setStyleLibelle(8732703,creerPolice("MS Shell Dlg", -11.0, 0),0);
			setCadreExterieur(1,-1,8421504,0,4,4);
			setCadreInterne(15,-1,8732703,327680,4,4);
			setStyleSaisie(8732703,16777215,creerPolice("MS Shell Dlg", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The city input. It maps to the ville child of the first profile.
	 */
	class GWDSAI_Ville extends WDChampSaisieSimple {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setRectCompPrincipal(0,2,267,34);
			setQuid(2663261017993778259L);
			setChecksum("782230956");
			setNom("SAI_Ville");
			setType(20001);
			setLibelle("Ville");
			setMenuContextuelSysteme();
			setNote("");
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(25,230);
			setTailleInitiale(267,38);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setIndication("Ville");
			setNumTab(5);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(Character.MAX_VALUE);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0,"");
			setRetraitGauche(0);
			setPresenceLibelle(false);
			setStyleLibelle(8732703,creerPolice("MS Shell Dlg", -11.0, 0),0);
			setCadreExterieur(1,-1,8421504,0,4,4);
			setCadreInterne(15,-1,8732703,327680,4,4);
			setStyleSaisie(8732703,16777215,creerPolice("MS Shell Dlg", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The postal code input. It maps to the codePostal child, and setTypeSaisie gives it the same
	 * plain entry type as the other inputs.
	 */
	class GWDSAI_CodePostal extends WDChampSaisieSimple {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setRectCompPrincipal(0,2,267,34);
			setQuid(2663261017993647172L);
			setChecksum("782099869");
			setNom("SAI_CodePostal");
			setType(20001);
			setLibelle("Code Postal");
			setMenuContextuelSysteme();
			setNote("");
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(25,190);
			setTailleInitiale(267,38);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setIndication("Code Postal");
			setNumTab(4);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(Character.MAX_VALUE);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0,"");
			setRetraitGauche(0);
			setPresenceLibelle(false);
			setStyleLibelle(8732703,creerPolice("MS Shell Dlg", -11.0, 0),0);
			setCadreExterieur(1,-1,8421504,0,4,4);
			setCadreInterne(15,-1,8732703,327680,4,4);
			setStyleSaisie(8732703,16777215,creerPolice("MS Shell Dlg", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The address input. It maps to the adresse child of the first profile.
	 */
	class GWDSAI_Adresse extends WDChampSaisieSimple {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setRectCompPrincipal(0,2,267,34);
			setQuid(2663261017993516084L);
			setChecksum("781968781");
			setNom("SAI_Adresse");
			setType(20001);
			setLibelle("Adresse");
			setMenuContextuelSysteme();
			setNote("");
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(25,150);
			setTailleInitiale(267,38);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setIndication("Adresse");
			setNumTab(3);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(Character.MAX_VALUE);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0,"");
			setRetraitGauche(0);
			setPresenceLibelle(false);
			setStyleLibelle(8732703,creerPolice("MS Shell Dlg", -11.0, 0),0);
			setCadreExterieur(1,-1,8421504,0,4,4);
			setCadreInterne(15,-1,8732703,327680,4,4);
			setStyleSaisie(8732703,16777215,creerPolice("MS Shell Dlg", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The company name input. It is mandatory for saving, and fWD_saveInformations writes it to
	 * both the name member and the nom child.
	 */
	class GWDSAI_NomEntreprise extends WDChampSaisieSimple {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setRectCompPrincipal(0,2,267,34);
			setQuid(2663261017993384996L);
			setChecksum("781837693");
			setNom("SAI_NomEntreprise");
			setType(20001);
			setLibelle("Nom de l'entreprise");
			setMenuContextuelSysteme();
			setNote("");
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(25,110);
			setTailleInitiale(267,38);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			// The asterisk in the hint marks this field as one of the two mandatory inputs checked
			// on save.
			setIndication("Nom de l'entreprise *");
			setNumTab(2);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(Character.MAX_VALUE);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0,"");
			setRetraitGauche(0);
			setPresenceLibelle(false);
			setStyleLibelle(8732703,creerPolice("MS Shell Dlg", -11.0, 0),0);
			setCadreExterieur(1,-1,8421504,0,4,4);
			setCadreInterne(15,-1,8732703,327680,4,4);
			setStyleSaisie(8732703,16777215,creerPolice("MS Shell Dlg", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The technician input. It is the other mandatory field, and it maps to the technicien child
	 * of the first profile.
	 */
	class GWDSAI_Technicien extends WDChampSaisieSimple {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setRectCompPrincipal(0,2,267,34);
			setQuid(2663261017993253909L);
			setChecksum("781706606");
			setNom("SAI_Technicien");
			setType(20001);
			setLibelle("Technicien");
			setMenuContextuelSysteme();
			setNote("");
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(26,70);
			setTailleInitiale(267,38);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setIndication("Technicien *");
			setNumTab(1);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(Character.MAX_VALUE);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0,"");
			setRetraitGauche(0);
			setPresenceLibelle(false);
			setStyleLibelle(8732703,creerPolice("MS Shell Dlg", -11.0, 0),0);
			setCadreExterieur(1,-1,8421504,0,4,4);
			setCadreInterne(15,-1,8732703,327680,4,4);
			setStyleSaisie(8732703,16777215,creerPolice("MS Shell Dlg", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The caption at the top of the form. Its font differs from the other captions only in
	 * creerPolice's last argument.
	 */
	class GWDLIB_Parametres extends WDLibelle {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2663261017992860662L);
			setChecksum("781313815");
			setNom("LIB_Paramètres");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setLibelle("Profil");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(26,12);
			setTailleInitiale(56,30);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setAncrageInitial(0,500,500,500,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg", -11.0, 1),3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * A background image 320 wide at the window's origin, matching the window's design width of
	 * 320.
	 */
	class GWDIMG_SansNom2 extends WDChampImage {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2670982682162682568L);
			setChecksum("949495201");
			setNom("IMG_SansNom2");
			setType(30001);
			setLibelle("");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(0,0);
			setTailleInitiale(320,52);
			setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\Fond.png");
			setPlan(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setAncrageInitial(0,1000,1000,1000,1000);
			setTransparence(1);
			setParamImage(3,0,true,100);
			setSymetrie(0);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setParamAnimation(false,300,true,false);
			setAnimationInitiale(false);
			setPresenceLibelle(false);
			setStyleLibelle(0,creerPolice("MS Shell Dlg", -11.0, 0),-1);
			setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The caption above the signature combo, placed at the same left position of 25 as the inputs.
	 */
	class GWDLIB_Signature extends WDLibelle {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2669112082053018403L);
			setChecksum("830721991");
			setNom("LIB_Signature");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setLibelle("Signature");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(25,396);
			setTailleInitiale(71,22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(13);
			setAncrageInitial(0,1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(8732703,-1,creerPolice("MS Shell Dlg", -8.0, 0),3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The combo of available signature files. It is filled only by code, in
	 * fWD_loadEntrepriseDatas and in the reset handler, from the folder's .png listing.
	 */
	class GWDCOMBO_Signatures extends WDCombo {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setRectCompPrincipal(0,2,267,41);
			setNom("COMBO_Signatures");
			setType(10002);
			setLibelle("");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(25,423);
			setTailleInitiale(267,45);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setContenuInitial("");
			// Sorting keeps items in alphabetical order regardless of insertion order. Both
			// fWD_loadEntrepriseDatas' second pass and fWD_saveInformations rely on that by
			// working with sorted positions.
			setTriee(true);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(12);
			setAncrageInitial(0,500,500,500,1000);
			setNumTab(-1);
			setLettreAppel(Character.MAX_VALUE);
			setRetourneValeurProgrammation(false);
			setPersistant(false);
			setPresenceLibelle(true);
			setStyleLibelle(-201326592,creerPolice("MS Shell Dlg", -11.0, 0),4);
			setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			setCadreInterne(2,16777215,8732703,327680,4,4);
			setStyleElement(8732703,16777215,creerPolice("MS Shell Dlg", -11.0, 0),30);
			setStyleSelection(16777215,8732703,creerPolice("MS Shell Dlg", -11.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
	}
	/**
	 * The save button. Its click handler decides whether to save directly, ask first, or refuse.
	 */
	class GWDBTN_SaveEntrepriseSettings extends WDBouton {

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2663261035174175553L);
			setChecksum("782759982");
			setNom("BTN_SaveEntrepriseSettings");
			setType(4);
			// This caption is the only visible text on the save button, since setImage is given an
			// empty path.
			setLibelle("Enregistrer");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(25,479);
			setTailleInitiale(129,31);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(1);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(11);
			setAncrageInitial(0,500,500,500,1000);
			setNumTab(10);
			setLettreAppel(Character.MAX_VALUE);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage("",0,2);
			setStyleLibelleRepos(16777215,creerPolice("MS Shell Dlg", -11.0, 0));
			setStyleLibelleSurvol(8421504,creerPolice("MS Shell Dlg", -11.0, 0));
			setStyleLibelleEnfonce(0,creerPolice("MS Shell Dlg", -11.0, 0));
			setStyleCadreRepos(2,8732703,16777215,8355711,4,4);
			setStyleCadreSurvol(2,-234881024,16777215,8355711,4,4);
			setStyleCadreEnfonce(2,16777215,16777215,8355711,4,4);
			setImageFond("",1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Validates the inputs before any save. Every path that saves goes through
		 * fWD_saveInformations, which also closes the window.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDObjet dWD_numInput = new WDEntier();
			WDObjet dWD_hasEmptyTxt = new WDBooleen();
			WDObjet dWD_nameInput = new WDChaineU();
			// Control numbering starts at 1, and the empty-input flag starts false until an empty
			// input is found.
			dWD_numInput.setValeur(1);
			dWD_hasEmptyTxt.setValeur(false);
			// walk every control of the window and flag empty text inputs
			dWD_nameInput.setValeur(WDAPIDivers.enumereChamp(GWDPECOM_Combustion.ms_Project.mWD_FEN_ProfilesSettings, dWD_numInput.getInt() ));
			// enumereChamp returns an empty name once the number passes the last control, which
			// ends the scan.
			while (dWD_nameInput.opDiff("")) {
				// The non-short-circuit & evaluates both sides for every control. A control is
				// flagged when its type is 20001 and its value with spaces removed is empty, so a
				// fax input holding only "  " counts as empty.
				if (WDIndirection.get(dWD_nameInput.getString()).getProp(EWDPropriete.PROP_TYPE).opEgal(20001) & WDAPIChaine.sansEspace(WDIndirection.get(dWD_nameInput.getString()).getProp(EWDPropriete.PROP_VALEUR)).opEgal("")) {
					dWD_hasEmptyTxt.setValeur(true);
				}
				// Moves to the next control number, whose name is fetched on the next line for the
				// loop test.
				dWD_numInput.opInc();
				dWD_nameInput.setValeur(WDAPIDivers.enumereChamp(GWDPECOM_Combustion.ms_Project.mWD_FEN_ProfilesSettings, dWD_numInput.getInt() ));
			}
			// The refusal message appears only when both mandatory inputs are empty. If only one
			// of them is empty, this branch does not apply and the flow moves on to the
			// empty-input check.
			if (mWD_SAI_NomEntreprise.opEgalSouple("") & mWD_SAI_Technicien.opEgalSouple("")) {
				WDAPIDialogue.info("Les champs obligatoires ne sont pas renseignés");
			} else if (dWD_hasEmptyTxt.opEgal(true)) {
				// "&Oui" returns 1 and leads to a save. "&Non" returns 2 and leaves the window
				// open with nothing written.
				WDObjet dWD_resp = WDAPIDialogue.dialogue(
									"Certains champs ne sont pas remplis, voulez-vous quand même enregistrer les informations ?",
									new String [] {"&Oui","&Non"},
									new int[] {1,2},
									0, 1,
									3,	"");
				if (dWD_resp.opEgal(1)) {
					fWD_saveInformations();
				} else if (dWD_resp.opEgal(2)) {
				}
			} else {
				// No text input was flagged empty, so the profile is saved without asking.
				fWD_saveInformations();
			}
		}
	}
	/**
	 * A 32 by 32 icon placed at 252,430, inside the right end of the signature combo's area (x 25
	 * to 292, y 423 to 468).
	 */
	class GWDIMG_SansNom1 extends WDChampImage {

		@Override
		public void activerEcoute() {
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2669465669400430378L);
			setChecksum("700608076");
			setNom("IMG_SansNom1");
			setType(8);
			setLibelle("");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(252,430);
			setTailleInitiale(32,32);
			setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\WNH01611c.png");
			setPlan(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(14);
			setAncrageInitial(0,1000,1000,1000,1000);
			setTransparence(1);
			setParamImage(6,0,true,100);
			setSymetrie(0);
			setZoneClicage(false);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setParamAnimation(false,300,true,false);
			setAnimationInitiale(false);
			setPresenceLibelle(false);
			setStyleLibelle(0,creerPolice("MS Shell Dlg", -11.0, 0),-1);
			setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			activerEcoute();
			terminerInitialisation();
		}
	}

	/**
	 * Explains where signature files come from. Its click only shows a message and changes no
	 * data.
	 */
	class GWDBTN_HelpSignature extends WDBouton {

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_ProfilesSettings.this.getWDFenetreThis());
			setQuid(2671773639007087856L);
			setChecksum("911818760");
			setNom("BTN_HelpSignature");
			setType(4);
			setLibelle("A quoi sert la signature ?");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(170,390);
			setTailleInitiale(122,33);
			setPlan(0);
			setImageEtat(2);
			setImageFondEtat(1);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(15);
			setAncrageInitial(0,1000,1000,1000,1000);
			setNumTab(9);
			setLettreAppel(Character.MAX_VALUE);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage("",0,2);
			setStyleLibelleRepos(8732703,creerPolice("MS Shell Dlg", -5.0, 2));
			setStyleLibelleSurvol(8732703,creerPolice("MS Shell Dlg", -5.0, 2));
			setStyleLibelleEnfonce(8732703,creerPolice("MS Shell Dlg", -5.0, 2));
			setStyleCadreRepos(2,-1,8732703,327680,4,4);
			setStyleCadreSurvol(2,-234881024,8732703,327680,4,4);
			setStyleCadreEnfonce(2,16777215,8732703,327680,4,4);
			setImageFond("",1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// The message matches the data flow: the combo lists only .png files found in the
			// session folder that fWD_loadEntrepriseDatas scans.
			WDAPIDialogue.info("Une signature peut être importée si l'image se trouve dans le dossier ECOM au format PNG");
		}
	}

}
